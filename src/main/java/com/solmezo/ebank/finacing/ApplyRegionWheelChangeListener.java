/*
 * Change listener that rebuilds the district wheel from regionData when the watched wheel changes
 * value, unless the activity's isAgreed flag is set.
 */
package com.solmezo.ebank.finacing;

import com.solmezo.ebank.wheel.widget.WheelView;

class ApplyRegionWheelChangeListener implements com.solmezo.ebank.wheel.widget.WheelChangeListener
{
    ApplyRegionWheelChangeListener(FinacingApplyActivity fragmentactivity, WheelView wheelview, String as[][][], WheelView wheelview1)
    {
        activity = fragmentactivity;
        districtWheel = wheelview;
        regionData = as;
        cityWheel = wheelview1;
    }

    public void onWheelChanged(WheelView wheelview, int i, int j)
    {
        if(!activity.isAgreed)
        {
            // Passes cityWheel's current item as the first index and the new item j as the second
            // index to setupDistrictWheel.
            activity.setupDistrictWheel(districtWheel, regionData, cityWheel.getCurrentItem(), j);
        }
    }

    private final WheelView districtWheel;
    private final String regionData[][][];
    private final WheelView cityWheel;
    final FinacingApplyActivity activity;
}

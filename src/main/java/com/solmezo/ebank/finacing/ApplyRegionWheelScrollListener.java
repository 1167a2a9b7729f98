/*
 * Scroll listener that sets the activity's isAgreed flag when a scroll starts and clears it when
 * the scroll finishes, so change listeners that check the flag skip their rebuilds mid-scroll.
 * When scrolling ends it rebuilds the district wheel once from regionData, indexed by the settled
 * province and city items.
 */
package com.solmezo.ebank.finacing;

import com.solmezo.ebank.wheel.widget.WheelView;

class ApplyRegionWheelScrollListener implements com.solmezo.ebank.wheel.widget.WheelScrollListener
{
    ApplyRegionWheelScrollListener(FinacingApplyActivity fragmentactivity, WheelView wheelview, String as[][][], WheelView wheelview1, WheelView wheelview2)
    {
        activity = fragmentactivity;
        districtWheel = wheelview;
        regionData = as;
        provinceWheel = wheelview1;
        cityWheel = wheelview2;
    }

    public void onWheelScrollingFinished(WheelView wheelview)
    {
        activity.isAgreed = false;
        activity.setupDistrictWheel(districtWheel, regionData, provinceWheel.getCurrentItem(), cityWheel.getCurrentItem());
    }

    public void onWheelScrollingStarted(WheelView wheelview)
    {
        activity.isAgreed = true;
    }

    private final WheelView districtWheel;
    private final String regionData[][][];
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    final FinacingApplyActivity activity;
}

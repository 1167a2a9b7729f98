/*
 * When the province wheel's value changes, rebuilds the city wheel from cityData for the newly
 * selected province index j, unless the activity's isAgreed flag is set.
 */
package com.solmezo.ebank.finacing;

import com.solmezo.ebank.wheel.widget.WheelView;

class ApplyProvinceWheelChangeListener
    implements com.solmezo.ebank.wheel.widget.WheelChangeListener
{

    /**
     * j is the new item index; i, the previous index, is not used.
     */
    public void onWheelChanged(WheelView wheelview, int i, int j)
    {
        if(!activity.isAgreed)
            activity.setupWheel(cityWheel, cityData, j);
    }

    ApplyProvinceWheelChangeListener(FinacingApplyActivity fragmentactivity, WheelView wheelview, String as[][])
    {
        activity = fragmentactivity;
        cityWheel = wheelview;
        cityData = as;
    }

    /**
     * 城市
     */
    private final WheelView cityWheel;
    private final String cityData[][];
    final FinacingApplyActivity activity;
}

/*
 * Scroll listener for the province wheel that clears the activity's isAgreed flag when scrolling
 * starts and again when it ends. When scrolling finishes, it rebuilds the city wheel from cityData
 * using the province wheel's settled item, so the city list matches the final province even if
 * change events were skipped mid-scroll.
 */
package com.solmezo.ebank.finacing;

import com.solmezo.ebank.wheel.widget.WheelView;

class ApplyProvinceWheelScrollListener implements com.solmezo.ebank.wheel.widget.WheelScrollListener
{


        ApplyProvinceWheelScrollListener(FinacingApplyActivity fragmentactivity, WheelView wheelview, String as[][], WheelView wheelview1)
    {
        activity = fragmentactivity;
        cityWheel = wheelview;
        cityData = as;
        provinceWheel = wheelview1;
    }

    public void onWheelScrollingFinished(WheelView wheelview)
    {
        activity.isAgreed = false;
        activity.setupWheel(cityWheel, cityData, provinceWheel.getCurrentItem());
    }

    public void onWheelScrollingStarted(WheelView wheelview)
    {
        activity.isAgreed = false;
    }

    /**
     * 城市
     */
    private final WheelView cityWheel;
    private final String cityData[][];
    private final WheelView provinceWheel;
    final FinacingApplyActivity activity;
}

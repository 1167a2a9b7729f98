/*
 * Confirm button of the region picker popup. It reads the current items of the province, city and
 * district wheels and looks each one up in CityData. It then either shows a toast and leaves the
 * popup open, or writes the three names into the activity's addressText and dismisses the popup.
 * Taps flagged by FinacingHelper as rapid repeats do nothing.
 */
package com.solmezo.ebank.finacing;

import android.view.View;
import android.widget.PopupWindow;

import com.solmezo.ebank.wheel.widget.WheelView;

class ApplyRegionConfirmClickListener implements android.view.View.OnClickListener
{
    ApplyRegionConfirmClickListener(FinacingApplyActivity fragmentactivity, WheelView wheelview, WheelView wheelview1, WheelView wheelview2, PopupWindow popupwindow)
    {
        activity = fragmentactivity;
        provinceWheel = wheelview;
        cityWheel = wheelview1;
        districtWheel = wheelview2;
        popup = popupwindow;
    }

    public void onClick(View view)
    {
        if(!FinacingHelper.isRapidRepeat())
        {
            // Rejects the pick if the province, city or district entry equals the fixed string
            // checked at that level. All three lookups index CityData by the current wheel items,
            // so the wheels must follow CityData's shape.
            if(CityData.PROVINCES[provinceWheel.getCurrentItem()].equals("\u7701") || CityData.CITIES[provinceWheel.getCurrentItem()][cityWheel.getCurrentItem()].equals("\u5E02") || CityData.DISTRICTS[provinceWheel.getCurrentItem()][cityWheel.getCurrentItem()][districtWheel.getCurrentItem()].equals("\u533A"))
            {
                // The popup is not dismissed, so the user can correct the pick straight away.
                activity.showToast("\u8BF7\u9009\u62E9\u8054\u7CFB\u5730\u5740");
            } else
            {
                // The names are joined with single spaces, so province P, city C and district D
                // give "P C D"; ApplySubmitClickListener later trims this text and checks that it
                // is not empty.
                activity.addressText.setText((new StringBuilder(String.valueOf(CityData.PROVINCES[provinceWheel.getCurrentItem()]))).append(" ").append(CityData.CITIES[provinceWheel.getCurrentItem()][cityWheel.getCurrentItem()]).append(" ").append(CityData.DISTRICTS[provinceWheel.getCurrentItem()][cityWheel.getCurrentItem()][districtWheel.getCurrentItem()]).toString());
                activity.dismissPopup(popup);
            }
        }
    }

    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView districtWheel;
    private final PopupWindow popup;
    final FinacingApplyActivity activity;
}

/*
 * Moves from the illegal-detail screen to ProvinceTrafficConfirmPayActivity. The car, violation
 * and user objects go into GlobalStore under fixed keys, then the screen starts with request code
 * 700.
 */
package com.solmezo.ebank.provicepolice;

import android.view.View;

import com.bravobex.studio.module.GlobalStore;

/**
 * 跳转到支付确认
 */
class IllegalDetailToConfirmPayListener implements View.OnClickListener {

    final ProvinceTrafficIllegalDetailActivity activity;

    IllegalDetailToConfirmPayListener(ProvinceTrafficIllegalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // All three puts must come before the launch, because the data reaches the next screen
        // through GlobalStore rather than the intent. The keys are the same ones the query screens
        // write.
        GlobalStore.getInstance().put("bindCarBean", activity.bindCarInfo);
        GlobalStore.getInstance().put("illegalBean", activity.illegalInfo);
        GlobalStore.getInstance().put("userInfoBean", activity.userInfo);
        activity.startActivityForResult(ProvinceTrafficConfirmPayActivity.class,
                700);
    }
}

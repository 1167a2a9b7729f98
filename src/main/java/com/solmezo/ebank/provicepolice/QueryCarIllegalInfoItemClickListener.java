/*
 * Opens the violation detail for a view whose tag holds a TrafficViolation. The user info, that
 * violation and bindCarBean go into GlobalStore, then ProvinceTrafficIllegalDetailActivity starts
 * with request code 700.
 */
package com.solmezo.ebank.provicepolice;

import android.content.Intent;
import android.view.View;

import com.solmezo.ebank.model.TrafficViolation;
import com.bravobex.studio.module.GlobalStore;

class QueryCarIllegalInfoItemClickListener implements View.OnClickListener {

    final ProvinceTrafficQueryCarIllegalInfoActivity activity;

    QueryCarIllegalInfoItemClickListener(ProvinceTrafficQueryCarIllegalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The cast needs the clicked view's tag to be a TrafficViolation or null; a tag of any
        // other type throws ClassCastException.
        TrafficViolation illegalInfo = (TrafficViolation) view.getTag();
        GlobalStore.getInstance().put("userInfoBean", activity.userInfo);
        GlobalStore.getInstance().put("illegalBean", illegalInfo);
        GlobalStore.getInstance().put("bindCarBean", activity.bindCarBean);
        // An explicit Intent is built here, while other screens use the activity's class-based
        // startActivityForResult.
        Intent intent = new Intent(activity, ProvinceTrafficIllegalDetailActivity.class);
        activity.startActivityForResult(intent, 700);
    }
}

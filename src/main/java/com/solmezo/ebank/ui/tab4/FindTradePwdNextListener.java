/*
 * Checks the entered name and ID number against the user's stored identity and, when both match,
 * starts FindTradePwdCodeActivity with them for request code 100.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Intent;
import android.view.View;

import com.bravobex.studio.module.StringUtils;

class FindTradePwdNextListener implements View.OnClickListener {
    final FindTradePwdActivity activity;
    FindTradePwdNextListener(FindTradePwdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.custName = activity.nameEdit.getText().toString().trim();
        // The ID number is trimmed and upper-cased before the checks, so a lowercase final letter
        // still passes.
        activity.certNo = activity.idNumEdit.getText().toString().trim().toUpperCase();
        if (StringUtils.isEmpty(activity.custName)) {
            activity.showToast("请输入姓名");
        } else if (StringUtils.isEmpty(activity.certNo)) {
            activity.showToast("请输入身份证");
        } else if (activity.certNo.length() < 18) {
            activity.showToast("请输入18位身份证");
        } else if (!activity.certNo.equalsIgnoreCase(activity.userIdNo)) {
            activity.showAlertDialog("请输入真实身份证号");
        } else if (!activity.custName.equals(activity.userName)) {
            activity.showAlertDialog("请输入真实姓名");
        } else {
            Intent intent = new Intent(activity, FindTradePwdCodeActivity.class);
            intent.putExtra("name", activity.custName);
            intent.putExtra("idno", activity.certNo);
            activity.startActivityForResult(intent, 100);
        }
    }
}

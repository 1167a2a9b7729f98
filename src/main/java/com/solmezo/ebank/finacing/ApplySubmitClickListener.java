/*
 * Validates the apply form and submits it. It first copies trimmed text from four views into
 * activity fields. It then checks the detail address, the verify code, the selected address and
 * the agreement checkbox in that order, and shows a toast for the first failure only. submitApply
 * runs only when all four checks pass and the tap is not a rapid repeat.
 */
package com.solmezo.ebank.finacing;

import android.view.View;
import android.widget.Toast;

class ApplySubmitClickListener implements android.view.View.OnClickListener
{
    ApplySubmitClickListener(FinacingApplyActivity fragmentactivity)
    {
        activity = fragmentactivity;
    }

    public void onClick(View view)
    {
        activity.detailAddress = activity.addressEdit.getText().toString().trim();
        activity.verifyCode = activity.codeEdit.getText().toString().trim();
        activity.otherTel = activity.otherTelEdit.getText().toString().trim();
        // ApplyRegionConfirmClickListener writes addressText, and trimming turns a whitespace-only
        // value into "", which the empty check below rejects.
        activity.address = activity.addressText.getText().toString().trim();
        boolean flag = activity.agreeCheck.isChecked();
        // The fields are assigned even when validation fails, and the rapid-repeat check comes
        // last, so an invalid tap always shows its toast.
        if(activity.detailAddress.equals(""))
            Toast.makeText(activity.getApplicationContext(), "\u8BF7\u8F93\u5165\u8BE6\u7EC6\u5730\u5740", Toast.LENGTH_SHORT).show();
        else
        if(activity.verifyCode.equals(""))
            Toast.makeText(activity.getApplicationContext(), "\u8BF7\u8F93\u5165\u9A8C\u8BC1\u7801", Toast.LENGTH_SHORT).show();
        else
        if(activity.address.equals(""))
            activity.showToast("\u8BF7\u9009\u62E9\u8054\u7CFB\u5730\u5740");
        else
        if(!flag)
            Toast.makeText(activity.getApplicationContext(), "\u8BF7\u9605\u8BFB\u5E76\u540C\u610F\u300A\u661F\u6CB3\u91D1\u878D\u7528\u6237\u670D\u52A1\u534F\u8BAE\u300B", Toast.LENGTH_SHORT).show();
        else
        if(!FinacingHelper.isRapidRepeat())
            activity.submitApply();
    }

    final FinacingApplyActivity activity;
}

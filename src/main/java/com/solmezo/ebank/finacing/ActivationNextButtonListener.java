/*
 * Validates the two steps of financing-card activation in one listener that branches on the
 * clicked view's id. The card step copies the card number, code and referrer text into the
 * activity's fields and then asks the activity to request a verify code. The password step
 * compares the two password inputs before it calls submitActivation. Each failed check shows a
 * long toast (duration 1) and stops there.
 */
package com.solmezo.ebank.finacing;

import android.view.View;
import android.widget.Toast;

import cn.com.solmezo.R;

class ActivationNextButtonListener implements View.OnClickListener {
    final FinacingActivationActivity activity;

    ActivationNextButtonListener(final FinacingActivationActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onClick(final View view) {
        // Checks run in order and only the first failure is shown. A card number of at least 19
        // characters with a non-empty code still has to pass the shared 500 ms repeat-click guard.
        if (view.getId() == R.id.btn_finacinginput_nextstep) {
            this.activity.cardNo = this.activity.cardNumEdit.getText().toString().trim();
            this.activity.pendingCardNo = this.activity.codeEdit.getText().toString().trim();
            this.activity.referrer = this.activity.phoneEdit.getText().toString();
            if (this.activity.cardNo.equals("")) {
                Toast.makeText(this.activity.getApplicationContext(), "请输入卡号", 1).show();
            }
            else if (this.activity.pendingCardNo.equals("")) {
                Toast.makeText(this.activity.getApplicationContext(), "请输入验证码", 1).show();
            }
            else if (this.activity.cardNo.length() < 19) {
                Toast.makeText(this.activity.getApplicationContext(), "输入卡号长度不正确", 1).show();
            }
            else if (!FinacingHelper.isRapidRepeat()) {
                this.activity.requestVerifyCode(this.activity.codeEdit.getText().toString());
            }
        }
        else if (view.getId() == R.id.btn_finacingsetpwd_next) {
            // A getOutput3() of 0 is taken as an empty input. The match test comes before the
            // length test, so two equal inputs of 5 characters pass the match and then reach the
            // 6-digit toast.
            if (this.activity.pwdEdit.getOutput3() == 0) {
                Toast.makeText(this.activity.getApplicationContext(), "请输入密码", 1).show();
            }
            else if (this.activity.repwdEdit.getOutput3() == 0) {
                Toast.makeText(this.activity.getApplicationContext(), "请再一次输入密码", 1).show();
            }
            else if (!this.activity.pwdEdit.getOutput2().equals(this.activity.repwdEdit.getOutput2())) {
                Toast.makeText(this.activity.getApplicationContext(), "两次输入密码不一致", 1).show();
            }
            else if (this.activity.pwdEdit.getOutput3() >= 6 && this.activity.repwdEdit.getOutput3() >= 6) {
                this.activity.submitActivation();
            }
            else {
                Toast.makeText(this.activity.getApplicationContext(), "请输入6位数字密码", 1).show();
            }
        }
    }
}

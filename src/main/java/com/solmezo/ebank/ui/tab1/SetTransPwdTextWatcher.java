/*
 * Drives the two-page transaction password entry: page 0 masks pwdEdit into pwdBoxes, page 1 masks
 * reEdit into reBoxes, and each field is complete at six trimmed characters. Once both are
 * complete, the getOutput2 values of the two fields are compared: a match sends the first field's
 * getOutput1 in the password request, and a mismatch shows the reset dialog.
 */
package com.solmezo.ebank.ui.tab1;

import android.text.Editable;
import android.text.TextWatcher;

class SetTransPwdTextWatcher implements TextWatcher {
    final SetTransPwdActivity activity;

    SetTransPwdTextWatcher(SetTransPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.activity.pager.getCurrentItem() == 0) {
            this.activity.showMaskedPwd(this.activity.pwdEdit.getText().toString().trim(),
                    this.activity.pwdBoxes);
            // At five characters only the mask updates; the sixth hides the keyboard, detaches
            // textWatcher from pwdEdit and moves the pager to page 1.
            if (this.activity.pwdEdit.getText().toString().trim().length() == 6) {
                this.activity.pwdEdit.hideKeyboard();
                this.activity.pwdEdit.removeTextChangedListener(this.activity.textWatcher);
                this.activity.pager.setCurrentItem(1);
            }
        } else if (this.activity.pager.getCurrentItem() == 1) {
            this.activity.showMaskedPwd(this.activity.reEdit.getText().toString().trim(),
                    this.activity.reBoxes);
            if (this.activity.reEdit.getText().toString().trim().length() == 6) {
                // textWatcher is detached before the comparison, so later text changes in reEdit
                // no longer reach this method.
                this.activity.reEdit.removeTextChangedListener(this.activity.textWatcher);
                String encod = this.activity.pwdEdit.getOutput2().toString().trim();
                String encodConfirm = this.activity.reEdit.getOutput2().toString().trim();
                String pwd = this.activity.pwdEdit.getOutput1().toString().trim();
                if (encod.equals(encodConfirm)) {
                    this.activity.sendPwdRequest(pwd);
                } else
                    this.activity.showResetDialog("交易密码设置失败，请重新再试！");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}

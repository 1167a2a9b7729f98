package com.solmezo.ebank.provicepolice;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.solmezo.R;

/**
 * The next button works only while a decision number is entered; its background and enabled state
 * switch together.
 */
class PunishDecisionTextWatcher implements TextWatcher {

    final ProvinceTrafficPunishDecisionActivity activity;

    PunishDecisionTextWatcher(ProvinceTrafficPunishDecisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().trim().length() > 0) {
            activity.nextButton.setBackgroundResource(R.drawable.dialog_ok_selector);
            activity.nextButton.setEnabled(true);
        } else {
            activity.nextButton.setBackgroundResource(R.drawable.shape_btn_unenable);
            activity.nextButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

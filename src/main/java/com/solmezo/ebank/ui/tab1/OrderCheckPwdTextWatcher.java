/*
 * Reacts only after each edit, handing the complete current text to the activity's
 * showMaskedPassword rather than just the changed part, so a deletion redraws the boxes too; the
 * before and on-change callbacks are empty.
 */
package com.solmezo.ebank.ui.tab1;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows one "*" box per character typed into the password field.
 */
class OrderCheckPwdTextWatcher implements TextWatcher {
    final OrderCheckPwdActivity activity;

    OrderCheckPwdTextWatcher(OrderCheckPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.activity.showMaskedPassword(editable.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}

/*
 * Only afterTextChanged does work: after every edit the whole current text goes to the activity's
 * adapter filter, so deleting all text passes an empty string, and the other two callbacks are
 * empty.
 */
package com.solmezo.ebank.ui.screen;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the bank list by the search text as it is typed.
 */
final class ChildItem implements TextWatcher {

    final BankCardListActivity activity;

    ChildItem(BankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.adapter.filter(s.toString());
    }
}

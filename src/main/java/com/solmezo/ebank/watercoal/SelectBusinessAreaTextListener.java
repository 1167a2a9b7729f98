/*
 * Forwards each string delivered through the StringCallback straight to the activity's
 * scrollToLetter, with no checks of its own.
 */
package com.solmezo.ebank.watercoal;

import com.bravobex.studio.ui.views.StringCallback;

class SelectBusinessAreaTextListener implements StringCallback {
    final SelectBusinessAreaActivity activity;

    SelectBusinessAreaTextListener(
            SelectBusinessAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String text) {
        this.activity.scrollToLetter(text);
    }
}

/*
 * Passes each string delivered through the library's StringCallback to selectByPrefix on the city
 * selection activity.
 */
package com.solmezo.ebank.finacing;

import com.bravobex.studio.ui.views.StringCallback;

class SelectCityCallbackListener implements StringCallback {
    final FinacingSelectCityActivity activity;

    SelectCityCallbackListener(final FinacingSelectCityActivity secactivity) {
        this.activity = secactivity;
    }

    @Override
    public void onResult(final String value) {
        this.activity.selectByPrefix(value);
    }
}

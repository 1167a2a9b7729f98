/*
 * Click handler for a UserAddressActivity with an empty onClick, so a tap has no effect.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

class UserAddressNoopClickListener implements View.OnClickListener {
    final UserAddressActivity activity;

    UserAddressNoopClickListener(UserAddressActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
    }
}

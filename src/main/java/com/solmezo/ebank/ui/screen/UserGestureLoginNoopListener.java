/*
 * Dialog click handler whose onClick does nothing. It holds the login activity but never uses it.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

final class UserGestureLoginNoopListener implements DialogClickListener {

    UserGestureLoginNoopListener(UserGestureLoginActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) { }

    final UserGestureLoginActivity activity;
}

/*
 * Click handler that calls UserGestureLoginActivity.onForgotPattern on each tap; the tapped view
 * is not used.
 */
package com.solmezo.ebank.ui.screen;

import android.view.View;

final class UserGestureLoginForgetListener implements View.OnClickListener {

    UserGestureLoginForgetListener(UserGestureLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onForgotPattern();
    }

    final UserGestureLoginActivity activity;
}

/*
 * Dialog click handler that carries an action string. With a valid session, "change" runs
 * requestModify and "delete" runs requestDelete, while any other string does nothing. Without a
 * valid session it opens UserLoginActivity for result code 100 instead.
 */
package com.solmezo.ebank.lifehelper;

import android.view.View;

import com.solmezo.ebank.ui.screen.UserLoginActivity;

class SettingActionClickListener implements com.bravobex.studio.activity.DialogClickListener
{
	final HelperMortgageSettingInfoActivity activity;
  private final String action;

  SettingActionClickListener(HelperMortgageSettingInfoActivity paramHelperMortgageSettingInfoActivity, String paramString)
  {
    this.activity = paramHelperMortgageSettingInfoActivity;
    this.action = paramString;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.activity.cryptoApp.isSessionValid()) {
      if (this.action.equals("change"))
        this.activity.requestModify();
      else if (this.action.equals("delete"))
        this.activity.requestDelete();
    }
    else {
      this.activity.startActivityForResult(UserLoginActivity.class, 100);
    }
  }
}

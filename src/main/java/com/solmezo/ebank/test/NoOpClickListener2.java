/*
 * Click handler whose onClick does nothing; TestActivity attaches it to btn_login.
 */
package com.solmezo.ebank.test;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener {
	final TestActivity activity;

	NoOpClickListener2(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

	}

};

/*
 * Click handler whose onClick does nothing; TestActivity attaches it to btn_add.
 */
package com.solmezo.ebank.test;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final TestActivity activity;

	NoOpClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

	}

};

/*
 * Click handler that closes the assessment rule screen by calling finish on the activity that owns
 * it.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

class AssessmentRuleCloseListener implements View.OnClickListener {
	final AssessmentRuleActivity activity;

	AssessmentRuleCloseListener(AssessmentRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

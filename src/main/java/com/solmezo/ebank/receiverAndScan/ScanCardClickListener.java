/*
 * Scan button on the code-image screen that opens the camera capture screen and finishes the
 * current screen.
 */
package com.solmezo.ebank.receiverAndScan;

import android.view.View;

import com.zbar.camera.CaptureActivity;

class ScanCardClickListener implements View.OnClickListener {

	final CodeGetCodeImageActivity activity;
	ScanCardClickListener(CodeGetCodeImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(CaptureActivity.class);
		activity.finish();
	}
}

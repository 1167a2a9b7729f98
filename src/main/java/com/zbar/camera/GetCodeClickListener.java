/*
 * Click action for the my-code button: it opens the code-image screen and closes scanning so the
 * scanner does not stay behind it.
 */
package com.zbar.camera;

import android.view.View;

import com.solmezo.ebank.receiverAndScan.CodeGetCodeImageActivity;

class GetCodeClickListener implements View.OnClickListener{
	final CaptureActivity activity;
	
	GetCodeClickListener(CaptureActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.startActivity(CodeGetCodeImageActivity.class);
		activity.finish();
	}
	
}

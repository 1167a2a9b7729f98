/*
 * Dialog button action that only closes the capture screen; the bind-card dialog uses it as its
 * cancel button.
 */
package com.zbar.camera;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class FinishClickListener implements DialogClickListener {
			final CaptureActivity activity;
			
			FinishClickListener(CaptureActivity activity){
				this.activity = activity;
			}
			
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		}

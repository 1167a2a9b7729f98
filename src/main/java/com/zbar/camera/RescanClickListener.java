/*
 * Dialog action after a failed signature check that builds a new DecodeHandler, which starts a
 * fresh decode thread, preview and first frame request.
 */
package com.zbar.camera;

import android.view.View;

import com.bravobex.studio.activity.DialogClickListener;

class RescanClickListener implements DialogClickListener {

			final CaptureActivity activity;
			
			RescanClickListener(CaptureActivity activity){
				this.activity = activity;
			}
			
			@Override
			public void onClick(View v) {
				activity.decodeHandler = null;
				activity.decodeHandler = new DecodeHandler(activity);
			}
		}

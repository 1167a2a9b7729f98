/*
 * Dialog button action that opens the card-information screen with request code 100 and then
 * closes the capture screen underneath it.
 */
package com.zbar.camera;

import android.view.View;

import com.solmezo.ebank.ui.tab4.CardInfoActivity;
import com.bravobex.studio.activity.DialogClickListener;

class BindCardClickListener implements DialogClickListener {

			final CaptureActivity activity;
			
			BindCardClickListener(CaptureActivity activity){
				this.activity = activity;
			}
			
			@Override
			public void onClick(View v) {
				activity.startActivityForResult(
						CardInfoActivity.class, 100);
				activity.finish();
			}
		}

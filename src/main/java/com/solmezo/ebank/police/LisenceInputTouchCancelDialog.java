/*
 * Touch listener that cancels the given AlertDialog on the first finger-down event on the view it
 * is attached to.
 */
package com.solmezo.ebank.police;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

class LisenceInputTouchCancelDialog implements View.OnTouchListener{

	final TrafficLisenceInputActivity activity;

	private final AlertDialog dialog;

	LisenceInputTouchCancelDialog(TrafficLisenceInputActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if(event.getAction() == MotionEvent.ACTION_DOWN){
			dialog.cancel();
			// Returning true consumes the down event; every other action returns false and passes
			// on to the view.
			return true;
		}

		return false;
	}
}

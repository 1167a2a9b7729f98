/*
 * Header right-panel click handler; delegates to the activity's onRightAction hook, which is empty
 * by default.
 */
package com.bravobex.studio.activity;

import android.view.View;

class RightClickListener implements View.OnClickListener{
	
	
	final HeadActivity activity;

	RightClickListener(HeadActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
        activity.onRightAction();
    }

}

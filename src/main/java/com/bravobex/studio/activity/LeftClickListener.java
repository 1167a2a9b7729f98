/*
 * Header left-panel click handler; it calls onBackAction, which by default finishes the activity.
 */
package com.bravobex.studio.activity;

import android.view.View;

class LeftClickListener implements View.OnClickListener{

	final HeadActivity activity;

    LeftClickListener(HeadActivity activity){
    	this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackAction();
    }
}

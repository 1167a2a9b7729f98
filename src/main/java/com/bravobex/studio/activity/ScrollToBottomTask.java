/*
 * Posted after the log text is set; scrolls the log's ScrollView to its bottom edge.
 */
package com.bravobex.studio.activity;

import android.view.View;

class ScrollToBottomTask implements Runnable{
	
	final LogActivity activity;
	
	ScrollToBottomTask(LogActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.fullScroll(View.FOCUS_DOWN);
	}

}

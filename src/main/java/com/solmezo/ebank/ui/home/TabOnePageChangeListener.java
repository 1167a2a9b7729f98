/*
 * Forwards each selected page index of the first tab's pager to updatePageIndicator. Scroll
 * progress and scroll state changes are ignored.
 */
package com.solmezo.ebank.ui.home;

import android.support.v4.view.ViewPager;

class TabOnePageChangeListener implements ViewPager.OnPageChangeListener {

	final TabOneActivity activity;

	TabOnePageChangeListener(TabOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int arg0) {
		activity.updatePageIndicator(arg0);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}

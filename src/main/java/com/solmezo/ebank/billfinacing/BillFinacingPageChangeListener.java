/*
 * Page-change listener that holds a BillFinacingActivity, but all three of its callbacks have
 * empty bodies, so it does nothing when the page scrolls or changes.
 */
package com.solmezo.ebank.billfinacing;

import android.support.v4.view.ViewPager;

class BillFinacingPageChangeListener implements ViewPager.OnPageChangeListener {
	final BillFinacingActivity activity;

	BillFinacingPageChangeListener(BillFinacingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int i) {
	}

	@Override
	public void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}
}

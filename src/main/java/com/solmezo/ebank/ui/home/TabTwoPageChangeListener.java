/*
 * Keeps the second tab's three title tabs in step with the pager and loads data for the current
 * page. When page 0, 1 or 2 is selected, that tab gets a highlighted background and white text,
 * and the other two get black variants and black text. The hot image is hidden only on page 1. The
 * loading step reads the pager's current item, not the argument, and then loads the fund list,
 * reloads bills starting from page number 1, or loads tianxian products.
 */
package com.solmezo.ebank.ui.home;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.solmezo.R;

class TabTwoPageChangeListener implements ViewPager.OnPageChangeListener {

	final TabTwoActivity activity;

	TabTwoPageChangeListener(TabTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int arg0) {
		if (arg0 == 0) {
			activity.hotImage.setVisibility(View.VISIBLE);
			activity.tabs[0].setBackgroundResource(R.drawable.vpage_title_left);
			activity.tabs[1].setBackgroundResource(R.drawable.vpage_title_left_black);
			activity.tabs[2].setBackgroundResource(R.drawable.vpage_title_right_black);
			activity.tabs[0].setTextColor(Color.WHITE);
			activity.tabs[1].setTextColor(Color.BLACK);
			activity.tabs[2].setTextColor(Color.BLACK);
		} else if (arg0 == 1) {
			activity.hotImage.setVisibility(View.GONE);
			activity.tabs[0].setBackgroundResource(R.drawable.vpage_title_left_black);
			activity.tabs[1].setBackgroundResource(R.drawable.vpage_title_center);
			activity.tabs[2].setBackgroundResource(R.drawable.vpage_title_right_black);
			activity.tabs[0].setTextColor(Color.BLACK);
			activity.tabs[1].setTextColor(Color.WHITE);
			activity.tabs[2].setTextColor(Color.BLACK);
		} else if (arg0 == 2) {
			activity.hotImage.setVisibility(View.VISIBLE);
			activity.tabs[0].setBackgroundResource(R.drawable.vpage_title_left_black);
			// On page 2, tab 1 gets the same left-black background as tab 0, not a center variant.
			activity.tabs[1].setBackgroundResource(R.drawable.vpage_title_left_black);
			activity.tabs[2].setBackgroundResource(R.drawable.vpage_title_right);
			activity.tabs[0].setTextColor(Color.BLACK);
			activity.tabs[1].setTextColor(Color.BLACK);
			activity.tabs[2].setTextColor(Color.WHITE);
		}

		// This check reads getCurrentItem instead of arg0, so the load follows the pager's own
		// current page.
		if(activity.pager.getCurrentItem()==0){
			activity.loadFundList();
		}else if(activity.pager.getCurrentItem()==1){
			activity.pageNo = 1;
			activity.loadBillList();
		}else if(activity.pager.getCurrentItem()==2){
			activity.loadTianxianProducts();
		}

	}

	/**
	 * Scroll offsets and scroll state changes do not touch the tabs or load data.
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}

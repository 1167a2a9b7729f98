/*
 * Shows three full-screen guide images in a ViewPager with one dot per page underneath, and sets
 * the "App_Guide" preference to false when it opens. Every image shares one click listener and the
 * pager has a page-change listener, both built with this activity. updatePointIndicator moves the
 * focused dot to a given page. exitApp is read from the "exit" extra and defaults to true.
 */
package com.solmezo.ebank.ui.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.solmezo.R;

import com.solmezo.ebank.ui.adapter.BannerPagerAdapter;
import com.bravobex.studio.activity.BaseActivity;

public class FlashGuideActivity extends BaseActivity {

	private int[] guideImages = { R.drawable.guide_1, R.drawable.guide_2,
			R.drawable.guide_3 };

	private BannerPagerAdapter guideAdapter;
	private ViewPager pager;
	private LinearLayout pointLayout;
	boolean exitApp;

	private View.OnClickListener pageClickListener = new FlashGuideClickListener(
			this);
	private ViewPager.OnPageChangeListener pageChangeListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be created before initViews, which attaches it to the pager; otherwise a null
		// listener would be set.
		pageChangeListener = new FlashGuidePageListener(this);
		setContentView(R.layout.screen_flash_guide);
		exitApp = getIntent().getBooleanExtra("exit", true);
		initViews();
		SharedPreferences pref = getSharedPreferences(
				"USER_MOBILEPHOEN_SETTING", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("App_Guide", false);
		// commit writes synchronously, so the flag is saved as soon as the guide is shown.
		editor.commit();
	}

	private void initViews() {
		pointLayout = (LinearLayout) findViewById(R.id.point_layout);
		pager = (ViewPager) findViewById(R.id.vPager);
		pager.setOnPageChangeListener(pageChangeListener);
		guideAdapter = new BannerPagerAdapter();
		pager.setAdapter(guideAdapter);
		
		for (int i = 0; i < guideImages.length; i++) {
			View childView = inflate(R.layout.page_item_guide);
			ImageView img = (ImageView) childView.findViewById(R.id.img_view);
			img.setImageResource(guideImages[i]);
			// The tag records the page index, since every image shares one click listener.
			img.setTag(i);
			img.setOnClickListener(pageClickListener);
			guideAdapter.addPage(childView);
			
			ImageView point = new ImageView(this);
			// The first dot starts focused because the pager opens on page 0.
			if (i == 0) {
				point.setImageResource(R.drawable.point_focus);
			} else {
				point.setImageResource(R.drawable.point_normal);
			}
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			int padding = (int) getResources().getDimension(
					R.dimen.page_point_padding);
			lp.setMargins(padding, 0, padding, 0);
			pointLayout.addView(point, lp);
		}
		
	}

	/**
	 * Dots are pointLayout children in page order, so child i is page i's dot; with 3 pages and
	 * position 1, the dots become normal, focus, normal.
	 */
	final void updatePointIndicator(int position) {
		int count = guideAdapter.getCount();
		for (int i = 0; i < count; i++) {
			ImageView point = (ImageView) pointLayout.getChildAt(i);
			if (i == position) {
				point.setImageResource(R.drawable.point_focus);
			} else {
				point.setImageResource(R.drawable.point_normal);
			}
		}
	}

}

/*
 * Both touch hooks return false without calling ViewPager's own handling.
 */
package com.bravobex.studio.ui.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that pages only through setCurrentItem: swipes are left to the pages.
 */
public class UnScrollViewPager extends ViewPager {

	public UnScrollViewPager(Context context) {
		super(context);
	}

	public UnScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Not intercepting lets each page's views get every touch, drags included.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The pager itself takes no drag, so no swipe starts paging.
		return false;
	}
}

/*
 * A ProgressBar header row stays hidden until a pull qualifies; the refreshing flag then blocks
 * further pulls until onRefreshComplete clears it and hides the bar. Touches always go on to
 * ListView, so scrolling and clicks work as usual.
 */
package com.bravobex.studio.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh ListView: pulling the top of the list down by more than a fifth of its height and
 * letting go shows a progress header and calls the OnRefreshListener; onRefreshComplete hides it.
 */
public class RefreshListView extends ListView {

	private final ProgressBar header;
	private OnRefreshListener listener;
	/**
	 * -1 means no pull is tracked: either the press began with the list past its first row, or no
	 * press is in progress.
	 */
	private float downY = -1;
	private boolean refreshing;

	public RefreshListView(Context context) {
		this(context, null);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new ProgressBar(context);
		header.setVisibility(GONE);
		// The bar sits in a frame so that while hidden the header row takes no height.
		FrameLayout frame = new FrameLayout(context);
		frame.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		frame.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
		// Not selectable, and as the first row it sits at position 0, which ACTION_DOWN checks.
		addHeaderView(frame, null, false);
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			// e.g. a list 1000 pixels high needs the finger to lift more than 200 pixels below
			// where it went down.
			if (downY >= 0 && !refreshing && ev.getY() - downY > getHeight() / 5f) {
				refreshing = true;
				header.setVisibility(VISIBLE);
				if (listener != null) {
					listener.onRefresh();
				}
			}
			downY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}
}

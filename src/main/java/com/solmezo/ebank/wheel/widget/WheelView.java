/*
 * Draws its rows itself instead of holding children: views from the adapter are measured and laid
 * out off-screen, then painted through a translated canvas. Only the first row is measured, and
 * its height serves for every row. Position is kept as currentItem plus scrollingOffset: drags and
 * Scroller flings both feed pixel deltas into doScroll, which turns whole rows of offset into a
 * new current item, and justify settles the remaining part when the finger lifts or the fling
 * ends.
 */
package com.solmezo.ebank.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.solmezo.ebank.wheel.widget.adapter.TextWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel. The rows come from a TextWheelAdapter and the current item sits in the
 * middle between two lines. Dragging or flinging moves the items; each item passing the middle
 * becomes the current item and is reported to the change listeners, and the scroll listeners hear
 * when a scroll starts and when the wheel has settled on an item.
 */
public class WheelView extends View {

	private TextWheelAdapter viewAdapter;
	/**
	 * Used only when the layout does not fix the height; the wheel then asks for this many rows.
	 */
	private int visibleItems = 5;
	private int currentItem = 0;
	/**
	 * 0 means not measured yet; getItemHeight fills it lazily and refresh clears it.
	 */
	private int itemHeight = 0;
	/** Pixels the rows are moved from the current item's resting place; positive is downward. */
	private int scrollingOffset = 0;
	private boolean isScrolling;
	private float lastTouchY;
	/**
	 * Scroller position at the previous computeScroll, so each frame passes only the change to
	 * doScroll.
	 */
	private int lastScrollY;
	private VelocityTracker velocityTracker;
	private final Scroller scroller;
	/**
	 * Row views by drawing slot, handed back to the adapter as convertView so rows are reused
	 * between frames.
	 */
	private View[] rowViews = new View[0];
	private final Paint linePaint = new Paint();
	private final List<WheelChangeListener> changingListeners = new ArrayList<WheelChangeListener>();
	private final List<WheelScrollListener> scrollingListeners = new ArrayList<WheelScrollListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(2);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setViewAdapter(TextWheelAdapter adapter) {
		viewAdapter = adapter;
		refresh();
	}

	/** Measures the rows again and redraws. */
	public void refresh() {
		// Clearing the cache makes the next draw ask the adapter for new rows with no convertView
		// and measure the first row again.
		itemHeight = 0;
		rowViews = new View[0];
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Ignored for an index outside the adapter's items; a changed item is reported. */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemCount()) {
			return;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (WheelChangeListener listener : changingListeners) {
				listener.onWheelChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(WheelChangeListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(WheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemCount();
	}

	private View getRow(int slot, int index, int width) {
		if (slot >= rowViews.length) {
			View[] grown = new View[slot + 1];
			System.arraycopy(rowViews, 0, grown, 0, rowViews.length);
			rowViews = grown;
		}
		// The slot's previous view is passed for reuse; rows are never attached, so they get exact
		// width, free height and a layout at the origin.
		View row = viewAdapter.getItemView(index, rowViews[slot], null);
		rowViews[slot] = row;
		row.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		row.layout(0, 0, width, row.getMeasuredHeight());
		return row;
	}

	private int getItemHeight(int width) {
		// Stays 0 while the width is unknown or the adapter is empty, so drawing and scrolling are
		// skipped until then.
		if (itemHeight == 0 && getItemCount() > 0 && width > 0) {
			itemHeight = getRow(0, 0, width).getMeasuredHeight();
		}
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else {
			// E.g. 48-pixel rows and 5 visible items ask for 240 pixels, capped under AT_MOST.
			height = Math.max(getItemHeight(width) * visibleItems, getSuggestedMinimumHeight());
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int h = getItemHeight(width);
		if (h == 0) {
			return;
		}
		int top = (getHeight() - h) / 2;
		// Half the rows that fit plus two spare, so rows partly scrolled into view are drawn: 240
		// / 48 / 2 + 2 = 4 rows on each side.
		int around = getHeight() / h / 2 + 2;
		int slot = 0;
		for (int k = -around; k <= around; k++) {
			int index = currentItem + k;
			if (index < 0 || index >= getItemCount()) {
				continue;
			}
			View row = getRow(slot++, index, width);
			canvas.save();
			canvas.translate(0, top + k * h + scrollingOffset);
			row.draw(canvas);
			canvas.restore();
		}
		canvas.drawLine(0, top, width, top, linePaint);
		canvas.drawLine(0, top + h, width, top + h, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemCount() == 0) {
			return true;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			lastTouchY = event.getY();
			if (getParent() != null) {
				// Stops a scrolling parent from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int delta = (int) (event.getY() - lastTouchY);
			// lastTouchY moves only on whole-pixel steps, so smaller moves add up instead of being
			// lost.
			if (delta != 0) {
				lastTouchY = event.getY();
				startScrolling();
				doScroll(delta);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocity = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			if (isScrolling && Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
				// lastScrollY resets because the fling starts at 0; the near-unbounded limits
				// leave stopping at the ends to doScroll.
				lastScrollY = 0;
				scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				invalidate();
			} else {
				// A tap never started scrolling, so justify only clears the offset and tells no
				// listener.
				justify();
			}
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.isFinished()) {
			return;
		}
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			doScroll(y - lastScrollY);
			lastScrollY = y;
		}
		if (scroller.isFinished()) {
			justify();
		} else {
			invalidate();
		}
	}

	private void startScrolling() {
		if (!isScrolling) {
			isScrolling = true;
			for (WheelScrollListener listener : scrollingListeners) {
				listener.onWheelScrollingStarted(this);
			}
		}
	}

	/** Moves the rows by delta pixels, making the row that reaches the middle the current item. */
	private void doScroll(int delta) {
		int h = getItemHeight(getWidth());
		if (h == 0) {
			return;
		}
		scrollingOffset += delta;
		// Trace with h = 48 and currentItem 5: delta +100 gives offset 100, count 2, pos 3,
		// leaving offset 4, so dragging down moves to lower indexes. Division truncates toward
		// zero, so negative offsets work the same way upward.
		int count = scrollingOffset / h;
		int pos = currentItem - count;
		if (pos < 0 || pos > getItemCount() - 1) {
			// At an end the move is cut to the first or last item and any fling is stopped; from
			// item 1 the same +100 gives pos 0, and the leftover offset is cleared below.
			pos = Math.max(0, Math.min(pos, getItemCount() - 1));
			count = currentItem - pos;
			scroller.forceFinished(true);
		}
		scrollingOffset -= count * h;
		if ((pos == 0 && scrollingOffset > 0) || (pos == getItemCount() - 1 && scrollingOffset < 0)) {
			scrollingOffset = 0;
		}
		setCurrentItem(pos);
		invalidate();
	}

	/** Settles on the row nearest the middle and ends the scroll. */
	private void justify() {
		int h = getItemHeight(getWidth());
		// More than half a row left steps one more item toward the pull: offset +30 with h = 48
		// goes to the previous item.
		if (h > 0 && Math.abs(scrollingOffset) > h / 2) {
			int next = currentItem + (scrollingOffset > 0 ? -1 : 1);
			scrollingOffset = 0;
			setCurrentItem(next);
		}
		scrollingOffset = 0;
		invalidate();
		// The finished event fires only when a started event did.
		if (isScrolling) {
			isScrolling = false;
			for (WheelScrollListener listener : scrollingListeners) {
				listener.onWheelScrollingFinished(this);
			}
		}
	}
}

/*
 * An ExpandableListView that measures itself tall enough to show every row, so it can sit inside a
 * scrolling parent.
 */
package com.solmezo.ebank.totalamt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class MyExpandableList extends ExpandableListView {
	public MyExpandableList(Context context) {
		super(context);
	}
	
	public MyExpandableList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyExpandableList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度不受限，使列表在滚动容器中完整展开
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}

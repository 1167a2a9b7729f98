/*
 * An EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when a touch is released over that icon. The view registers itself as its own
 * focus listener and text watcher, and these callbacks switch the icon on and off. onTouchEvent
 * only checks where a touch lands while a right drawable is present.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.com.solmezo.R;

public class ClearEditText extends EditText implements TextWatcher,
		View.OnFocusChangeListener {
	private Drawable clearIcon;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClearIcon(context);
	}

	private void initClearIcon(Context context) {
		// getCompoundDrawables:get Drawables of four directions
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(R.drawable.delete1);
		}
		// The bounds have to be set here because setCompoundDrawables draws each drawable at its
		// own bounds. Without bounds the icon would not appear.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}

	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		setClearIconVisible(s.length() > 0);
	}

	public void afterTextChanged(Editable s) {
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getCompoundDrawables()[2] == null)
			return super.onTouchEvent(event);

		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The hit zone is the icon's width, measured back from the right padding. For example,
			// with width 400, right padding 10 and an icon 40 wide, a release counts only when 350
			// < x < 390.
			boolean touchable = event.getX() > (getWidth() - getPaddingRight() - clearIcon
					.getIntrinsicWidth())
					&& (event.getX() < ((getWidth() - getPaddingRight())));
			if (touchable) {
				// Clearing the text fires onTextChanged with length 0, which hides the icon again.
				this.setText("");
			}
		}

		return super.onTouchEvent(event);
	}

}

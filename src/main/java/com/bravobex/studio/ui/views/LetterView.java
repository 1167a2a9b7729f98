/*
 * The 26 letters share the view's height equally; drawing and touch use the same division, so a
 * touch reports the letter drawn in that cell.
 */
package com.bravobex.studio.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A-Z index drawn top to bottom; touching or sliding over it reports the letter under the finger.
 */
public class LetterView extends View {

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private StringCallback listener;

	public LetterView(Context context) {
		super(context);
		init();
	}

	public LetterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnTouchLetterListener(StringCallback listener) {
		this.listener = listener;
	}

	/** Letter size in pixels. */
	public void setTextSize(float size) {
		paint.setTextSize(size);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// e.g. height 520 gives 20-pixel cells; with text size 12 the first baseline is at 16 and
		// the next at 36, putting each letter roughly mid-cell.
		float cell = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			// y 130 of 520 gives 6.5, cut to 6, "G"; the cast truncates toward zero, so up to one
			// cell above the top still gives "A", while y at or past the bottom gives 26 and is
			// ignored.
			int index = (int) (event.getY() / getHeight() * LETTERS.length);
			if (index >= 0 && index < LETTERS.length && listener != null) {
				listener.onResult(LETTERS[index]);
			}
		}
		// Returning true for every event, down included, keeps later move events coming to this
		// view.
		return true;
	}
}

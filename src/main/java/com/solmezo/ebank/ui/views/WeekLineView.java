/*
 * Draws a filled line chart of SignStatistics values over a light grey grid. setData stores the
 * list and mode and computes min, max and step from the chosen field. onDraw clears the view to
 * white and calls drawChart with the clip bounds. drawChart draws the frame, grid lines, five
 * value labels, one label per item and a closed, semi-transparent filled path.
 */
package com.solmezo.ebank.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.solmezo.ebank.model.SignStatistics;

import java.util.ArrayList;
import java.util.Iterator;

public class WeekLineView extends View {

	private ArrayList _data;
	private int mode;

	public WeekLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private Paint paint = new Paint();
	private int padding = 15;

	protected float max = 0;

	protected float min = 0;

	protected float step = 0;

	private void drawChart(Canvas canvas, Rect rect) {
		paint.setColor(Color.LTGRAY);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(rect.left + padding, rect.top + padding, rect.right - padding, rect.bottom - padding, paint);
		paint.setColor(Color.LTGRAY);
		// The inner height is split into seven integer bands: with a 730-pixel rect and 15
		// padding, ySlop is (730-30)/7 = 100, so the lines sit 100 to 600 pixels above the inner
		// bottom.
		int ySlop = (rect.bottom - padding - rect.top - padding) / 7;
		for (int i = 1; i < 7; i++) {
			canvas.drawLine(rect.left + padding, rect.bottom - padding - i * ySlop, rect.right - padding, rect.bottom - padding - i * ySlop, paint);
		}
		int xSlop = (rect.right - padding - rect.left - padding) / 7;
		for (int i = 1; i < 7; i++) {
			canvas.drawLine(rect.left + padding + i * xSlop, rect.bottom - padding, rect.left + padding + i * xSlop, rect.top + padding, paint);
		}
		paint.setColor(0xFF5E5E5E);
		for (int i = 2; i < 7; i++) {
			canvas.drawText(String.format("%.3f", min + step * (i - 2)), rect.left + padding + 2, rect.bottom - padding - i * ySlop - 2, paint);
		}

		if (_data != null) {
			int size = _data.size();

			for (int i = 0; i < size; i++) {
				SignStatistics tb = (SignStatistics) (_data.get(i));
				// Drops the first four characters and inserts a dash after the next two, so an
				// eight-character value abcdefgh is labelled ef-gh; date needs at least six
				// characters.
				String str = tb.date.substring(4);

				StringBuffer buffer = new StringBuffer(str);
				buffer.insert(2, "-");

				canvas.drawText(buffer.toString(), rect.left + i * xSlop, rect.bottom, paint);
			}

			// Falls back to 1 when max does not exceed min, so the mapping below never divides by
			// zero.
			float ab = (max > min) ? max - min : 1;
			Path p = new Path();

			p.moveTo(rect.left + padding, rect.bottom - padding);

			for (int i = 0; i < size; i++) {

				SignStatistics tb = (SignStatistics) (_data.get(i));

				if (mode == 0) {

					float ybyab = (float) (ySlop * 4 * (tb.benefitValue - min) / (ab));
					float ybyabd = (float) (rect.bottom - padding - ySlop * 2 - ybyab);
					p.lineTo(rect.left + i * xSlop + padding, ybyabd);
				}

				if (mode == 1) {
					float ybyab = (float) (ySlop * 4 * (tb.avgBenefitValue - min) / (ab));
					float ybyabd = (float) (rect.bottom - padding - ySlop * 2 - ybyab);
					p.lineTo(rect.left + i * xSlop + padding, ybyabd);

				}
			}
			// Dropping to the baseline under the last point and closing back to the start turns
			// the line into a filled area.
			p.lineTo((rect.left + (size - 1) * xSlop) + padding, rect.bottom - padding);
			p.close();
			paint.setColor(0x66FE6500);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawPath(p, paint);
		}
	}

	/**
	 * Mode 0 plots benefitValue, mode 1 plots avgBenefitValue, and any other mode draws no line.
	 * data must not be null because it is iterated here. min restarts at 100000 and max at 0 on
	 * every call.
	 */
	public void setData(ArrayList data, int mode) {

		this._data = data;
		this.mode = mode;
		min = 100000;
		max = 0;

		for (Iterator itr = data.iterator(); itr.hasNext();) {
			SignStatistics tb = (SignStatistics) itr.next();
			if (this.mode == 0) {
				max = Math.max(tb.benefitValue, max);
				min = Math.min(tb.benefitValue, min);
			}
			if (this.mode == 1) {
				max = Math.max(tb.avgBenefitValue, max);
				min = Math.min(tb.avgBenefitValue, min);
			}
		}
		System.out.println("min=" + min + " ,max=" + max);
		// With empty data, min stays 100000 and max 0, so step becomes -25000.
		step = (max - min) / 4;

	}

	@Override
	public void onDraw(Canvas canvas) {
		Rect rect = canvas.getClipBounds();
		canvas.drawColor(Color.WHITE);
		drawChart(canvas, rect);
		invalidate();
	}

}

package com.solmezo.ebank.gestureLock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3 x 3 gesture grid. A finger drawn over the cells joins them into a pattern; the cells are drawn
 * with the connecting line (red in Wrong mode), and the cell list goes to the GestureListener as
 * each cell is added and when the finger lifts.
 */
public class LockPatternView extends View {

	/** One cell of the grid, row and column 0..2. */
	public static class Cell {
		private static final Cell[][] CELLS = new Cell[3][3];
		static {
			for (int r = 0; r < 3; r++) {
				for (int c = 0; c < 3; c++) {
					CELLS[r][c] = new Cell(r, c);
				}
			}
		}

		private final int row;
		private final int column;

		private Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}

		public static Cell of(int row, int column) {
			return CELLS[row][column];
		}
	}

	private final ArrayList<Cell> pattern = new ArrayList<Cell>();
	private GestureListener listener;
	private GestureDisplayMode displayMode = GestureDisplayMode.Correct;
	private boolean inProgress;
	private float touchX, touchY;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LockPatternView(Context context) {
		super(context);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPatternListener(GestureListener listener) {
		this.listener = listener;
	}

	public void setDisplayMode(GestureDisplayMode mode) {
		displayMode = mode;
		invalidate();
	}

	public void clearPattern() {
		pattern.clear();
		displayMode = GestureDisplayMode.Correct;
		inProgress = false;
		invalidate();
		if (listener != null) {
			listener.onPatternCleared();
		}
	}

	private float centerX(int column) {
		return getWidth() * (2 * column + 1) / 6f;
	}

	private float centerY(int row) {
		return getHeight() * (2 * row + 1) / 6f;
	}

	private float radius() {
		return Math.min(getWidth(), getHeight()) / 6f * 0.6f;
	}

	private Cell hitCell(float x, float y) {
		float r = radius();
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				float dx = x - centerX(column), dy = y - centerY(row);
				if (dx * dx + dy * dy <= r * r) {
					return Cell.of(row, column);
				}
			}
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pattern.clear();
			displayMode = GestureDisplayMode.Correct;
			inProgress = true;
			if (listener != null) {
				listener.onPatternStart();
			}
			addHit();
			break;
		case MotionEvent.ACTION_MOVE:
			addHit();
			break;
		case MotionEvent.ACTION_UP:
			addHit();
			inProgress = false;
			if (!pattern.isEmpty() && listener != null) {
				listener.onPatternDetected(new ArrayList<Cell>(pattern));
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			clearPattern();
			break;
		}
		invalidate();
		return true;
	}

	private void addHit() {
		Cell cell = hitCell(touchX, touchY);
		if (cell != null && !pattern.contains(cell)) {
			pattern.add(cell);
			if (listener != null) {
				listener.onPatternCellAdded(new ArrayList<Cell>(pattern));
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int color = displayMode == GestureDisplayMode.Wrong ? Color.RED : 0xFF3A8EE6;
		float r = radius();
		paint.setStrokeWidth(3);
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				boolean on = pattern.contains(Cell.of(row, column));
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(on ? color : Color.LTGRAY);
				canvas.drawCircle(centerX(column), centerY(row), r, paint);
				if (on) {
					paint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(centerX(column), centerY(row), r / 3, paint);
				}
			}
		}
		if (pattern.isEmpty()) {
			return;
		}
		Path path = new Path();
		for (int i = 0; i < pattern.size(); i++) {
			Cell cell = pattern.get(i);
			if (i == 0) {
				path.moveTo(centerX(cell.column), centerY(cell.row));
			} else {
				path.lineTo(centerX(cell.column), centerY(cell.row));
			}
		}
		if (inProgress) {
			path.lineTo(touchX, touchY);
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		paint.setStrokeWidth(r / 4);
		canvas.drawPath(path, paint);
	}
}

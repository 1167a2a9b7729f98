/*
 * Begins a drag on a LifeDragGrid when a tile is long-pressed. The pressed position becomes
 * origin, drag and previous position, and the tile's size, row figures and touch offsets go onto
 * the grid. The tile is then captured as a bitmap and passed to beginDrag, using coordinates from
 * the saved press event. The last visible cell stays in place, though the long press is still
 * consumed.
 */
package com.solmezo.ebank.draggrid;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.com.solmezo.R;

class LifeDragGridItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final LifeDragGrid grid;
    private final MotionEvent downEvent;

    LifeDragGridItemLongClickListener(LifeDragGrid g, MotionEvent ev) {
        grid = g;
        downEvent = ev;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int x = (int) downEvent.getX();
        int y = (int) downEvent.getY();
        grid.originPosition = position;
        grid.dragPosition = position;
        grid.previousPosition = position;

        LifeFunctionGridAdapter FA = (LifeFunctionGridAdapter) grid.getAdapter();
        // Get the view of dragged out item after obtaining the position.
        ViewGroup dragger = (ViewGroup) grid
                .getChildAt(grid.dragPosition - grid.getFirstVisiblePosition());
        // The child is looked up by position minus the first visible position, since the grid only
        // holds children for visible cells.
        grid.dragImage = (ImageView) dragger.findViewById(R.id.img_min);
        // Before capture, cells other than the last visible one get the badge shown and the gray
        // background, so the bitmap carries the edit look.
        if (position != grid.getLastVisiblePosition()) {
            grid.dragImage.setVisibility(View.VISIBLE);
            dragger.findViewById(R.id.rl_subscribe).setBackgroundResource(R.color.background_gray);
        } //End of if

        grid.spacing = dragger.getHeight();
        grid.padding = dragger.getWidth();
        // 得到列数操作，排序操作的时候用到
        grid.columnGap = grid.getCount();
        // Example: 9 cells in 3 columns give n = 3 and dropOffset 0, so rowGap is 3; 10 cells give
        // dropOffset 1 and rowGap 4.
        int n = grid.columnGap / grid.columns;
        grid.dropOffset = grid.columnGap % grid.columns;
        if (grid.dropOffset != 0) {
            grid.rowGap = n + 1;
        } else {
            grid.rowGap = n;
        }
        if (grid.dragPosition != AdapterView.INVALID_POSITION) {

            grid.offsetX = grid.lastX - dragger.getLeft();
            grid.offsetY = grid.lastY - dragger.getTop();
            // Subtracting the view-relative press coordinates from the raw ones gives the screen
            // offset of the view that got the press.
            grid.itemWidth = (int) (downEvent.getRawX() - x);
            grid.itemHeight = (int) (downEvent.getRawY() - y);

            // take out the whole physical view
            grid.dragParent = dragger;
            // Rebuilding the cache makes the capture reflect the badge and background set above;
            // createBitmap copies the cached image.
            dragger.destroyDrawingCache();
            dragger.setDrawingCacheEnabled(true);
            Bitmap bm = Bitmap.createBitmap(dragger.getDrawingCache());

            grid.vibrator.vibrate(50); // 震动一下
            // add support for locking icon except for the last one
            if (position != grid.getLastVisiblePosition()) {
                // execute ImageView's beginDrag method
                grid.beginDrag(
                        bm,
                        (int) downEvent.getRawX(),
                        (int) downEvent.getRawY());
                grid.resetDragState();
                dragger.setVisibility(View.INVISIBLE);
            }
            grid.reorderEnabled = false;
            // Parents stop intercepting the touch stream, so later move events reach the grid.
            grid.requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }
}

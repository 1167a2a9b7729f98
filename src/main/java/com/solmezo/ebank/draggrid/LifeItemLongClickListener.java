/*
 * Starts a drag when an item in the life grid is long-pressed. It stores the pressed position on
 * the grid, highlights the item and shows its img_min view, and records the item size and the row
 * count. It then copies the item's drawing cache into a bitmap, vibrates, passes the bitmap to
 * beginDragView and hides the original cell. Touch coordinates come from the MotionEvent given at
 * construction, not from the long-press callback.
 */
package com.solmezo.ebank.draggrid;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.com.solmezo.R;

/**
 * 生活页面Item监听，长按切换至编辑状态
 */
class LifeItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final LifeMoreGrid grid;
    private final MotionEvent event;

    LifeItemLongClickListener(LifeMoreGrid grid, MotionEvent event) {
        this.grid = grid;
        this.event = event;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean mHasPerformedLongPress = false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        grid.originPosition = position;
        grid.dragPosition = position;
        grid.currentPosition = position;
        LifeFunctionGridAdapter adapter = (LifeFunctionGridAdapter) grid.getAdapter();
        // getChildAt takes an index among the visible children, so the first visible position is
        // subtracted; position 9 with first visible 4 gives child 4.
        ViewGroup itemView = (ViewGroup) grid.getChildAt(grid.dragPosition - grid.getFirstVisiblePosition());
        itemView.findViewById(R.id.rl_subscribe).setBackgroundResource(R.color.background_gray);
        grid.dragImage = (ImageView) itemView.findViewById(R.id.img_min);
        grid.dragImage.setVisibility(View.VISIBLE);
        // hoverPosition receives the item height and lastHoverPosition its width.
        grid.hoverPosition = itemView.getHeight();
        grid.lastHoverPosition = itemView.getWidth();

        // The row count uses ceiling division. With 10 items in 4 columns the quotient is 2 and
        // the remainder 2, so dropPosition becomes 3; with 8 items it stays 2.
        grid.scrollOffset = grid.getCount();
        int displayCount = grid.scrollOffset / grid.columnCount;
        grid.pressedPosition = grid.scrollOffset % grid.columnCount;
        if (grid.pressedPosition != 0) {
            grid.dropPosition = displayCount + 1;
        } else {
            grid.dropPosition = displayCount;
        }

        if (grid.dragPosition != AdapterView.INVALID_POSITION) {
            // The offsets are the distance of lastDownX and lastDownY from the item's left and top
            // edges.
            grid.offsetX = grid.lastDownX - itemView.getLeft();
            grid.offsetY = grid.lastDownY - itemView.getTop();
            // The raw screen coordinate minus the view-relative one gives the screen offset of the
            // event's view; for example, raw 300 and local 120 give 180.
            grid.pendingX = (int) (event.getRawX() - x);
            grid.pendingY = (int) (event.getRawY() - y);
            grid.dragContainer = itemView;
            // Destroying the cache first makes getDrawingCache render the current look, with the
            // gray background and the img_min view showing.
            itemView.destroyDrawingCache();
            itemView.setDrawingCacheEnabled(true);

            Bitmap bitmap = Bitmap.createBitmap(itemView.getDrawingCache());
            grid.vibrator.vibrate(50);
            grid.beginDragView(bitmap, (int) event.getRawX(), (int) event.getRawY());
            grid.abortDrag();
            // The original cell is hidden so that only the floating copy from beginDragView is
            // seen moving.
            itemView.setVisibility(View.INVISIBLE);
            grid.suppressReorder = false;
            // Stops parent views from taking over the following touch moves while the drag runs.
            grid.requestDisallowInterceptTouchEvent(true);
            mHasPerformedLongPress = true;
        }
        return mHasPerformedLongPress;
    }
}

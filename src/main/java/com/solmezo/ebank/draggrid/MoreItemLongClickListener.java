/*
 * Starts a drag when an item in the more grid is long-pressed. It stores the pressed position on
 * the grid, highlights the item, shows its img_min view and records itemHeight, itemWidth,
 * itemCount and rowCount. It then copies the item's drawing cache into a bitmap, vibrates, passes
 * the bitmap to beginDragView and hides the original cell. Coordinates come from the MotionEvent
 * given at construction.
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
 * 处理DragGrid长按编辑状态切换事件
 *
 */
class MoreItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MoreGrid grid;
    private final MotionEvent event;

    MoreItemLongClickListener(MoreGrid grid, MotionEvent event) {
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
        FunctionGridAdapter adapter = (FunctionGridAdapter) grid.getAdapter();
        // getChildAt takes an index among the visible children, so the first visible position is
        // subtracted; position 9 with first visible 4 gives child 4.
        ViewGroup itemView = (ViewGroup) grid.getChildAt(grid.dragPosition - grid.getFirstVisiblePosition());

        //设置背景颜色
        itemView.findViewById(R.id.rl_subscribe).setBackgroundResource(R.color.background_gray);
        //显示关闭按钮
        grid.dragImage = (ImageView) itemView.findViewById(R.id.img_min);
        grid.dragImage.setVisibility(View.VISIBLE);
        grid.itemHeight = itemView.getHeight();
        grid.itemWidth = itemView.getWidth();

        grid.itemCount = grid.getCount();
        // Ceiling division: 10 items in 4 columns give shang 2 and remainder 2, so rowCount is 3;
        // with 8 items rowCount is 2.
        int shang = grid.itemCount / grid.columnCount;
        grid.remainder = grid.itemCount % grid.columnCount;
        if (grid.remainder != 0) {
            grid.rowCount = shang + 1;
        } else {
            grid.rowCount = shang;
        }

        if (grid.dragPosition != AdapterView.INVALID_POSITION) {
            // Distance of the last down point from the item's left and top edges, stored so the
            // dragged copy keeps the same grip point.
            grid.offsetX = grid.lastDownX - itemView.getLeft();
            grid.offsetY = grid.lastDownY - itemView.getTop();
            // Raw screen coordinate minus the view-relative one, which gives the screen offset of
            // the event's view; raw 300 and local 120 give 180.
            grid.pendingX = (int) (event.getRawX() - x);
            grid.pendingY = (int) (event.getRawY() - y);
            grid.dragContainer = itemView;
            // Dropping the old cache first makes the snapshot show the current highlighted look
            // with the img_min view visible.
            itemView.destroyDrawingCache();
            itemView.setDrawingCacheEnabled(true);

            Bitmap bitmap = Bitmap.createBitmap(itemView.getDrawingCache());
            grid.vibrator.vibrate(50);
            grid.beginDragView(bitmap, (int) event.getRawX(), (int) event.getRawY());
            grid.abortDrag();
            // Only the floating copy from beginDragView stays visible while the finger moves.
            itemView.setVisibility(View.INVISIBLE);
            grid.suppressReorder = false;
            // Stops parent views from intercepting the following touch moves during the drag.
            grid.requestDisallowInterceptTouchEvent(true);
            mHasPerformedLongPress = true;
        }
        return mHasPerformedLongPress;
    }
}

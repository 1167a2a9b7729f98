/*
 * Starts a drag when a grid tile is long-pressed. It records the pressed position as origin, drag
 * and previous position, and stores the tile's size and the row and column figures on the
 * DragGrid. It then captures the tile as a bitmap and hands it to beginDrag. The stored downEvent
 * supplies every coordinate, so it should be the press that led to this long click. The last
 * visible cell is not lifted, but the long press is still consumed.
 */
package com.solmezo.ebank.draggrid;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.com.solmezo.R;

class DragGridItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final DragGrid grid;
    private final MotionEvent downEvent;

    /**
     *
     * @param g 事件发生所在的控件Grid
     * @param ev 手指按下的Event
     */
    DragGridItemLongClickListener(DragGrid g, MotionEvent ev) {
        grid = g;
        downEvent = ev;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int x = (int) downEvent.getX();
        int y = (int) downEvent.getY();
        grid.originPosition = position; //前提参考基础
        grid.dragPosition = position;
        grid.previousPosition = position;

        com.solmezo.ebank.draggrid.FunctionGridAdapter FA = (FunctionGridAdapter) grid.getAdapter();
        // Get the view of dragged out item after obtaining the position.
        //拿到view的具体信息
        ViewGroup dragger = (ViewGroup) grid
                .getChildAt(grid.dragPosition - grid.getFirstVisiblePosition());
        // dragger was fetched by child index, which is the adapter position minus the first
        // visible position, because the grid holds views only for visible cells.
        grid.dragImage = (ImageView) dragger.findViewById(R.id.img_min);
        // Other cells get their badge shown and a gray background before capture, so the bitmap
        // shows the edit look.
        if (position != grid.getLastVisiblePosition()) {
            grid.dragImage.setVisibility(View.VISIBLE); //非更多键时候显示图片
            dragger.findViewById(R.id.rl_subscribe).setBackgroundResource(R.color.background_gray);
        } //End of if

        grid.spacing = dragger.getHeight();
        grid.padding = dragger.getWidth();
        // 得到列数操作，排序操作的时候用到
        grid.columnGap = grid.getCount();
        // Example: 10 cells in 4 columns give n = 2 and dropOffset = 2, so rowGap is 3; 8 cells
        // give dropOffset 0 and rowGap 2.
        int n = grid.columnGap / grid.columns; //行数=总数除列数
        grid.dropOffset = grid.columnGap % grid.columns; //漂移=总数 取 列
        if (grid.dropOffset != 0) {
            grid.rowGap = n + 1;
        } else {
            grid.rowGap = n;
        }
        //->如果当前点击的位置不是-1
        if (grid.dragPosition != AdapterView.INVALID_POSITION) {
            grid.offsetX = grid.lastX - dragger.getLeft();
            grid.offsetY = grid.lastY - dragger.getTop();
            // Raw minus view-relative coordinates give the screen offset of the view that received
            // the press.
            grid.itemWidth = (int) (downEvent.getRawX() - x);
            grid.itemHeight = (int) (downEvent.getRawY() - y);

            // take out the whole physical view
            grid.dragParent = dragger;
            // Destroying and then re-enabling the cache makes getDrawingCache redraw with the
            // badge and background just set; createBitmap copies the result.
            dragger.destroyDrawingCache();
            dragger.setDrawingCacheEnabled(true);

            //*重点在这里*得到当前view的所有信息，bitmap可以返回一个的内存图
            Bitmap bm = Bitmap.createBitmap(dragger.getDrawingCache());

            //震动
            grid.vibrator.vibrate(50); // 震动一下
            // add support for locking icon except for the last one
            //不是最后的一个substract it 是最后一个完成任务时候
            if (position != grid.getLastVisiblePosition()) {
                //执行ImageView的开始移动方法
                grid.beginDrag(
                        bm,
                        (int) downEvent.getRawX(),
                        (int) downEvent.getRawY());
                grid.resetDragState();
                //把当前的view变成不可见(透明度100%和占地方)
                dragger.setVisibility(View.INVISIBLE);
            }
            grid.reorderEnabled = false;
            // Keeps parent views from intercepting the following move events.
            grid.requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }
}

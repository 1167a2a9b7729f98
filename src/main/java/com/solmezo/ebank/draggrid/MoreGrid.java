/*
 * The adapter must be a FunctionGridAdapter, since every touch path casts to it. A touch-down
 * either clears the tile selection or arms MoreItemLongClickListener, depending on
 * adapter.enabled. The overlay from beginDragView then follows the finger in screen coordinates,
 * while grid-local coordinates drive shiftItems. On release the overlay goes away and finishDrag
 * either enters editing or shows the tile again.
 */
package com.solmezo.ebank.draggrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * The "more" page's function grid over a FunctionGridAdapter (LifeMoreGrid is the same grid over a
 * LifeFunctionGridAdapter). It takes its full content height; a long press lifts a tile
 * (MoreItemLongClickListener) and dragging it slides the tiles between (MoreGridAnimationListener
 * moves the item in the adapter).
 */
public class MoreGrid extends GridView {

    /**
     * The floating copy of the lifted tile, added to the WindowManager. A null value means no drag
     * overlay exists.
     */
    private View dragView = null;
    ViewGroup dragContainer = null;
    ImageView dragImage;
    /**
     * onTouchEvent treats -1 as no drag in progress.
     */
    public int dragPosition;

    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;
    Vibrator vibrator;
    /**
     * offsetX and offsetY are subtracted from the touch point, so the overlay keeps the same grip
     * on the tile that the finger had.
     */
    int offsetX;
    int offsetY;
    public int lastDownX;
    public int lastDownY;
    /**
     * Must equal the grid's real number of columns, because shiftItems uses it to work out the row
     * wrap.
     */
    int columnCount = 4;
    /**
     * When true, moving still drags the overlay but no tiles slide.
     */
    boolean suppressReorder = false;
    String lastAnimation;
    /**
     * The overlay is drawn 10% larger than the tile; a 100x80 bitmap gives a 110x88 window.
     */
    private double scaleFactor = 1.1;
    int targetPosition;
    int originPosition;
    int currentPosition;
    int itemHeight;
    int itemWidth;
    int itemCount;
    int remainder;
    int rowCount;
    int pendingX;
    int pendingY;

    public MoreGrid(Context context) {
        super(context);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public MoreGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Removes any earlier overlay first, so at most one floating view is ever attached.
     */
    public void beginDragView(Bitmap bitmap, int x, int y) {
        removeDragView();
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = x - offsetX;
        layoutParams.y = y - offsetY;
        layoutParams.width = (int) (scaleFactor * bitmap.getWidth());
        layoutParams.height = (int) (scaleFactor * bitmap.getHeight());
        // Not focusable and not touchable, so touches go on reaching this grid under the overlay;
        // layout-in-screen lets the window's x and y be screen coordinates.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = 0;
        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(bitmap);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(imageView, layoutParams);
        dragView = imageView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined here, and every event is still passed to GridView.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastDownX = (int) ev.getX();
            lastDownY = (int) ev.getY();
            FunctionGridAdapter adapter = (FunctionGridAdapter) getAdapter();
            // In enabled mode a touch clears the selected state of every tile. Otherwise a new
            // long-click listener is armed, holding this down event, each time a touch starts.
            if (adapter.enabled) {
                for (GridItem item : adapter.items) {
                    item.setSelected(false);
                }
            } else {
                setOnItemLongClickListener(new MoreItemLongClickListener(this, ev));
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, so with AT_MOST the
        // grid measures every row. That lets it sit inside a scrolling parent at its full height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without an overlay, or with dragPosition -1, the grid behaves like a plain GridView.
        if (dragView == null || dragPosition == -1) {
            return super.onTouchEvent(ev);
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        super.onTouchEvent(ev);
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastDownX = x;
            lastDownY = y;
            break;
        case MotionEvent.ACTION_CANCEL:
        // Cancel is handled like a release, so an interrupted drag still removes the overlay and
        // settles the tiles.
        case MotionEvent.ACTION_UP:
            removeDragView();
            finishDrag(x, y);
            // Lets parents intercept touches again once the drag ends.
            requestDisallowInterceptTouchEvent(false);
            break;
        case MotionEvent.ACTION_MOVE:
            if (dragView != null) {
                layoutParams.alpha = 0.6f;
                // Raw coordinates are used because the overlay lives in screen space, while x and
                // y stay grid-local for pointToPosition.
                layoutParams.x = (int) ev.getRawX() - offsetX;
                layoutParams.y = (int) ev.getRawY() - offsetY;
                windowManager.updateViewLayout(dragView, layoutParams);
            }
            if (!suppressReorder) {
                shiftItems(x, y);
            }
            break;
        }
        return super.onTouchEvent(ev);
    }

    final void abortDrag() {
        ((FunctionGridAdapter) getAdapter()).setEditing(false);
    }

    /**
     * currentPosition against originPosition tells whether the drag moved the tile. If it moved,
     * the adapter enters editing and refreshes. If not, the original tile is shown again and the
     * adapter is set back to enabled. targetPosition may be -1 when the finger is released outside
     * any tile.
     */
    private void finishDrag(int x, int y) {
        targetPosition = pointToPosition(x, y);
        FunctionGridAdapter adapter = (FunctionGridAdapter) getAdapter();
        if (currentPosition != originPosition) {
            adapter.setEditing(true);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setItemShown(originPosition);
            adapter.enabled = true;
        }
    }

    // Slides every tile between the dragged slot and the hovered one a slot toward the drag
    // origin, wrapping to the neighbouring row at row edges (as LifeMoreGrid.shiftItems).
    private void shiftItems(int x, int y) {
        int endPosition = pointToPosition(x, y);
        // -1 means the finger is outside every tile.
        if (endPosition == -1 || endPosition == dragPosition) {
            return;
        }
        targetPosition = endPosition;
        // Resetting to the origin makes each move count from where the drag began rather than from
        // the last hovered slot.
        dragPosition = originPosition;
        int shiftTo = targetPosition - dragPosition;
        if (shiftTo == 0) {
            return;
        }
        // getChildAt is given adapter positions; these match child indexes here because onMeasure
        // lays out every row, so the first child is position 0.
        getChildAt(dragPosition).setVisibility(INVISIBLE);
        for (int i = 0; i < Math.abs(shiftTo); ++i) {
            int index;
            float xOffset;
            float yOffset = 0.0F;
            if (shiftTo > 0) {
                index = dragPosition + i + 1;
                xOffset = -1.0F;
                // With 4 columns, an origin of 1 and a hovered slot of 6, tiles 2 to 6 each move
                // one slot left. Tile 4 starts a new row, so it moves 3 right and 1 up into slot
                // 3.
                if (dragPosition / columnCount != index / columnCount && index % columnCount == 0) {
                    xOffset = columnCount - 1;
                    yOffset = -1.0F;
                }
            } else {
                index = dragPosition - i - 1;
                xOffset = 1.0F;
                // With 4 columns, an origin of 6 and a hovered slot of 2, tiles 5 down to 2 each
                // move one slot right. Tile 3 ends its row, so it moves 3 left and 1 down into
                // slot 4.
                if (dragPosition / columnCount != index / columnCount && (index + 1) % columnCount == 0) {
                    xOffset = 1 - columnCount;
                    yOffset = 1.0F;
                }
            }
            // RELATIVE_TO_SELF offsets are measured in multiples of the tile's own width and
            // height.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_SELF, xOffset, Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_SELF, yOffset);
            // fillAfter keeps each tile at its new place after the 200 ms slide instead of
            // snapping back.
            animation.setFillAfter(true);
            animation.setDuration(200);
            getChildAt(index).startAnimation(animation);
            if (index == targetPosition) {
                // Only the hovered tile's animation is recorded, as its string.
                lastAnimation = animation.toString();
            }
            animation.setAnimationListener(new MoreGridAnimationListener(this));
        }
    }

    /**
     * Does nothing when there is no overlay, so it is safe to call before every new drag and on
     * every release.
     */
    private void removeDragView() {
        if (dragView != null) {
            windowManager.removeView(dragView);
            dragView = null;
        }
    }
}

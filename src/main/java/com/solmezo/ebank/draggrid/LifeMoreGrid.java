/*
 * Lets the user reorder the cells of a four-column grid by dragging them. A drag is shown as a
 * scaled copy of a cell's bitmap in its own window, which beginDragView adds and moveDragView
 * moves on each touch move. Meanwhile, shiftItems slides the cells between the origin slot and the
 * hovered slot one place over, using short translate animations. Release or cancel removes the
 * copy, and finishDrag then either asks the adapter to refresh, if the position changed, or shows
 * the origin cell again. The adapter must be a LifeFunctionGridAdapter, because press handling and
 * finishDrag cast to it.
 */
package com.solmezo.ebank.draggrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

public class LifeMoreGrid extends GridView {

    /**
     * Window view of the floating copy; it is non-null only between beginDragView and
     * removeDragView, and onTouchEvent uses it to tell whether a drag is in progress.
     */
    private View dragView = null;
    ViewGroup dragContainer = null;
    ImageView dragImage;
    /**
     * -1 makes onTouchEvent fall back to plain GridView handling.
     */
    public int dragPosition;

    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;
    Vibrator vibrator;
    /**
     * offsetX and offsetY are subtracted from touch coordinates to place the copy's top-left
     * corner, so the touch point stays at the same spot on the copied cell.
     */
    int offsetX;
    int offsetY;
    public int downX;
    public int downY;
    public int lastDownX;
    public int lastDownY;
    /**
     * Row width that shiftItems uses to decide whether a shifted cell stays in the origin's row.
     */
    int columnCount = 4;
    /**
     * When true, moves still drag the copy but no cells are shifted.
     */
    boolean suppressReorder = false;
    String lastAnimation;
    /**
     * The copy is drawn 1.1 times the bitmap size; a 200x100 bitmap floats as 220x110.
     */
    private double scaleFactor = 1.1;
    private int dragPadding = 15;
    int targetPosition;
    int originPosition;
    int currentPosition;
    int hoverPosition;
    int lastHoverPosition;
    int scrollOffset;
    int dropPosition;
    int pressedPosition;
    int pendingX;
    int pendingY;
    private int hoverPadding = 15;
    private int animIndex;

    public LifeMoreGrid(Context context) {
        super(context);
        init(context);
    }


    public LifeMoreGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LifeMoreGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // dragPadding is declared in dp and converted to pixels once, here.
        this.dragPadding = com.solmezo.ebank.finacing.FinacingHelper.dipToPx(context, this.dragPadding);
    }

    public void beginDragView(Bitmap bitmap, int x, int y) {
        // Any earlier copy is dropped first, so at most one floating window exists.
        removeDragView();
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = x - offsetX;
        layoutParams.y = y - offsetY;
        layoutParams.width = (int) (scaleFactor * bitmap.getWidth());
        layoutParams.height = (int) (scaleFactor * bitmap.getHeight());
        // Not focusable and not touchable, so the copy never takes input and touches keep reaching
        // the grid beneath it; layout-in-screen with top-left gravity measures x and y from the
        // screen corner.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = 0;
        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(bitmap);
        windowManager = (WindowManager) getContext().getSystemService("window");
        windowManager.addView(imageView, layoutParams);
        dragView = imageView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each press records its start point in both the down and lastDown fields. An enabled
        // adapter gets its selections cleared; otherwise a long-press listener carrying this press
        // is installed. GridView still decides the interception.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int)ev.getX();
            downY = (int)ev.getY();
            lastDownX = (int)ev.getX();
            lastDownY = (int)ev.getY();
            LifeFunctionGridAdapter adapter = (LifeFunctionGridAdapter)getAdapter();
            if (adapter.enabled) {
                clearSelectedStates();
            } else {
                setOnItemClickListener(ev);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large AT_MOST height lets GridView measure to the full height of all rows, so
        // every item is laid out as a child; shiftItems and finishDrag rely on this when they pass
        // item positions to getChildAt.
        int expandSpec = MeasureSpec.makeMeasureSpec(536870911,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragView == null || dragPosition == -1) {
            return super.onTouchEvent(ev);
        }
        int localX = (int)ev.getX();
        int localY = (int)ev.getY();
        super.onTouchEvent(ev);
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = (int)ev.getX();
            this.lastDownX = (int)ev.getX();
            this.downY = (int)ev.getY();
            this.lastDownY = (int)ev.getY();
            break;
        // Release and cancel end a drag the same way: the copy is removed first, then finishDrag
        // reads the release point, then parents may intercept touches again.
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            removeDragView();
            finishDrag(localX, localY);
            requestDisallowInterceptTouchEvent(false);
            break;
        case MotionEvent.ACTION_MOVE:
            // The copy follows raw screen coordinates because its window is placed in screen
            // space, while shiftItems needs view-local ones for pointToPosition.
            int rawX = (int) ev.getRawX();
            int rawY = (int) ev.getRawY();
            moveDragView(localX, localY, rawX, rawY);
            if (!this.suppressReorder) {
                shiftItems(localX, localY);
            }
            int pos = pointToPosition(localX, localY);
            if (pos != -1) {

            }
            break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Switches the adapter out of editing mode.
     */
    final void abortDrag() {
        ((LifeFunctionGridAdapter)this.getAdapter()).setEditing(false);
    }

    private void finishDrag(int x, int y) {
        targetPosition = this.pointToPosition(x, y);
        LifeFunctionGridAdapter adapter = (LifeFunctionGridAdapter)this.getAdapter();
        // A changed position turns editing on and refreshes the adapter; an unchanged one shows
        // the origin cell again and re-enables the adapter for the next press.
        if (currentPosition != originPosition) {
            adapter.setEditing(true);
            adapter.notifyDataSetChanged();
        } else {
            Log.i("Tag", "数据未变");
            ViewGroup item = (ViewGroup)getChildAt(originPosition);
            adapter.setItemShown(originPosition);
            adapter.enabled = true;
        }
    }

    /**
     * Unselects every item in the adapter's list.
     */
    private void clearSelectedStates() {
        LifeFunctionGridAdapter adapter = (LifeFunctionGridAdapter) getAdapter();
        ArrayList<GridItem> items = adapter.items;
        for (GridItem item : items) {
            if (item.isSelected()) {
                item.setSelected(false);
            }
        }
    }

    /**
     * RELATIVE_TO_SELF makes the offsets fractions of the cell's own size, so 1.0 is one full cell
     * width or height; fill-after keeps the cell at its shifted spot after the 200 ms slide.
     */
    public Animation createTranslateAnimation(float xOffset, float yOffset) {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, xOffset,
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, yOffset);
        anim.setFillAfter(true);
        anim.setDuration(200);
        return anim;
    }

    /**
     * Installs a new long-press listener, built with this press event, each time it is called.
     */
    public void setOnItemClickListener(MotionEvent ev) {
        setOnItemLongClickListener(new LifeItemLongClickListener(this, ev));
    }

    // Slides every cell between the dragged slot and the hovered slot one place over,
    // wrapping to the neighbouring row at row edges.
    public void shiftItems(int x, int y) {
        int endPosition = pointToPosition(x, y);
        // Hovering between cells (-1) or over the drag slot moves nothing.
        if (endPosition == -1 || endPosition == dragPosition) {
            return;
        }
        targetPosition = endPosition;
        if (dragPosition != originPosition) {
            // Resetting to the origin means offsets are always counted from where the drag began,
            // not from the last hover.
            dragPosition = originPosition;
        }

        int shiftFrom = dragPosition;
        int shiftTo;
        if (dragPosition != originPosition && dragPosition == targetPosition) {
            shiftTo = 0;
        } else {
            // Positive when hovering after the origin, negative when before it.
            shiftTo = targetPosition - shiftFrom;
        }

        if (shiftTo != 0) {
            int count = Math.abs(shiftTo);
            if (endPosition != dragPosition) {
                ViewGroup dragView = (ViewGroup) getChildAt(shiftFrom);
                // The origin cell is hidden while the others slide into and through its slot.
                dragView.setVisibility(INVISIBLE);

                float x_value = 1.0F;
                Log.d("x_vlaue", "x_vlaue = "+x_value);

                float xOffset = 0.0F;
                float yOffset = 0.0F;
                // Forward example with origin 2 and target 5: cell 3 is in the same row and moves
                // -1; cell 4 starts a new row and moves +3 across and -1 up, to the end of the row
                // above; cell 5 moves -1. Cells 3, 4 and 5 end up in slots 2, 3 and 4.
                for (int i = 0; i < count; ++i) {
                    if (shiftTo > 0) {
                        animIndex = shiftFrom + i + 1;
                        if (shiftFrom / columnCount == animIndex / columnCount) {
                            xOffset = -x_value;
                            yOffset = 0.0F;
                        } else if (animIndex % 4 == 0) {
                            xOffset = 3.0F * x_value;
                            yOffset = -x_value;
                        } else {
                            xOffset = -x_value;
                            yOffset = 0.0F;
                        }
                    } else {
                        // Backward example with origin 5 and target 2: cell 4 moves +1; cell 3
                        // ends its row and moves -3 across and +1 down, to the start of the next
                        // row; cell 2 moves +1.
                        animIndex = shiftFrom - i - 1;
                        if (shiftFrom / columnCount == animIndex / columnCount) {
                            xOffset = x_value;
                            yOffset = 0.0F;
                        } else if ((animIndex + 1) % 4 == 0) {
                            xOffset = -3.0F * x_value;
                            yOffset = x_value;
                        } else {
                            xOffset = x_value;
                            yOffset = 0.0F;
                        }
                    }

                    ViewGroup animItem = (ViewGroup) getChildAt(animIndex);
                    Animation animation = createTranslateAnimation(xOffset, yOffset);
                    animItem.startAnimation(animation);
                    if (animIndex == targetPosition) {
                        // The animation of the cell that lands on the hovered slot is recorded in
                        // lastAnimation.
                        lastAnimation = animation.toString();
                    }
                    animation.setAnimationListener(new LifeGridAnimationListener(this));
                }
            }
        }
    }

    /**
     * The null check lets this run when no copy exists, both before a new drag and at release.
     */
    private void removeDragView() {
        if (this.dragView != null) {
            windowManager.removeView(this.dragView);
            dragView = null;
        }
    }

    private void moveDragView(int x, int y, int rawX, int rawY) {
        if (dragView != null) {
            // Transparency is applied from the first move onward, not when the copy is created.
            layoutParams.alpha = 0.6f;
            layoutParams.x = rawX - offsetX;
            layoutParams.y = rawY - offsetY;
            windowManager.updateViewLayout(this.dragView, layoutParams);
        }
    }
}

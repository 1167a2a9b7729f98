/*
 * A GridView for life-service functions in which an item can be dragged as a floating image. While
 * it is dragged, the cells between its start and the finger slide over to open a gap. beginDrag
 * adds a scaled bitmap in a separate window. When that image exists and dragPosition is not -1,
 * onTouchEvent moves it and calls moveItems on ACTION_MOVE, and on ACTION_UP or ACTION_CANCEL it
 * removes the image and calls finishDrag. The code reads originPosition and previousPosition but
 * never assigns them. The LifeFunctionGridAdapter's enabled and editing flags steer how presses
 * and drops are handled, and LifeDragGridItemLongClickListener and LifeDragGridAnimationListener
 * each receive this grid.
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

import java.util.Iterator;

public class LifeDragGrid extends GridView {
  /**
   * Grid-relative coordinates of the latest ACTION_DOWN; the down and last values are always set
   * to the same point.
   */
  public int downX;
  public int downY;
  public int lastX;
  public int lastY;
  ImageView dragImage;
  int itemWidth;
  int itemHeight;
  /**
   * Adapter position of the dragged item; -1 disables drag handling in onTouchEvent even while a
   * floating image exists.
   */
  public int dragPosition;
  int originPosition;
  int targetPosition;
  int previousPosition;
  /**
   * Subtracted from the touch point in beginDrag and moveDragView so the floating image keeps a
   * fixed offset from the finger.
   */
  int offsetX;
  int offsetY;
  int spacing;
  int padding;
  int dropOffset;
  /**
   * Row width used to tell whether a shifted cell sits in the same row as the dragged item.
   */
  int columns = 4;
  /**
   * Setting this true stops neighbour animation during a drag; the floating image still moves.
   */
  boolean reorderEnabled = false;
  private boolean dragging = false;
  private View dragView = null;
  ViewGroup dragParent = null;
  private WindowManager windowManager = null;
  private WindowManager.LayoutParams layoutParams = null;
  // 开始拖动项目时放大倍数
  private double scaleFactor = 1.1D;
  private int vibrateDuration = 15;
  private int touchSlop = 15;
  int columnGap;
  int rowGap;
  /**
   * 目标移动下标index
   */
  private int shiftIndex;

  /**
   * Set only from the animation started on the cell at targetPosition.
   */
  String lastAnimationInfo;
  Vibrator vibrator;

  public LifeDragGrid(Context context) {
    super(context);
    this.init(context);
  }

  public LifeDragGrid(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.init(context);
  }

  public LifeDragGrid(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.init(context);
  }

  /**
   * Safe to call with nothing showing, which beginDrag relies on before adding a new image.
   */
  private void removeDragView() {
    if (this.dragView != null) {
      this.windowManager.removeView(this.dragView);
      this.dragView = null;
    }
  }

  /**
   * 移动拖放的item
   * 
   * @param x
   * @param y
   * @param rawX
   * @param rawY
   */
  private void moveDragView(int x, int y, int rawX, int rawY) {
    if (this.dragView != null) {
      // The image sits in a separate window anchored at the screen's top-left, so raw screen
      // coordinates position it; alpha 0.6 keeps the grid visible beneath.
      this.layoutParams.alpha = 0.6F;
      this.layoutParams.x = (rawX - this.offsetX);
      this.layoutParams.y = (rawY - this.offsetY);
      this.windowManager.updateViewLayout(this.dragView, this.layoutParams);
    }
  }

  final void resetDragState() {
    LifeFunctionGridAdapter adapter = (LifeFunctionGridAdapter) getAdapter();
    adapter.setEditing(false);
  }

  /**
   * 完成拖动效果
   * 
   * @param x
   * @param y
   */
  private void finishDrag(int x, int y) {
    // A drop outside every item yields -1, which is handled by the first branch like any non-last
    // position.
    this.targetPosition = pointToPosition(x, y);
    if (this.targetPosition != getLastVisiblePosition()) {
      LifeFunctionGridAdapter adapter = (LifeFunctionGridAdapter) getAdapter();
      // A changed position puts the adapter into editing mode and refreshes it; an unchanged one
      // re-shows the origin cell and sets enabled, without calling notifyDataSetChanged.
      if (this.previousPosition != this.originPosition) {
        adapter.setEditing(true);
        adapter.notifyDataSetChanged();
      } else {
        Log.i("Tag", "数据未变");
        ViewGroup originView = (ViewGroup) getChildAt(this.originPosition);
        adapter.setItemShown(this.originPosition);
        adapter.enabled = true;
      }
    } else {
      // A drop on the last visible position just restores the origin cell and refreshes the grid.
      final LifeFunctionGridAdapter adapter = (LifeFunctionGridAdapter) getAdapter();
      adapter.setItemShown(this.originPosition);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Unselects every GridItem in the adapter's items; runs on ACTION_DOWN while enabled is true.
   */
  private void clearCheckedItems() {
    Iterator localIterator = ((LifeFunctionGridAdapter) getAdapter()).items.iterator();
    while (localIterator.hasNext()) {
      GridItem localGridItem = (GridItem) localIterator.next();
      if (localGridItem.isSelected()) {
        localGridItem.setSelected(false);
      }
    }
  }

  /**
   * @Description 创建移动的动画效果, 位移以自身宽高为单位
   */
  public Animation createMoveAnimation(float x, float y) {
    // Offsets are in multiples of the cell's own width and height: (-1, 0) is one cell left, (-3,
    // 1) is three cells left and one row down. fillAfter holds the final offset after the 200 ms
    // run.
    TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
        Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, 0.0F,
        Animation.RELATIVE_TO_SELF, y);
    trans.setFillAfter(true);
    long duration = 200;
    trans.setDuration(duration);
    return trans;
  }

  /**
   * @Description 处理移动
   */
  public void moveItems(int x, int y) {
    float xValue = 1.0F;
    float yValue = 0.0F;
    int position = pointToPosition(x, y);
    // The finger over no item (-1) or over the last visible position causes no shift.
    if (position != getLastVisiblePosition() && position != -1) {
      if (position != this.dragPosition) {
        /*
         * 向目标位置移动Item
         */
        this.targetPosition = position;
        // dragPosition is brought back to originPosition first, so the shift always covers every
        // cell from the start to the current target, each animation starting from its laid-out
        // place.
        if (this.dragPosition != this.originPosition) {
          this.dragPosition = this.originPosition;
        }
        /**
         * 1.从上往下拖动，从左往右拖动 2.从下往上拖动，从右到左拖动 3.拖动为同一位置
         */
        int move = 0;
        if ((this.dragPosition != this.originPosition) && (this.dragPosition == this.targetPosition)) {
          move = 0;
        } else {
          // For example, start 1 and target 6 give move = 5; start 6 and target 1 give -5.
          move = this.targetPosition - this.dragPosition;
        }
        if (move != 0) {
          //move绝对值
          int moveAbs = Math.abs(move);
          if (position != this.dragPosition) {
            ViewGroup dragChild = (ViewGroup) getChildAt(this.dragPosition);
            // Hides the dragged item's cell so only the floating image shows it.
            dragChild.setVisibility(View.INVISIBLE);
            Log.d("x_vlaue", "x_vlaue = " + xValue);
            for (int i = 0; i < moveAbs; i++) {
              //向前移
              if (move > 0) {
                // Forward drag, 4 columns, start 1, target 6: cells 2 and 3 share row 0 and move
                // (-1, 0); cell 4 starts row 1 and moves (3, -1) to column 3 of row 0; cells 5 and
                // 6 move (-1, 0).
                this.shiftIndex = (this.dragPosition + i + 1);
                if (this.dragPosition / this.columns == this.shiftIndex / this.columns) {
                  xValue = -1.0F;
                  yValue = 0.0F;
                } else if (this.shiftIndex % 4 == 0) {
                  xValue = 3.0F;
                  yValue = -1.0F;
                } else {
                  xValue = -1.0F;
                  yValue = 0.0F;
                }
              } else {
                // Backward drag, start 6, target 1: cells 5 and 4 share row 1 and move (1, 0);
                // cell 3 ends row 0 and moves (-3, 1) to column 0 of row 1; cell 2 and cell 1 move
                // (1, 0).
                this.shiftIndex = (this.dragPosition - i - 1);
                if (this.dragPosition / this.columns == this.shiftIndex / this.columns) {
                  xValue = 1.0F;
                  yValue = 0.0F;
                } else if ((this.shiftIndex + 1) % 4 == 0) {
                  xValue = -3.0F;
                  yValue = 1.0F;
                } else {
                  xValue = 1.0F;
                  yValue = 0.0F;
                }
              }
              ViewGroup moveView = (ViewGroup) getChildAt(this.shiftIndex);
              Animation moveAnimation = createMoveAnimation(xValue, yValue);
              moveView.startAnimation(moveAnimation);
              if (this.shiftIndex == this.targetPosition) {
                this.lastAnimationInfo = moveAnimation.toString();
              }
              moveAnimation.setAnimationListener(new LifeDragGridAnimationListener(this));
            }
          }
        }
      }
    }
  }

  /**
   * Every constructor runs this to look up the vibrator service.
   */
  public void init(Context paramContext) {
    this.vibrator = ((Vibrator) paramContext.getSystemService(Context.VIBRATOR_SERVICE));
    this.vibrateDuration = com.solmezo.ebank.finacing.FinacingHelper.dipToPx(paramContext, this.vibrateDuration);
  }

  /**
   * Removes any existing floating image first, so at most one is attached; the new one is scaled
   * by scaleFactor, turning a 100 × 80 bitmap into 110 × 88.
   */
  public void beginDrag(Bitmap localBitmap, int x, int y) {
    removeDragView();
    this.layoutParams = new WindowManager.LayoutParams();
    this.layoutParams.gravity = Gravity.TOP|Gravity.LEFT;
    this.layoutParams.x = (x - this.offsetX);
    this.layoutParams.y = (y - this.offsetY);
    this.layoutParams.width = ((int) (this.scaleFactor * localBitmap.getWidth()));
    this.layoutParams.height = ((int) (this.scaleFactor * localBitmap.getHeight()));
    WindowManager.LayoutParams dragParams = this.layoutParams;
    // NOT_TOUCHABLE passes touches through to the grid so the drag keeps arriving in onTouchEvent;
    // NOT_FOCUSABLE keeps focus in the activity; KEEP_SCREEN_ON holds the display on while the
    // image shows.
    dragParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE|WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    this.layoutParams.format = PixelFormat.TRANSLUCENT;
    this.layoutParams.windowAnimations = 0;
    ImageView localDragView = new ImageView(getContext());
    localDragView.setImageBitmap(localBitmap);
    // Only here is the window manager assigned; the other methods reach it only after dragView has
    // been set below.
    this.windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
    this.windowManager.addView(localDragView, this.layoutParams);
    this.dragView = localDragView;
  }

  /**
   * 当用户手指点击网格时调用，判断拖动是否开始或继续 在当前网格项目未编辑的情况下清除编辑模式所有已选项目，否则进入拖动状态
   */
  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
      this.downX = ((int) paramMotionEvent.getX());
      this.downY = ((int) paramMotionEvent.getY());
      this.lastX = ((int) paramMotionEvent.getX());
      this.lastY = ((int) paramMotionEvent.getY());
      LifeFunctionGridAdapter localLifeFunctionGridAdapter = (LifeFunctionGridAdapter) getAdapter();
      // With enabled false, each press installs a new long-click listener holding this event; with
      // enabled true it clears selections. Interception is left to GridView.
      if (localLifeFunctionGridAdapter.enabled){
        clearCheckedItems();
      } else {
        setOnItemClickListener(paramMotionEvent);
      }
    }
    return super.onInterceptTouchEvent(paramMotionEvent);
  }

  /**
   * 测量整个GridView
   * MeasureSpec.AT_MOST，这类似于“wrap_content”在单位的  布局参数。表示子布局限制在一个最大值
   */
  public void onMeasure(int paramInt1, int paramInt2) {
    // The mode occupies the top two bits of a MeasureSpec, so Integer.MAX_VALUE >> 2 is the
    // largest size allowed; AT_MOST makes the grid as tall as all its rows, which getChildAt by
    // adapter position relies on.
    super.onMeasure(paramInt1, MeasureSpec.makeMeasureSpec(
        Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
  }

  public void setOnItemClickListener(MotionEvent paramMotionEvent) {
    // Replaces any previous long-click listener with a LifeDragGridItemLongClickListener for this
    // grid and press.
    setOnItemLongClickListener(new LifeDragGridItemLongClickListener(this, paramMotionEvent));
  }

  /**
   * 触摸事件，监听用户手指触屏动作，拖动视图存在时处理拖放
   */
  public boolean onTouchEvent(MotionEvent paramMotionEvent) {
    // Plain GridView behaviour applies until a floating image exists and dragPosition is valid.
    if ((this.dragView == null) || (this.dragPosition == -1)) {
      return super.onTouchEvent(paramMotionEvent);
    }
    final int x = (int) paramMotionEvent.getX();
    final int y = (int) paramMotionEvent.getY();
    super.onTouchEvent(paramMotionEvent);
    switch (paramMotionEvent.getAction()) {
    case MotionEvent.ACTION_DOWN:
      this.downX = ((int) paramMotionEvent.getX());
      this.lastX = ((int) paramMotionEvent.getX());
      this.downY = ((int) paramMotionEvent.getY());
      this.lastY = ((int) paramMotionEvent.getY());
      break;
    case MotionEvent.ACTION_CANCEL:
    case MotionEvent.ACTION_UP:
      // The floating window is removed, finishDrag settles the drop, and parents may intercept
      // touches again.
      removeDragView();
      finishDrag(x, y);
      requestDisallowInterceptTouchEvent(false);
      break;
    case MotionEvent.ACTION_MOVE:
      moveDragView(x, y, (int) paramMotionEvent.getRawX(), (int) paramMotionEvent.getRawY());
      // true ^ reorderEnabled equals !reorderEnabled, so neighbours shift only while reordering is
      // not switched off.
      if ((true ^ this.reorderEnabled)) {
        moveItems(x, y);
      }
      int temp = pointToPosition(x, y);
      if (temp != -1) {
      }
      break;
    }
    return super.onTouchEvent(paramMotionEvent);
  }

}

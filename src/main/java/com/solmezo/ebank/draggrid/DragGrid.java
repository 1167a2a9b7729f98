/*
 * A GridView in which an item can be dragged as a floating image while the cells between its start
 * and the finger slide over to open a gap. beginDrag puts a scaled bitmap in its own window. Once
 * that image exists and dragPosition is not -1, onTouchEvent moves it on ACTION_MOVE and calls
 * moveItems to animate neighbours. On ACTION_UP or ACTION_CANCEL it removes the image and settles
 * the drop in finishDrag. The methods share their state through fields: originPosition and
 * previousPosition are only read in this class, and the FunctionGridAdapter's enabled and editing
 * flags decide how presses and drops are treated.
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

public class DragGrid extends GridView {
  /**
   * Grid-relative coordinates of the latest press, written together in onInterceptTouchEvent and
   * onTouchEvent on ACTION_DOWN.
   */
  public int downX;
  public int downY;
  public int lastX;
  public int lastY;
  ImageView dragImage;
  int itemWidth;
  int itemHeight;
  /**
   * Adapter position of the dragged item; -1 makes onTouchEvent fall back to plain GridView
   * handling.
   */
  public int dragPosition;
  int originPosition;
  int targetPosition;
  int previousPosition;
  /**
   * Subtracted from the touch point whenever the floating image is placed, so the image keeps a
   * fixed offset from the finger.
   */
  int offsetX;
  int offsetY;
  int spacing;
  int padding;
  int dropOffset;
  /**
   * Cells per row; moveItems divides by it to decide whether a shifted cell shares the dragged
   * item's row.
   */
  int columns = 4;
  /**
   * When true, ACTION_MOVE still moves the floating image but no longer animates the neighbouring
   * cells.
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
   * toString of the animation started on the target cell during the latest moveItems pass.
   */
  String lastAnimationInfo;
  Vibrator vibrator;
  private String state = "1";

  public DragGrid(Context context) {
    super(context);
    init(context);
  }

  public DragGrid(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  public DragGrid(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  /**
   * A no-op when no floating image is showing, so beginDrag can call it unconditionally before
   * adding a new one.
   */
  private void removeDragView() {
    if (dragView != null) {
      windowManager.removeView(dragView);
      dragView.destroyDrawingCache();
      dragView = null;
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
    if (dragView != null) {
      // Raw screen coordinates are used because the image lives in its own window positioned from
      // the screen's top-left, not inside the grid; alpha 0.6 lets the grid show through.
      layoutParams.alpha = 0.6F;
      layoutParams.x = rawX - offsetX;
      layoutParams.y = rawY - offsetY;
      windowManager.updateViewLayout(dragView, layoutParams);
    }
  }

  final void resetDragState() {
    FunctionGridAdapter adapter = (FunctionGridAdapter) this.getAdapter();
    adapter.setEditing(false);
  }

  /**
   * 完成拖动效果
   * 
   * @param x
   * @param y
   */
  private void finishDrag(int x, int y) {
    // pointToPosition gives -1 when the drop lands on no item, and -1 takes the first branch like
    // any item other than the last visible one.
    targetPosition = pointToPosition(x, y);
    if (targetPosition != this.getLastVisiblePosition()) {
    	FunctionGridAdapter adapter = (FunctionGridAdapter)getAdapter();
      // A previousPosition that differs from originPosition means the order changed, so the
      // adapter enters editing mode; otherwise the hidden origin cell is shown again and the
      // adapter's enabled flag is set.
      if (previousPosition != originPosition) {
        adapter.setEditing(true);
        adapter.notifyDataSetChanged();
      } else {
    	Log.i("Tag", "数据未变");
        ViewGroup originView = (ViewGroup) getChildAt(originPosition);
        adapter.setItemShown(originPosition);
        adapter.enabled = true;
        adapter.notifyDataSetChanged();
      }
    } else {
      // Dropping on the last visible position only restores the original cell and refreshes the
      // grid.
      FunctionGridAdapter adapter = (FunctionGridAdapter) getAdapter();
      adapter.setItemShown(originPosition);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Called on ACTION_DOWN while the adapter's enabled flag is true.
   */
  private void clearCheckedItems() {
    // 重置所有已选择的item
    Iterator<GridItem> iterator = ((FunctionGridAdapter) getAdapter()).items
        .iterator();
    while (iterator.hasNext()) {
    	GridItem item = iterator.next();
      if (item.isSelected()) {
        item.setSelected(false);
      }
    }
  }

  /**
   * @Description 创建移动的动画效果, 位移以自身宽高为单位
   */
  public Animation createMoveAnimation(float x, float y) {
    // RELATIVE_TO_SELF makes x and y multiples of the cell's own size, so (-1, 0) slides one cell
    // left and (3, -1) slides three cells right and one row up; fillAfter keeps the cell there
    // after the 200 ms run.
    TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
        Animation.RELATIVE_TO_SELF, x,
        Animation.RELATIVE_TO_SELF, 0.0F,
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
    // No shift happens for -1 (no item under the finger) or for the last visible position.
    if (position != this.getLastVisiblePosition() && position != -1) {
      if (position != this.dragPosition) {
        // 向目标位置移动Item
        targetPosition = position;
        // Shifts are always measured from originPosition, and each new animation starts from the
        // cell's laid-out place, so every call animates the whole run between start and target.
        if (dragPosition != originPosition) {
          this.dragPosition = originPosition;
        }
        /**
         * 1.从上往下拖动，从左往右拖动 2.从下往上拖动，从右到左拖动 3.拖动为同一位置
         */
        int move = 0;
        if ((dragPosition != originPosition) && (dragPosition == targetPosition)) {
          move = 0;
        } else {
          // Dragging from 2 to 5 gives move = 3; dragging from 5 to 2 gives -3.
          move = targetPosition - dragPosition;
        }
        if (move != 0) {
          // move绝对值
          int moveAbs = Math.abs(move);
          if (position != dragPosition) {
            ViewGroup dragChild = (ViewGroup) this.getChildAt(this.dragPosition);
            // The dragged item's own cell is hidden while the floating image stands in for it.
            dragChild.setVisibility(View.INVISIBLE);
            Log.d("x_vlaue", "x_vlaue = " + xValue);
            for (int i = 0; i < moveAbs; i++) {
              // 向前移
              if (move > 0) {
                // Forward drag, 4 columns, start 2, target 5: cell 3 shares row 0 and moves (-1,
                // 0); cell 4 is column 0 of row 1, so it moves (3, -1) to column 3 of row 0; cell
                // 5 moves (-1, 0).
                shiftIndex = dragPosition + i + 1;
                if (dragPosition / columns == shiftIndex / columns) {
                  xValue = -1.0F;
                  yValue = 0.0F;
                } else {
                  if ((shiftIndex % 4 == 0)) {
                    xValue = 3.0F;
                    yValue = -1.0F;
                  } else {
                    xValue = -1.0F;
                    yValue = 0.0F;
                  }
                }
              } else {
                // Backward drag, start 5, target 2: cell 4 shares row 1 and moves (1, 0); cell 3
                // is column 3, so it moves (-3, 1) to column 0 of row 1; cell 2 moves (1, 0).
                shiftIndex = dragPosition - i - 1;
                if (dragPosition / columns == shiftIndex / columns) {
                  xValue = 1.0F;
                  yValue = 0.0F;
                } else {
                  if ((shiftIndex + 1) % 4 == 0) {
                    xValue = -3.0F;
                    yValue = 1.0F;
                  } else {
                    xValue = 1.0F;
                    yValue = 0.0F;
                  }
                }
              }
              ViewGroup moveView = (ViewGroup) getChildAt(shiftIndex);
              Animation moveAnimation = createMoveAnimation(xValue, yValue);
              moveView.startAnimation(moveAnimation);

              if (shiftIndex == targetPosition) {
                lastAnimationInfo = moveAnimation.toString();
              }

              moveAnimation.setAnimationListener(new DragGridAnimationListener(this)); 
            }
          }
        }
      }
    }
  }

  public void init(Context context) {
    vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    vibrateDuration = com.solmezo.ebank.finacing.FinacingHelper.dipToPx(context, vibrateDuration);
  }

  /**
   * The image is placed at (x - offsetX, y - offsetY) and sized by scaleFactor, so a 100 × 80
   * bitmap is shown at 110 × 88.
   */
  public void beginDrag(Bitmap bitmap, int x, int y) {
    removeDragView();
    layoutParams = new WindowManager.LayoutParams();
    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
    layoutParams.x = x - offsetX;
    layoutParams.y = y - offsetY;
    layoutParams.width = ((int) (DragGrid.this.scaleFactor * bitmap.getWidth()));
    layoutParams.height = ((int) (DragGrid.this.scaleFactor * bitmap.getHeight()));
    // NOT_TOUCHABLE lets touches fall through to the grid underneath, so onTouchEvent keeps
    // receiving the gesture; NOT_FOCUSABLE leaves input focus with the activity.
    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
    layoutParams.format = PixelFormat.TRANSLUCENT;
    layoutParams.windowAnimations = 0;
    ImageView localDragView = new ImageView(this.getContext());
    localDragView.setImageBitmap(bitmap);
    // The window manager is fetched only here; moveDragView and removeDragView use it only while
    // dragView is set, which happens after this point.
    windowManager = (WindowManager) this.getContext().getSystemService(
        Context.WINDOW_SERVICE);
    windowManager.addView(localDragView, layoutParams);
    dragView = (localDragView);
  }

  @Override
  /**
   * 当用户手指点击网格时调用，判断拖动是否开始或继续 在当前网格项目未编辑的情况下清除编辑模式所有已选项目，否则进入拖动状态
   * 在同一次操作中, 此方法为 onTouchEvent 执行前的必调用方法. 如果此方法返回 false, 表示不截获手势触摸事件, 
   * 在此次手势操作中, 后续动作将不会被触发. 如果返回 true, 则相反.
   */
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      // 保存按下的坐标
      downX = (int) ev.getX();
      downY = (int) ev.getY();
      lastX = (int) ev.getX();
      lastY = (int) ev.getY();
      FunctionGridAdapter adapter = (FunctionGridAdapter) this.getAdapter();
      // While the enabled flag is false, each press installs a fresh long-click listener carrying
      // this down event; when it is true, the press clears selections instead.
      if (adapter.enabled) {
        clearCheckedItems();
      } else {
        setOnItemClickListener(ev);
      }
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  /**
   * 测量整个GridView MeasureSpec.AT_MOST，这类似于“wrap_content”在单位的 布局参数。表示子布局限制在一个最大值
   */
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // MeasureSpec keeps the mode in its top two bits, so Integer.MAX_VALUE >> 2 is the largest
    // height that fits; with AT_MOST the grid measures the height of all its rows instead of
    // scrolling, which getChildAt by adapter position relies on.
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
        Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
  }

  public void setOnItemClickListener(MotionEvent ev) {
    // Replaces any earlier long-click listener with one built from this grid and the given press.
    setOnItemLongClickListener(new DragGridItemLongClickListener(this, ev));
  }

  @Override
  /**
   * 触摸事件，监听用户手指触屏动作，拖动视图存在时处理拖放
   */
  public boolean onTouchEvent(MotionEvent ev) {
    if ((dragView == null) || (dragPosition == -1)) {
      return super.onTouchEvent(ev);
    }
    int x = (int) ev.getX();
    int y = (int) ev.getY();
    super.onTouchEvent(ev);
    switch (ev.getAction()) {
    case MotionEvent.ACTION_DOWN:
      // 保存按下的坐标
      downX = (int) ev.getX();
      lastX = (int) ev.getX();
      downY = (int) ev.getY();
      lastY = (int) ev.getY();
      break;
    case MotionEvent.ACTION_CANCEL:
    case MotionEvent.ACTION_UP:
      // The floating window goes first, then finishDrag settles the drop, then parent views may
      // intercept touches again.
      removeDragView();
      finishDrag(x, y);
      requestDisallowInterceptTouchEvent(false);
      break;
    case MotionEvent.ACTION_MOVE:
      moveDragView(x, y, (int) ev.getRawX(), (int) ev.getRawY());
      // The floating image follows every move; neighbours shift only while reorderEnabled is
      // false.
      if (!reorderEnabled) {
        moveItems(x, y);
      }
      int temp = pointToPosition(x, y); 
      if (temp != -1) {
      }
      break;
    default:
      break;
    }
    return super.onTouchEvent(ev);
  }

}

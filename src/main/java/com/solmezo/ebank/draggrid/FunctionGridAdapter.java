/*
 * Builds tile views for a function grid from a list of GridItem, with one extra "more" tile after
 * them when moreEnabled is set. moveItem reorders the list during a drag and marks the target
 * position, so the next getView there hides its subscribe panel. setItemShown, addItem, addItems
 * and removeItem change the list and then refresh the grid. Every getView call inflates a new view
 * and takes its icon from FunctionIcons by the item's 1-based index.
 */
package com.solmezo.ebank.draggrid;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.util.FunctionIcons;

import java.util.ArrayList;

public class FunctionGridAdapter extends BaseAdapter {

    /**
     * While editing is true, getView skips the post-move hiding and leaves moved set.
     */
    private boolean editing = false;
    /**
     * moved and targetPosition together mark one pending post-move redraw, which getView clears at
     * the first match.
     */
    private boolean moved = false;
    /**
     * When false, getView hides the subscribe panel of the last real item.
     */
    boolean showAddTile = true;
    public ArrayList<GridItem> items = new ArrayList<GridItem>();
    private Boolean moreEnabled = false;
    /**
     * getView hides the subscribe panel at this position; INVALID_POSITION matches no cell.
     */
    public int hiddenPosition = AdapterView.INVALID_POSITION;
    public boolean enabled = false;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private boolean changed = false;
    private int targetPosition;
    /**
     * These hold the views of the tile built most recently, and each getView call overwrites them.
     */
    private View subscribeView;
    private ImageView iconView;
    private TextView labelView;
    private ImageView minusView;

    public FunctionGridAdapter() {
    }

    /**
     * inflater is set only here, so getView works only on adapters built with this constructor.
     */
    public FunctionGridAdapter(Context context, View.OnClickListener clickListener,
                               Boolean moreEnabled) {
        inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.moreEnabled = moreEnabled;
    }

    public void setItemShown(int position) {
        items.get(position).setSelected(true);
        this.notifyDataSetChanged();
    }

    /**
     * Moving forward inserts after endPosition and then removes startPostion, e.g. [A,B,C,D] from
     * 1 to 3 gives [A,B,C,D,B] then [A,C,D,B]. Moving back inserts at endPosition, which shifts
     * the original to startPostion + 1, e.g. 3 to 1 gives [A,D,B,C,D] then [A,D,B,C].
     */
    public void moveItem(int startPostion, int endPosition, ImageView minus) {
        this.targetPosition = endPosition;
        GridItem item = getFunction(startPostion);
        Log.i("Tag", "startPostion=" + startPostion + ";" + "endPosition=" + endPosition);
        if (startPostion != endPosition) {
            if (startPostion < endPosition) {
                items.add(endPosition + 1, item);
                items.remove(startPostion);
            } else {
                items.add(endPosition, item);
                items.remove(startPostion + 1);
            }
            moved = true;
            changed = true;
            notifyDataSetChanged();
        } else {
            // When start and end are the same, the data stays as it is and only the badge passed
            // in is marked selected.
            minus.setSelected(true);
            Log.i("Tag", "数据未发生变化");
        }
    }

    public void addItem(GridItem item) {
        items.add(item);
        this.notifyDataSetChanged();
    }

    public void addItems(ArrayList<GridItem> items) {
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public boolean isEditing() {
        return editing;
    }

    public GridItem getFunction(int position) {
        // An empty list yields null; other out-of-range positions go straight to ArrayList.get.
        if (items == null || items.size() == 0) {
            return null;
        }
        return items.get(position);
    }

    public void removeItem(GridItem gridItem) {
        items.remove(gridItem);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With moreEnabled the count is one above the list size, e.g. 7 items give 8 cells, the
        // last being "more"; a null list gives 0.
        int count = 0;
        if (moreEnabled) {
            if (items != null) { //有更多个不隐藏
                count = items.size() + 1;
            }
        } else {
            if (items != null) {//所有都显示
                count = items.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return getFunction(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are plain positions, so an item's ID changes when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid_item = inflater.inflate(R.layout.grid_item_function, null);
        labelView = (TextView) grid_item
                .findViewById(R.id.item_label);
        iconView = (ImageView) grid_item
                .findViewById(R.id.item_icon);
        subscribeView = grid_item.findViewById(R.id.rl_subscribe);
        minusView = (ImageView) grid_item.findViewById(R.id.img_min);
        GridItem item;
        int itemIndex;
        int textIndex;

        // In this mode real items carry the minus badge and the position equal to the list size
        // becomes the "more" tile; otherwise every position is a real item with the add badge.
        if (moreEnabled) {
            if (position < items.size()) { //小于总数显示具体内容
                item = items.get(position);
                subscribeView.setTag(item);
                labelView.setVisibility(View.VISIBLE);
                labelView.setText(items.get(position).getText());
                itemIndex = items.get(position).getIndex();
                // Indexes start at 1: an item with index 1 reads functionIcons[0].
                textIndex = FunctionIcons.functionIcons[itemIndex - 1];
                iconView.setImageResource(textIndex);

                minusView.setImageResource(R.drawable.subtract_it); //非最后一个显示减号
                minusView.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
                // Selected items below index 100 get the gray background; those at 100 or above
                // keep the layout's own.
                if (item.isSelected() && (item.getIndex() < 100)) {
                    subscribeView.setBackgroundResource(R.color.background_gray);
                }
                minusView.setTag(item);
                minusView.setOnClickListener(clickListener);
            } else {//不等于add_it 显示更多
                iconView.setImageResource(R.drawable.gengduo);
                labelView.setText("更多");
            }
        } else { //所有都显示
            item = items.get(position);
            subscribeView.setTag(item);
            labelView.setVisibility(View.VISIBLE);
            labelView.setText(items.get(position).getText());
            itemIndex = items.get(position).getIndex();
            textIndex = FunctionIcons.functionIcons[itemIndex - 1];
            iconView.setImageResource(textIndex);
            minusView.setImageResource(R.drawable.add_it); //非最后一个显示加号
            minusView.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
            if (item.isSelected() && (item.getIndex() < 100)) {
                subscribeView.setBackgroundResource(R.color.background_gray);
            }
            minusView.setTag(item);
            minusView.setOnClickListener(clickListener);
        }
        // Clearing moved here means only the first view built at targetPosition after a move is
        // hidden.
        if ((moved == true) && (position == targetPosition) && !editing) {
            subscribeView.setVisibility(View.GONE);
            labelView.setSelected(true);
            labelView.setEnabled(true);
            moved = false;
        }
        // items.size() - 1 is the last real item, never the "more" tile.
        if (!showAddTile && (position == items.size() - 1)) {
            subscribeView.setVisibility(View.GONE);
            labelView.setSelected(true);
            labelView.setEnabled(true);
        }
        if (hiddenPosition == position) {
            subscribeView.setVisibility(View.GONE);
        }
        return grid_item;
    }
}

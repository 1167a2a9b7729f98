/*
 * Supplies tile views for a life-function grid from a list of GridItem, plus a trailing "more"
 * tile when moreEnabled is set. moveItem reorders the list during a drag and records the target,
 * so the next view built there has its subscribe panel hidden. setItemShown, addItem, addItems and
 * removeItem change the list and then ask the grid to redraw. getView inflates a new life layout
 * on each call and picks the icon from FunctionIcons.lifeIcons by the item's 1-based index.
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

public class LifeFunctionGridAdapter extends BaseAdapter {
    /**
     * When editing is true, getView leaves a moved tile visible and keeps moved set.
     */
    private boolean editing = false;
    /**
     * moved and targetPosition mark one pending redraw after a move; getView clears moved when it
     * builds that position.
     */
    private boolean moved = false;
    /**
     * When false, getView hides the subscribe panel of the last list item.
     */
    boolean showAddTile = true;
    public ArrayList<GridItem> items = new ArrayList<GridItem>();
    private Boolean moreEnabled = false;
    /**
     * getView hides the subscribe panel at this position; the default INVALID_POSITION matches no
     * cell.
     */
    public int hiddenPosition = AdapterView.INVALID_POSITION;
    public boolean enabled = false;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private boolean changed = false;
    private int targetPosition;
    /**
     * These refer only to the tile most recently built, since each getView call replaces them.
     */
    private View subscribeView;
    private ImageView iconView;
    private TextView labelView;
    private ImageView minusView;

    public LifeFunctionGridAdapter() {
    }

    /**
     * Only this constructor sets inflater, which getView needs to build tiles.
     */
    public LifeFunctionGridAdapter(Context context, View.OnClickListener clickListener,
                                   Boolean moreEnabled) {
        inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.moreEnabled = moreEnabled;
    }

    public void setItemShown(int position) {
        ((GridItem) items.get(position)).setSelected(true);
        this.notifyDataSetChanged();
    }

    /**
     * Forward moves insert after endPosition, then remove startPostion, e.g. [A,B,C,D] from 0 to 2
     * gives [A,B,C,A,D] then [B,C,A,D]. Backward moves insert at endPosition, so the original sits
     * at startPostion + 1, e.g. 2 to 0 gives [C,A,B,C,D] then [C,A,B,D].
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
            // When the positions are equal the list is untouched and only the given badge is
            // marked selected.
            minus.setSelected(true);
            Log.i("Tag", "数据未发生变化");
        }
    }

    public void addItem(GridItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<GridItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public boolean isEditing() {
        return editing;
    }

    public GridItem getFunction(int position) {
        // Returns null for an empty list; any other position is handed to ArrayList.get unchecked.
        if(items == null || items.size() == 0){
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
        // moreEnabled adds one cell for the "more" tile, e.g. 5 items give 6 cells; a null list
        // counts as 0.
        int count = 0;
        if (moreEnabled) {
            if (items != null) {
                count = items.size() + 1;
            }
        } else {
            if (items != null) {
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
        // IDs equal positions, so they follow the slot, not the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid_item = inflater.inflate(R.layout.grid_item_function_life, null);
        labelView = (TextView) grid_item
                .findViewById(R.id.item_label);
        iconView = (ImageView) grid_item
                .findViewById(R.id.item_icon);
        subscribeView = grid_item.findViewById(R.id.rl_subscribe);
        minusView = (ImageView) grid_item.findViewById(R.id.img_min);
        GridItem item;
        int itemIndex;
        int textIndex;

        // With moreEnabled, list positions show the minus badge and the position equal to the list
        // size shows "more"; without it every position is a list item with the add badge.
        if (moreEnabled) {
            if (position < items.size()) { //小于总数显示具体内容
                item = items.get(position);
                subscribeView.setTag(item);
                labelView.setVisibility(View.VISIBLE);
                labelView.setText(items.get(position).getText());
                itemIndex = items.get(position).getIndex();
                // Item indexes start at 1, so index 3 reads lifeIcons[2].
                textIndex = FunctionIcons.lifeIcons[itemIndex - 1];
                iconView.setImageResource(textIndex);

                minusView.setImageResource(R.drawable.subtract_it); //非最后一个显示减号
                minusView.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
                // The gray background applies only to selected items with an index below 100.
                if (item.isSelected() && (item.getIndex() < 100)) {
                    subscribeView.setBackgroundResource(R.color.background_gray);
                }
                minusView.setTag(item);
                minusView.setOnClickListener(clickListener);
            } else {//不等于add_it 显示更多
                iconView.setImageResource(R.drawable.life_menu6);
                labelView.setText("更多");
            }
        } else { //所有都显示
            item = items.get(position);
            subscribeView.setTag(item);
            labelView.setVisibility(View.VISIBLE);
            labelView.setText(items.get(position).getText());

            itemIndex = items.get(position).getIndex();
            textIndex = FunctionIcons.lifeIcons[itemIndex - 1];
            iconView.setImageResource(textIndex);
            minusView.setImageResource(R.drawable.add_it); //非最后一个显示加号
            minusView.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
            if (item.isSelected() && (item.getIndex() < 100)) {
                subscribeView.setBackgroundResource(R.color.background_gray);
            }
            minusView.setTag(item);
            minusView.setOnClickListener(clickListener);
        }

        // moved is reset here, so only the first view built at targetPosition after a move is
        // hidden.
        if ((moved == true) && (position == targetPosition) && !editing) {
            subscribeView.setVisibility(View.GONE);
            labelView.setSelected(true);
            labelView.setEnabled(true);
            moved = false;
        }
        // The last list item is at items.size() - 1, one before any "more" tile.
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

/*
 * Draws nine dots for a gesture tip grid. A dot turns blue when its 1-based number appears in the
 * selectedDays string and white otherwise, and setSelectedDays swaps the string and redraws.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.solmezo.R;

public class GestureGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Starts empty, so every dot is white until setSelectedDays is called.
     */
    private String selectedDays = "";

    public GestureGridAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
    }

    public void setSelectedDays(String selectedDays){
    	this.selectedDays = selectedDays;
    	notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 9;
    }

    @Override
    public Object getItem(int position) {
        // Cells carry no data object; only the position matters.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	GestureTipHolder holder;
        if (convertView == null) {
        	holder = new GestureTipHolder(this);
            convertView = inflater.inflate(R.layout.grid_gesture_tip, null);
            holder.dot = (ImageView) convertView.findViewById(R.id.img_tip);
            convertView.setTag(holder);
        } else {
            holder = (GestureTipHolder) convertView.getTag();
        }
        // Position p checks for the digit p + 1, so with selectedDays "159" cells 0, 4 and 8 turn
        // blue. A null string passed to setSelectedDays throws NullPointerException here.
        if(selectedDays.contains(String.valueOf(position + 1))){
            holder.dot.setImageResource(R.drawable.small_circle_blue);
        }else{
            holder.dot.setImageResource(R.drawable.small_circle_white);
        }
        return convertView;
    }
}

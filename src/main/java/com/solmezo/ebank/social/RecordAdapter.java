/*
 * Serves list rows of four text cells from RecordItem objects that addRow creates. getView binds
 * them through a RecordViewHolder stored as each row view's tag. Column visibility is one setting
 * for the whole adapter, applied to every row on each getView. So setColumnVisibility belongs
 * before rows are added, which is the order SocialRecordActivity.loadRecords uses.
 */
package com.solmezo.ebank.social;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import java.util.ArrayList;

public class RecordAdapter extends BaseAdapter {

    /**
     * Raw list that only ever holds RecordItem objects; getView casts each element back.
     */
    private ArrayList items = new ArrayList();
    private LayoutInflater inflater;
    /**
     * All four flags start false, so rows bound before setColumnVisibility is called show no
     * cells.
     */
    private boolean column1Visible, column2Visible, column3Visible, column4Visible;

    public RecordAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void clear() {
        items.clear();
        // notifyDataSetChanged makes the ListView rebind. addRow also notifies on every call, so
        // adding n rows triggers n refreshes.
        notifyDataSetChanged();
    }

    public void addRow(String month, String unitPayment, String personalPayment, String total) {
        items.add(new RecordItem(this, month, unitPayment, personalPayment, total));
        System.out.println("=======" + items.size());
        notifyDataSetChanged();
    }

    /**
     * Only stores the flags and does not notify. Rows already on screen keep their old visibility
     * until their next rebind.
     */
    public void setColumnVisibility(boolean column1, boolean column2, boolean column3,
                                    boolean column4) {
        column1Visible = column1;
        column2Visible = column2;
        column3Visible = column3;
        column4Visible = column4;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are reused after clear().
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder;
        if (convertView == null) {
            holder = new RecordViewHolder(this);
            // The row reuses the list-header layout so its cells line up under
            // SocialRecordActivity's header tabs. White background and black text are set only
            // here, because a recycled view keeps them.
            convertView = inflater.inflate(R.layout.list_item_social_record_header, null);
            holder.rowBackground = convertView.findViewById(R.id.layout_row_bg);
            holder.rowBackground.setBackgroundResource(R.color.color_white);
            holder.monthView = (TextView) convertView.findViewById(R.id.tab1);
            holder.unitView = (TextView) convertView.findViewById(R.id.tab2);
            holder.personalView = (TextView) convertView.findViewById(R.id.tab3);
            holder.totalView = (TextView) convertView.findViewById(R.id.tab4);

            holder.monthView.setTextColor(Color.BLACK);
            holder.unitView.setTextColor(Color.BLACK);
            holder.personalView.setTextColor(Color.BLACK);
            holder.totalView.setTextColor(Color.BLACK);

            convertView.setTag(holder);
        } else {
            // Recycled row: the tag set above gives back its holder, so the findViewById lookups
            // are skipped.
            holder = (RecordViewHolder) convertView.getTag();
        }

        RecordItem item = (RecordItem) items.get(position);
        holder.monthView.setText(item.month);
        holder.unitView.setText(item.unitPayment);
        holder.personalView.setText(item.personalPayment);
        holder.totalView.setText(item.total);

        // Visibility is set again on every bind because a recycled row may have been bound under
        // earlier flags.
        holder.monthView.setVisibility(column1Visible ? View.VISIBLE : View.GONE);
        holder.unitView.setVisibility(column2Visible ? View.VISIBLE : View.GONE);
        holder.personalView.setVisibility(column3Visible ? View.VISIBLE : View.GONE);
        holder.totalView.setVisibility(column4Visible ? View.VISIBLE : View.GONE);

        return convertView;
    }
}

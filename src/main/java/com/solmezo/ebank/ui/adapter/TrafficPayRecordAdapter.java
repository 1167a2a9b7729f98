/*
 * Lists traffic fine payment records, with a month label shown only on the first record of each
 * calendar month. addItems appends records, then markFirstOfMonth rescans the whole list and
 * stores that flag in each record's success field. getView reads the flag to show or hide the
 * label, and also formats the amount, time, payment method and status.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.PaymentResult;
import com.bravobex.studio.module.StringUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class TrafficPayRecordAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList items = new ArrayList();
    public int position = 0;
    public boolean selectable;
    /**
     * The yyyyMM keys already met during one scan; key and value are the same string, and the map
     * is cleared at the start of each scan.
     */
    private HashMap seenMonths = new HashMap();

    public TrafficPayRecordAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Works in list order, so a record gets the label only if no earlier record shares its month;
     * records of one month must be adjacent and sorted for the label to head their group. Dates of
     * six characters or fewer all share the empty key.
     */
    private void markFirstOfMonth() {

        seenMonths.clear();
        for (PaymentResult record : (ArrayList<PaymentResult>) items) {
            String transDate = "";
            if (record.transDate.length() > 6)
                transDate = record.transDate.substring(0, 6);
            if (seenMonths.containsKey(transDate)) {
                record.success = false;
            } else {
                record.success = true;
                seenMonths.put(transDate, transDate);
            }
        }
    }

    public void addItems(ArrayList records) {
        items.addAll(records);
        markFirstOfMonth();
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TrafficPayRecordHolder holder;
        if (view == null) {
            holder = new TrafficPayRecordHolder(this);
            view = inflater.inflate(R.layout.list_item_traffic_pay_record, null);
            holder.monthView = (TextView) view.findViewById(R.id.tv_month);
            holder.carNoView = (TextView) view.findViewById(R.id.tv_car_no);
            holder.payView = (TextView) view.findViewById(R.id.tv_pay);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            holder.methodView = (TextView) view.findViewById(R.id.tv_method);
            holder.statusView = (TextView) view.findViewById(R.id.tv_status);
            holder.image = (ImageView) view.findViewById(R.id.img);
            view.setTag(holder);
        } else {
            holder = (TrafficPayRecordHolder) view.getTag();
        }

        PaymentResult record = (PaymentResult) items.get(position);

        String exDate = "";
        // The current year and month as yyyyMM, recomputed for each row, decide how a record's
        // month is labelled.
        SimpleDateFormat m = new SimpleDateFormat("yyyyMM");
        exDate = m.format(new Date(System.currentTimeMillis()));

        // Month
        if (!StringUtils.isEmpty(record.transDate)
                && record.transDate.length() >= 8) {
            // Only dates of eight or more characters get a label. Same year and month shows the
            // this-month text; same year with another month shows the two month digits, leading
            // zero kept, so "03" gives "03月". Other years go to StringUtils.formatMonth.
            if (record.transDate.substring(0, 4).equals(exDate.substring(0, 4))) {
                if (record.transDate.substring(0, 6).equals(exDate))
                    holder.monthView.setText("本月");
                else {
                    String month = record.transDate.substring(4, 6);
                    holder.monthView.setText(month + "月");
                }
            } else
                holder.monthView.setText(StringUtils.formatMonth(record.transDate));

        } else
            holder.monthView.setText("");

        // The image is hidden on every row. Below, the fine shows with two decimals, so "80" reads
        // "¥80.00". An empty penalty number selects the violation-handling method label; any other
        // selects the penalty-notice payment label.
        holder.image.setVisibility(View.GONE);
        holder.monthView.setVisibility(record.success ? View.VISIBLE
                : View.GONE);

        // CarNo
        holder.carNoView.setText(record.plateNo);

        // Pay
        holder.payView.setText("¥"
                + String.format("%.2f", Float.parseFloat(record.totalFine)));

        // Time
        holder.timeView.setText(StringUtils.formatTime(record.transDate));

        // Method
        if (record.penaltyNo.equals(""))
            holder.methodView.setText("违法处理");
        else
            holder.methodView.setText("处罚决定书缴费");

        // Status
        holder.statusView.setText(record.payStatus);
        return view;
    }
}

/*
 * Lists transactions as TransactionRecord rows with a month header, a type label, a signed amount
 * and the date as stored. addRecords appends records and then marks the first record of each
 * month, so only that record shows the header; clear empties the list. getView labels the header
 * relative to the current month. It colours consumption amounts red and restores the default
 * colour on other rows.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.TransactionRecord;
import com.bravobex.studio.module.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class MonthlyConsumeAdapter extends BaseAdapter{
    private ArrayList records = new ArrayList();
    private HashMap shownMonths = new HashMap();
    public boolean enabled;
    private LayoutInflater inflater;
    /**
     * Text colours of the first inflated amount view, saved so that recycled rows can be reset
     * from red.
     */
    private ColorStateList defaultMoneyColors;
    
    public MonthlyConsumeAdapter(Context mContext) {
        this.inflater = LayoutInflater.from(mContext);
    }

    // 每个月份只在该月第一条记录上显示
    private void updateMonthHeaders() {
        shownMonths.clear();
        for (TransactionRecord r: (ArrayList<TransactionRecord>) records) {
            String trxMonth = "";
            // A date longer than eight characters is keyed by its first seven, so "2024-03-15"
            // gives "2024-03". Shorter dates all share the key "", so only the first of them gets
            // a header. transactionDate must not be null.
            if (r.transactionDate .length() > 8) trxMonth = r.transactionDate .substring(0, 7);
            // enabled is true only on the first record of each key in list order, and getView
            // shows the header only there.
            if (shownMonths.containsKey(trxMonth)) r.enabled = false;
            else {
                r.enabled = true;
                shownMonths.put(trxMonth, trxMonth);
            }
        }
    }
    
    public void clear() {
        records.clear();
        notifyDataSetChanged();
    }
    
    public void addRecords(ArrayList newRecords) {
        records .addAll(newRecords);
        // Headers are rebuilt across the whole list, so a month that continues into a later
        // addRecords call keeps its header only on its first record.
        updateMonthHeaders();
        notifyDataSetChanged();
    }
    
    public int getCount() {
        return records .size();
    }

    public Object getItem(int position) {
        return records .get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        ConsumeHolder holder;
        
        if (convertView == null) {
            holder = new ConsumeHolder(this);
            convertView = inflater.inflate(R.layout.list_item_etc_consume, null);
            holder.monthView = (TextView) convertView.findViewById(R.id.tv_consume_month);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_consume_type);
            holder.timeView =  ( TextView) convertView.findViewById(R.id.tv_consume_time);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_consume_money);
            if (defaultMoneyColors == null) defaultMoneyColors = holder.moneyView.getTextColors();
            convertView.setTag(holder);
        } else holder = (ConsumeHolder) convertView.getTag();
        
        TransactionRecord record = (TransactionRecord) records.get(position);
        
        // The current month is recomputed as "yyyy-MM" on every bind, for example "2024-03".
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(calendar.getTimeInMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        String currentMonth = formatter.format(date);
        // Dates shorter than ten characters get a blank header. With a current month of "2024-03",
        // "2024-03-15" shows 本月 (this month), "2024-01-20" shows 01月, and "2023-11-02" shows
        // "2023-11".
        if (StringUtils.isEmpty(record.transactionDate) || record.transactionDate .length() < 10) {
			holder.monthView.setText("");
		} else {
			if (record.transactionDate .substring(0,4).equals(currentMonth.substring(0,4))) { //同一年
				if(record.transactionDate .substring(0,7).equals(currentMonth)) { //当月
					holder.monthView.setText("本月");
				} else {
					String month = record.transactionDate.substring(5, 7);
					holder.monthView.setText(month + "月");
				}
				
			} else {
				holder.monthView.setText(record.transactionDate.substring(0,7));
			}
		}
        holder.monthView.setVisibility(record.enabled ? View.VISIBLE : View.GONE);
        // Reset on every bind because consumption rows turn the amount red, and the view may be
        // recycled for another type.
        holder.moneyView.setTextColor(defaultMoneyColors);
        // transactionType must be non-null. Only the three listed types update the type and amount
        // text.
        if (record.transactionType.equals("0")) {//"0"- 储值，"1"- 消费,"2"- 储值冲账
            holder.typeView.setText("储值");
            holder.moneyView.setText("+" + record.transactionAmount);
        } else if (record.transactionType.equals("1")) {
        	  holder.typeView.setText("消费");
        	  holder.moneyView.setText("-" + record.transactionAmount);
        	  holder.moneyView.setTextColor(holder.moneyView.getResources().getColor(R.color.color_red));
        	  
        } else if (record.transactionType.equals("2")) {
        	  holder.typeView.setText("储值冲账");
        	  holder.moneyView.setText("+" + record.transactionAmount);
        	  
        }
        // The time column shows transactionDate exactly as stored.
        holder.timeView.setText(record.transactionDate);
        
        return convertView;
    }
}

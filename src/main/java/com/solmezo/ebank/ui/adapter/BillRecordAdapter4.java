/*
 * Lists payment records, each with a bill icon and title chosen by transaction code, an amount, a
 * day, a status label and a user name. A month header is shown only on the first record of each
 * year-month. addRecords appends a page and reruns filter, which sets each record's flag across
 * the whole list. getView reads that flag to decide header visibility, so records must arrive
 * through addRecords for the headers to be right. The constructor's mode only decides whether the
 * user-name line is shown.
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

import com.solmezo.ebank.model.TransactionResponse;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.StringUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class BillRecordAdapter4 extends BaseAdapter {
	private ArrayList<Object> records = new ArrayList<Object>();
	private LayoutInflater inflater;
	/**
	 * Used only as a set of the year-month prefixes seen during one filter pass.
	 */
	private HashMap<String, String> monthKeys = new HashMap<String, String>();
	public int position = 0;
	public boolean expanded;
	private String mode;
	public BillRecordAdapter4(Context context, String mode) {
		inflater = LayoutInflater.from(context);
		this.mode = mode;
	}

	/**
	 * Codes "1" and "2" get the success and failure labels; "3", any other value and null all get
	 * the accepted label.
	 */
	private String getTransStatus(String status) {
		String stat = "交易已受理";
		if ("1".equals(status)) {
			stat = "交易成功";
		} else if ("2".equals(status)) {
			stat = "交易失败";
		} else if ("3".equals(status)) {
			stat = "交易已受理";
		}
		return stat;
	}

	// Marks the first record of each month so that only it shows the month header.
	private void filter() {
		monthKeys.clear();
		for (Object record : records) {
			String month = ((TransactionResponse) record).transTime;
			// A transTime of seven characters or fewer is used whole as the key; a longer one uses
			// its first seven, the yyyy-MM part. Flags follow list order, so the first record of a
			// month in the list gets the header, not the earliest by time.
			if (((TransactionResponse) record).transTime.length() > 7) {
				month = ((TransactionResponse) record).transTime.substring(0, 7);
			}
			if (monthKeys.containsKey(month)) {
				((TransactionResponse) record).flag = false;
			} else {
				((TransactionResponse) record).flag = true;
				monthKeys.put(month, month);
			}
		}
	}

	/**
	 * Code "CBS04" returns the marker "1", which getView replaces with the record's userName;
	 * unknown codes give an empty title.
	 */
	private String getBillCodeTitle(String code) {
		String str = "";
		if ("CBS01".equals(code)) {
			str = "水费缴纳";
		} else if ("CBS02".equals(code)) {
			str = "电费缴纳";
		} else if ("CBS03".equals(code)) {
			str = "燃气费缴纳";
		} else if ("CBS04".equals(code)) {
			str = "1";
		}
		return str;
	}

	/**
	 * Returns 0 for any code other than the four listed.
	 */
	private int getBillCodeImage(String code) {
		int image = 0;
		if ("CBS01".equals(code)) {
			image = R.drawable.water_bill;
		} else if ("CBS02".equals(code)) {
			image = R.drawable.power_bill;
		} else if ("CBS03".equals(code)) {
			image = R.drawable.coal_bill;
		} else if ("CBS04".equals(code)) {
			image = R.drawable.phonepay_bill;
		}
		return image;
	}

	public void addRecords(ArrayList list) {
		// Flags are recomputed over the whole list, not just the new page, so a month that
		// continues from the previous page keeps its header on the earlier record only.
		records.addAll(list);
		this.filter();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BillRecordHolder4 holder;
		if (convertView == null) {
			holder = new BillRecordHolder4(this);
			convertView = inflater.inflate(R.layout.list_item_water_power_coal_pay_record, null);
			holder.month = (TextView) convertView.findViewById(R.id.bill_month);
			holder.name = (TextView) convertView.findViewById(R.id.bill_name);
			holder.money = (TextView) convertView.findViewById(R.id.bill_money);
			holder.time = (TextView) convertView.findViewById(R.id.bill_time);
			holder.status = (TextView) convertView.findViewById(R.id.bill_status);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.icon = (ImageView) convertView.findViewById(R.id.bill_icon);
			holder.num = (TextView) convertView.findViewById(R.id.bill_num);
			convertView.setTag(holder);
		} else {
			holder = (BillRecordHolder4) convertView.getTag();
		}
		TransactionResponse record = (TransactionResponse) records.get(position);
		
		//流水记录展示
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		// The current time is formatted as yyyy-MM once per row and compared against the record's
		// prefix.
		Date curDate = new Date(System.currentTimeMillis());
		String curDateStr = sdf.format(curDate);
		// A short or empty time shows no header text. The year check compares the first four
		// characters and the month check the first seven.
		if (!StringUtils.isEmpty(record.transTime) && record.transTime.length() >= 8) {

			if (record.transTime.substring(0, 4).equals(curDateStr.substring(0, 4))) {
				if (record.transTime.substring(0, 7).equals(curDateStr)) {
					holder.month.setText("本月");
				} else {
					// A record from the same year but another month shows the month number without
					// a leading zero, so "07" becomes "7" followed by 月. A record from a different
					// year shows the raw yyyy-MM prefix.
					String month = record.transTime.substring(5, 7);
					holder.month.setText(AppUtils.stripLeadingZeros(month) + "月");
				}
			} else {
				holder.month.setText(record.transTime.substring(0, 7));
			}

		} else {
			holder.month.setText("");
		}
		holder.img.setVisibility(ImageView.GONE);
		holder.icon.setImageDrawable(convertView.getResources().getDrawable(getBillCodeImage(record.transCode)));
		holder.name.setText(getBillCodeTitle(record.transCode));
		// The title is recomputed for this comparison, and only the "CBS04" marker triggers the
		// userName substitution.
		if (getBillCodeTitle(record.transCode).equals("1")) {
			holder.name.setText(record.userName);
		}
		// Header text is set for every row, but its visibility depends on the flag from filter;
		// this matters because a recycled row may carry the previous row's header state.
		holder.month.setVisibility(record.flag ? ImageView.VISIBLE : ImageView.GONE);
		// tradeAmount is a decimal string in currency units, so "12.5" becomes ¥12.50; a
		// non-numeric or null value throws.
		holder.money.setText("¥" + String.format("%.2f", Double.parseDouble(record.tradeAmount)));
		// Requires transTime to have at least ten characters, while the header logic above accepts
		// eight.
		String time = record.transTime.substring(5, 10); // 0123-56-89
		holder.time.setText(time);
		holder.status.setText(getTransStatus(record.payStatus));
		
		// Both branches set visibility explicitly because the row may be recycled from either
		// state.
		if("D5".equals(mode)){
			holder.num.setVisibility(View.GONE);
		}else{
			holder.num.setVisibility(View.VISIBLE);
		}
		holder.num.setText(record.userName);
		return convertView;
	}
}

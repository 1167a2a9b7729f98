/*
 * Lists TransferRecord entries as repayment rows with date, amount, status and card number, plus a
 * month header shown only on the first record of each year-month. addAll appends records and then
 * reruns markFirstOfMonth over the whole list, which sets each record's selected flag. getView
 * reads that flag to show or hide the header. The header text compares trxDate against the current
 * year and month at bind time.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.TransferRecord;
import com.bravobex.studio.module.StringUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class ReturnRecordAdapter extends BaseAdapter {

	private LayoutInflater 				inflater;
	private ArrayList<TransferRecord> 	items;
	/**
	 * Holds the year-month keys already met during a markFirstOfMonth pass; only containsKey is
	 * used, so the value just repeats the key.
	 */
	private HashMap<String, String> 	monthKeys;
	
	public boolean isEnabled;
	
	public ReturnRecordAdapter(Context context){
		this.items = new ArrayList<TransferRecord>();
		this.monthKeys = new HashMap<String, String>();
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Walks items in list order and marks a record selected only when the first six characters of
	 * its trxDate (a yyyyMM prefix) have not appeared earlier, so two records with the same prefix
	 * get true and then false. Clearing monthKeys first is needed because the pass reruns on every
	 * addAll, and stale keys would unmark the records that open each month.
	 */
	private void markFirstOfMonth() {
		this.monthKeys.clear();
		for(TransferRecord transferRecord : items) {
			String yearMonthKey = "";
			// A trxDate of six or fewer characters falls into the shared empty key, so only the
			// first such record gets a header.
			if(transferRecord.trxDate.length() > 6)
				yearMonthKey = transferRecord.trxDate.substring(0, 6);
			
			if(this.monthKeys.containsKey(yearMonthKey)) {
				transferRecord.selected = false;
			} else {
				transferRecord.selected = true;
				this.monthKeys.put(yearMonthKey, yearMonthKey);
			}
		}
	}
	
	public void addAll(ArrayList<TransferRecord> newItems) {
		this.items.addAll(newItems);
		// Must follow the append so that records added now are marked against the whole list.
		this.markFirstOfMonth();
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int index) {
		return this.items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup viewgroup) {
		ReturnRecordHolder holder = null;

		if (view == null) {
			holder = new ReturnRecordHolder(this);
			view = this.inflater.inflate(R.layout.list_item_credit_return_record, null);
			holder.monthView = (TextView) view.findViewById(R.id.tv_month);
			holder.dateView = (TextView) view.findViewById(R.id.return_date);
			holder.statusView = (TextView) view.findViewById(R.id.return_status);
			holder.amountView = (TextView) view.findViewById(R.id.return_money);
			holder.cardNoView = (TextView) view.findViewById(R.id.return_card_no);
			view.setTag(holder);
		} else {
			holder = (ReturnRecordHolder) view.getTag();
		}

		TransferRecord transferRecord = this.items.get(index);
		holder.dateView.setText(StringUtils.formatDate(transferRecord.trxDate));
		holder.amountView.setText(transferRecord.amount);
		// "000000" is shown as a successful transaction, and every other value as failed.
		if(transferRecord.trxMessage.equals("000000"))
		{
			holder.statusView.setText("交易成功");
		}else
		{
			holder.statusView.setText("交易失败");
		}
		holder.cardNoView.setText(transferRecord.cardNumber);
		
		// 月份标题：本月、本年其他月份或往年
		SimpleDateFormat currentYearMonthSDF = new SimpleDateFormat("yyyyMM");
		Date currentDate = new Date(System.currentTimeMillis());
		String currentYearMonth = currentYearMonthSDF.format(currentDate);
		// A date in the current year gives "本月" for the current month, or otherwise the two-digit
		// month plus "月", e.g. "07月". A date in another year is formatted by
		// StringUtils.formatMonth. Empty dates or dates shorter than eight characters blank the
		// header.
		if(!StringUtils.isEmpty(transferRecord.trxDate) && transferRecord.trxDate.length() >= 8) {
			if(transferRecord.trxDate.substring(0, 4).equals(currentYearMonth.substring(0, 4))) {
				if(transferRecord.trxDate.substring(0, 6).equals(currentYearMonth))
					holder.monthView.setText("本月");
				else {
					String monthValue = transferRecord.trxDate.substring(4, 6);
					holder.monthView.setText(monthValue + "月");
				}
			} else {
				holder.monthView.setText(StringUtils.formatMonth(transferRecord.trxDate));
			}
		} else {
			holder.monthView.setText("");
		}
		// Every row shares one layout, so the header is hidden rather than removed on records that
		// do not open a month.
		holder.monthView.setVisibility(transferRecord.selected ? View.VISIBLE : View.GONE);
		
		return view;
	}

}

/*
 * Binds InvestRecord rows to item_list_mybill_record views for a ListView. Callers fill the list
 * with addItems or empty it with clearItems, and each call notifies the list. getView then reuses
 * a recycled row through the BillRecordHolder3 kept in its tag, and writes the record's state
 * icons, countdown, name, amount and income into it.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.InvestRecord;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

public class BillRecordAdapter3 extends BaseAdapter {

	/**
	 * Grows only by appending between clearItems calls; a position indexes straight into it and
	 * also serves as the item id.
	 */
	private ArrayList items = new ArrayList();
	private LayoutInflater inflater;
	public boolean checkable;

	public BillRecordAdapter3(Context context) {
		super();
		inflater = LayoutInflater.from(context);
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Casts every element to InvestRecord while copying. A list holding another type throws
	 * ClassCastException partway, after the earlier elements were already added and without a
	 * notify.
	 */
	public void addItems(ArrayList invests) {
		for (final InvestRecord product : (ArrayList<InvestRecord>) invests) {
			items.add(product);
		}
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
	public View getView(int position, View convertView, ViewGroup parent) {
		BillRecordHolder3 holder;

		// Only a freshly inflated row looks up its child views; a recycled row reuses the holder
		// from its tag. Every field set below must therefore be set on each pass, or the previous
		// record's value shows through.
		if (convertView == null) {
			holder = new BillRecordHolder3(this);
			convertView = inflater.inflate(R.layout.item_list_mybill_record, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.deadline = (TextView) convertView.findViewById(R.id.deadline);
			holder.purchaseAmount = (TextView) convertView.findViewById(R.id.purchase_amount);
			holder.prospectiveEarnings = (TextView) convertView.findViewById(R.id.prospective_earnings);
			holder.tvProspectiveEarnings = (TextView) convertView.findViewById(R.id.tv_prospective_earnings);
			holder.overIcon = (ImageView) convertView.findViewById(R.id.over_icon);
			holder.buyingIcon = (ImageView) convertView.findViewById(R.id.buying_icon);
			convertView.setTag(holder);
		} else {
			holder = (BillRecordHolder3) convertView.getTag();
		}
		InvestRecord record = (InvestRecord) items.get(position);
		
		// projState "PAID" is checked before investState. Only this branch writes the earnings
		// caption, and it clears deadline.
		if ("PAID".equals(record.projState)) {
			holder.overIcon.setVisibility(View.GONE);
			holder.buyingIcon.setVisibility(View.GONE);
			holder.deadline.setText("");
			holder.tvProspectiveEarnings.setText("理财收益（元）");
		}else if ("INVEST_SUCCESS".equals(record.investState)) {
			holder.overIcon.setVisibility(View.GONE);
			holder.buyingIcon.setVisibility(View.GONE);
			holder.deadline.setText(Html.fromHtml("还有<font color = red>" + record.leftDay + "</font>天到期"));
		} else if("ACCEPTED".equals(record.investState)){
			holder.overIcon.setVisibility(View.GONE);
			holder.buyingIcon.setVisibility(View.VISIBLE);
			holder.deadline.setText(Html.fromHtml("还有<font color = red>" + record.leftDay + "</font>天到期"));
		}else {
			holder.overIcon.setVisibility(View.GONE);
			holder.buyingIcon.setVisibility(View.GONE);
			if("INVEST_SUCCESS".equals(record.investState)) {
				holder.buyingIcon.setVisibility(View.GONE);		
			}else if("ACCEPTED".equals(record.investState)) {
				holder.buyingIcon.setVisibility(View.VISIBLE);
			}
			//项目回款成功时不显示到期时间
			if("PROJECT_PAYMENT_SUCCESS".equals(record.investState)){
				holder.deadline.setText("");
			}else{
				holder.deadline.setText(Html.fromHtml("还有<font color = red>" + record.leftDay + "</font>天到期"));
			}
		}
		
		// Names longer than 10 characters are cut to their first 10 plus "...", so a 12-character
		// name shows 10 characters and the dots. The isEmpty check keeps a null name away from
		// length().
		String title = record.projName;
		if (!StringUtils.isEmpty(title)) {
			if (title.length() > 10) {
				title = title.substring(0, 10) + "...";
			}
		}
		holder.title.setText(title);
		
		String investAmount = record.investAmount;
		if (!StringUtils.isEmpty(investAmount)) {
			if (investAmount.length() > 10) {
				investAmount = investAmount.substring(0, 10) + "...";
			}
		}
		holder.purchaseAmount.setText(record.investAmount);
		holder.prospectiveEarnings.setText(record.investIncome);
		return convertView;
	}
}

/*
 * Shows fund holdings, one row per FundHolding, with the held amount, the fund name, the code in
 * parentheses and a profit line. addItems appends to the raw list and clear empties it, and each
 * notifies the list view. getView reuses recycled rows through a FundViewHolder kept in the row's
 * tag, and it rewrites all four texts on every bind.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.FundHolding;

import java.util.ArrayList;

public class FundAdapter extends BaseAdapter {
	/**
	 * Raw list whose elements getView casts to FundHolding.
	 */
	private ArrayList items = new ArrayList();
	private LayoutInflater inflater;

	public FundAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	public void addItems(ArrayList array) {
		items.addAll(array);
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
		FundViewHolder viewHolder = null;
		// The layout is inflated and the four views are looked up only for a new row; a recycled
		// row takes them from its tag.
		if (convertView == null) {
			viewHolder = new FundViewHolder(this);
			convertView = inflater.inflate(R.layout.list_item_my_tian_xian_bao,
					null);
			viewHolder.totalAmount = (TextView) convertView
					.findViewById(R.id.tv_my_all_have);

			viewHolder.yesterdayProfit = (TextView) convertView
					.findViewById(R.id.tv_my_yestoday_all_have);

			viewHolder.fundName = (TextView) convertView
					.findViewById(R.id.item_my_fund_name);
			viewHolder.fundNum = (TextView) convertView
					.findViewById(R.id.tv_my_fund_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FundViewHolder) convertView.getTag();
		}
		FundHolding fund = (FundHolding) items.get(position);
		viewHolder.totalAmount.setText(fund.holdAmount);

		// hadBenefit is parsed as a float, so it must be numeric text. A value of "1.25" is
		// positive and shows "+1.25", while "0" or a negative value shows the fixed no-earnings
		// text instead of a number.
		if ((Float.valueOf(Float.parseFloat(fund.hadBenefit)) > 0)) {
			viewHolder.yesterdayProfit.setText("+" + fund.hadBenefit);
		} else {
			viewHolder.yesterdayProfit.setText("暂无收益");
		}
		viewHolder.fundName.setText(fund.fundName);
		// The code is wrapped in parentheses, so "123456" shows as "(123456)".
		viewHolder.fundNum.setText("(" + fund.fundCode + ")");

		return convertView;
	}

}

/*
 * Lists plan names for selection. addItems appends ParamInfo objects and notifies the view.
 * getView shows each object's paraValue in a single-label row and caches the label in a
 * BillTypeHolder tagged on the row, so recycled rows skip the lookup.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.ParamInfo;

import java.util.ArrayList;

/*
 * 所有账单所属计划选择
 */
public class BillTypeAdapter extends BaseAdapter {

	/**
	 * Every element must be a ParamInfo, since getView casts each one.
	 */
	private ArrayList items;// 计划名称数据源
	private LayoutInflater inflater;
	String[] typeNames = { "请选择或输入新的计划名称", "转账", "信用卡还款", "交房租", "父母生活费",
			"物业费", "孩子生活费" };// 计划类型

	public BillTypeAdapter(Context context) {
		// 初始化集合
		items = new ArrayList();
		// 获得系统的layoutService
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Appends without removing earlier entries, so repeated calls accumulate rows.
	 */
	@SuppressWarnings("unchecked")
	public void addItems(ArrayList newitems) {
		items.addAll(newitems);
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
		View view = null;
		BillTypeHolder holder = null;
		if (convertView == null) {
			holder = new BillTypeHolder(this);
			view = inflater.inflate(R.layout.all_name_plan_select_belong, null);
			holder.label = (TextView) view.findViewById(R.id.tv_turn_bill);
			view.setTag(holder);
		} else {
			// A recycled row reuses the holder stored by setTag when it was first inflated.
			holder = (BillTypeHolder) convertView.getTag();
			view = convertView;
		}
		ParamInfo planName = (ParamInfo) items.get(position);
		holder.label.setText(planName.paraValue);
		return view;
	}
}

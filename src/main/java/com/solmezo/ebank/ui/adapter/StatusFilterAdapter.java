/*
 * Builds the choices for filtering bills by status. addBills appends the bills and collects three
 * fixed labels plus each distinct transactionName into a map used as a set. It then sorts the keys
 * and adds them to the displayed list. getView shows each label in a single-text grid cell cached
 * in a StatusFilterHolder.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.PaymentDetailResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class StatusFilterAdapter extends BaseAdapter {
	private ArrayList items = new ArrayList();
	private ArrayList shownItems = new ArrayList();
	/**
	 * Keys and values are the same string; only the key set is used.
	 */
	private HashMap statusSet = new HashMap();
	private LayoutInflater inflater;
	String[] regions = { "京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "泸" };

	public StatusFilterAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void clear() {
		shownItems.clear();
		notifyDataSetChanged();
	}

	@SuppressWarnings("unchecked")
	public void addBills(ArrayList newItems) {
		items.addAll(newItems);
		statusSet.clear();
		statusSet.put("全部", "全部");
		statusSet.put("处理中", "处理中");
		statusSet.put("未成功", "未成功");
		// Iterates every bill received so far, not only the new ones, so names from earlier calls
		// stay in the set.
		for (PaymentDetailResponse bill : (ArrayList<PaymentDetailResponse>) items) {
			String name = bill.transactionName;
			if (!statusSet.containsKey(name)) {
				statusSet.put(name, name);
			}
		}
		Object[] keys = statusSet.keySet().toArray();
		// Strings sort in natural order by UTF-16 code units, so the fixed labels fall among the
		// transaction names rather than first.
		Arrays.sort(keys);
		for (int i = 0; i < keys.length; i++)
			shownItems.add((String) keys[i]);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return shownItems.size();
	}

	@Override
	public Object getItem(int position) {
		return shownItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		StatusFilterHolder holder = null;
		if (convertView == null) {
			holder = new StatusFilterHolder(this);
			view = inflater.inflate(R.layout.grid_all_bill_select_belong, null);
			holder.label = (TextView) view.findViewById(R.id.tv_turn_bill);
			view.setTag(holder);
		} else {
			holder = (StatusFilterHolder) convertView.getTag();
			view = convertView;
		}
		String status = (String) shownItems.get(position);
		holder.label.setText(status);
		return view;
	}
}

/*
 * Lists phone records from a caller-supplied list, showing each number with its remark name. Rows
 * are recycled, but their two text views are looked up again on every getView call.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.PhoneRecord;

import java.util.List;

/*
 * 手机号列表(号码与备注名)
 */
public class PhoneListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference: the caller's edits appear after notifyDataSetChanged, and every element
	 * must be a PhoneRecord.
	 */
	private List items;// 数据列表
	private int layoutRes;// 布局
	private LayoutInflater inflater;

	public PhoneListAdapter(Context context, List items, int layoutRes) {
		this.items = items;
		this.context = context;
		this.layoutRes = layoutRes;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

		View view;
		if (convertView == null) {
			// The layout passed to the constructor must contain phonenum and remarkname views,
			// otherwise findViewById yields null and setText throws.
			view = inflater.inflate(layoutRes, null);
		} else {
			view = convertView;
		}
		TextView phoneNumText = (TextView) view.findViewById(R.id.phonenum);// 获得电话号
		TextView nameRemark = (TextView) view.findViewById(R.id.remarkname);// 获得备注名
		// 获得电话号码和备注名设置到list_item中
		PhoneRecord tempInfo = (PhoneRecord) items.get(position);
		phoneNumText.setText(tempInfo.getPhoneNum());
		nameRemark.setText(tempInfo.getRemarkName());
		return view;
	}

}

/*
 * Shows payee records from a caller-supplied list, one row per BusinessInfo with its area, masked
 * customer name, account number and note. getView attaches a fresh ItemClickListener and
 * DeleteItemListener to every row it binds. A tap opens the payment screen for that record, and a
 * long press offers deletion through the context activity.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.BusinessInfo;

import java.util.ArrayList;
import java.util.List;

/*
 * 收款方名称选取
 */
public class PayeeListAdapter extends BaseAdapter {
	/**
	 * The list reference passed in is stored directly, so the caller's later edits show up after
	 * notifyDataSetChanged.
	 */
	private List items; // 收款方明細表
	private int layoutRes; // 布局
	/**
	 * Package-private so the row listeners can show dialogs and start activities from it.
	 */
	Context context;
	/**
	 * Overwritten on every getView call, so these fields point at the views of the most recently
	 * bound row.
	 */
	TextView numText,addressText;//户号，地址

	private LayoutInflater inflater;
	private String label;
	private ArrayList extraList;

	private Button manageButton;
	private String[] actionLabels = { "管理", "删除" };

	public PayeeListAdapter(Context context, List items, int layoutRes,
			String label, ArrayList extraList) {
		this.items = items;
		this.layoutRes = layoutRes;
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.label = label;
		this.extraList = extraList;
	}

	@Override
	public int getCount() { // 获得list_item个数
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 声明对象
		View view = null;

		// Built on every bind, including recycled rows, so each listener carries the row's current
		// position.
		DeleteItemListener deleteListener = new DeleteItemListener(this,
				position, items);
		ItemClickListener clickListener = new ItemClickListener(this, position,
				items);

		if (convertView == null) {
			// No holder is used here, so the views are looked up again on every call.
			view = inflater.inflate(layoutRes, null);
		} else {
			view = convertView;
		}

		// 获得布局上的内容
		TextView areaText = (TextView) view.findViewById(R.id.areatext); // 户号对应的地区
		TextView nameText = (TextView) view.findViewById(R.id.nametext); // 获得户号对应的客户名称
		numText = (TextView) view.findViewById(R.id.num); // 户号
		addressText = (TextView) view.findViewById(R.id.addresstext);
		manageButton = (Button) view.findViewById(R.id.managebnt); // 管理按钮

		BusinessInfo info = (BusinessInfo) items.get(position); // 获得businessInfo对应的position位置上的值
		
		areaText.setText(info.getAdditionalAreaName());
		String custName = info.getCustName();
		// 客户名称首字隐藏
		if(custName != null && custName.length() > 1){
			custName = "*"+custName.substring(1,custName.length());
		}
		nameText.setText(custName);
		numText.setText(info.getBizAccount());
		addressText.setText(info.getNote());
		view.setOnClickListener(clickListener);
		view.setOnLongClickListener(deleteListener);
		
		return view;
	}
	
}

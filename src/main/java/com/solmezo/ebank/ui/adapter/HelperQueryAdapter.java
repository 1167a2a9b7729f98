/*
 * Lists AutoPaySign records as item_helper_query_list rows. addItems appends a batch and
 * clearItems empties the list, and each notifies the view. getView fills a reused
 * HelperQueryHolder with the payment name, the shortened paying and receiving accounts, the amount
 * and the pay date.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.AutoPaySign;

import java.util.ArrayList;
import java.util.HashMap;

public class HelperQueryAdapter extends BaseAdapter {

	private ArrayList items = new ArrayList();
	@SuppressWarnings("unused")
	private HashMap cache = new HashMap();
	private LayoutInflater inflater;
	public boolean checkable;

	public HelperQueryAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	public void addItems(ArrayList autoPays) {
		// Adds the elements without type checks; getView later casts each one to AutoPaySign.
		items.addAll(autoPays);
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
		HelperQueryHolder holder;
		if (convertView == null) {
			holder = new HelperQueryHolder(this);
			convertView = inflater.inflate(R.layout.item_helper_query_list, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.payCardName = (TextView) convertView.findViewById(R.id.tv_pay_card_name);
			holder.payCardNumber = (TextView) convertView.findViewById(R.id.tv_pay_card_numer);
			holder.receiverCardName = (TextView) convertView.findViewById(R.id.tv_receiver_card_name);
			holder.receiverCardNumber = (TextView) convertView.findViewById(R.id.tv_receiver_card_numer);
			holder.payMoney = (TextView) convertView.findViewById(R.id.tv_pay_money);
			holder.payDate = (TextView) convertView.findViewById(R.id.tv_pay_date);

			convertView.setTag(holder);
		} else {
			holder = (HelperQueryHolder) convertView.getTag();
		}
		AutoPaySign autoPaySign = (AutoPaySign) items.get(position);
		
		// remarkCode "fangdai" gets a fixed name; any other code shows remark. A null remarkCode
		// throws NullPointerException.
		if(autoPaySign.remarkCode.equals("fangdai")){
			holder.name.setText("还房贷");
		}else{
			holder.name.setText(autoPaySign.remark);
		}
		// For an account longer than four characters, only the last four are shown, so "123456789"
		// shows "尾号6789". Four or fewer characters show nothing.
		if(autoPaySign.payAccount.length() > 4){
			holder.payCardNumber.setText("尾号"+autoPaySign.payAccount.substring(autoPaySign.payAccount.length()-4,autoPaySign.payAccount.length()));
		}else{
			holder.payCardNumber.setText("");
		}
		holder.payCardName.setText("蓝海金融");
		holder.receiverCardName.setText(autoPaySign.bank);
		if(autoPaySign.account.length() > 4){
			holder.receiverCardNumber.setText("尾号"+autoPaySign.account.substring(autoPaySign.account.length()-4,autoPaySign.account.length()));
		}else{
			holder.receiverCardNumber.setText("");
		}
		// payAmount must parse as a number; "100" prints as "100.00".
		holder.payMoney.setText(String.format("%.2f", Float.parseFloat(autoPaySign.payAmount)));
		// payDate is compared as text, not as a number. "05" sorts below "10" and loses its
		// leading zero ("每月5日"), while "15" and a single "9" sort above it and are shown as they
		// are. An eight-character value is split 4-2-2 and joined with hyphens in red.
		if(autoPaySign.payDate.compareTo("10") >= 0){
			if(autoPaySign.payDate.length() == 8){
				holder.payDate.setText(Html.fromHtml(
						"<font color = red>" + autoPaySign.payDate.substring(0, 4)+"-"+
						autoPaySign.payDate.substring(4,6)+"-"+autoPaySign.payDate.substring(6, 8)+ "</font>"));
			}else{
				holder.payDate.setText(Html.fromHtml("每月<font color = red>" + autoPaySign.payDate + "</font>日"));
			}
		}else{
			holder.payDate.setText(Html.fromHtml("每月<font color = red>" + autoPaySign.payDate.substring(1) + "</font>日"));
		}
		return convertView;
	}
}

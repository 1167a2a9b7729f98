/*
 * Lists OrderStatusInfo orders, showing the amount, a time line and a set of buttons chosen by
 * orderStatus. Callers add orders one at a time with addItem or empty the list with clear, and
 * each call triggers notifyDataSetChanged. getView first hides the cancel and retry buttons and
 * shows the state button, then the status branch turns on only what applies, so visibility left
 * over from a recycled row is reset. The cancel and retry buttons carry their order in the tag and
 * report clicks to the listener given to the constructor.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.OrderStatusInfo;
import com.solmezo.ebank.virtualbank.TimeButton;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NoCardRecordAdapter extends BaseAdapter {

	private List items = new ArrayList();
	public String title;
	private Context context;
	private OnClickListener clickListener;

	public NoCardRecordAdapter(Context context, OnClickListener clickListener,
			String title) {
		this.context = context;
		this.clickListener = clickListener;
		this.title = title;
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	public void addItem(OrderStatusInfo item) {
		items.add(item);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		NoCardRecordViewHolder viewHolder = null;
		// A fresh LayoutInflater is obtained from the stored context on every getView call, not
		// kept in a field.
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		if (convertView == null) {
			viewHolder = new NoCardRecordViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.list_item_nocard_failurerecord, null);
			viewHolder.balanceView = (TextView) convertView
					.findViewById(R.id.balance);
			viewHolder.stateButton = (Button) convertView
					.findViewById(R.id.state);
			viewHolder.cancelButton = (Button) convertView
					.findViewById(R.id.cancel);
			viewHolder.againButton = (TimeButton) convertView
					.findViewById(R.id.again_launch);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (NoCardRecordViewHolder) convertView.getTag();
		}

		OrderStatusInfo orderStatusInfo = (OrderStatusInfo) items.get(position);
		String lastdate = orderStatusInfo.lastTime;
		// The amount's text is trimmed and prefixed with the yuan sign, so an amount of " 100.00 "
		// shows "¥100.00".
		viewHolder.balanceView.setText("¥"
				+ orderStatusInfo.amount.toString().trim());
		// This resets visibility before the status branch, so a row recycled from a status "0"
		// order does not keep its cancel or retry buttons.
		viewHolder.cancelButton.setVisibility(View.GONE);
		viewHolder.againButton.setVisibility(View.GONE);
		viewHolder.stateButton.setVisibility(View.VISIBLE);
		String time = StringUtils.formatDate(lastdate);
		// Status "0" is the only case that hides the state button and shows both the cancel and
		// retry buttons, each tagged with this order.
		if (orderStatusInfo.orderStatus.equals("0")) {
			viewHolder.againButton.setTag(orderStatusInfo);
			viewHolder.againButton.setVisibility(View.VISIBLE);
			viewHolder.againButton.setBackgroundResource(R.drawable.btn_verify_selector);
			// Configures the retry TimeButton through chained setters with its two labels and a
			// 60000 ms (60 second) duration.
			viewHolder.againButton.setTextAfter("秒后重获  ")
					.setTextBeforeRetry("  重新获取  ").setMillisInFuture(60000);
			viewHolder.againButton.setOnClickListener(clickListener);

			viewHolder.stateButton.setVisibility(View.GONE);
			viewHolder.cancelButton.setTag(orderStatusInfo);
			viewHolder.cancelButton.setVisibility(View.VISIBLE);
			viewHolder.cancelButton.setOnClickListener(clickListener);

			viewHolder.cancelButton.setBackgroundResource(R.drawable.nocard_cancel);

			// remainTime is split on the hours marker. For "2小时30分" the first part is "2", which
			// is not "0", so the row shows the hours. For "0小时30分" it shows the part after the
			// marker, "30分".
			String[] remainTime = orderStatusInfo.remainTime.split("小时");
			if (!remainTime[0].equals("0")) {
				viewHolder.timeView.setText("剩余" + remainTime[0] + "小时");
			} else {
				viewHolder.timeView.setText("剩余" + remainTime[1]);
			}

		} else if (orderStatusInfo.orderStatus.equals("1")) {

			// Statuses "1", "2" and "3" each swap the state button's background and clear its
			// text, so the image alone marks the state. Statuses "1" and "2" show the formatted
			// lastTime, and "3" shows fixed expiry text.
			viewHolder.stateButton.setBackgroundResource(R.drawable.nocard_used);
			viewHolder.stateButton.setText("");
			time = StringUtils.formatDate(lastdate);
			viewHolder.timeView.setText(time);
		} else if (orderStatusInfo.orderStatus.equals("2")) {
			viewHolder.stateButton.setBackgroundResource(R.drawable.nocard_canceled);
			viewHolder.stateButton.setText("");
			time = StringUtils.formatDate(lastdate);
			viewHolder.timeView.setText(time);
		} else if (orderStatusInfo.orderStatus.equals("3")) {
			viewHolder.stateButton.setBackgroundResource(R.drawable.nocard_failure);
			viewHolder.stateButton.setText("");
			viewHolder.timeView.setText("已过有效时间");
		}
		return convertView;
	}

}

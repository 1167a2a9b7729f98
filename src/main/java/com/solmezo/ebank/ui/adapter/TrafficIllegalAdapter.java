/*
 * Lists traffic violations, one TrafficViolation per row, with place, code, time, fine, points, a
 * ruling icon and an action icon. addItem appends one violation at a time and notifies the list
 * view. getView picks the ruling icon from whether processNo is set and the action icon from the
 * violation's count value. It then tags the action icon with the violation so the listener passed
 * to the constructor can tell which row was tapped.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.TrafficViolation;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

public class TrafficIllegalAdapter extends BaseAdapter {

	/**
	 * Raw list whose elements getView casts to TrafficViolation.
	 */
	private ArrayList items = new ArrayList();
	private LayoutInflater inflater;
	private OnClickListener clickListener;

	public TrafficIllegalAdapter(Context context, OnClickListener clickListener) {
		super();
		inflater = LayoutInflater.from(context);
		this.clickListener = clickListener;
	}

	/**
	 * Each call notifies the list view, so adding many violations redraws once per item.
	 */
	public void addItem(TrafficViolation tv) {
		items.add(tv);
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
		TrafficIllegalViewHolder viewHolder = null;
		// The layout is inflated and its seven views looked up only when no recycled row is given.
		if (convertView == null) {
			viewHolder = new TrafficIllegalViewHolder(this);
			convertView = inflater.inflate(
					R.layout.item_province_traffic_illegal, null);
			viewHolder.placeView = (TextView) convertView
					.findViewById(R.id.tv_traffic_record_place);
			viewHolder.behaviorView = (TextView) convertView
					.findViewById(R.id.tv_traffic_record_behavior);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.tv_traffic_record_time);
			viewHolder.fineView = (TextView) convertView
					.findViewById(R.id.traffic_punish_money);
			viewHolder.scoreView = (TextView) convertView
					.findViewById(R.id.traffic_nimis_score);
			viewHolder.actionView = (ImageView) convertView
					.findViewById(R.id.img_deal_or_query);
			viewHolder.rulingView = (ImageView) convertView
					.findViewById(R.id.img_ruling);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TrafficIllegalViewHolder) convertView.getTag();
		}
		TrafficViolation tv = (TrafficViolation) items.get(position);
		// An empty field clears its view, so a recycled row does not show the previous
		// violation's value.
		if (!StringUtils.isEmpty(tv.violationAddress)) {
			viewHolder.placeView.setText(tv.violationAddress);
		} else {
			viewHolder.placeView.setText("");
		}
		if (!StringUtils.isEmpty(tv.violationCode)) {
			viewHolder.behaviorView.setText(tv.violationCode);
		} else {
			viewHolder.behaviorView.setText("");
		}
		if (!StringUtils.isEmpty(tv.violationTime)) {
			viewHolder.timeView.setText(tv.violationTime);
		} else {
			viewHolder.timeView.setText("");
		}
		if (!StringUtils.isEmpty(tv.fineAmount)) {
			// Shows a gray label followed by the amount and unit in red, so fineAmount "200"
			// renders 罚款：200元 with 200元 red.
			viewHolder.fineView.setText(Html.fromHtml("<font color=gray>罚款："
					+ "</font><font color=red>" + tv.fineAmount
					+ "</font><font color=red>" + "元</font>"));
		} else {
			viewHolder.fineView.setText("");
		}
		if (!StringUtils.isEmpty(tv.scoreCode)) {
			// Points use the same gray-label, red-value markup, so scoreCode "3" renders 扣分：3分
			// with 3分 red.
			viewHolder.scoreView.setText(Html.fromHtml("<font color=gray>扣分："
					+ "</font><font color=red>" + tv.scoreCode
					+ "</font><font color=red>" + "分</font>"));
		} else {
			viewHolder.scoreView.setText("");
		}
		if (StringUtils.isEmpty(tv.processNo)) {
			/**
			 * 未处罚
			 */
			viewHolder.rulingView.setImageResource(R.drawable.ptraffic_un_ruling);
		} else {
			/**
			 * 已处罚
			 */
			viewHolder.rulingView.setImageResource(R.drawable.ptraffic_in_ruling);
		}
		// count selects the action icon: 3, 6 and 8 give the query icon; 1 and 4 the deal icon; 2
		// and 5 the in-deal icon; 7 the waiting icon. Other values set no image here.
		if (tv.count == 8 || tv.count == 3 || tv.count == 6) {
			viewHolder.actionView.setImageResource(R.drawable.traffic_go_query);
		} else if (tv.count == 1 || tv.count == 4) {
			viewHolder.actionView.setImageResource(R.drawable.traffic_go_deal);
		} else if (tv.count == 2 || tv.count == 5) {
			viewHolder.actionView.setImageResource(R.drawable.trafic_in_deal);
		} else if (tv.count == 7) {
			viewHolder.actionView.setImageResource(R.drawable.ptraffic_in_wait);
		}
		// The listener and tag are set on every bind, so a recycled icon always refers to the
		// violation now shown.
		viewHolder.actionView.setOnClickListener(clickListener);
		viewHolder.actionView.setTag(tv);
		return convertView;
	}

}

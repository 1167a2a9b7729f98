/*
 * Lists fine payment records grouped by month: each FinePaymentInfo row shows a month header only
 * when it is the first record of its month in list order. addItems appends records, reruns
 * markFirstOfMonth over the whole list and then notifies, so the flags stay consistent as more
 * pages arrive. getView builds the header text against the current year and month. It then fills
 * in the plate or driver name, amount, formatted date, payment method and status.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.FinePaymentInfo;
import com.bravobex.studio.module.StringUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class PayRecordAdapter extends BaseAdapter {

	private ArrayList items = new ArrayList();
	/**
	 * Used as a set of year-month prefixes already seen; it is cleared and rebuilt on every
	 * marking pass.
	 */
	private HashMap monthKeys = new HashMap();
	private LayoutInflater inflater;
	public boolean expanded;
	public int selectedIndex = 0;

	/**
	 * Flags each record whose transDate prefix (its first six characters) has not appeared earlier
	 * in the list. Three records with prefixes equal, equal and different get flags true, false,
	 * true. A transDate that is empty or not longer than six characters maps to the empty key, so
	 * only the first such record is flagged.
	 */
	private void markFirstOfMonth() {
		monthKeys.clear();
		for (FinePaymentInfo fp : (ArrayList<FinePaymentInfo>) items) {
			String key = "";
			if (!StringUtils.isEmpty(fp.transDate)) {
				if (fp.transDate.length() > 6) {
					key = fp.transDate.substring(0, 6);
				}
			}
			// Only the order of first appearance matters, so records of one month must be adjacent
			// in the list for their header to sit above all of them.
			if (monthKeys.containsKey(key)) {
				fp.flag = false;
			} else {
				fp.flag = true;
				monthKeys.put(key, key);
			}
		}
	}

	public PayRecordAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
	}

	public void addItems(ArrayList array) {
		items.addAll(array);
		// The whole list is re-marked, not just the new records, because an appended page can
		// repeat a month already flagged.
		markFirstOfMonth();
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
		PayRecordViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new PayRecordViewHolder(this);
			convertView = inflater.inflate(R.layout.list_item_ptraffic_pay_record,
					null);
			viewHolder.monthView = (TextView) convertView
					.findViewById(R.id.tv_month);
			viewHolder.carNoView = (TextView) convertView
					.findViewById(R.id.tv_car_no);
			viewHolder.moneyView = (TextView) convertView
					.findViewById(R.id.tv_pay_money);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.tv_time);
			viewHolder.methodView = (TextView) convertView
					.findViewById(R.id.tv_method);
			viewHolder.statusView = (TextView) convertView
					.findViewById(R.id.tv_status);
			viewHolder.hiddenImage = (ImageView) convertView
					.findViewById(R.id.img);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PayRecordViewHolder) convertView.getTag();
		}
		FinePaymentInfo finePaymentInfo = (FinePaymentInfo) items.get(position);
		// The current year and month in yyyyMM form are compared with the first six characters of
		// transDate.
		String date = (new SimpleDateFormat("yyyyMM")).format(new Date(
				System.currentTimeMillis()));
		// transDate needs at least eight characters. Same year and month gives the this-month
		// text. Same year and a different month gives the month digits plus 月, so month 03 shows
		// "03月". Any other year goes through StringUtils.formatMonth.
		if (!StringUtils.isEmpty(finePaymentInfo.transDate)
				&& finePaymentInfo.transDate.length() >= 8) {
			String year = finePaymentInfo.transDate.substring(0, 4);
			String dateTemp = date.substring(0, 4);
			if (year.equals(dateTemp)) { // 同一年
				String month = finePaymentInfo.transDate.substring(0, 6);
				if (month.equals(date)) { // 同一月
					viewHolder.monthView.setText("本月");
				} else {
					month = finePaymentInfo.transDate.substring(4, 6);
					viewHolder.monthView.setText(month + "月");
				}
			} else {
				viewHolder.monthView.setText(StringUtils.formatMonth(finePaymentInfo.transDate));
			}
		} else {
			viewHolder.monthView.setText("");
		}

		// The image is hidden on every bind.
		viewHolder.hiddenImage.setVisibility(View.GONE);
		// The flag set by markFirstOfMonth controls the header. Both branches set visibility, so a
		// recycled row does not keep the previous record's header.
		if (finePaymentInfo.flag) {
			viewHolder.monthView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.monthView.setVisibility(View.GONE);
		}
		// The plate number is shown when present; otherwise the driver name is shown.
		if (!StringUtils.isEmpty(finePaymentInfo.plateNo)) {
			viewHolder.carNoView.setText(finePaymentInfo.plateNo);
		} else {
			viewHolder.carNoView.setText(finePaymentInfo.driverName);
		}
		// preFineTotal is parsed as a float and shown with two decimals, so "50" becomes "¥50.00".
		viewHolder.moneyView.setText("¥"
				+ String.format("%.2f",
						Float.parseFloat(finePaymentInfo.preFineTotal)));
		viewHolder.timeView.setText(StringUtils.formatDate(finePaymentInfo.transDate));
		// An empty judgeFlag selects the violation-handling label; any other value selects the
		// penalty-decision payment label.
		if (finePaymentInfo.judgeFlag.equals(""))
			viewHolder.methodView.setText("违法处理");
		else
			viewHolder.methodView.setText("处罚决定书缴费");

		// "1" maps to success and "2" to failure; "3" and every other value show the processing
		// text.
		if (finePaymentInfo.payStatus.equals("1"))
			viewHolder.statusView.setText("缴费成功");
		else if (finePaymentInfo.payStatus.equals("2"))
			viewHolder.statusView.setText("缴费失败");
		else if (finePaymentInfo.payStatus.equals("3"))
			viewHolder.statusView.setText("缴费处理中");
		else
			viewHolder.statusView.setText("缴费处理中");

		return convertView;
	}
}

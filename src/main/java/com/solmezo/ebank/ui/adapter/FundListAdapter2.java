/*
 * Lists funds with their seven-day annualized rate and per-thousand income. addItems and clear
 * change the typed FundDetail list and notify the view. getView inflates a row once, caches its
 * views in a FundHolder, then fills them. Funds whose actType is "D" show a doubling icon and have
 * both figures multiplied by actParam; all others show the raw strings.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.FundDetail;
import com.bravobex.studio.module.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FundListAdapter2 extends BaseAdapter {
	private ArrayList<FundDetail> items = new ArrayList<FundDetail>();
	private LayoutInflater inflater;

	public FundListAdapter2(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	public void addItems(ArrayList<FundDetail> newItems) {
		items.addAll(newItems);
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
		FundHolder holder = null;
		if (convertView == null) {
			holder = new FundHolder(this);
			view = inflater.inflate(R.layout.list_item_tian_xian_bao, null);
			holder.doubleIncomeLayout = (RelativeLayout) view
					.findViewById(R.id.img_double_income);
			holder.rateText = (TextView) view
					.findViewById(R.id.item_year_rate);
			holder.rateDecimalText = (TextView) view
					.findViewById(R.id.item_year_rate1);
			holder.thousandsIncomeText = (TextView) view
					.findViewById(R.id.item_amount_thousands_income);
			holder.titleText = (TextView) view
					.findViewById(R.id.item_fund_name);
			holder.numberText = (TextView) view
					.findViewById(R.id.tv_fund_number);
			holder.doubleNumText = (TextView) view
					.findViewById(R.id.tv_double_nu);
			holder.fixedImage = (ImageView) view
					.findViewById(R.id.img_double_fixed);
			view.setTag(holder);
		} else {
			holder = (FundHolder) convertView.getTag();
			view = convertView;
		}
		FundDetail fund = items.get(position);
		holder.titleText.setText(fund.fundName); //基金名称
		String type = fund.actType;
		if ("D".equals(type)) { // 如果是翻倍
			holder.fixedImage.setVisibility(View.VISIBLE); // 图标信息显示
			holder.doubleIncomeLayout
					.setVisibility(holder.doubleIncomeLayout.VISIBLE);

			String actParam = fund.actParam; // 倍数
			// actParam, thousand and benefits must parse as numbers here, or a
			// NumberFormatException is thrown. Example: actParam 2 and thousand 1.2345 give 2.4690
			// with the four-decimal pattern.
			int i = Integer.parseInt(actParam.trim());
			DecimalFormat format = new DecimalFormat("0.0000");
			// 千份收益
			double b = Double.valueOf(fund.thousand).doubleValue();// 千份收益
			String rate = format.format(b * i);
			String str = "null".equalsIgnoreCase(rate) ? "0.00" : rate;
			holder.thousandsIncomeText.setText(StringUtils.isEmpty(str) ? "0.00"
					: str);
			// 7日年化
			double a = Double.valueOf(fund.benefits).doubleValue();// 7日年化
			// Example: benefits 3.5 times 2 formats as 7.0000, shown as 7 and .0000%. Only the
			// first character goes to rateText, so 12.0000 splits as 1 and 2.0000%, and together
			// the two views still read as the whole number.
			String rY = format.format(a * i);
			holder.rateText.setText(rY.substring(0, 1));
			holder.rateDecimalText.setText(rY.substring(1, rY.length()) + "%");
		} else {
			holder.fixedImage.setVisibility(View.GONE);
			holder.doubleIncomeLayout.setVisibility(View.GONE);
			// 千份收益
			String rs = fund.thousand.equalsIgnoreCase("null") ? "0.00"
					: fund.thousand;
			String rsm = StringUtils.isEmpty(rs) ? "0.00" : rs;
			holder.thousandsIncomeText.setText(rsm);
			// 7日年化
			if (fund.benefits.trim().length() > 1) {
				holder.rateText.setText(fund.benefits.substring(0, 1));
				holder.rateDecimalText.setText(fund.benefits.substring(1,
						fund.benefits.length()) + "%");
			} else {
				holder.rateText.setText(fund.benefits.trim());
				holder.rateDecimalText.setText("%");
			}
		}
		// Set outside the branch so that both doubled and plain funds show the code in parentheses
		// and the note.
		holder.numberText.setText("(" + fund.fundCode + ")");// 基金代码
		holder.doubleNumText.setText(fund.itemMsg); // 基金说明信息
		return view;
	}
}

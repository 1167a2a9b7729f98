/*
 * Lists one summary per vehicle plate with its unhandled violation count, deducted points and
 * total fine, plus an action image whose look depends on whether violations remain. addItems
 * appends summaries and refreshes. getView binds each row and tags the action image with its
 * summary, so the click listener passed to the constructor can tell which vehicle was tapped.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.ViolationSummary;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

public class TrafficDealRecordAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList items = new ArrayList();
    /**
     * Shared by every row's action image and supplied once at construction.
     */
    private View.OnClickListener clickListener;

    public TrafficDealRecordAdapter(Context context, View.OnClickListener click) {
        inflater = LayoutInflater.from(context);
        this.clickListener = click;
    }

    public void addItems(ArrayList plateNos) {
        items.addAll(plateNos);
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
    public View getView(int position, View view, ViewGroup parent) {
        TrafficDealRecordHolder holder;

        if (view == null) {
            holder = new TrafficDealRecordHolder(this);
            view = inflater.inflate(R.layout.list_item_traffic_deal_record, null);
            holder.carNumberView = (TextView) view.findViewById(R.id.tv_traffic_car_number);
            holder.notDealCountView = (TextView) view.findViewById(R.id.tv_not_deal_number);
            holder.needPayView = (TextView) view.findViewById(R.id.tv_traffic_need_pay);
            holder.payStatusText = (ImageView) view.findViewById(R.id.tv_traffic_pay_text_status);
            holder.payStatusImage = (ImageView) view.findViewById(R.id.iv_traffic_img_status);
            view.setTag(holder);
        } else {
            holder = (TrafficDealRecordHolder) view.getTag();
        }

        ViolationSummary plateNo = (ViolationSummary) items.get(position);
        holder.carNumberView.setText(plateNo.plateNo);

        // When the count text is empty, the sentence shows a red 0 in its place.
        if (!StringUtils.isEmpty(plateNo.violationCount)) {
            holder.notDealCountView.setText(Html.fromHtml("未处理违章" + "<font color = red>" + plateNo.violationCount + "</font>" + "次"));
        } else {
            holder.notDealCountView.setText(Html.fromHtml("未处理违章" + "<font color = red>" + "0" + "</font>" + "次"));
        }

        // The penalty line appears only when both points and fine are present; otherwise it is
        // cleared, so a recycled row does not keep another plate's figures.
        if (!StringUtils.isEmpty(plateNo.points) && !StringUtils.isEmpty(plateNo.totalFine)) {
            // The fine is reformatted to two decimals, so "150" becomes "150.00". String.format
            // uses the default locale for the decimal separator, and text Float.parseFloat cannot
            // read throws NumberFormatException out of getView.
            float totalFine = Float.parseFloat(plateNo.totalFine);
            String totalFine2 = String.format("%.2f", totalFine);//把总罚款数保留两位小数
            holder.needPayView.setText(Html.fromHtml("<font color = red>" + "-" + plateNo.points + "</font>" + "分  " + "<font color = red>" + "-" + totalFine2 + "</font>" + "元"));
        } else {
            holder.needPayView.setText("");
        }

        // A count of exactly "0" and an empty count both select the share image and the clean car;
        // any other text, such as "3", selects the handle image and the plain car.
        if (!StringUtils.isEmpty(plateNo.violationCount)) {

            if (plateNo.violationCount.equals("0")) {
                holder.payStatusText.setImageResource(R.drawable.traffic_share);
                holder.payStatusImage.setImageResource(R.drawable.traffic_car_with_good);
            } else {
                holder.payStatusText.setImageResource(R.drawable.traffic_deal);
                holder.payStatusImage.setImageResource(R.drawable.traffic_car);
            }

        } else {
            holder.payStatusText.setImageResource(R.drawable.traffic_share);
            holder.payStatusImage.setImageResource(R.drawable.traffic_car_with_good);
        }
        // Listener and tag are reset on every bind, so a recycled image always reports the summary
        // shown in its row now.
        holder.payStatusText.setOnClickListener(clickListener);
        holder.payStatusText.setTag(plateNo);

        return view;
    }
}

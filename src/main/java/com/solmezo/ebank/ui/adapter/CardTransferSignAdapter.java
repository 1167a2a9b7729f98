/*
 * Lists signed devices with their transfer limits and two action buttons. addItems appends a list,
 * ignoring null, and clear empties it; both refresh the view. getView binds each DeviceInfo and
 * wires both buttons to the single listener passed to the constructor.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.response.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class CardTransferSignAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    public List items = new ArrayList();
    /**
     * Shared by both buttons of every row. It receives the tapped view, so it can tell the buttons
     * apart by id and find the row's device through the DeviceInfo tag.
     */
    private View.OnClickListener clickListener;
    public CardTransferSignAdapter(Context context, View.OnClickListener clickListener){
        inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
    public void addItems(ArrayList devices) {
        if(devices != null) {
            items.addAll(devices);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        CardTransferSignViewHolder holder;
        // 判断缓存对象是否存在,存在重用缓存对象,否则(第一次)创建
        if (convertView == null) {
            holder = new CardTransferSignViewHolder();
            convertView = inflater.inflate(
                    R.layout.screen_card_transfer_sign_adapter, null);
            holder.phoneName = (TextView) convertView
                    .findViewById(R.id.sg_phoneName);
            holder.changeLimitButton = (TextView) convertView
                    .findViewById(R.id.apply_limmit_change);
            holder.limitText = (TextView) convertView
                    .findViewById(R.id.money_limmit);
            holder.unbindButton = (TextView) convertView
                    .findViewById(R.id.apply_unbind);
            convertView.setTag(holder);

        } else {
            holder = (CardTransferSignViewHolder) convertView.getTag();
        }
        DeviceInfo deviceInfo = (DeviceInfo) items.get(i);

        holder.phoneName.setText(deviceInfo.getModel());

        StringBuffer sb = new StringBuffer();
        // Both limits are parsed as doubles and shown with two decimals, so "5000" becomes
        // 5000.00. A null or non-numeric limit makes parseDouble throw, and the row fails to bind.
        sb.append("单笔限额").append(String.format("%.2f", Double.parseDouble(deviceInfo.getSingleLimit()))).append("元,日累计限额").append(String.format("%.2f", Double.parseDouble(deviceInfo.getDailyLimit()))).append("元");
        holder.limitText.setText(sb.toString());
        holder.unbindButton.setOnClickListener(clickListener);
        // Tags are reset on every bind, because reused views would otherwise still carry the
        // previous row's DeviceInfo.
        holder.unbindButton.setTag(deviceInfo);

        holder.changeLimitButton.setOnClickListener(clickListener);
        holder.changeLimitButton.setTag(deviceInfo);

        return convertView;
    }

}

/*
 * Lists DeviceInfo entries by model and time. addDevice appends one entry to items and clear
 * empties it, and each refreshes the list. getView reuses convertView through a
 * BindDeviceViewHolder tag.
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

public class BindDeviceAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList devices;

    public BindDeviceAdapter(Context context, ArrayList devices) {
        inflater = LayoutInflater.from(context);
        this.devices = devices;
    }
    /**
     * Backing list for getCount, getItem and getView; it is public, so code that edits it directly
     * must call notifyDataSetChanged itself.
     */
    public List items = new ArrayList();

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addDevice(DeviceInfo device) {
        items.add(device);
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
        // The position doubles as the id, so ids are not stable across clear and re-adding.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        BindDeviceViewHolder holder;
        // 判断缓存对象是否存在,存在重用缓存对象,否则(第一次)创建
        if (convertView == null) {
            holder = new BindDeviceViewHolder();
            convertView = inflater.inflate(R.layout.screen_bind_other_device_adapter, null);
            holder.phoneModel = (TextView) convertView.findViewById(R.id.phone_model);
            holder.phoneTime = (TextView) convertView.findViewById(R.id.phone_time);
            convertView.setTag(holder);
        } else {
            holder = (BindDeviceViewHolder) convertView.getTag();
        }
        // The cast assumes every element is a DeviceInfo, as addDevice ensures; items is public,
        // so other objects added directly would fail here.
        DeviceInfo device = (DeviceInfo) items.get(i);
        holder.phoneModel.setText(device.getModel());
        holder.phoneTime.setText(device.getTime());
        return convertView;
    }
}

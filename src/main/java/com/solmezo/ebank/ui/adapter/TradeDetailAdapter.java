/*
 * Supplies rows built from the trade detail layout. When no recycled view is given, it inflates a
 * row and caches its icon, title, date and amount views in a holder. Count and items come from the
 * items list, and getView attaches the holder to the row through its tag and returns the row.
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

import java.util.ArrayList;

public class TradeDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList items = new ArrayList();
    private ArrayList records = new ArrayList();
    public int position = 0;

    public TradeDetailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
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
        if (view == null) {

            // The holder created here is reachable later through the row's tag when the view comes
            // back recycled.
            TradeDetailHolder holder = new TradeDetailHolder(this);
            view = inflater.inflate(R.layout.list_item_trade_detail, null);
            holder.image = (ImageView) view.findViewById(R.id.img_trade);
            holder.titleView = (TextView) view.findViewById(R.id.tv_item);
            holder.dateView = (TextView) view.findViewById(R.id.tv_date);
            holder.amountView = (TextView) view.findViewById(R.id.tv_amount);
            view.setTag(holder);
        } else {
            TradeDetailHolder holder = (TradeDetailHolder) view.getTag();

        }

        return view;
    }
}

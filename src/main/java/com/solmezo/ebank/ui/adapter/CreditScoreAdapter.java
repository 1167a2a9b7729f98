/*
 * Shows PointsHistoryRecord entries, each row with a description, a formatted date and a signed
 * point value. addItems appends and clear empties, and each of them notifies the list. getView
 * reuses the CreditScoreHolder kept in a recycled row's tag.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.PointsHistoryRecord;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

public class CreditScoreAdapter extends BaseAdapter{
	private ArrayList items = new ArrayList();
    public boolean enabled;
    private LayoutInflater inflater;
    
    public CreditScoreAdapter(Context mContext) {
        this.inflater = LayoutInflater.from(mContext);
    }
    
    public void clear() {
        items.clear();
        notifyDataSetChanged();
        
    }
    
    /**
     * Appends rather than replaces, so repeated calls accumulate records until clear is called.
     */
    public void addItems(ArrayList newRecords) {
        items .addAll(newRecords);
        notifyDataSetChanged();
       
    }
    
    public int getCount() {
        return items .size();
    }

    public Object getItem(int position) {
        return items .get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
       CreditScoreHolder holder;
       
       // Views are looked up only for a newly inflated row; a recycled row brings its holder in
       // the tag.
       if (convertView == null) {
       	holder = new CreditScoreHolder(this);
       	
       	convertView = inflater.inflate(R.layout.list_item_credit_scrod_scord, null);
       	holder.nameView = (TextView) convertView.findViewById(R.id.scroe_name);
       	holder.timeView = (TextView) convertView.findViewById(R.id.scroe_time);
       	holder.valueView = (TextView) convertView.findViewById(R.id.score_value);
       	
       	convertView.setTag(holder);
       } else {
    	   holder = (CreditScoreHolder) convertView.getTag();
       }
       
       PointsHistoryRecord record = (PointsHistoryRecord) items.get(position);
       holder.nameView.setText(record.description);
       holder.timeView.setText(StringUtils.formatDate(record.valueDate));
       
       // The sign comes from pointFlag and the number from points. For points " 0050" the value is
       // trimmed to "0050", passed through AppUtils.stripLeadingZeros, and then prefixed with
       // pointFlag. points must be non-null, since trim() is called on it.
       holder.valueView.setText(record.pointFlag + AppUtils.stripLeadingZeros(record.points.trim()));

       
       return convertView;
    }
}

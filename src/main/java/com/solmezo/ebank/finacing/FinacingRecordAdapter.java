/*
 * Shows DateValuePoints as a list of horizontal bars, each row holding a date and its value. The
 * constructor edits the given list in place: it drops points whose value is null or empty, keeps
 * at most the first 30, and records the largest and smallest remaining values. getView scales each
 * bar between half and full usable screen width from those bounds, and row 0 gets a different
 * background colour from the other rows.
 */
package com.solmezo.ebank.finacing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class FinacingRecordAdapter extends android.widget.BaseAdapter
{
    public FinacingRecordAdapter(Context context, Activity activity, List list)
    {
        int l = 0;
        maxValue = 0.0D;
        this.activity = activity;
        this.context = context;
        items = list;
        Log.i("demoapp", (new StringBuilder("\u53D6\u5F97list\u957F\u5EA6\uff1a")).append(list.size()).toString());
        this.i = 0;
        for(int i = 0; i < list.size(); i++)
            if(((DateValuePoint)list.get(i)).getValue() == null || ((DateValuePoint)list.get(i)).getValue().equals(""))
            {
                Log.i("demoapp", (new StringBuilder("remove\u7684item\uff1a")).append(((DateValuePoint)list.get(i)).getDate()).toString());
                list.remove(i);
                // the next item has moved into this index
                i--;
            }

        // Removes items from the end down to index 30, so 45 items become indices 0..29.
        if(list.size() > 30)
        {
        	for(int j = list.size() - 1; j > 29; j--)
        		list.remove(j);

        }
        // maxValue starts at 0.0. Each kept value must parse as a double, or Double.parseDouble
        // throws NumberFormatException and the constructor fails.
        for(int k = 0; k < list.size(); k++)
        	if(Double.parseDouble(((DateValuePoint)list.get(k)).getValue()) > maxValue)
        		maxValue = Double.parseDouble(((DateValuePoint)list.get(k)).getValue());

        // Starting the minimum at the maximum means the scan can only lower it.
        minValue = maxValue;
        for(; l < list.size(); l++)
		if(Double.parseDouble(((DateValuePoint)list.get(l)).getValue()) < minValue)
			minValue = Double.parseDouble(((DateValuePoint)list.get(l)).getValue());

    }

    public int getCount()
    {
        return items.size();
    }

    public Object getItem(int i)
    {
        return null;
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // Inflates a new row on every call and does not reuse the recycled view.
        view = LayoutInflater.from(context).inflate(cn.com.solmezo.R.layout.list_item_finacing, null);
        RelativeLayout itemLayout = (RelativeLayout)view.findViewById(cn.com.solmezo.R.id.item_bg);
        TextView dateText = (TextView)view.findViewById(cn.com.solmezo.R.id.date);
        TextView valueText = (TextView)view.findViewById(cn.com.solmezo.R.id.get);
        if(i == 0)
        {
            itemLayout.setBackgroundColor(-65536);
            dateText.setBackgroundColor(-65536);
            valueText.setBackgroundColor(-65536);
        } else
        {
            itemLayout.setBackgroundColor(-7829368);
            dateText.setBackgroundColor(-7829368);
            valueText.setBackgroundColor(-7829368);
        }
        dateText.setText(((DateValuePoint)items.get(i)).getDate());
        valueText.setText(((DateValuePoint)items.get(i)).getValue());
        // The usable width is the screen width minus a 3dp margin on each side.
        int margin = FinacingHelper.dipToPx(context, 3F);
        int width = FinacingHelper.getScreenWidth(activity) - margin * 2;
        // Example: width 1000, min 2, max 6 and value 4 give 500*(4-2)/(6-2)+500 = 750, so the
        // minimum maps to 500 and the maximum to 1000. Integer division halves the width first, so
        // an odd width loses a pixel.
        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)itemLayout.getLayoutParams();
        // bar width runs from half to full width, scaled between the lowest and highest value
        if(items.size() == 1)
            layoutparams.width = width;
        else
            layoutparams.width = (int)((double)(width / 2) * (Double.parseDouble(((DateValuePoint)items.get(i)).getValue()) - minValue) / (maxValue - minValue)) + width / 2;
        itemLayout.setLayoutParams(layoutparams);
        itemLayout.requestLayout();
        return view;
    }

    private Activity activity;
    private Context context;
    private List items;
    private double maxValue;
    private double minValue;
    private int i;
}

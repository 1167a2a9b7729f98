/*
 * Lists financial products as FinancialProductDetail rows showing name, term, held amount,
 * expected yearly rate and maturity date. Products are added one at a time with addProduct and
 * looked up by position through getProductId. Whether a row offers its cancel and confirm actions
 * depends on today's date, captured when the adapter is built and compared with the product's
 * beginDate. Both actions go to the caller's click listener with the product as the tapped view's
 * tag.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.FinancialProductDetail;
import com.bravobex.studio.module.CalendarUtils;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 金融产品列表
 */

public class FinanceProductAdapter extends BaseAdapter{
	private ArrayList products = new ArrayList();
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    /**
     * Formatted once in the constructor, so an adapter kept past midnight still compares against
     * the day it was created.
     */
    private String today;

    public FinanceProductAdapter(Context mContext, View.OnClickListener clickListener) {
        this.inflater = LayoutInflater.from(mContext);
        this.clickListener = clickListener;
        today = CalendarUtils.formatDate(Calendar.getInstance());
    }
    
    public String getProductId(int position) {
    	FinancialProductDetail p = (FinancialProductDetail) products.get(position);
    	return p.itemId;
    }
    
    public void clear() {
        products.clear();
        notifyDataSetChanged();
    }

    public void addProduct(FinancialProductDetail newRecord) {
        products.add(newRecord);
        notifyDataSetChanged();
    }
    
    public int getCount() {
        return products.size();
    }

    public Object getItem(int position) {
        return products.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        FinanceProductHolder holder;
        
        if (convertView == null) {
            holder = new FinanceProductHolder(this);
            convertView = inflater.inflate(R.layout.list_item_finance_product, null);
            holder.productNameView = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.productAmountView = (TextView) convertView.findViewById(R.id.tv_product_amount);
            holder.hasView = (TextView) convertView.findViewById(R.id.tv_has);
            holder.yearEarnView = (TextView) convertView.findViewById(R.id.tv_year_earn);
            holder.endDateView = (TextView) convertView.findViewById(R.id.tv_endate);
            holder.layoutView =  convertView.findViewById(R.id.layout_finance_product);
            holder.operateLayout = (LinearLayout) convertView.findViewById(R.id.product_operate);
            holder.cancelView = (TextView) convertView.findViewById(R.id.product_cancle);
            // Listeners are attached once for each inflated row; the product they act on changes
            // through the tags set on every bind.
            holder.cancelView.setOnClickListener(clickListener);
            holder.confirmView = (TextView) convertView.findViewById(R.id.product_comfirm);
            holder.confirmView.setOnClickListener(clickListener);
            holder.highProductIcon = (ImageView) convertView.findViewById(R.id.high_product);
            convertView.setTag(holder);
        } else holder = (FinanceProductHolder) convertView.getTag();

        FinancialProductDetail product = (FinancialProductDetail) products.get(position);
        
        holder.productNameView.setText((product.financeName));


        // Cleared first so that a recycled row does not keep the previous product's held amount
        // when saleAmount is empty.
        holder.hasView.setText("");
        if (StringUtils.isNotEmpty(product.saleAmount)) {
            // saleAmount is rounded to a whole number and shown in red, so "1234.56" shows as
            // 1235. A non-numeric value throws NumberFormatException.
            float f = Float.parseFloat(product.saleAmount);
            holder.hasView.setText(Html.fromHtml("持有 " +"<font color=red>" + String.format("%.0f", f) +"</font>" + " 元"));
            
        }
        
        holder.productAmountView.setText("产品期限 "+product.termDays + " 天");
        holder.endDateView.setText(StringUtils.formatDate(product.maturityDate));          
        // instrumentRate is parsed on every bind, so it must be a number string; "3.5" shows as
        // 3.50% in red.
        holder.yearEarnView.setText(Html.fromHtml("预期年化收益率: " + "<font color=red>" + String.format("%.2f", Float.parseFloat(product.instrumentRate)) +"%" +"</font>"));
      
        holder.cancelView.setTag(product);
        holder.confirmView.setTag(product);
        
        // This is a plain string comparison, which orders dates correctly only when today and
        // beginDate share one fixed-width digit format. Once today reaches beginDate, the action
        // buttons, the term and the high-product icon are hidden.
        if (today.compareTo(product.beginDate) >= 0) {
        	holder.operateLayout.setVisibility(View.GONE);
        	holder.productAmountView.setVisibility(View.GONE);
        	holder.highProductIcon.setVisibility(View.GONE);
        	
        } else {
        	// Before beginDate, the actions and term are shown, and the high-product icon appears
        	// only when totalQuota is exactly "1".
        	holder.operateLayout.setVisibility(View.VISIBLE);
        	holder.productAmountView.setVisibility(View.VISIBLE);
        	if (!StringUtils.isEmpty(product.totalQuota)) {
        		if ("1".equals(product.totalQuota)) {
        			holder.highProductIcon.setVisibility(View.VISIBLE);
        		} else {
        			holder.highProductIcon.setVisibility(View.GONE);
        		}
        	} else {
        		holder.highProductIcon.setVisibility(View.GONE);
        	}
        }
        
        return convertView;
    }
	
}

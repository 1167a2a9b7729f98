/*
 * Backs a list of InvestProject rows. Callers fill it through addBills or empty it with clear, and
 * each of these calls notifyDataSetChanged. getView binds a row's name, amount, duration, rate and
 * bank. Rows reuse their views by keeping the looked-up TextViews in a BillFinancingViewHolder
 * stored as the view's tag, so inflation and findViewById run only when no convertView is given.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.InvestProject;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

public class BillFinancingAdapter extends BaseAdapter {
    public boolean selected;
    private LayoutInflater inflater;
    /**
     * Raw list of InvestProject objects; getView casts each element, so anything else added
     * through addBills fails when its row is drawn.
     */
    private ArrayList items = new ArrayList();

    public BillFinancingAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }

    public void clear(){
        items.clear();
        notifyDataSetChanged();
    }

    public void addBills(ArrayList bills){
        for(Object obj : bills){
            items.add(obj);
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
    public View getView(int i, View view, ViewGroup viewGroup) {

        BillFinancingViewHolder holder;
        if (view == null) {
            holder = new BillFinancingViewHolder();

            view = inflater.inflate(R.layout.list_item_bill_finacing, null);

            holder.fundName = (TextView) view.findViewById(R.id.item_fund_name);
            holder.fundAmount = (TextView) view.findViewById(R.id.item_fund_amount);
            holder.fundDays = (TextView) view.findViewById(R.id.item_fund_days);
            holder.fundRise = (TextView) view.findViewById(R.id.item_fund_rise);
            holder.bankName = (TextView) view.findViewById(R.id.item_bank_name);

            view.setTag(holder);

        } else {
            holder = (BillFinancingViewHolder) view.getTag();
        }

        InvestProject project = (InvestProject) items.get(i);

        holder.fundName.setText(project.projName);


        // Amount and rate fall back to 0 when StringUtils.isValidNumber rejects the string, so
        // such a row shows "0" and "0.00%" instead of failing in parseFloat.
        float money = 0 ;
        if(StringUtils.isValidNumber(project.investableAmount)){
            money = Float.parseFloat(project.investableAmount);
        }

        float lilv = 0 ;
        if(StringUtils.isValidNumber(project.interestRate)){
            lilv = Float.parseFloat(project.interestRate);
        }

        // %.0f rounds the amount to a whole number, and text longer than nine characters is cut to
        // its first nine with "..." appended, so a ten-digit amount keeps only nine digits.
        String temp = String.format("%.0f", money);
        if(temp.length() > 9){
            temp = temp.substring(0,9)+"...";
        }

        holder.fundAmount.setText(temp);
        holder.fundDays.setText(project.investmentDuration);

        // The rate is shown with two decimals plus "%", so 4.5 gives "4.50%". The first span
        // covers "4.50" (0..4) at 34 px and the second covers only the last character, the "%"
        // (4..5), at 24 px.
        SpannableString ss = new SpannableString(String.format("%.2f",lilv)+"%");
        ss.setSpan(new AbsoluteSizeSpan(34), 0, (String.format("%.2f",lilv)+"%").length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(24), (String.format("%.2f",lilv)+"%").length() - 1, (String.format("%.2f",lilv)+"%").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.fundRise.setText(ss, TextView.BufferType.SPANNABLE);
        // Appends the fixed suffix to the accepting bank; a null billAccBank becomes the text
        // "null" through string concatenation.
        holder.bankName.setText(project.billAccBank+"承兑");

        return view;
    }
}

/*
 * Lists cards as TransactionDetailResponse rows showing plate number, masked holder name, card
 * number and balance. The name comes from the single UserInfo given to the constructor, so every
 * row shows the same masked name. Rows of invoiceType "23" forward taps on their detail and
 * balance areas to the caller's click listener, with the card set as the tapped view's tag. Rows
 * of type "22" show no query controls and are not clickable. addCards appends and refreshes.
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

import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.response.TransactionDetailResponse;
import com.solmezo.ebank.util.MaskUtil;

import java.util.ArrayList;

public class EtcCardAdapter extends BaseAdapter{
	 private ArrayList cards = new ArrayList();
	    public boolean enabled;
	    public int pageSize = 1;
	    private LayoutInflater inflater;
	    private View.OnClickListener clickListener;
	    private UserInfo etcAccount;
	    public EtcCardAdapter(Context mContext, View.OnClickListener clickListener, UserInfo userInfo) {
	        this.inflater = LayoutInflater.from(mContext);
	        this.clickListener = clickListener;
	        etcAccount = userInfo;
	    }
	    /**
	     * Appends, so passing the same list twice shows those cards twice.
	     */
	    public void addCards(ArrayList newRecords) {
	        cards .addAll(newRecords);
	        notifyDataSetChanged();
	    }
	    public int getCount() {
	        return cards.size();
	    }

	    public Object getItem(int position) {
	        return cards.get(position);
	    }

	    public long getItemId(int position) {
	        return position;
	    }
	    
	    public View getView(int position, View convertView, ViewGroup parent) {
	        EtcCardHolder holder;
	        
	        // Views are found once for each inflated row and taken from the tag after that.
	        if (convertView == null) {
	            holder = new EtcCardHolder(this);
	            convertView = inflater.inflate(R.layout.list_item_etc, null);
	            holder.detailLayout = (RelativeLayout) convertView.findViewById(R.id.rlay_detail);
	            holder.restMoneyLayout = (RelativeLayout) convertView.findViewById(R.id.rlay_rest_money);
	            holder.carNumView = (TextView) convertView.findViewById(R.id.tv_car_num);
	            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
	            holder.cardNumView = (TextView) convertView.findViewById(R.id.tv_etc_card_num);
	            holder.restMoneyView = (TextView) convertView.findViewById(R.id.tv_money_rest);
	            holder.moneyTypeView = (TextView) convertView.findViewById(R.id.tv_money_type);
	            holder.queryIcon = (ImageView) convertView.findViewById(R.id.img_query);
	            holder.queryIcon2 = (ImageView) convertView.findViewById(R.id.img_query2);
	            holder.checkRecordView = (TextView) convertView.findViewById(R.id.tv_check_record);
	            convertView.setTag(holder);
	        } else holder = (EtcCardHolder) convertView.getTag();
	        TransactionDetailResponse card = (TransactionDetailResponse) cards.get(position);
	        
	        holder.carNumView.setText(card.plateNo );
	        holder.nameView.setText(MaskUtil.maskName(etcAccount.custName));
	        holder.cardNumView.setText("湘通卡 : "+card.customerNo);
	        String cardType = card.invoiceType;
	        // invoiceType must be non-null, since equals is called on it. Type "22" is labelled as
	        // a stored-value card balance; its query icons and record link are hidden, and both
	        // areas are made unclickable.
	        if (cardType.equals("22")) {
	        	holder.moneyTypeView.setText("储值卡余额 :  " + "¥");
	        	holder.queryIcon.setVisibility(View.GONE);
	        	holder.queryIcon2.setVisibility(View.GONE);
	        	holder.checkRecordView.setVisibility(View.GONE);
	        	holder.detailLayout.setClickable(false);
	        	holder.restMoneyLayout.setClickable(false);
			} else if (cardType.equals("23")) {
				holder.moneyTypeView.setText("记账卡余额 :  " + "¥");
				
				// Type "23" is labelled as an account card balance. Both areas get the listener
				// and carry the card as their tag, so the listener can read the tapped card with
				// getTag().
				holder.detailLayout.setOnClickListener(clickListener);
		        holder.detailLayout.setTag(card);
		        holder.restMoneyLayout.setOnClickListener(clickListener);
		        holder.restMoneyLayout.setTag(card);
		        holder.queryIcon.setVisibility(View.VISIBLE);
		        holder.queryIcon2.setVisibility(View.VISIBLE);
		        holder.checkRecordView.setVisibility(View.VISIBLE);
			}
	        
	        // The balance is shown as given for every card; only "22" and "23" change the label
	        // and controls above.
	        holder.restMoneyView.setText(card.balance);
	        
	        
	        return convertView;
	    }
}

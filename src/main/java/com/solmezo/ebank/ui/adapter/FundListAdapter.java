/*
 * Renders FinancialProduct entries as list_item_fund rows. addItems appends products and
 * clearItems empties the list, and each notifies the view. getView reuses the row's FundListHolder
 * and fills in the name, the minimum amount in units of ten thousand, the term in days and a
 * combined yearly rate. It also sets an icon picked from the product name and an optional flag,
 * whose picture and text depend on isShow, totalQuota, financialCode, productName, showColor and
 * showDetail.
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

import com.solmezo.ebank.model.FinancialProduct;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

public class FundListAdapter extends BaseAdapter {

    /**
     * Holds FinancialProduct objects only: getView casts each entry back without checking.
     */
    private ArrayList items = new ArrayList();
    protected com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayOptions = new ImageFadeListener();
    private LayoutInflater inflater;

    public FundListAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(ArrayList items) {
    	// Copies element by element with a cast, so an element of another type throws
    	// ClassCastException after the earlier ones were added.
    	for(final FinancialProduct product : (ArrayList<FinancialProduct>) items) {
    		this.items.add(product);
    	}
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
    	FundListHolder holder;
        if (convertView == null) {
        	holder = new FundListHolder(this);
            convertView = inflater.inflate(R.layout.list_item_fund, null);
            holder.name = (TextView) convertView.findViewById(R.id.item_fund_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_fund_icon);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.item_img_type);
            holder.amount = (TextView) convertView.findViewById(R.id.item_fund_amount);
            holder.days = (TextView) convertView.findViewById(R.id.item_fund_days);
            holder.rise = (TextView) convertView.findViewById(R.id.item_fund_rise);
            holder.circle = (ImageView) convertView.findViewById(R.id.item_fund_circle);
            holder.riseLabel = (TextView) convertView.findViewById(R.id.item_rise_label);
            holder.topImg = (RelativeLayout) convertView.findViewById(R.id.top_img);
            holder.imgFly = (ImageView) convertView.findViewById(R.id.img_fly);
            holder.tvImgFly = (TextView) convertView.findViewById(R.id.tv_img_fly);
            convertView.setTag(holder);
        } else {
            holder = (FundListHolder) convertView.getTag();
        }
        FinancialProduct fund = (FinancialProduct) items.get(position);
        holder.name.setText(fund.productName);
        // Empty strings leave these at zero; a non-numeric string makes Float.parseFloat throw
        // NumberFormatException out of getView.
        float min = 0;
        float rate = 0;
        float instrumentRate = 0;
        if (StringUtils.isNotEmpty(fund.minAmount)) {
        	min = Float.parseFloat(fund.minAmount);
        }
        if (StringUtils.isNotEmpty(fund.rate2)) {
        	rate = Float.parseFloat(fund.rate2);
        }
        if (StringUtils.isNotEmpty(fund.instrumentRate)) {
        	instrumentRate = Float.parseFloat(fund.instrumentRate);
        }
        // Shown in units of ten thousand with no decimals: minAmount "50000" gives 5.0 and "5万元",
        // and "15000" gives 1.5, which %.0f rounds half up to "2万元".
        holder.amount.setText(String.format("%.0f", min / 10000 ) + "万元");
        holder.days.setText(String.valueOf(fund.term) + "天");
        float v = 0;
        // Takes the higher of rate2 and instrumentRate and adds annualRate when present. For
        // example rate2 "4.5", instrumentRate "4.0" and annualRate "0.5" give 5.0, printed as
        // "5.00%".
        if(rate >= instrumentRate) {
        	v = rate;
        	if (!StringUtils.isEmpty(fund.annualRate)) {
        		v += Float.parseFloat(fund.annualRate);
        	}
        } else if (rate < instrumentRate) {
        	v = instrumentRate;
        	if (!StringUtils.isEmpty(fund.annualRate)) {
        		v += Float.parseFloat(fund.annualRate);
        	}
        }
        holder.rise.setText(String.format("%.2f",v) + "%");
        // Type icon and circle are green for every product.
        holder.typeIcon.setImageResource(R.drawable.fund_green_ic);
        holder.circle.setImageResource(R.drawable.circle_green);
        // The substring checks run in this order and the first match picks the icon; any other
        // name gets the default icon. A null productName throws NullPointerException here.
        if (fund.productName.contains("长鑫")) {
            holder.icon.setImageResource(R.drawable.changxing);
        } else if (fund.productName.contains("长盈")) {
        	holder.icon.setImageResource(R.drawable.changying);
        } else if (fund.productName.contains("长安")) {
            holder.icon.setImageResource(R.drawable.changan);
        } else {
        	holder.icon.setImageResource(R.drawable.def_fund_ic);
        }
        
        // With isShow "1" the flag is decided by the branches below. In setVisibility, 0 is
        // View.VISIBLE and 8 is View.GONE.
        if ("1".equals(fund.isShow)) { //是否显示
        	
        	// totalQuota "1" always shows the flag. Orange showColor picks amountexclusive_icon,
        	// red or any other colour picks highexclusive_icon, and an empty or literal "null"
        	// showDetail falls back to fixed text.
        	if ("1".equals(fund.totalQuota)) { //总额度显示
				holder.topImg.setVisibility(0);
				if ("red".equals(fund.showColor)) { // 小旗子颜色
					holder.imgFly.setImageResource(R.drawable.highexclusive_icon); // 显示专享图片，
				} else if ("orange".equals(fund.showColor)) {
					holder.imgFly.setImageResource(R.drawable.amountexclusive_icon); // 专享图片
				} else {
					holder.imgFly.setImageResource(R.drawable.highexclusive_icon); //默认显示高净值用户专享
				}
				
				if (StringUtils.isEmpty(fund.showDetail)) { // 信息内容
					holder.tvImgFly.setText("高净值用户专享");
				} else if ("null".equals(fund.showDetail)){
					holder.tvImgFly.setText("高净值用户专享");
				} else {
					holder.tvImgFly.setText(fund.showDetail);
				}
				
			} else if (fund.financialCode.equals("2015213") || fund.productName.contains("长盈104") || fund.financialCode.equals("2015215") || fund.productName.contains("长盈105")) { // 显示
				holder.topImg.setVisibility(0);
				if ("red".equals(fund.showColor)) { // 小旗子颜色
					holder.imgFly.setImageResource(R.drawable.highexclusive_icon); //红色
				} else if ("orange".equals(fund.showColor)) {
					holder.imgFly.setImageResource(R.drawable.amountexclusive_icon); // 橘色
				} else {
					holder.imgFly.setImageResource(R.drawable.highexclusive_icon); //默认显示高净值用户专享
				}
				
				if (fund.financialCode.equals("2015213") || fund.productName.contains("长盈104")) {
					if (StringUtils.isEmpty(fund.showDetail)) { // 信息内容
						holder.tvImgFly.setText("e钱庄额度优享");
					} else if ("null".equals(fund.showDetail)){
						holder.tvImgFly.setText("e钱庄额度优享");
					} else {
						holder.tvImgFly.setText(fund.showDetail);
					}
				} else {
					if (StringUtils.isEmpty(fund.showDetail)) { // 信息内容
						holder.tvImgFly.setText("e钱庄额度专享");
					} else if ("null".equals(fund.showDetail)){
						holder.tvImgFly.setText("e钱庄额度专享");
					} else {
						holder.tvImgFly.setText(fund.showDetail);
					}
				}
				
			}else {
				// Other products show the flag only when showDetail carries real text, which then
				// becomes the flag's label.
				if ("null".equals(fund.showDetail) || StringUtils.isEmpty(fund.showDetail)) { // 信息内容
					holder.topImg.setVisibility(8);
				} else {
					holder.topImg.setVisibility(0);
					if ("red".equals(fund.showColor)) { // 小旗子颜色
						holder.imgFly.setImageResource(R.drawable.highexclusive_icon); //红色
					} else if ("orange".equals(fund.showColor)) {
						holder.imgFly.setImageResource(R.drawable.amountexclusive_icon); // 橘色
					} else {
						holder.imgFly.setImageResource(R.drawable.highexclusive_icon); //默认显示高净值用户专享
					}
					holder.tvImgFly.setText(fund.showDetail);
				} 
			}
        	
		} else if ("0".equals(fund.isShow)) { //不显示
			holder.topImg.setVisibility(8); //隐藏专享图片
		}
    	
        // Written on every row, with a line break between the two parts of the label.
        holder.riseLabel.setText("预期年化\n收益率");
        return convertView;
    }

}

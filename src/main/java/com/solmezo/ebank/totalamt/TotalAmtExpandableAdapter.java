/*
 * Feeds an ExpandableListView from state held by TotalAmtMainViewActivity. legendItems gives the
 * ordered groups, and groupMap maps each group's name to its list of ChildItem rows. Group rows
 * show the group's name, amount and an up or down arrow. Child rows pick an icon, a label and a
 * click listener from the child's product code, product type and system code. Every lookup goes
 * through the activity on each call, so the adapter keeps no copy of the data.
 */
package com.solmezo.ebank.totalamt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.util.MaskUtil;

import java.util.List;

class TotalAmtExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Source of legendItems and groupMap, and the object that child listeners call back into
     * through this field.
     */
    final TotalAmtMainViewActivity activity;

    TotalAmtExpandableAdapter(TotalAmtMainViewActivity totalAmtMainViewActivity) {
        this.activity = totalAmtMainViewActivity;
    }

    // 取得指定分组指定位置的子元素数据对象
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Groups are keyed by name, so each GroupItem name in legendItems must map to a non-null
        // List in groupMap.
        String tmp = ((GroupItem) activity.legendItems.get(groupPosition)).getName();
        return ((List) activity.groupMap.get(tmp)).get(childPosition);
    }

    // 取得指定分组的子元素数
    @Override
    public int getChildrenCount(int groupPosition) {
        String tmp = ((GroupItem) activity.legendItems.get(groupPosition)).getName();
        return ((List) activity.groupMap.get(tmp)).size();
    }

    // 取得指定分组的数据对象
    @Override
    public Object getGroup(int groupPosition) {
        return activity.legendItems.get(groupPosition);
    }

    // 取得分组数
    @Override
    public int getGroupCount() {
        return activity.legendItems.size();
    }

    // 取得指定分组的ID, 这个ID必须是唯一的
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, both for groups here and for children in getChildId.
        return groupPosition;
    }

    // 取得显示给定分组的视图
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        // A row is inflated only when the list view supplies no recycled one. Otherwise, the texts
        // and arrow set below overwrite the reused view.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_totalproperty_parent,
                    null);
        }

        TextView tv = (TextView) convertView.findViewById(R.id.parent_textview);
        tv.setText(((GroupItem) activity.legendItems.get(groupPosition)).getName());
        TextView tv1 = (TextView) convertView
                .findViewById(R.id.parent_textview_money);
        tv1.setText(((GroupItem) activity.legendItems.get(groupPosition)).getAmount());

        ImageView iv = (ImageView) convertView.findViewById(R.id.parent_array);
        // The arrow points up while the group is expanded and down while it is collapsed. It is
        // set on every bind because the view may be recycled.
        if (isExpanded)
            iv.setImageResource(R.drawable.arrow_to_up);
        else
            iv.setImageResource(R.drawable.arrow_to_low);

        return convertView;
    }

    // 取得显示给定分组给定子位置的数据用的视图
    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // A new ProductNameMap on each bind supplies the default label for the child's group key.
        // Later branches may overwrite that label.
        ProductNameMap productNameMap = new ProductNameMap();
        final String tmp = ((GroupItem) activity.legendItems.get(groupPosition)).getName();

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_totalproperty_child,
                    null);
        }

        // Uses the same name-keyed lookup as getChild, and the child list is read fresh on each
        // bind.
        final ChildItem child = (ChildItem) ((List) activity.groupMap.get(tmp))
                .get(childPosition);

        String m_code = child.getGroupKey();

        RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.rl_totalamt_child);

        ImageView iv = (ImageView) convertView.findViewById(R.id.img_totalamt_child);
        TextView tvname = (TextView) convertView.findViewById(R.id.tv_totalamt_chile_name);
        tvname.setText(productNameMap.getProductName(m_code));
        
        ImageView iv_arrow_child = (ImageView) convertView.findViewById(R.id.img_totalamt_child_arrow);
        // Hidden first so a recycled row never keeps the arrow. Only the branches below that call
        // setVisibility(VISIBLE) show it.
        iv_arrow_child.setVisibility(View.GONE);
        
        //根据产品代码设置图标，名称，初始化事件
        if (m_code.equals("0100001")) {//银行卡
            // This is the first branch of a chain in which at most one branch runs. Here, and for
            // code 0000000, the label becomes the account number masked by MaskUtil.
            iv.setImageResource(R.drawable.bcs_card);
            String cardNo = child.getAccountNo();
            tvname.setText(MaskUtil.maskCardNo(cardNo));
            iv_arrow_child.setVisibility(View.VISIBLE);
            rl.setOnClickListener(new ChildCardClickListener(this, child));
        } else if (m_code.equals("0000000")) {//电子账户
            iv.setImageResource(R.drawable.bcs_card);
            String cardNo = child.getAccountNo();
            tvname.setText(MaskUtil.maskCardNo(cardNo));
            iv_arrow_child.setVisibility(View.VISIBLE);
            rl.setOnClickListener(new ChildAccountClickListener(this, child));
        } else if (m_code.equals("0100002")) {//掌上乾坤我的理财
            iv.setImageResource(R.drawable.zhangqian);
            rl.setOnClickListener(new ChildZhangqianClickListener(this));
        }  else if (m_code.equals("0100003")) {//直销银行账户
            iv.setImageResource(R.drawable.bcs_ebank_card);
            iv_arrow_child.setVisibility(View.VISIBLE);
            rl.setOnClickListener(new ChildDirectBankClickListener(this));
        } else if (child.getProductType().equals("02") ) {//存款
        	// This is tested before the 0200001 code, so any child with product type 02 takes this
        	// branch and its fixed label, whatever its code.
        	iv.setImageResource(R.drawable.dingqi_cundan);
			tvname.setText("定期存款");
			rl.setOnClickListener(new ChildFixedDepositClickListener(this));
        } else if (m_code.equals("0200001")) {//定期存款
        	iv.setImageResource(R.drawable.bcs_card);
        	String fixedName = child.getAccountNo();
        	// A null or empty account number falls back to a fixed label. Otherwise the number is
        	// shown unmasked.
        	if(fixedName==null||fixedName.equals("")){
        		tvname.setText("定期存款");
        	}
        	else{
        		tvname.setText(child.getAccountNo());
        	}
			rl.setOnClickListener(new ChildDefaultClickListener(this));
        } 
        else if (m_code.equals("0300001")) {//金福荣
            iv.setImageResource(R.drawable.jinfurong);
            iv_arrow_child.setVisibility(View.VISIBLE);
			rl.setOnClickListener(new ChildFinanceProductClickListener(this));
        } else if (m_code.equals("0410101")) {
            iv.setImageResource(R.drawable.tianxian_bao);
            iv_arrow_child.setVisibility(View.VISIBLE);
            rl.setOnClickListener(new OpenCashHomeListener(this));
        } else if (child.getProductType().equals("05") ) {//贷款
            iv.setImageResource(R.drawable.daikuan_moren);
			rl.setOnClickListener(new NoOpClickListener(this));
        }  
        
        // A separate if that runs after the chain: code 0510403 replaces whatever icon and
        // listener the chain set, and leaves the label and arrow as they were.
        if (m_code.equals("0510403")) {//薪意通
            iv.setImageResource(R.drawable.xinyitong);
			rl.setOnClickListener(new ChildXinyitongClickListener(this));
        }
        
        // Applied last, so a BCSEBANK system code overrides the label, icon, arrow and listener
        // from every earlier step. For example, a 0100001 card row from that system ends with the
        // fixed label and ChildEbankClickListener.
        if(child.getSystemCode().equals("BCSEBANK")){
        	tvname.setText("e钱庄电子账户");
        	iv.setImageResource(R.drawable.bcs_ebank_card);
        	 iv_arrow_child.setVisibility(View.VISIBLE);
			rl.setOnClickListener(new ChildEbankClickListener(this));
        }

        TextView tv1 = (TextView) convertView
                .findViewById(R.id.tv_totalamt_child_money);
        // The balance is shown exactly as getBalance returns it, prefixed with the ¥ sign and not
        // reformatted.
        tv1.setText("¥" + child.getBalance());

        
        return convertView;
    }

    // 取得指定子元素的ID
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    // 分组和子项是否会因为数据的变化而变化
    @Override
    public boolean hasStableIds() {
        return true;
    }

    // 子项是否可选中，如果需要设置子项的点击事件，需要返回true
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}

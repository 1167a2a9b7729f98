/*
 * Shows bank cards in an expandable list with two groups: cards whose orderKey is not the string
 * "null", and all the rest. Each child row shows a short bank name and an icon loaded from assets.
 * showCards stores the source list and fills both groups. filter rebuilds the groups from that
 * stored list, keeping only cards whose short name or separator contains the keyword, or falls
 * back to showCards when the keyword is blank. Both paths go through dedupeByCode, which puts
 * seven fixed-code cards first and drops repeated bank numbers.
 */
package com.solmezo.ebank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.crypto.StringUtils;
import com.solmezo.ebank.model.BankCard;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;

public class BankCardAdapter extends BaseExpandableListAdapter {

  /**
   * The full source list last given to showCards; filter always works from it rather than from
   * what is currently shown.
   */
  private ArrayList<Object> cards = new ArrayList<Object>();
  /**
   * Holds the group objects shown, in the order hot then other; getGroupCount and every child
   * lookup index into it.
   */
  private ArrayList<Object> groups = new ArrayList<Object>();
  private CardGroup hotGroup = new CardGroup(this, "热门银行");
  private CardGroup otherGroup = new CardGroup(this, "其它银行");
  private LayoutInflater inflater;
  protected DisplayImageOptions displayOptions;
  private String keyword = "";
  /**
   * Passed to every icon load, so an icon fades in only the first time its URI finishes loading.
   */
  protected com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListener = new ImageFadeListener();

  public BankCardAdapter(Context c) {
    inflater = LayoutInflater.from(c);
    initOptions();
  }
  
	// Featured banks first, then every other card whose bank number is not already listed.
	public ArrayList dedupeByCode(ArrayList cards){
		// Example: with no featured cards, input [A(no 1), B(no 2), C(no 1)] yields [A, B]. cs
		// grows as cards are added, so later repeats are matched too. A featured card that appears
		// again in the input is skipped by the same check.
		ArrayList<BankCard> cs=new ArrayList<BankCard>();
		cs.addAll(this.pickFeatured(cards));
		// pickFeatured returns seven slots, with null for each code that had no card; removing
		// them keeps the bankNo comparisons below from dereferencing a null element.
		cs.removeAll(Collections.singleton(null));
		for(int i=0;i<cards.size();i++){
			boolean duplicate=false;
			// This is a linear scan of cs for every input card, so the whole pass is quadratic in
			// the number of cards.
			for(BankCard card:cs){
				if(((BankCard)cards.get(i)).bankNo.equals(card.bankNo)){
					duplicate=true;
					break;
				}else{duplicate=false;}
			}
			if(!duplicate){
				cs.add((BankCard)cards.get(i));
			}
		}
		return cs;
	}

  protected void initOptions() {
    // Uses the same loading icon for the in-progress, empty-URI and failed states. Decoded images
    // are cached in memory and on disk, EXIF orientation is honored, and corners are rounded with
    // a 20-pixel radius.
    displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_icon).showImageForEmptyUri(R.drawable.loading_icon).showImageOnFail(R.drawable.loading_icon).cacheInMemory(true).cacheOnDisk(true)
        .considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20)).build();
  }
  
  public void filter(String keyword) {
    // The keyword is lowercased, but the card fields are compared as stored; a null keyword throws
    // a NullPointerException here.
    this.keyword = keyword.toLowerCase();
    if (!StringUtils.isBlank(this.keyword)) {
      // Both groups are emptied first so the matches replace, rather than add to, the previous
      // result. groups is refilled with the same two objects even when one of them ends up with no
      // children.
      groups.clear();
      hotGroup.clearChildren();
      otherGroup.clearChildren();
      for (Object object : dedupeByCode(cards)) {
        BankCard card = (BankCard) object;
        // The match is a plain substring test on either field. A matching card whose orderKey is
        // not the string "null" goes to the first group.
        if (card.shortBankName.contains(this.keyword) || card.separator.contains(this.keyword)) {
          if (!card.orderKey.equals("null")) {
            hotGroup.addChild(card);
          } else {
            otherGroup.addChild(card);
          }
        }
      }
      groups.add(hotGroup);
      groups.add(otherGroup);
    } else {
      // Clearing before showCards matters because showCards appends to the groups' current
      // children.
      hotGroup.clearChildren();
      otherGroup.clearChildren();
      // showCards then replaces the stored list with this already deduplicated one; deduplicating
      // it again inside showCards yields the same list.
      showCards(dedupeByCode(cards));
    }
    notifyDataSetChanged();
  }
  
	/**
	 * For each of seven fixed bank numbers, keeps the last card with that number whose orderKey is
	 * not the string "null". The result always has seven entries in the fixed order, with null for
	 * each number that had no such card.
	 */
	public ArrayList pickFeatured(ArrayList cards) {
    ArrayList<Object> featuredList = new ArrayList<Object>();
    BankCard cmbc = null;
    BankCard bcm = null;
    BankCard benz = null;
    BankCard jx = null;
    BankCard jt = null;
    BankCard gab = null;
    BankCard ecsm = null;
    // Each card can match at most one code, and continue skips the remaining checks once it does.
    for (Object object : cards) {
      BankCard card = (BankCard) object;
      if (card.bankNo.equals("313551088886") && !card.orderKey.equals("null")) {
        cmbc = card;
        continue;
      }
      if(card.bankNo.equals("104100000004") && !card.orderKey.equals("null")){
    	  bcm=card;
    	  continue;
      }
      if(card.bankNo.equals("102100099996") && !card.orderKey.equals("null")){
    	  benz=card;
    	  continue;
      }
      if(card.bankNo.equals("103100000026") && !card.orderKey.equals("null")){
    	  jx=card;
    	  continue;
      }
      if(card.bankNo.equals("105100000017") && !card.orderKey.equals("null")){
    	  jt=card;
    	  continue;
      }
      if(card.bankNo.equals("403100000004") && !card.orderKey.equals("null")){
    	  gab=card;
    	  continue;
      }
      if(card.bankNo.equals("301290000007") && !card.orderKey.equals("null")){
    	  ecsm=card;
    	  continue;
      }
      
    }
    // Slots are added even when null so the featured order stays fixed; dedupeByCode strips the
    // nulls afterwards.
    featuredList.add(cmbc);
    featuredList.add(bcm);
    featuredList.add(benz);
    featuredList.add(jx);
    featuredList.add(jt);
    featuredList.add(gab);
    featuredList.add(ecsm);
    return featuredList;
  }

  public void showCards(ArrayList cards) {
    // Stored before grouping, so a later filter call searches this list.
    this.cards = cards;
    groups.clear();
    groups.add(hotGroup);
    groups.add(otherGroup);
    // Children are appended to whatever the groups already hold; filter clears them before calling
    // here.
    for (Object object : dedupeByCode(cards)) {
      BankCard card = (BankCard) object;
      if (!card.orderKey.equals("null")) {
        hotGroup.addChild(card);
      } else {
        otherGroup.addChild(card);
      }
    }
    notifyDataSetChanged();
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    CardGroup group = (CardGroup) groups.get(groupPosition);
    return group.children.get(childPosition);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    View view;
    CardChildHolder holder;
    if (convertView == null) {
      holder = new CardChildHolder(this);
      view = inflater.inflate(R.layout.list_item_card_item, null);
      holder.icon = (ImageView) view.findViewById(R.id.bank_icon);
      holder.name = (TextView) view.findViewById(R.id.bank_name);
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (CardChildHolder) view.getTag();
    }
    // Positions come from the groups list, so they refer to the deduplicated, possibly filtered
    // cards rather than to the stored source list.
    BankCard card = (BankCard) ((CardGroup) groups.get(groupPosition)).children.get(childPosition);
    holder.name.setText(card.shortBankName);
    String url = "assets://bankicon/" + card.bankNo + ".png";
    ImageLoader.getInstance().displayImage(url, holder.icon, displayOptions, loadingListener);
    return view;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    CardGroup group = (CardGroup) groups.get(groupPosition);
    return group.children.size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    return groups.get(groupPosition);
  }

  @Override
  public int getGroupCount() {
    return groups.size();
  }

  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    View view;
    CardGroupHolder holder;
    if (convertView == null) {
      holder = new CardGroupHolder(this);
      view = inflater.inflate(R.layout.list_item_card_catalog, null);
      holder.label = (TextView) view.findViewById(R.id.tv_lable);
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (CardGroupHolder) view.getTag();
    }
    CardGroup card = (CardGroup) groups.get(groupPosition);
    holder.label.setText(card.title);
    return view;
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

}

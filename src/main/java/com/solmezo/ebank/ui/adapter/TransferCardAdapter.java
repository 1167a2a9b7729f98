/*
 * Lists transfer cards with a card type or bank name, card number text, receiver name, a bank icon
 * and an optional query icon. Cards can be filtered against a target card as they are added. When
 * a card has no branch name, its bank is found by passing the card number's leading six digits to
 * the BIN table and then to the bank table. Icons load from app assets through Universal Image
 * Loader, with a placeholder image and a fade on first display.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.solmezo.ebank.database.CardBinDao;
import com.solmezo.ebank.database.CardDao;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.CardApplyInfo;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

public class TransferCardAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * 是否包含重复，即是否包含与当前卡同样的卡
	 */
	private boolean includeMatching = false;
	/**
	 * This is the live list returned by getCards, so callers that change it directly must call
	 * notifyDataSetChanged themselves.
	 */
	private ArrayList cards = new ArrayList();
	private CardBinDao cardDb;
	private CardDao bankDb;
	private View.OnClickListener clickListener;

	/**
	 * Set only by the three-argument constructor; while null, addCard accepts every card.
	 */
	private BankCard targetCard;// 当前卡

	public TransferCardAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		initDisplayOptions();
		cardDb = new CardBinDao(context);
		bankDb = new CardDao(context);
	}

	public TransferCardAdapter(Context context,
			View.OnClickListener clickListener) {
		inflater = LayoutInflater.from(context);
		this.clickListener = clickListener;
		initDisplayOptions();
		cardDb = new CardBinDao(context);
		bankDb = new CardDao(context);
	}

	public TransferCardAdapter(Context context, boolean includeMatching,
			BankCard targetCard) {
		inflater = LayoutInflater.from(context);
		initDisplayOptions();

		this.includeMatching = includeMatching;
		this.targetCard = targetCard;
		cardDb = new CardBinDao(context);
		bankDb = new CardDao(context);
	}

	private BankCard resolveBank(String cardBin) {
		BankCard card = lookupBank(cardBin);
		if (card == null)
			return null;
		else
			return card;
	}

	/**
	 * A two-step lookup: the first BIN row matching the prefix gives a bank number, and the first
	 * bank row for that number is returned. A miss at either step returns null.
	 */
	public BankCard lookupBank(String cardBin) {
		ArrayList bins = cardDb.queryByBinNo(cardBin);
		ArrayList banks;
		if (bins.size() > 0) {
			BankCard binInfo = (BankCard) bins.get(0);
			banks = bankDb.queryCardsByBankNo(binInfo.bankNo);
			if (banks.size() > 0) {
				return (BankCard) banks.get(0);
			}
		}
		return null;
	}

	public ArrayList getCards() {
		return cards;
	}

	/**
	 * With a target card, a card whose number matches the target's, ignoring case, is added only
	 * when includeMatching is true; every other card is appended.
	 */
	public void addCard(CardApplyInfo card) {
		if (targetCard != null) {
			if (card.cardNo.equalsIgnoreCase(targetCard.cardNo)) {
				if (includeMatching)
					cards.add(card);
			} else {
				cards.add(card);
			}
		} else
			cards.add(card);
		notifyDataSetChanged();
	}

	/**
	 * With a target card, each card goes through addCard and the list is notified once per card;
	 * without one, the batch is appended whole with a single notification.
	 */
	public void addCards(ArrayList cards) {
		if (targetCard != null) {
			for (CardApplyInfo rd : (ArrayList<CardApplyInfo>) cards) {
				addCard(rd);
			}
		} else {
			this.cards.addAll(cards);
			notifyDataSetChanged();
		}
	}

	protected DisplayImageOptions displayOptions;
	/**
	 * Created per adapter by the field initializer, before any constructor body runs, but its
	 * record of displayed URIs is static and shared with every other listener.
	 */
	protected com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListener = new FadeInDisplayListener();

	/**
	 * Uses the generic card icon while loading, for an empty URI and on failure. Bitmaps are
	 * cached in memory and on disk, and their corners are rounded with radius 20.
	 */
	protected void initDisplayOptions() {
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.card_other_ic)
				.showImageForEmptyUri(R.drawable.card_other_ic)
				.showImageOnFail(R.drawable.card_other_ic)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20))
				.build();
	}

	/**
	 * Removes the first element equal to item under its equals method; when nothing matches, the
	 * list is unchanged but still notified.
	 */
	public void removeCard(CardApplyInfo item) {
		cards.remove(item);
		notifyDataSetChanged();
	}

	public void clearCards() {
		cards.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return this.cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TransferCardHolder holder;

		if (view == null) {
			holder = new TransferCardHolder(this);
			view = inflater.inflate(R.layout.list_item_transfer_card, null);
			holder.cardTypeView = (TextView) view.findViewById(R.id.tv_cardType);
			holder.cardNo4View = (TextView) view.findViewById(R.id.tv_card_no4);
			holder.bankNameView = (TextView) view.findViewById(R.id.tv_banks_name);
			holder.bankIcon = (ImageView) view.findViewById(R.id.img_bank);
			holder.queryIcon = (ImageView) view.findViewById(R.id.img_query);

			view.setTag(holder);
		} else {
			holder = (TransferCardHolder) view.getTag();
		}

		CardApplyInfo card = (CardApplyInfo) cards.get(position);

		if (!StringUtils.isEmpty(card.branchName))
			holder.cardTypeView.setText(card.branchName);
		else {
			// Numbers longer than six characters are cut to their six-character prefix for the
			// lookup, and shorter ones are used whole. When nothing matches, the field is blanked.
			BankCard bank = resolveBank(card.cardNo.length() > 6 ? card.cardNo
					.substring(0, 6) : card.cardNo);
			holder.cardTypeView.setText(bank != null ? bank.shortBankName : "");
		}
		if (!StringUtils.isEmpty(card.cardNoTm))
			holder.cardNo4View.setText(card.cardNoTm);
		else
			holder.cardNo4View.setText("");
		if (!StringUtils.isEmpty(card.receiverName))
			holder.bankNameView.setText(card.receiverName);
		else
			holder.bankNameView.setText("");
		// An empty branch id falls back to a fixed file name in the same bankicon asset folder.
		if (!StringUtils.isEmpty(card.branchId)) {
			String bankUri = "assets://bankicon/" + card.branchId + ".png";
			ImageLoader.getInstance().displayImage(bankUri, holder.bankIcon, displayOptions,
					loadingListener);
		} else {
			String bankUri = "assets://bankicon/123456.png";
			ImageLoader.getInstance().displayImage(bankUri, holder.bankIcon, displayOptions,
					loadingListener);
		}
		// Tag and listener are reset on each bind, so a tap reports the card now in this row. With
		// the constructors that take no listener, the listener set is null.
		holder.queryIcon.setVisibility(card.confirmed ? View.VISIBLE : View.GONE);

		holder.queryIcon.setTag(card);
		holder.queryIcon.setOnClickListener(clickListener);

		return view;
	}
}

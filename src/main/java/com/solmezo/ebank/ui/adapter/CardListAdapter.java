/*
 * Shows bank cards grouped under a debit or credit heading. setCards splits the given list with
 * the three collect methods into debit, foreign and credit lists and appends them to cards in that
 * order. updateDisplayFlags then marks the first card of each heading group through
 * BankCard.selected, and getView shows a heading only on marked cards. The row's bank name, card
 * label and icon are chosen from cardType and mark, with views cached in a CardViewHolder.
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

import com.solmezo.ebank.model.BankCard;

import java.util.ArrayList;
import java.util.HashMap;

public class CardListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList cards = new ArrayList();


    private ArrayList debitCards = new ArrayList();
    private ArrayList creditCards = new ArrayList();
    private ArrayList foreignCards = new ArrayList();

    private ArrayList otherCards = new ArrayList();
    /**
     * Used as a set of group keys already seen during one updateDisplayFlags pass, and cleared at
     * its start.
     */
    private HashMap seenTypes = new HashMap();

    public CardListAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }

    // 每类卡只有第一张显示分类标题
    private void updateDisplayFlags(){

        seenTypes.clear();

        for(Object o : cards){
            BankCard card = (BankCard)o;

            String cardType = card.cardType;

            // Every type not listed below falls into the credit group key. For cards ordered BCS,
            // BDK, BCSDJ, NBCSDJ the flags come out true, false, true, false, so debit and foreign
            // cards share one heading.
            String t = "BCSDJ";
            if(cardType.equalsIgnoreCase("BCS")
                    || cardType.equalsIgnoreCase("LCK")
                    || cardType.equalsIgnoreCase("BCSEBANK")
                    || cardType.equalsIgnoreCase("BDK")
                    || cardType.equalsIgnoreCase("NBCS")){
                t = "BCS";
            }

            if(seenTypes.containsKey(t)){
                card.selected = false;
            }
            else{
                card.selected = true;
                seenTypes.put(t, t);
            }
        }
    }

    /**
     * Also clears the per-type lists, because the collect methods only append to them and a later
     * setCards would otherwise add earlier cards again.
     */
    public void clear(){
        cards.clear();
        debitCards.clear();
        foreignCards.clear();
        creditCards.clear();

        notifyDataSetChanged();
    }

    public void addCard(BankCard card){
        cards.add(card);
        notifyDataSetChanged();
    }

    /**
     * Appends to cards instead of replacing it; only clear empties it. Types matched by none of
     * the collectors, such as LCK or BCS_P, are left out. The debit, foreign, credit order puts
     * the shared debit-group heading on the first debit card, or on the first foreign card when
     * there are no debit cards.
     */
    public void setCards(ArrayList cards) {

        collectDebitCards(cards);
        collectCreditCards(cards);
        collectForeignCards(cards);


        this.cards.addAll(debitCards);
        this.cards.addAll(foreignCards);
        this.cards.addAll(creditCards);


        // Flags must be computed after the final ordering, since they mark the first card of each
        // group in list order.
        updateDisplayFlags();
        notifyDataSetChanged();
    }


    /**
     * && binds tighter than ||, so a BCS card is taken in any state, while a BCSEBANK card is
     * taken only when state is "0". The returned list is the debitCards field itself, which keeps
     * growing across calls.
     */
    public ArrayList collectDebitCards(ArrayList cards){

        for (Object card : cards) {
            BankCard bankCard = (BankCard)card;

            if (bankCard.cardType.equalsIgnoreCase("BCS") || bankCard.cardType.equalsIgnoreCase("BCSEBANK") && bankCard.state.equalsIgnoreCase("0")) {
                debitCards.add(bankCard);
            }
        }

        return debitCards;
    }

    /**
     * Matches case-insensitively and appends to the creditCards field, which it returns; repeated
     * calls without clear add the same cards again.
     */
    public ArrayList collectCreditCards(ArrayList cards){

        for (Object card : cards) {
            BankCard bankCard = (BankCard)card;

            if (bankCard.cardType.equalsIgnoreCase("BCSDJ") || bankCard.cardType.equalsIgnoreCase("NBCSDJ")) {
                creditCards.add(bankCard);
            }
        }

        return creditCards;
    }

    /**
     * Follows the same pattern as the credit collector for the two foreign-card types, which
     * getView labels with the other-bank icon.
     */
    public ArrayList collectForeignCards(ArrayList cards){

        for (Object card : cards) {
            BankCard bankCard = (BankCard)card;

            if (bankCard.cardType.equalsIgnoreCase("BDK") || bankCard.cardType.equalsIgnoreCase("NBCS")) {
                foreignCards.add(bankCard);
            }
        }

        return foreignCards;
    }
    

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int i) {
        return cards.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final CardViewHolder holder;

        if (view == null) {
            holder = new CardViewHolder();

            view = inflater.inflate(R.layout.list_item_card,null);


            holder.bankIcon = (ImageView) view.findViewById(R.id.img_bank);
            holder.queryIcon = (ImageView) view.findViewById(R.id.img_query);

            holder.bankName = (TextView) view.findViewById(R.id.tv_bank_name);
            holder.cardNumber = (TextView) view.findViewById(R.id.tv_card_no4);
            holder.cardType = (TextView) view.findViewById(R.id.tv_card_type);
            holder.typeLayout = (RelativeLayout) view.findViewById(R.id.show_type);
            holder.typeTitle = (TextView) view.findViewById(R.id.type_title);

            view.setTag(holder);

        } else {
            holder = (CardViewHolder) view.getTag();
        }

        final BankCard card = (BankCard)cards.get(i);

        // logo图标 银行名称
        holder.bankIcon.setImageResource(R.drawable.card_item_ic);

        // A bank name holding the literal string "null" is blanked first. The later branches use
        // exact, case-sensitive type matches, unlike the case-insensitive grouping, and any
        // unmatched type shows the trimmed bank name.
        if(card.bankName.equals("null")){
            holder.bankName.setText("");
        }
        else if(card.cardType.equals("LCK")){
            holder.bankName.setText("示范金融  理财卡");
        }
        else if(card.cardType.equals("BCS") && card.bankName.contains("芙蓉宝")){
            holder.bankName.setText("示范金融  芙蓉宝");
        }
        else if(card.cardType.equals("BCS") && !card.bankName.contains("芙蓉宝")){
            holder.bankName.setText("示范金融  借记卡");
        }
        else if(card.cardType.equals("BCSDJ")){
            holder.bankName.setText("示范金融  信用卡");
        }
        else if(card.cardType.equals("BCS_P")){
            holder.bankName.setText("示范金融  存折");
        }
        else if (card.cardType.equals("BCSEBANK")){
            holder.bankName.setText("示范金融  e账户");
        }
        else{
            holder.bankName.setText(card.bankName.trim());
        }

        //卡号
        holder.cardNumber.setText(card.encryptedCardNo);
        holder.queryIcon.setVisibility(View.VISIBLE);

        // Only BCSDJ and NBCSDJ, in any case, get the credit title. All other types get the debit title.
        if (card.cardType.equalsIgnoreCase("BCSDJ") || card.cardType.equalsIgnoreCase("NBCSDJ")) {
            if(creditCards.size()==0){
                holder.typeLayout.setVisibility(View.GONE);
            }
            holder.typeTitle.setText("信用卡");
            holder.typeTitle.setBackgroundResource(R.drawable.my_credit_card);
        } else {
            if(debitCards.size()==0){
                holder.typeLayout.setVisibility(View.GONE);
            }
            holder.typeTitle.setText("借记卡");
            holder.typeTitle.setBackgroundResource(R.drawable.my_card);
        }

        // Final visibility comes from the flag set by updateDisplayFlags, so only the first card
        // of each group shows its heading.
        holder.typeLayout.setVisibility(card.selected ? View.VISIBLE : View.GONE);


        // A mark of "1" adds the secure-card qualifier to each label. The foreign-card branch also
        // replaces the icon set above, and unlisted types get an empty label.
        if (card.cardType.equals("LCK")) {
            if (card.mark.equals("1")) {
                holder.cardType.setText("理财卡(安全卡)");
            }
            else{
                holder.cardType.setText("理财卡");
            }
        } else if (card.cardType.equals("BCS")) {
            if (card.mark.equals("1")) {
                holder.cardType.setText("安全卡");
            }
            else{
                holder.cardType.setText("借记卡");
            }
        } else if (card.cardType.equals("BDK") || card.cardType.equals("NBCS")) {
            if (card.mark.equals("1")) {
                holder.cardType.setText("外行卡(安全卡)");
            }
            else{
                holder.cardType.setText("外行卡");
            }

            holder.bankIcon.setImageResource(R.drawable.card_other_ic);

        } else if (card.cardType.equals("BCSDJ") || card.cardType.equals("NBCSDJ")) {
            if (card.mark.equals("1")) {
                holder.cardType.setText("信用卡(安全卡)");
            }
            else{
                holder.cardType.setText("信用卡");
            }
        } else if (card.cardType.equals("BCS_P")){
            if (card.mark.equals("1")) {
                holder.cardType.setText("存折(安全卡)");
            }
            else{
                holder.cardType.setText("存折");
            }
        } else {
            holder.cardType.setText("");
        }

        return view;
    }
}

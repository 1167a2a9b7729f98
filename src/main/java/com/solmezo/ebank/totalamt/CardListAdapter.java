/*
 * Backs a ListView of cards. Each CardItem added through addItem becomes one row, and cardInfos
 * supplies the BankCard records that row taps look up by card number. getView binds the hide/show
 * button to the listener passed in and tags the button with its CardItem, so that listener can
 * read the item back. The number, type, arrow and quick-add views each get a position-bound
 * listener, and those listeners read cards and context directly.
 */
package com.solmezo.ebank.totalamt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.BankCard;

import java.util.ArrayList;

//适配器，用于在listView中创建界面
public class CardListAdapter extends BaseAdapter {
    /**
     * This is a raw list. getView and the listeners cast each element to CardItem, so only
     * CardItem instances may be added.
     */
    ArrayList cards = new ArrayList();
    Context context;
    private ArrayList cardInfos; //card的信息
    private LayoutInflater inflater;
    /**
     * getView uses this to pick the button label: 0 sets 隐藏, 1 sets 显示, and any other value sets
     * no label.
     */
    private int mode; //int 0表示隐藏 1表示显示
    private View.OnClickListener clickListener;

    public CardListAdapter(Context context, ArrayList cardInfos, int mode, View.OnClickListener clickListener) {
        inflater = LayoutInflater.from(context);
        this.cardInfos = cardInfos;
        this.mode = mode;
        this.clickListener = clickListener;
        this.context = context;
    }

    // 根据卡号找到card
    BankCard findCardInfo(String cardNo) {
        BankCard card;
        // A linear scan that returns the first BankCard whose cardNo equals the argument, or null
        // if none does. For example, with three cards and a match at index 1, it returns after two
        // comparisons. Each stored cardNo must be non-null.
        int len = cardInfos.size();
        for (int i = 0; i < len; i++) {
            card = (BankCard) cardInfos.get(i);
            if (card.cardNo.equals(cardNo)) {
                return card;
            }
        }
        card = null;
        return card;
    }

    public void addItem(CardItem it) {
        cards.add(it);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CardViewHolder holder;
        // Views are inflated and looked up only for a new row. A recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            holder = new CardViewHolder(this);
            convertView = inflater.inflate(R.layout.item_totalamt_quickadd, null);
            holder.hideButton = (Button) convertView.findViewById(R.id.btn_total_hide);
            holder.cardNoText = (TextView) convertView.findViewById(R.id.tv_totalamt_cardno);
            holder.cardTypeText = (TextView) convertView.findViewById(R.id.tv_totalamt_cardtype);
            holder.arrowImage = (ImageView) convertView.findViewById(R.id.img_totalamt_arrow);
            holder.quickAddImage = (ImageView) convertView.findViewById(R.id.img_totalamt_quickadd);
            convertView.setTag(holder);
        } else {
            holder = (CardViewHolder) convertView.getTag();
        }

        if (mode == 0) {
            holder.hideButton.setText("隐藏");
        } else if (mode == 1) {
            holder.hideButton.setText("显示");
        }

        CardItem item = (CardItem) cards.get(position);
        // Listeners and the tag are rebound on every call, because a recycled view may have shown
        // a different position.
        holder.hideButton.setOnClickListener(clickListener);
        holder.hideButton.setTag(item);
        holder.cardNoText.setText(((CardItem) cards.get(position)).getCardNo());
        holder.cardNoText.setOnClickListener(new CardNameClickListener(this, position));
        holder.cardTypeText.setOnClickListener(new CardTypeClickListener(this, position));
        holder.arrowImage.setOnClickListener(new CardArrowClickListener(this, position));
        holder.quickAddImage.setOnClickListener(new QuickAddClickListener(this, position));

        return convertView;
    }
}

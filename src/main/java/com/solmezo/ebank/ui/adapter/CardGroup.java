/*
 * A titled, ordered list of cards forming one group in BankCardAdapter. The adapter owns two of
 * these, clears and fills them through clearChildren and addChild, and reads children directly by
 * index when it draws and counts rows.
 */
package com.solmezo.ebank.ui.adapter;

import com.solmezo.ebank.model.BankCard;

import java.util.ArrayList;

class CardGroup {

  final BankCardAdapter adapter;
  public ArrayList<Object> children;
  public String title;

  public CardGroup(BankCardAdapter adapter, String title) {
    this.adapter = adapter;
    this.children = new ArrayList<Object>();
    this.title = title;
  }

  public void clearChildren() {
    children.clear();
  }

  public void addChild(BankCard card) {
    children.add(card);
  }
}

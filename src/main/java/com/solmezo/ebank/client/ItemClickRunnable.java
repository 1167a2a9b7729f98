/*
 * UI-thread task posted by CardItemClickListener. It reaches the activity through the listener's
 * owner and calls showDefaultCard.
 */
package com.solmezo.ebank.client;

class ItemClickRunnable implements Runnable {

    final CardItemClickListener parent;

    ItemClickRunnable(CardItemClickListener cardItemClickListener) {
        this.parent = cardItemClickListener;
    }

    @Override
    public void run() {
        parent.owner.showDefaultCard();
    }
}

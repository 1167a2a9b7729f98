/*
 * Handles taps on life grid items. If the adapter's enabled flag is clear and the session is
 * invalid, it opens the login screen. With a valid session it maps the item index to a code
 * string, stores the index in pendingType and calls checkTransOpen with the customer number,
 * passing the activity as both trailing arguments. If the flag is set, the tap only redraws the
 * grid and clears the flag.
 */
package com.solmezo.ebank.draggrid;

import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.ui.screen.UserLoginActivity;

/**
 * 处理生活页面Item监听
 */
class LifeItemClickListener implements AdapterView.OnItemClickListener {
    final LifeMoreActivity activity;

    LifeItemClickListener(LifeMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GridItem dict = (GridItem) view.getTag();
        // The flag is also cleared by the add listener after an item moves, so a tap opens nothing
        // only while it is set.
        if (!activity.adapter.enabled) {
            if (!activity.app.isSessionValid()) {
                activity.startActivity(UserLoginActivity.class);
            } else {

                // 查询当前客户交易权限
                String userId = activity.app.getAccountInfo().custNo;
                // Indexes 1 to 12 each select a fixed code, for example 3 gives CRDT0001. Any
                // other index leaves tr empty, and the request below is still sent with it.
                String tr = "";
                switch (dict.getIndex()) {
                    case 1:
                        tr = "TRFC0001";
                        break;
                    case 2:
                        tr = "SOCA0001";
                        break;
                    case 3:
                        tr = "CRDT0001";
                        break;
                    case 4:
                        tr = "LPAY0001";
                        break;
                    case 5:
                        tr = "LPAY0003";
                        break;
                    case 6:
                        tr = "LPAY0002";
                        break;
                    case 7:
                        tr = "MBFE0001";
                        break;
                    case 8:
                        tr = "CARD0001";
                        break;
                    case 9:
                        tr = "ESHOP0001";
                        break;
                    case 10:
                        tr = "CARD0001";
                        break;
                    case 11:
                        tr = "TRFC0002";
                        break;
                    case 12:
                        tr = "SMLF0001";
                        break;
                }
                // The tapped index is stored on the activity before the request, so it is still
                // available there after this listener returns.
                activity.pendingType = dict.getIndex();
                BankClient.getInstance().checkTransOpen(userId, tr, activity, activity);
            }
        } else {
            activity.adapter.notifyDataSetChanged();
            activity.adapter.enabled = false;
        }
    }
}

/*
 * Handles taps on more grid items. The grid is first made unclickable and handed to
 * AppUtils.delayEnableClick. If menuAdapter's enabled flag is clear and the session is invalid,
 * the login screen opens. With a valid session the item index is mapped to a code string, stored
 * in pendingAction, and recheckTransOpen is called with the customer number, passing the activity
 * as both trailing arguments. If the flag is set, the tap only redraws the grid and clears the
 * flag.
 */
package com.solmezo.ebank.draggrid;

import android.view.View;
import android.widget.AdapterView;

import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.util.AppUtils;

/**
 * 处理更多页面Item监听
 */
class MoreItemClickListener implements AdapterView.OnItemClickListener {

    final MoreActivity activity;

    MoreItemClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Runs before any other check, so even taps that open nothing leave the grid unclickable
        // until delayEnableClick acts on it.
        activity.gridView.setClickable(false);
        AppUtils.delayEnableClick(activity.gridView);
        GridItem dict = (GridItem) view.getTag();
        // The add listener also clears this flag after moving an item, so taps open screens again
        // once an item has been added.
        if (!activity.menuAdapter.enabled) {
            if (!activity.csApp.isSessionValid()) {
                activity.startActivity(UserLoginActivity.class);
            } else {
                // 查询当前客户交易权限
                String userId = activity.csApp.getAccountInfo().custNo;
                // Indexes 2 to 20 select fixed codes, and 19 and 20 share one. Index 1 or any
                // other value leaves tr empty, and recheckTransOpen is still called with it.
                String tr = "";
                switch (dict.getIndex()) {
                    case 2:
                        tr = "ACCN0001";
                        break;
                    case 3:
                        tr = "TXBB0001";
                        break;
                    case 4:
                        tr = "FINC0001";
                        break;
                    case 5:
                        tr = "CRDT0001";
                        break;
                    case 6:
                        tr = "MBFE0001";
                        break;
                    case 7:
                        tr = "TRFC0001";
                        break;
                    case 8:
                        tr = "SOCA0001";
                        break;
                    case 9:
                        tr = "LPAY0001";
                        break;
                    case 10:
                        tr = "LPAY0003";
                        break;
                    case 11:
                        tr = "LPAY0002";
                        break;
                    case 12:
                        tr = "ESHOP0001";
                        break;
                    case 13:
                        tr = "CARD0001";
                        break;
                    case 14:
                        tr = "CARD0002";
                        break;
                    case 15:
                        tr = "SCAN0001";
                        break;
                    case 16:
                        tr = "ECODE0001";
                        break;
                    case 17:
                        tr = "ETCC0001";
                        break;
                    case 18:
                        tr = "FINA0001";
                        break;
                    case 19:
                        tr = "ASET0001";
                        break;
                    case 20:
                        tr = "ASET0001";
                        break;
                }
                // The tapped index is stored on the activity before the request, so it is still
                // available there after this listener returns.
                activity.pendingAction = dict.getIndex();
                BankClient.getInstance().recheckTransOpen(userId, tr, activity, activity);
            }
        } else {
            activity.menuAdapter.notifyDataSetChanged();
            activity.menuAdapter.enabled = false;
        }
    }
}

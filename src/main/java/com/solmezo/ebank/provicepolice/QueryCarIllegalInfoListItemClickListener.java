/*
 * Opens the violation detail for a tapped list row. It takes the violation from illegalInfoAdapter
 * at that position, and stores it with the user info and bindCarBean in GlobalStore.
 */
package com.solmezo.ebank.provicepolice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravobex.studio.module.GlobalStore;

class QueryCarIllegalInfoListItemClickListener implements AdapterView.OnItemClickListener {

    final ProvinceTrafficQueryCarIllegalInfoActivity activity;

    QueryCarIllegalInfoListItemClickListener(ProvinceTrafficQueryCarIllegalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GlobalStore.getInstance().put("userInfoBean", activity.userInfo);
        // This path writes the same three keys as the tag-based item listener, so the detail
        // screen finds its data either way.
        GlobalStore.getInstance().put("illegalBean", activity.illegalInfoAdapter.getItem(position));
        GlobalStore.getInstance().put("bindCarBean", activity.bindCarBean);
        Intent intent = new Intent(activity, ProvinceTrafficIllegalDetailActivity.class);
        // Both paths use request code 700, so the returns from the detail screen carry the same
        // code.
        activity.startActivityForResult(intent, 700);
    }
}

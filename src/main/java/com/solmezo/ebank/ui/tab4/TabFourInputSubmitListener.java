/*
 * Checks that a source card is chosen and an amount is entered on TabFourInputActivity before it
 * shows the password dialog.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.module.StringUtils;

class TabFourInputSubmitListener implements View.OnClickListener {

    final TabFourInputActivity activity;

    TabFourInputSubmitListener(TabFourInputActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both values are trimmed and stored on the activity before the checks, so an entry of
        // only spaces reaches isEmpty already blank. The card is checked before the amount.
        activity.orderNo = activity.cardNoView.getText().toString().trim();
        activity.remark = activity.moneyEdit.getText().toString().trim();
        if(StringUtils.isEmpty(activity.orderNo)){
            activity.showToast("请选择转出银行卡");
        }else if(StringUtils.isEmpty(activity.remark)){
            activity.showToast("请输入转账金额");
        }else {
            activity.showPasswordDialog();
        }
    }
}

/*
 * Checks that a target card is chosen and an amount is entered on TabFourOutputActivity before it
 * shows the password dialog.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import com.bravobex.studio.module.StringUtils;

class TabFourOutputSubmitListener implements View.OnClickListener {

    final TabFourOutputActivity activity;

    TabFourOutputSubmitListener(TabFourOutputActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both values are trimmed and stored on the activity before the checks, so an entry of
        // only spaces reaches isEmpty already blank. The card is checked before the amount.
        activity.note = activity.cardNoView.getText().toString().trim();
        activity.amount = activity.moneyEdit.getText().toString().trim();
        if(StringUtils.isEmpty(activity.note)){
            activity.showToast("请选择转入银行卡");
        }else if(StringUtils.isEmpty(activity.amount)){
            activity.showToast("请输入转账金额");
        }else {
            activity.showPasswordDialog();
        }
    }
}

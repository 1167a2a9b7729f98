/*
 * Lists accounts the user can send a transfer to and returns the tapped one. The caller's
 * "signMark" extra picks the source. With "11", the user's own cards come from cached account info
 * into contactAdapter. Other marks fetch saved receiver accounts from the server into cardAdapter.
 * onCreate sets signMark, showBcsEbank and app before setupViews, which needs them.
 * OftenContactItemClickListener reads the adapters and signMark to hand back the selection.
 */
package com.solmezo.ebank.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.CardApplyInfo;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.DecryptedListResponse;
import com.solmezo.ebank.ui.adapter.CardListAdapter;
import com.solmezo.ebank.ui.adapter.TransferCardAdapter;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class TransferOftenContactActivity extends BankBaseActivity {
    private CSApplication app;
    private boolean showBcsEbank;
    private View addCardLayout;
    TransferCardAdapter cardAdapter;
    CardListAdapter contactAdapter;
    /**
     * "11" lists own cards; "10" and "12" fetch saved accounts, and "12" keeps only those in the
     * user's own name.
     */
    String signMark;

    /**
     * Built with this activity at field init; it reads the adapters only when a row is tapped,
     * after setupViews has created them.
     */
    private AdapterView.OnItemClickListener itemClickListener = new OftenContactItemClickListener(TransferOftenContactActivity.this);

    private void setupViews() {
        addCardLayout = findViewById(R.id.layout_cardlist_addcard);
        addCardLayout.setVisibility(View.GONE);
        ListView cardListView = (ListView) this.findViewById(R.id.list_card);
        cardListView.setDividerHeight(0);
        cardListView.setEmptyView(findViewById(R.id.empty_layout));
        cardListView.setOnItemClickListener(itemClickListener);
        // Both adapters are always created, so the item listener can read either one; only one is
        // attached to the list below.
        cardAdapter = new TransferCardAdapter(this, showBcsEbank, app.findBcsebankCard());
        contactAdapter = new CardListAdapter(this);

        // The adapter attached here must be the one OftenContactItemClickListener reads for the
        // same signMark, or taps would return rows from a list the user never saw.
        if (signMark.equals("11")) {
            cardListView.setAdapter(contactAdapter);
        } else {
            cardListView.setAdapter(cardAdapter);

        }

        if (signMark.equals("11")) {
            loadContactCards();
        } else {
            requestCommonAccount();
        }
    }

    /**
     * Filters cached cards. With showBcsEbank it keeps types BCS and BDK, plus BCSEBANK cards
     * whose state is "0"; otherwise it keeps BCS and BDK only. Matching ignores case, so "bcs"
     * passes and a BCSEBANK card with state "1" is skipped. Null account info adds nothing, so the
     * empty view shows.
     */
    private void loadContactCards() {
        cardAdapter.clearCards();
        UserInfo accountInfo = app.getAccountInfo();
        if (accountInfo != null) {
            for (BankCard cardBean : (ArrayList<BankCard>) accountInfo.cardList) {
                if (showBcsEbank) {
                    if (cardBean.cardType.equalsIgnoreCase("BCS") || cardBean.cardType.equalsIgnoreCase("BDK") || (cardBean.cardType.equalsIgnoreCase("BCSEBANK") && cardBean.state.equalsIgnoreCase("0"))) {
                        contactAdapter.addCard(cardBean);
                    }
                } else {
                    // 只选择本行卡
                    if (cardBean.cardType.equalsIgnoreCase("BCS") || cardBean.cardType.equalsIgnoreCase("BDK")) {
                        contactAdapter.addCard(cardBean);
                    }
                }
            }
        }
    }

    /**
     * Posts the customer number as "cust_Id" to transfer/v1/getNewCommonAccount.do with request
     * code 93021; the reply comes back in onNetworkAction. An empty customer number stops with a
     * toast, and no request is sent.
     */
    private void requestCommonAccount() {
        String custNo = app.getAccountInfo().custNo;
        if (StringUtils.isEmpty(custNo)) {
            showToast("客户编号不能为空");
        } else {
            try {
                JSONObject param = new JSONObject();
                param.put("cust_Id", custNo);
                GlobalStore.getInstance().put("aesKey", app.getPhone());
                BankClient.getInstance().postToUrl(param.toString(), "transfer/v1/getNewCommonAccount.do", 93021, true, this);
            } catch (Exception ex) {
                // Failures while building or posting are only printed; the list stays empty.
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_select_card);
        registerHeadComponent();
        setHeadTitle("选择银行卡");
        // Read before setupViews, which branches on signMark and on the flag below.
        signMark = getIntent().getStringExtra("signMark");
        showBcsEbank = getIntent().getBooleanExtra("showBCSEBANK", false);
        app = (CSApplication) getApplication();
        setupViews();
    }

    @Override
    protected void onNetworkAction(int reqCode, BaseResponse response) {
        // Only the 93021 reply is handled here; state 0 fills the list, and any other state shows
        // the server's message in an alert.
        if (reqCode == 93021) {
            DecryptedListResponse resp = (DecryptedListResponse) response;
            if (resp.getState() == 0) {
                // Mark "12" keeps only saved accounts whose receiverName exactly equals the
                // customer's custName; the comparison is case-sensitive and uses no trimming.
                if (signMark.equals("12")) {
                    String accountName = this.app.getAccountInfo().custName;
                    for (CardApplyInfo item : (ArrayList<CardApplyInfo>) resp.items) {
                        if (item.receiverName.equals(accountName)) {
                            cardAdapter.addCard(item);
                        }
                    }
                } else if (signMark.equals("10")) {
                    // Mark "10" adds every returned account without filtering.
                    cardAdapter.addCards(resp.items);
                } else if (signMark.endsWith("11")) {
                    loadContactCards();
                }
            } else {
                showAlertDialog(resp.getMessage());
            }
        }
    }
}

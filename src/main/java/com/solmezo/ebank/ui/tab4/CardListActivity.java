/*
 * Shows the account's bank cards in one of two modes set by launch extras. By default it shows the
 * whole account list. In change mode it shows only cards of type BCS, BDK or NBCS whose mark is
 * not "1", with a matching title and empty-screen tip. A separate request checks whether
 * transaction code CRDT0001 is open and records the outcome in hasCardAdded or errorMessage. The
 * header's right action opens a popup with debit-card and credit-card entries, and certain results
 * from child screens reload the list.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.itemslideview.SwipeMenuListView;
import com.solmezo.ebank.itemslideview.SwipeMenuListener;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.TransCodeResponse;
import com.solmezo.ebank.ui.adapter.CardListAdapter;
import com.bravobex.studio.module.StringUtils;
import com.solmezo.ebank.finacing.FinacingHelper;

import java.util.ArrayList;

/**
 * 我的银行卡List列表
 */
public class CardListActivity extends BankBaseActivity {

    private String userId;
    private String custNo;
    private SharedPreferences prefs;
    CardListAdapter cardAdapter;
    private TextView addCardText;
    private TextView recordText;
    PopupWindow menuPopup;
    private View rightPanel;
    private View cardLayout;
    private View emptyLayout;
    private TextView tipText;
    /**
     * Set true only when the CRDT0001 reply succeeds with that same trans code; errorMessage keeps
     * a failed reply's message without showing it.
     */
    boolean hasCardAdded = false;
    private CSApplication app;
    SwipeMenuListener menuListener = new DeleteMenuCreator(this);
    String errorMessage;
    /**
     * Both are read from the "changeAQK" and "isEmpty" extras in onCreate before initViews uses
     * them.
     */
    boolean changeMode;
    boolean emptyFlag;

    /**
     * Converts density-independent pixels to pixels with the current display metrics, truncating:
     * at density 1.5, 7 dp gives 10.5 and becomes 10.
     */
    int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * The card area starts hidden, and a loader then chooses between it and the empty view. The
     * adapter is attached before loading, and the CRDT0001 check is sent after the local list is
     * shown.
     */
    private void initViews() {
        cardLayout = findViewById(R.id.layout_card);
        cardLayout.setVisibility(View.GONE);
        emptyLayout = findViewById(R.id.layout_empty);

        tipText = (TextView) findViewById(R.id.success_tip);
        tipText.setText("您暂未加挂任何示例银行卡哦");
        if (changeMode) {
            tipText.setText("您当前没有可供更换的银行卡");
        }

        Button addButton = (Button) findViewById(R.id.btn_add);
        addButton.setOnClickListener(new CardInfoClickListener(this));

        SwipeMenuListView listView = (SwipeMenuListView) findViewById(R.id.list_card);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new CardItemClickListener(this));

        cardAdapter = new CardListAdapter(CardListActivity.this);
        listView.setAdapter(cardAdapter);
        if (changeMode) {
            loadFilteredCards();
        } else {
            loadAllCards();
        }
        queryCardList();
    }

    /**
     * The popup and its two text views are built once and reused. The background drawable, focus
     * and outside touch let a tap outside dismiss it, and the click listeners are reattached on
     * every show.
     */
    private void showAddMenu(View ancher) {
        if (menuPopup == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popLayout = inflater.inflate(R.layout.screen_traffic_selcet, null);
            addCardText = (TextView) popLayout.findViewById(R.id.tv_add_car);
            addCardText.setText("添加借记卡");
            recordText = (TextView) popLayout.findViewById(R.id.tv_pay_record);
            recordText.setText("添加信用卡");
            menuPopup = new PopupWindow(popLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        menuPopup.setFocusable(true);
        menuPopup.setOutsideTouchable(true);
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Drops below the header's right panel, offset 10 px right and 4 px down.
        menuPopup.showAsDropDown(rightPanel,10, 4);
        addCardText.setOnClickListener(new AddCardDialogClickListener(this));
        recordText.setOnClickListener(new AddCreditCardDialogClickListener(this));
    }

    /**
     * Rebuilds from scratch. A card is kept when its mark is not "1" and its type is "BCS"
     * exactly, or "BDK" or "NBCS" in any case: type "bdk" with mark "0" is kept, while any card
     * marked "1" is left out. The empty view shows when nothing is kept, and when account info is
     * null the adapter is only cleared.
     */
    private void loadFilteredCards() {
        cardAdapter.clear();
        UserInfo userInfo = app.getAccountInfo();
        if (userInfo != null) {
            if (userInfo.cardList != null) {
                for (BankCard bankCard : (ArrayList<BankCard>) userInfo.cardList) {
                    if ((bankCard.cardType.equals("BCS") && !bankCard.mark.equals("1")) || (bankCard.cardType.equalsIgnoreCase("BDK") && !bankCard.mark.equals("1")) || (bankCard.cardType.equalsIgnoreCase("NBCS") && !bankCard.mark.equals("1"))) {
                        cardAdapter.addCard(bankCard);
                    }
                }
            }
            if (cardAdapter.getCount() == 0) {
                cardLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                cardLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hands the account list itself to the adapter; unlike loadFilteredCards it expects cardList
     * to be non-null.
     */
    private void loadAllCards() {
        cardAdapter.clear();
        UserInfo userInfo = app.getAccountInfo();
        if (userInfo != null) {
            cardAdapter.setCards(userInfo.cardList);
            if (userInfo.cardList.size() == 0) {
                cardLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                cardLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the CRDT0001 transaction check keyed by the customer number in userId; a blank userId
     * shows a toast and sends nothing.
     */
    private void queryCardList() {
        if (StringUtils.isBlank(userId)) {
            showToast("用户编号不能为空");
        } else {
            BankClient.getInstance().recheckTransOpen(userId, "CRDT0001", CardListActivity.this, CardListActivity.this);
        }
    }


    @Override
    protected void onRightAction() {
        super.onRightAction();
        showAddMenu(rightPanel);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            if (cardAdapter.getCount() != 0) {
                BankCard record = (BankCard) cardAdapter.getItem(position);
                if (!record.state.equalsIgnoreCase("00")) {
                    if (emptyFlag == true) {
                        if (!record.mark.equals("1")) {
                            Intent intent = new Intent();
                            if (record.bankNo.equals("011")) {
                                intent.putExtra("cardInfo", record.cardId + "/" + record.bankNo + "/" + userId + "/" + record.mark);
                            } else {
                                intent.putExtra("cardInfo", FinacingHelper.maskCardNumber(record.cardNo) + "/" + record.prodName + "/" + FinacingHelper.maskCardNumber(userId) + "/" + record.mark);
                            }
                            setResult(400, intent);
                            finish();
                        } else {
                            showToast("已作为交易卡种，不能选择");
                        }
                    } else {
                        if (!AQKCardType.contains(record.cardType)) {
                            Intent intent = new Intent();
                            if (record.bankNo.equals("011")) {
                                intent.putExtra("cardInfo", record.cardId + "/" + record.bankNo + "/" + userId + "/" + record.mark);
                            } else {
                                intent.putExtra("cardInfo", FinacingHelper.maskCardNumber(record.cardNo) + "/" + record.prodName + "/" + FinacingHelper.maskCardNumber(userId) + "/" + record.mark);
                            }
                            setResult(400, intent);
                            finish();
                        } else {
                            showToast("安全协议卡种，不能选择");
                        }
                    }
                } else {
                    if (emptyFlag == true) {
                        if (!record.mark.equals("1")) {
                            CardListActivity.this.onBackAction(500);
                        } else {
                            Toast.makeText(CardListActivity.this, "已作为交易卡种，不能选择", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (!AQKCardType.contains(record.cardType)) {
                            CardListActivity.this.onBackAction(500);
                        } else {
                            showToast("安全协议卡种，不能选择");
                        }
                    }
                }
            } else {
                showToast("没有记录");
            }
        }
    };

    /**
     * Request 500 always refreshes the filtered list, and a child result of 400 is passed on to
     * this screen's own caller. For other requests, results 200, 222, 345, 401 and 205 reload the
     * full list, and any other result leaves it as is.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 500) {
            loadFilteredCards();
            if (resultCode == 400) {
                CardListActivity.this.onBackAction(resultCode);
            }
        } else if (resultCode == 200) {
            loadAllCards();
        } else if (resultCode == 222) {
            loadAllCards();
        } else if (resultCode == 345) {
            loadAllCards();
        } else if (resultCode == 401) {
            loadAllCards();
        } else if (resultCode == 205) {
            loadAllCards();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (CSApplication) getApplication();
        prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
                Context.MODE_PRIVATE);
        custNo = app.getAccountInfo().accountLevel;
        userId = app.getAccountInfo().custNo;
        // Both extras default to false, so a plain launch shows the full list and a tap opens the
        // card's detail screen (CardItemClickListener).
        changeMode = getIntent().getBooleanExtra("changeAQK", false);
        emptyFlag = getIntent().getBooleanExtra("isEmpty", false);
        System.out.println(emptyFlag);
        setContentView(R.layout.screen_card_list);
        registerHeadComponent();
        if(changeMode){
            setHeadTitle("选择银行卡");
        }else{
            setHeadTitle("我的银行卡");
        }
        getRightLabel().setText("添加银行卡");
        rightPanel = getRightPanel();
        initViews();
    }

    /**
     * Only id 1003 is handled. A success whose trans code is not CRDT0001 changes nothing, and a
     * failure only stores the message.
     */
    @Override
    protected void onNetworkAction(int id, BaseResponse response) {
        if (id == 1003) {
            final TransCodeResponse transResponse = (TransCodeResponse) response;
            if (transResponse.getCode() == 0) {
                if (transResponse.transCode.equals("CRDT0001")) {
                    hasCardAdded = true;
                }
            } else {
                errorMessage = transResponse.getMessage();
            }
        }

    }
}

/*
 * Shows a "more" screen: a grid of function entries loaded from a local cache, each with a menu
 * index. handleMenuClick routes that index to a screen, to a dialog asking the user to link a
 * card, or to a request sent through BankClient with this activity as the callback. Replies come
 * back through onNetworkAction, keyed by action code, and open follow-up screens or send a second
 * request. The 1003 reply also replays handleMenuClick with pendingAction. handleMenuClick first
 * requires a valid session, and several entries also require a linked BCS card. Leaving the screen
 * rewrites the cache so that the grid's current order is kept and hidden entries survive.
 */
package com.solmezo.ebank.draggrid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.creditcard.CreditHomeActivity;
import com.solmezo.ebank.etc.EtcXiangCardListActivity;
import com.solmezo.ebank.finacing.FinacingLeadActivity;
import com.solmezo.ebank.finacing.FinacingMainActivity;
import com.solmezo.ebank.finacing.FinacingStateActivity;
import com.solmezo.ebank.lifehelper.HelperHomeActivity;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.FundHolding;
import com.solmezo.ebank.model.FundHomeInfo;
import com.solmezo.ebank.model.FundSummary;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.police.TrafficTicketTypeActivity;
import com.solmezo.ebank.provicepolice.ProviceTrafficHomeActivity;
import com.solmezo.ebank.receiverAndScan.CodeGetCodeImageActivity;
import com.solmezo.ebank.response.AccountListResponse;
import com.solmezo.ebank.response.AccountResponse3;
import com.solmezo.ebank.response.DeviceInfo;
import com.solmezo.ebank.response.PolicyResponse;
import com.solmezo.ebank.response.ProfitResponse;
import com.solmezo.ebank.response.ProgressResponse;
import com.solmezo.ebank.response.TransCodeResponse;
import com.solmezo.ebank.totalamt.TotalAmtMainViewActivity;
import com.solmezo.ebank.transferAccount.AccountSettingInfoActivity;
import com.solmezo.ebank.ui.home.TabTwoActivity;
import com.solmezo.ebank.ui.phoneWebMix.WebViewNoHeadActivity;
import com.solmezo.ebank.ui.screen.UserLoginActivity;
import com.solmezo.ebank.ui.screen.WebViewActivity;
import com.solmezo.ebank.ui.tab1.BCashHomeActivity;
import com.solmezo.ebank.ui.tab4.CardListActivity;
import com.solmezo.ebank.ui.tab4.NewCardActivationInfoActivity;
import com.solmezo.ebank.virtualbank.VirtualBankActivity;
import com.solmezo.ebank.watercoal.WaterPowerCoalBusinessActivity;
import com.solmezo.ebank.watercoal.nChargePhoneMainActivity;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.zbar.camera.CaptureActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreActivity extends BankBaseActivity {

    /**
     * Menu index replayed once the 1003 reply arrives; when it is 7, the reply's code is stored in
     * provinceCode first.
     */
    int pendingAction;
    MoreGrid gridView;
    FunctionGridAdapter menuAdapter;
    ShowItemDao menuCache;
    CSApplication csApp;
    /**
     * Published to GlobalStore under "dataArrAdd" when the screen is left.
     */
    ArrayList dataArray = new ArrayList();
    private SharedPreferences preferences;
    /**
     * Holding code last matched in a 77777 reply; if a later reply finds no match, the earlier
     * value (or null) is published again.
     */
    private String selectedFundCode;


    /**
     * Passed to the account settings screen; the 93011 reply sets it to "10" or "11".
     */
    private String signMark = "11";
    private View.OnClickListener clickListener = new MoreClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new MoreItemClickListener(this);
    /**
     * Region code from the 1003 reply: "province" sends case 7 to the provincial screen, and any
     * other value keeps it on the traffic ticket path.
     */
    private String provinceCode;

    /**
     * Without a valid session the user is sent to login and no entry runs.
     */
    private void handleMenuClick(int menuIdx) {
        if(!csApp.isSessionValid()) {
            startActivity(UserLoginActivity.class);
            return;
        }

        switch(menuIdx) {
            case 1:
                startActivity(CardListActivity.class);
                break;
            case 2:
                // History needs a BCS card; the request itself goes out through searchBindMobile.
                if(!this.hasBcsCardBound()) {
                    showBindCardDialog();
                } else {
                    queryTransactionHistory();
                }
                break;
            case 3:
                queryFundInfo();
                break;
            case 4:
                // The value is written to GlobalStore before the screen starts, so it is in place
                // when that screen opens.
                GlobalStore.getInstance().put("vpage", "0");
                startActivity(TabTwoActivity.class);
                break;
            case 5:
                startActivity(CreditHomeActivity.class);
                break;
            case 6:
                    if (this.hasBcsAccount()) {
                        // Request code 300 is also used by openWaterPowerCoal.
                        startActivityForResult(new Intent(this, nChargePhoneMainActivity.class), 300);
                    } else {
                        showBindCardDialog();
                    }

                break;
            case 7:
                // A missing customer number stops here with a toast. Otherwise "province" opens
                // the provincial screen with no card check, and any other value, including an
                // empty one, needs a BCS card and opens the ticket type screen with request code
                // 100.
                if (StringUtils.isEmpty(csApp.getAccountInfo().custNo)) {
                    showToast("客户编号不能为空");
                } else {
                    //交通违章
                    if (StringUtils.isEmpty(provinceCode)) {
                        if (this.hasBcsAccount()) {
                            startActivityForResult(TrafficTicketTypeActivity.class, 100);
                        } else {
                            showBindCardDialog();
                        }
                    } else {

                        if (provinceCode.equals("province")) {
                            startActivity(ProviceTrafficHomeActivity.class);
                        } else {
                            if (this.hasBcsAccount()) {
                                startActivityForResult(TrafficTicketTypeActivity.class, 100);
                            } else {
                                showBindCardDialog();
                            }
                        }

                    }
                }
                break;
            case 8:
                Intent intent=new Intent(MoreActivity.this, WebViewNoHeadActivity.class);
                intent.putExtra("url", "h5/social/socialSerivce.html");
                startActivity(intent);
                break;
            case 9:
                // Cases 9 to 11 open one screen and differ only in the business code passed as
                // bizType; openWaterPowerCoal checks the session again.
                this.openWaterPowerCoal("D4");
                break;
            case 10:
                this.openWaterPowerCoal("D1");
                break;
            case 11:
                this.openWaterPowerCoal("D3");
                break;
            case 12:
                openMall();
                break;
            case 13:
                if (hasBcsAccount())
                    startActivity(VirtualBankActivity.class);
                else
                    showBindCardDialog();
                break;
            case 14:
                startActivity(NewCardActivationInfoActivity.class);
                break;
            case 15:
                if (hasBcsAccount()) {
                    // The scanner is started for a result with request code 204.
                    startActivityForResult(CaptureActivity.class, 204);
                } else {
                    showBindCardDialog();
                }
                break;
            case 16:
                if (hasBcsAccount()) {
                    startActivity(CodeGetCodeImageActivity.class);
                } else {
                    showBindCardDialog();
                }
                break;
            case 17:
                startActivity(EtcXiangCardListActivity.class);
                break;
            case 18:
                queryAccountSummary();
                break;

            case 19:
                startActivity(HelperHomeActivity.class);
                break;
            case 20:
                // Total assets uses the looser hasBankCard rule, not the BCS card test.
                openTotalAssets();
                break;
            default:
                break;
        }
    }

    /**
     * Empty list gives false; a single "BCSEBANK" card gives false unless its state is "0"; any
     * other list gives true. For example, one BCSEBANK card with state "1" gives false, but adding
     * a second card of any type gives true.
     */
    private boolean hasBankCard(ArrayList<BankCard> bankCardList) {
        if(bankCardList.size() == 0) {
            return false;
        } else {
            if(bankCardList.size() == 1) {
                BankCard bankCard = bankCardList.get(0);
                if(bankCard.cardType.equals("BCSEBANK")) {
                    if(!bankCard.state.equals("0")) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Sends channel, OS and app version; a failure while building the JSON is printed and no
     * request is sent.
     */
    private void queryFundInfo() {
        try {
            JSONObject params = new JSONObject();
            params.put("channelCode", "EBANK");
            params.put("osType", "ADR");
            params.put("appVersion", AppUtil.getVersionName(getApplicationContext()));
            params.put("fundCode", "");
            BankClient.getInstance().queryBaoInfo(params.toString(), false, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers to link a debit card; the two buttons hand off to MoreCardListClickListener and
     * MoreBlankClickListener.
     */
    private void showBindCardDialog() {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessageGravity(17);
        dialog.setMessage("小e发现您还未加挂云杉金融借记卡,\n本功能需要成功加挂后才能使用哟~。");
        dialog.setTitle("温馨提示");
        dialog.setIconRes(R.drawable.alert_ic);
        dialog.setBackgroundRes(R.drawable.round_border_new);
        dialog.setOkButton("加挂银行卡", new MoreCardListClickListener(this));
        dialog.setCancelButton("返回首页", new MoreBlankClickListener(this));
        // No dialog is shown on a finishing activity, since its window is being torn down.
        if (!this.isFinishing()) {
            dialog.show(this.getWindow().getDecorView(), -1, -1);
        }
    }

    /**
     * Returns true at the first card whose type equals "BCS" ignoring case, so "bcs" counts but
     * "BCSEBANK" does not; a null account or no such card gives false.
     */
    private boolean hasBcsAccount() {
        boolean ret = false;
        UserInfo accountInfo = csApp.getAccountInfo();
        if(accountInfo != null) {
            Iterator<BankCard> bankcardIterator = accountInfo.cardList.iterator();
            while(bankcardIterator.hasNext()) {
                BankCard card = bankcardIterator.next();
                if(card.cardType.equalsIgnoreCase("BCS")) {
                    return true;
                }
            }
        }
        return ret;
    }

    private void openMall() {

        // The mobile number fills the "%@" placeholder in the mall address, which is opened with a
        // title in WebViewActivity.
        String phoneNumber = csApp.getAccountInfo().mobileNo;

        String url = "https://creditcard.example/mall/weiindex/weiShopIndex.action?phone=%@";
        url = url.replace("%@", phoneNumber);
        Intent intent = new Intent(MoreActivity.this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "e商城");
        startActivity(intent);
    }

    /**
     * Needs a customer number; the request is built with operationType "01" and empty start and
     * end dates.
     */
    private void queryTransactionHistory() {
        if (StringUtils.isEmpty(csApp.getAccountInfo().custNo)) {
            showToast("客户编号不能为空");
        } else {
            try {
                JSONObject params = new JSONObject();
                params.put("operationType", "01");
                params.put("StartDate", "");
                params.put("EndDate", "");
                BankClient.getInstance().searchBindMobile(params.toString(), true, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sent when a progress reply carries code "5"; it asks about fund type FUND0001.
     */
    private void queryFundProducts() {
        try {
            JSONObject params = new JSONObject();
            params.put("channelCode", "EBANK");
            params.put("osType", "ADR");
            params.put("appVersion", AppUtil.getVersionName(getApplicationContext()));
            params.put("fundType", "FUND0001");
            BankClient.getInstance().queryFundProfit(params.toString(), true, this);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the session again, then needs at least one card under hasBankCard; otherwise it shows
     * showBindDialog with mark "1".
     */
    private void openTotalAssets() {
        if(this.csApp.isSessionValid()) {
            UserInfo accountInfo = this.csApp.getAccountInfo();
            boolean hasCard = this.hasBankCard(accountInfo.cardList);
            if(hasCard) {
                this.startActivityForResult(TotalAmtMainViewActivity.class, 100);
                return;
            }

            this.showBindDialog("您的账户还未添加银行卡，资产试图需在完成加挂后才可使用。请点击“加挂银行卡”按钮去添加银行卡。", "1");
        } else {
            this.startActivity(UserLoginActivity.class);
        }
    }

    /**
     * Same card test as hasBcsAccount; only menu case 2 uses this one.
     */
    private boolean hasBcsCardBound() {
        boolean ret = false;
        UserInfo accountInfo = csApp.getAccountInfo();
        if(accountInfo != null) {
            Iterator<BankCard> bankcardIterator = accountInfo.cardList.iterator();
            while(bankcardIterator.hasNext()) {
                BankCard card = bankcardIterator.next();
                if(card.cardType.equalsIgnoreCase("BCS")) {
                    return true;
                }
            }
        }

        return ret;
    }

    /**
     * Sends a card progress query when the session is valid; otherwise it opens login.
     */
    protected void queryAccountSummary() {
        if(this.csApp.isSessionValid()) {
            try {
                JSONObject params = new JSONObject();
                params.put("channelCode", "EBANK");
                params.put("osType", "ADR");
                params.put("appVersion", AppUtil.getVersionName(getApplicationContext()));
                BankClient.getInstance().queryCardProcess(params.toString(), true, this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            this.startActivity(UserLoginActivity.class);
        }

    }

    /**
     * Session first, then a BCS card; the business code is forwarded as bizType with request code
     * 300.
     */
    protected void openWaterPowerCoal(String bizCode) {
        if(this.csApp.isSessionValid()) {
            boolean hasBcsAccount = this.hasBcsAccount();
            if(hasBcsAccount) {
                Intent i = new Intent(MoreActivity.this, WaterPowerCoalBusinessActivity.class);
                i.putExtra("bizType", bizCode);
                startActivityForResult(i, 300);
            } else {
                this.showBindCardDialog();
            }
        } else {
            this.startActivity(UserLoginActivity.class);
        }

    }

    /**
     * Shows a caller-supplied message, with buttons handled by MoreCardInfoClickListener and
     * MoreNoOpClickListener and no icon.
     */
    protected void showBindDialog(String message, String mark) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessageGravity(17);
        dialog.setOkButton("加挂银行卡", new MoreCardInfoClickListener(this));
        dialog.setCancelButton("返回首页", new MoreNoOpClickListener(this));
        dialog.setTitle("温馨提示");
        dialog.setMessage(message);
        dialog.setBackgroundRes(R.drawable.round_border_new);
        if(!this.isFinishing()) {
            dialog.show(this.getWindow().getDecorView(), -1, -1);
        }

    }
    /**
     * Sent when a progress reply carries code "6".
     */
    protected void queryAccountDetail() {
        try {
            JSONObject params = new JSONObject();
            params.put("channelCode", "EBANK");
            params.put("osType", "ADR");
            params.put("appVersion", AppUtil.getVersionName(getApplicationContext()));
            BankClient.getInstance().queryFundAccnInfo(params.toString(), true, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child finishing with 100 makes this screen run
        // the base onBackAction(100), whatever the request code.
        if(resultCode == 100) {
            this.onBackAction(100);
        }
    }

    @Override
    public void onBackAction() {
        // Hidden entries must be read before deleteAll, or they would be lost. For example,
        // visible A, B, C reordered to C, A, B with hidden D are stored as C, A, B, D.
        ArrayList hiddenGridItems = menuCache.queryByShow(1);
        menuCache.deleteAll();
        for(int i = 0; i < menuAdapter.getCount(); i++) {
            menuCache.insertItem(menuAdapter.getFunction(i));
        }

        menuCache.insertItems(hiddenGridItems);
        GlobalStore.getInstance().put("dataArrAdd", dataArray);
        // Runs only after the cache is rewritten and the list is published.
        onBackAction(210);
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same cache save as onBackAction.
        this.onBackAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_activity);
        registerHeadComponent();
        setHeadTitle("更多");
        getLeftPanel().setVisibility(View.VISIBLE);

        csApp = (CSApplication) getApplication();
        // Mode 0 opens the preferences as private to this app.
        preferences = getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0);
        menuCache = new ShowItemDao(this);
        gridView = (MoreGrid) findViewById(R.id.userGridView);
        menuAdapter = new FunctionGridAdapter(this, clickListener, false);
        // Only entries with show flag 0 enter the grid; entries with flag 1 stay in the cache and
        // are restored by onBackAction.
        menuAdapter.addItems(menuCache.queryByShow(0));
        gridView.setAdapter(menuAdapter);
        gridView.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void onNetworkAction(int actionCode, BaseResponse response) {

        if (actionCode == 1003) { // 获取交通违章所属区域
            TransCodeResponse codeResponse = (TransCodeResponse) response;
            // A success result stores the code only for case 7, then replays the pending entry; a
            // failure shows the server message.
            if (codeResponse.getResultCode() == 0) {

                if (pendingAction == 7) {
                    provinceCode = codeResponse.code;
                }

                handleMenuClick(pendingAction);
            } else {
                showAlertDialog(codeResponse.getResultMessage());
            }
        } else if (actionCode == 999903) {
            ProgressResponse progressResponse = (ProgressResponse) response;
            if (progressResponse.getResultCode() == 0) {
                String progressCode = progressResponse.getProgressCode();
                // Codes "6" and "5" send follow-up requests, codes "0" to "4" open the state
                // screen with the code and message, and any other code does nothing.
                if (progressCode.equals("6")) {
                    queryAccountDetail();
                } else if(progressCode.equals("5")){
                    queryFundProducts();
                } else if (progressCode.equals("0")) {
                    Intent i = new Intent(MoreActivity.this, FinacingStateActivity.class);
                    i.putExtra("progressCode", progressCode);
                    i.putExtra("msg", progressResponse.getMsg());
                    startActivity(i);
                } else if (progressCode.equals("2") || progressCode.equals("3")) {
                    Intent i = new Intent(MoreActivity.this, FinacingStateActivity.class);
                    i.putExtra("progressCode", progressCode);
                    i.putExtra("msg", progressResponse.getMsg());
                    startActivity(i);
                } else if (progressCode.equals("4")) {
                    Intent i = new Intent(MoreActivity.this, FinacingStateActivity.class);
                    i.putExtra("progressCode", progressCode);
                    i.putExtra("msg", progressResponse.getMsg());
                    startActivity(i);
                } else if (progressCode.equals("1")) {
                    Intent i = new Intent(MoreActivity.this, FinacingStateActivity.class);
                    i.putExtra("progressCode", progressCode);
                    i.putExtra("msg", progressResponse.getMsg());
                    startActivity(i);
                }
            } else {
                this.showAlertDialog(progressResponse.getResultMessage());
            }
        } else if (actionCode == 999906) {
            AccountResponse3 accountResponse = (AccountResponse3) response;
            if (accountResponse.getResultCode() == 0) {
                FundHomeInfo accountInfo = accountResponse.getAccount();
                // The account info is stored in GlobalStore under "FinacingMainBean" before the
                // main screen starts.
                GlobalStore.getInstance().put("FinacingMainBean", accountInfo);

                Intent i = new Intent(this, FinacingMainActivity.class);
                startActivity(i);
            } else {
                showAlertDialog(accountResponse.getResultMessage());
            }
        } else if (actionCode == 77777) {
            PolicyResponse pr = (PolicyResponse) response;

            if (pr.getResultCode() == 0) {
                FundSummary summary = pr.info;
                String action = summary.action;
                String fundCode;
                // Any action other than "fundlist", null included, takes the holdings path and
                // opens BCashHomeActivity; "fundlist" sets "kk" and opens TabTwoActivity.
                if (!"fundlist".equals(action)) {
                    ArrayList<FundHolding> holdings = summary.holdings;
                    Iterator iterator = holdings.iterator();
                    while (iterator.hasNext()) {
                        FundHolding holding = (FundHolding)iterator.next();
                        fundCode = holding.fundCode;

                        // The scan stops at the first holding whose code matches "000709" ignoring
                        // case.
                        if ("000709".equalsIgnoreCase(fundCode)) {
                            this.selectedFundCode = fundCode;
                            break;
                        }
                    }

                    GlobalStore.getInstance().put("FundfundCode", this.selectedFundCode);
                    startActivity(BCashHomeActivity.class);
                    return;
                }
                GlobalStore.getInstance().put("kk", "1");
                startActivity(TabTwoActivity.class);
            } else {
                this.showAlertDialog(pr.getResultMessage());
            }

        } else if (actionCode == 999901) {
            ProfitResponse profitResponse = (ProfitResponse)response;
            if (profitResponse.getResultCode() == 0) {
                // The day profit is passed to the lead screen as "dayprofit".
                String dayProfit = profitResponse.getDayProfit();
                Intent i = new Intent(MoreActivity.this, FinacingLeadActivity.class);
                i.putExtra("dayprofit", dayProfit);
                startActivity(i);
            } else {
                this.showAlertDialog(profitResponse.getResultMessage());
            }
        } else if(actionCode == 93011) {
            AccountListResponse arp = (AccountListResponse)response;
            // Success here is result code 1, unlike the 0 used for the other replies; any other
            // code leaves signMark at "11".
            if(arp.getResultCode() == 1) {
                String crtMobile = AppUtil.getPhone(this);
                ArrayList deviceInfos = arp.deviceList;
                Iterator iterator = deviceInfos.iterator();
                // signMark becomes "10" when any device's number equals the local number,
                // otherwise "11" (also the start value, kept when the list is empty).
                while (iterator.hasNext()) {
                    DeviceInfo deviceInfo = (DeviceInfo) iterator.next();
                    String mobileNo = deviceInfo.getMobileNo();
                    if (crtMobile.equals(mobileNo)) {
                        this.signMark = "10";
                        break;
                    }

                    this.signMark = "11";
                }
            } else {
                this.signMark = "11";
            }

            // Account settings opens for every 93011 reply, success or not, with request code 100.
            Intent accountSettingIntent = new Intent(MoreActivity.this, AccountSettingInfoActivity.class);
            accountSettingIntent.putExtra("signMark", this.signMark);
            startActivityForResult(accountSettingIntent, 100);
        }
    }
}

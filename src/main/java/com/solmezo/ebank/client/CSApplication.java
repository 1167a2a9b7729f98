/*
 * Holds the process-wide login state (session flags, account info, phone numbers and token) and
 * answers card lookups over the logged-in user's card list. onCreate starts the map and
 * crash-report SDKs, registers for push messages, and registers a receiver for the
 * "com.ebank.session" broadcast that BaseSessionActivity sends on session errors. That receiver
 * writes sessionValid and sessionPending directly, which is why those two fields are
 * package-private.
 */
package com.solmezo.ebank.client;

import android.content.IntentFilter;

import com.baidu.mapapi.SDKInitializer;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.bravobex.studio.activity.StudioApplication;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

public class CSApplication extends StudioApplication {
    static {
        // The native "PassGuard" library is loaded once, when the class is first loaded and before
        // any instance exists.
        System.loadLibrary("PassGuard");
    }

    /**
     * Kept in a field so the registered receiver stays referenced for the life of the application.
     */
    private CSApplication$MsgBroadcastReceiver sessionReceiver;
    boolean sessionValid;
    boolean sessionPending;
    private UserInfo accountInfo;
    private String mobile;
    private String accountNo;

    public String getToken() {
        return token;
    }

    public void setAccountInfo(UserInfo accountInfo2) {
        this.accountInfo = accountInfo2;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSessionValid(boolean sessionValid) {
        this.sessionValid = sessionValid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSessionPending(boolean sessionPending) {
        this.sessionPending = sessionPending;
    }

    private String phone;

    public String getPhone() {
        return phone;
    }

    private String token;

    public void setAccountNo(String accountNo2) {
        this.accountNo = accountNo2;
    }

    public UserInfo getAccountInfo() {
        return accountInfo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isSessionValid() {
        return sessionValid;
    }

    public BankCard findLckCard() {
        if(accountInfo != null){
            // Each finder scans accountInfo.cardList in order and returns the first match. It
            // returns null when there is no account info or no card matches. Every card's cardType
            // must be non-null because the comparison is called on it.
            for(BankCard card:(ArrayList<BankCard>) accountInfo.cardList){
                if(card.cardType.equalsIgnoreCase("LCK")){
                    return card;
                }
            }
        }
        return null;
    }

    public BankCard findBcsebankCard() {
        if(accountInfo != null){
            for(BankCard card:(ArrayList<BankCard>) accountInfo.cardList){
                if(card.cardType.equalsIgnoreCase("BCSEBANK")){
                    return card;
                }
            }
        }
        return null;
    }

    public BankCard findZeroBcsebankCard() {
        if(accountInfo != null){
            for(BankCard card:(ArrayList<BankCard>) accountInfo.cardList){
                // The state check is an exact "0". When no such card exists, the search falls back
                // to the first "BCS" card, so the list [BCSEBANK state "1", BCS] returns the BCS
                // card.
                if(card.cardType.equalsIgnoreCase("BCSEBANK")&& card.state.equals("0")){
                    return card;
                }
            }
            return findBcsCard();

        }
        return null;
    }

    public BankCard findActiveCard(){
        if(accountInfo != null){
            for(BankCard card:(ArrayList<BankCard>) accountInfo.cardList){
                // Matches on mark "1" rather than on card type.
                if(card.mark.equals("1")){
                    return card;
                }
            }
        }
        return null;
    }
    public boolean hasBcsebankCard() {
        if(accountInfo != null){
            for(BankCard card:(ArrayList<BankCard>) accountInfo.cardList){
                // This is the opposite state test to findZeroBcsebankCard: it is true only for a
                // BCSEBANK card whose state is not "0", so [BCSEBANK "0"] gives false.
                if(card.cardType.equalsIgnoreCase("BCSEBANK") && !card.state.equalsIgnoreCase("0")){
                    return true;
                }
            }
        }
        return false;
    }
    public BankCard findBcsCard() {
        if(accountInfo != null){
            for(BankCard card:(ArrayList<BankCard>) accountInfo.cardList){
                if(card.cardType.equalsIgnoreCase("BCS")){
                    return card;
                }
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(this);
        // ApiConfig.customerId is passed as the crash-report app id, and the last argument turns
        // the SDK's debug mode off.
        CrashReport.initCrashReport(this, ApiConfig.customerId, false);
        sessionReceiver = new CSApplication$MsgBroadcastReceiver(this);
        IntentFilter msgIntent = new IntentFilter();
        msgIntent.addAction("com.ebank.session");
        registerReceiver(sessionReceiver, msgIntent);

        System.out.println("Xing Registser ...");
        XGPushManager.registerPush(this, new AppPushRegisterCallback(this));

    }
}

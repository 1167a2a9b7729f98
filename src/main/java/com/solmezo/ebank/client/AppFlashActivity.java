/*
 * Shows the splash layout, resets the app-wide login state, starts UpdateService and, after a 3000
 * ms pause on a background thread, leaves for either the guide screen or ContainerActivity.
 * onCreate reads the stored guide flag and, in test mode, the stored server host before the timer
 * starts. The timer's message is answered by onSubHandleAction, which calls openNextScreen. Back
 * presses are ignored while the splash is up.
 */
package com.solmezo.ebank.client;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import cn.com.solmezo.R;

import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.service.UpdateService;
import com.solmezo.ebank.ui.home.ContainerActivity;
import com.solmezo.ebank.ui.screen.FlashGuideActivity;
import com.bravobex.studio.activity.BaseActivity;
import com.network.http.task.TaskException;
import com.network.http.response.BaseResponse;

public class AppFlashActivity extends BaseActivity {
    private SharedPreferences prefs;
    /**
     * Starts true. onCreate overwrites it from the "App_Guide" preference, which also reads true
     * when absent, so a first launch shows the guide.
     */
    private boolean showGuide = true;

    private void startUpdateService() {
        Intent serviceIntent = new Intent(this,UpdateService.class);
        startService(serviceIntent);
    }

    private void openNextScreen()
    {
            if(showGuide) {
                startActivity(FlashGuideActivity.class);
            }
            else
            {
                Intent intent = new Intent(this,ContainerActivity.class);
                // On this path ContainerActivity receives toLogin = 1. The result path in
                // onActivityResult starts it with no extra.
                intent.putExtra("toLogin", 1);
                startActivity(intent);
            }
        // Finishing takes the splash off the back stack, so pressing back on the next screen does
        // not return here.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 opens ContainerActivity. The splash finishes on every result, including
        // other codes.
        if(resultCode == 200){
            startActivity(ContainerActivity.class);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_app_flash);

        prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
                MODE_PRIVATE);

        if(ApiConfig.testMode) {
            // Only in test mode is the shared BankClient.baseUrl replaced, using the saved
            // "APP_HOST" value or the given default when nothing is saved.
            BankClient.baseUrl = prefs.getString("APP_HOST","https://ebank.example/directBank/");
        }

        showGuide = prefs.getBoolean("App_Guide",true);

        // 启动页停留后切换到下一页面
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the thread is interrupted, the message is never sent, so openNextScreen
                    // is not reached from here.
                    Thread.sleep(3000);
                    sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        CSApplication application = (CSApplication)getApplication();
        // Each launch starts logged out: the session flag is false, the account info is null and
        // the HTTP client is cleared.
        application.setSessionValid(false);
        application.setAccountInfo(null);

        BankClient.getInstance().clearHttpClient();

        startUpdateService();
    }

    /**
     * This override and onBackPressed are both empty, so back does nothing during the splash.
     */
    @Override
    public void onBackAction() {
    }

    @Override
    protected void onNetworkAction(int tag, BaseResponse response) {

    }

    @Override
    protected void onSubHandleAction(Message msg) {
        openNextScreen();
    }

    @Override
    protected void onErrorAction(int tag, TaskException error) {
        super.onErrorAction(tag, error);
    }

    @Override
    public void onBackPressed() {

    }
}

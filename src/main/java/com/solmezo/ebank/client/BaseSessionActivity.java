/*
 * Base for screens that need a login session. A session error from the network layer is broadcast
 * as "com.ebank.session", which CSApplication's receiver uses to clear its session flags. The user
 * then sees a dialog whose button opens UserLoginActivity. In test mode, pressing volume-down also
 * opens LogActivity when the ring or music volume is already zero.
 */
package com.solmezo.ebank.client;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;

import cn.com.solmezo.R;

import com.solmezo.ebank.network.ApiConfig;
import com.bravobex.studio.activity.HeadActivity;
import com.bravobex.studio.activity.LogActivity;
import com.bravobex.studio.activity.MessageDialog;
import com.network.http.response.BaseResponse;

public class BaseSessionActivity extends HeadActivity {
    /**
     * Fetched in onCreate and read by onKeyDown.
     */
    protected AudioManager audioManager;
    protected void showReloginDialog(String msg){
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setBackgroundRes(R.drawable.round_border_new);
        dialog.setOkButton("重新登录", new LoginClickListener(this));
        dialog.setTitle("温馨提示");
        dialog.setMessage(msg);
        // The dialog is not shown once the activity is finishing.
        if(!isFinishing()){
            dialog.show(getWindow().getDecorView(), -1, -1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {



        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

            if(ApiConfig.testMode){
                int voice = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                // Either volume at zero is enough. The key still passes on to the base handler
                // afterwards, so the volume changes as usual.
                if (audioManager.getStreamVolume(AudioManager.STREAM_RING) == 0
                        || voice==0) {
                    startActivity(LogActivity.class);
                }
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNotifyBroadcast(String msg) {
        Intent intent = new Intent("com.ebank.session");
        intent.setAction("com.ebank.session");
        intent.putExtra("msg", msg);
        sendBroadcast(intent);
    }

    @Override
    protected void onSessionErrorAction(BaseResponse response) {
        // The broadcast goes first and the dialog second, and both use the response's message.
        onNotifyBroadcast(response.getMessage());
        showReloginDialog(response.getMessage());
    }
}

/*
 * Push registration callback built with a PowerOnBootReceiver. It only logs under "TPush": the
 * error code and message on failure, the device token on success.
 */
package com.solmezo.ebank.client;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

class BootPushRegisterCallback implements XGIOperateCallback {

    final PowerOnBootReceiver receiver;

    BootPushRegisterCallback(PowerOnBootReceiver powerOnBootReceiver) {
        receiver = powerOnBootReceiver;
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        Log.d("TPush", "注册失败，错误码："+errCode+",错误信息：" + msg);
    }

    @Override
    public void onSuccess(Object data, int flag) {
        Log.d("TPush","注册成功，设备token为：" + data);
    }
}

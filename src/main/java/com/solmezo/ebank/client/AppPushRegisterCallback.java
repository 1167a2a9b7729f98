/*
 * Push registration callback created in CSApplication.onCreate. It only logs the outcome under the
 * "TPush" tag: the error code and message on failure, the device token on success.
 */
package com.solmezo.ebank.client;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

    class AppPushRegisterCallback implements XGIOperateCallback {
        final CSApplication application;

        AppPushRegisterCallback(CSApplication application) {
            this.application = application;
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

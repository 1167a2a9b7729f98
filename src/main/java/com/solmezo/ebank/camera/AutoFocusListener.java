/*
 * Reacts to an autofocus result from the legacy Camera API: only after a successful focus does it
 * ask the camera to hand the next preview frame, once, to a fresh callback from CameraActivity.
 */
package com.solmezo.ebank.camera;

import android.hardware.Camera;
import android.util.Log;

class AutoFocusListener implements Camera.AutoFocusCallback
{
    AutoFocusListener(CameraActivity cameraActivity)
    {
        this.cameraActivity = cameraActivity;
    }
    final CameraActivity cameraActivity;
    //自动聚焦的监听器
    @Override
    public void onAutoFocus(boolean paramBoolean, Camera paramCamera)
    {
        if (paramBoolean)
        {
        	//单次预览回调
            paramCamera.setOneShotPreviewCallback(cameraActivity.newPreviewCallback());
            Log.d("Camera", "onAutoFocus success");
        }
    }
}

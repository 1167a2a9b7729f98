/*
 * Handles the pick dialog choice by index: item 0 calls pickImage, item 1 starts CameraActivity
 * for request code 5, and any other index does nothing.
 */
package com.solmezo.ebank.ui.tab4;

import android.content.DialogInterface;
import android.content.Intent;

import com.solmezo.ebank.camera.CameraActivity;

// 选择从相册选取或拍照
class FindTradePwdPicDialogListener implements DialogInterface.OnClickListener {
    final FindTradePwdPicActivity activity;
    FindTradePwdPicDialogListener(FindTradePwdPicActivity activity) {this.activity = activity;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog's item order must match these indexes, or gallery and camera would be
        // swapped.
        if (which == 0) {
            activity.pickImage();
        } else if (which == 1) {
            Intent intent = new Intent(activity, CameraActivity.class);
            activity.startActivityForResult(intent, 5);
        }
    }
}

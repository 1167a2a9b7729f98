/*
 * Dispatches clicks on the identity change screen by view id: the back button returns with code
 * 400, the submit button calls submitIdentity, and four camera buttons each pick an image slot.
 */
package com.solmezo.ebank.ui.tab4;

import android.view.View;

import cn.com.solmezo.R;

// 页面按钮点击分发
class ChangeAQKClickListener implements View.OnClickListener {
    final ChangeAQKActivity activity;

    ChangeAQKClickListener(ChangeAQKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.button1:
                activity.onBackAction(400);
                break;

            case R.id.btn_submit:
                activity.submitIdentity();
                break;

            // Each camera case sets currentImageIndex before showing the popup with the matching
            // imageKeys entry, tying the image to slot 0 to 3; imageKeys needs at least four
            // entries.
            case R.id.btn_camera1:
                activity.currentImageIndex = 0;
                activity.showPicPopup(activity.imageKeys[0]);
                break;

            case R.id.btn_camera2:
                activity.currentImageIndex = 1;
                activity.showPicPopup(activity.imageKeys[1]);
                break;

            case R.id.btn_camera3:
                activity.currentImageIndex = 2;
                activity.showPicPopup(activity.imageKeys[2]);
                break;

            case R.id.btn_camera4:
                activity.currentImageIndex = 3;
                activity.showPicPopup(activity.imageKeys[3]);
                break;

            // Clicks from any other view fall through and do nothing.
            default:
                break;
        }
    }
}

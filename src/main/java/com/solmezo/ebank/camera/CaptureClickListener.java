package com.solmezo.ebank.camera;

import android.view.View;

/**
 * The first click starts a capture, and the activity finishes once the picture callback runs.
 */
class CaptureClickListener implements View.OnClickListener {
	CaptureClickListener(CameraActivity cameraActivity){
		this.cameraActivity = cameraActivity;
	}
	final CameraActivity cameraActivity;
	private boolean capturing;
	//拍照按钮点击事件
	@Override
	public void onClick(View paramView) {
		if (capturing) {
			return;
		}
		capturing = true;
		//拍照，JPEG 数据交给 pictureCallback 处理并保存
		cameraActivity.camera.takePicture(null, null, cameraActivity.pictureCallback);
	}
	 
}

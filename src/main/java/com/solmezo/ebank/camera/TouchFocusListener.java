/*
 * Starts an autofocus on every touch of the preview with a fresh AutoFocusListener; returning
 * false leaves the touch unconsumed for other handlers.
 */
package com.solmezo.ebank.camera;

import android.view.MotionEvent;
import android.view.View;

class TouchFocusListener implements View.OnTouchListener
{
	TouchFocusListener(CameraActivity cameraActivity){
		this.cameraActivity = cameraActivity;
	}
	final CameraActivity cameraActivity;
	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
		//自动聚焦
		cameraActivity.camera.autoFocus(cameraActivity.newAutoFocusCallback());
		return false;
	}
}

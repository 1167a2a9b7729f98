/*
 * Handles the JPEG bytes from a capture: decodes them into the activity's photo, turns it 90
 * degrees when the screen is in portrait, saves it through saveBitmap, then returns the saved
 * file's path to the caller with result code 5 and finishes the activity.
 */
package com.solmezo.ebank.camera;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;

import com.solmezo.ebank.ui.tab4.FindTradePwdPicActivity;

class PictureTakenCallback implements Camera.PictureCallback
{
	PictureTakenCallback(CameraActivity paramCameraActivity)
	{
		this.paramCameraActivity = paramCameraActivity;
	}
	final CameraActivity paramCameraActivity;
	//拍照完成后的操作
	@Override
	public void onPictureTaken(byte[] paramArrayOfByte, Camera paramCamera)
	{
		System.out.println(paramArrayOfByte != null);
		if (paramArrayOfByte != null)
		{
			//转换图片
			paramCameraActivity.photo = BitmapFactory.decodeByteArray(paramArrayOfByte, 0,
					paramArrayOfByte.length);
			//Bitmap 矩阵
			int orientation = paramCameraActivity.getResources().getConfiguration().orientation;
			// The turn swaps width and height, so a 1600x1200 image becomes 1200x1600.
			if(orientation == Configuration.ORIENTATION_PORTRAIT){
				Matrix m = new Matrix();
				//复位
				m.reset();
				//设置图片的旋转角度
				m.postRotate(90);
				paramCameraActivity.photo = Bitmap.createBitmap(paramCameraActivity.photo, 0, 0,
						paramCameraActivity.photo.getWidth(), paramCameraActivity.photo.getHeight(), m, true); 
			}
			//保存图片
			paramCameraActivity.saveBitmap(paramCameraActivity.photo);
			paramCameraActivity.photoData = paramArrayOfByte;
		}
		// Runs even when no data arrived; the path comes from photoFile as last set by saveBitmap.
		Intent i = new Intent();
		i.putExtra("path", paramCameraActivity.photoFile.getAbsolutePath());
		i.setClass(paramCameraActivity,FindTradePwdPicActivity.class);
		paramCameraActivity.setResult(5, i);
		paramCameraActivity.finish();
	}
}

/*
 * Full-screen capture screen built on the legacy android.hardware.Camera API. The surface
 * callbacks drive the camera: surfaceCreated opens it, surfaceChanged picks sizes for the screen
 * ratio and starts the preview, and surfaceDestroyed stops and releases it; failures finish the
 * activity. Touching the preview starts autofocus through TouchFocusListener, and the capture
 * button sends JPEG data to PictureTakenCallback, which saves it through saveBitmap and returns
 * the path. The helper listeners read the package-private camera, photo and photoFile fields
 * directly.
 */
package com.solmezo.ebank.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.com.solmezo.R;

import com.solmezo.ebank.camera2.CameraHolder;
import com.solmezo.ebank.finacing.FinacingHelper;
import com.solmezo.ebank.util.DisplayUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraActivity extends Activity implements SurfaceHolder.Callback
{
	//外部存储卡的目录
	private static final String EXTERNAL_DIR = Environment.getExternalStorageDirectory() + "/solmezoImg/";
	//内部存储的目录
	private static final String INTERNAL_DIR = "solmezoImg"; // under the app's files dir: the system root is read-only

	/**
	 * Builds a new listener on each call and keeps the latest one, so TouchFocusListener can pass
	 * it straight to Camera.autoFocus.
	 */
	final Camera.AutoFocusCallback newAutoFocusCallback()
	{
		autoFocusCallback = new AutoFocusListener(this);
		return autoFocusCallback;
	}
	/**
	 * Screen ratio from DisplayUtils, set in initViews and -1 until then; surfaceChanged passes it
	 * to CameraHolder to choose sizes.
	 */
	float previewRatio = -1;
	private boolean hasPermission;
	/**
	 * Open only between surfaceCreated and surfaceDestroyed, and null after release.
	 */
	Camera camera;
	private SurfaceView previewView;
	private Camera.AutoFocusCallback autoFocusCallback;
	private ImageButton captureButton;

	Bitmap photo;
	byte[] photoData;
	Camera.PictureCallback pictureCallback = new PictureTakenCallback(this);
	/**
	 * Set by saveBitmap; PictureTakenCallback reads its path for the result Intent.
	 */
	File photoFile;
	private String timeStamp ;
	private SurfaceHolder surfaceHolder;
	private Camera.PreviewCallback previewCallback;

	/**
	 * Uses the external solmezoImg folder when storage is mounted, otherwise one under the app's
	 * files dir, then writes a quality-100 JPEG named from the current time in yyyyMMdd_HHmmss
	 * form. Errors are only logged, so callers get no failure signal.
	 */
	final void saveBitmap(Bitmap paramBitmap)
	{
		try{
			File file;
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				//如果有SD卡时，存储在SD卡目录的该文件中
				file=new File(EXTERNAL_DIR);
			else {
				//没有SD卡时，存储在系统内存的目录下
				file=new File(getFilesDir(), INTERNAL_DIR);
			}

			if(!file.exists())file.mkdir();

			timeStamp =  new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
			photoFile = new File(file,timeStamp+".jpg");
			FileOutputStream fos = new FileOutputStream(photoFile);//创建文件输出流；
			paramBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

			fos.flush();//刷新... 
			fos.close();
		}catch (FileNotFoundException e) {
			Log.v("Tag", "take photo error!");
		}catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each call makes a new PreviewFrameCallback; AutoFocusListener registers it as a one-shot
	 * preview callback after a successful focus.
	 */
	final Camera.PreviewCallback newPreviewCallback(){
		previewCallback=new PreviewFrameCallback(this);
		return previewCallback;
	}

	/**
	 * Sizes the preview to the full screen and the button to 70dp, records the screen ratio, then
	 * registers this activity as the surface callback so the camera lifecycle begins once the
	 * surface exists.
	 */
	private void initViews(){
		RelativeLayout layout = (RelativeLayout)this.findViewById(R.id.mylayout);
		FrameLayout frameLayout = (FrameLayout)this.findViewById(R.id.flayout);
		previewView = (SurfaceView)this.findViewById(R.id.camera_preview);
		previewView.setOnTouchListener(new TouchFocusListener(this));
		ViewGroup.LayoutParams localLayoutParams = previewView.getLayoutParams();
		Point localPoint = DisplayUtils.getScreenSize(this);
		localLayoutParams.width = localPoint.x;
		localLayoutParams.height = localPoint.y;

		previewRatio = DisplayUtils.getScreenRatio(this);
		previewView.setLayoutParams(localLayoutParams);

		captureButton = (ImageButton)findViewById(R.id.mcamerabutton);
		ViewGroup.LayoutParams localLayoutParams2 = captureButton.getLayoutParams();
		localLayoutParams2.width = FinacingHelper.dipToPx(this,70.0F);
		localLayoutParams2.height = FinacingHelper.dipToPx(this,70.0F);
		captureButton.setLayoutParams(localLayoutParams2);

		setContentView(layout);

		surfaceHolder = this.previewView.getHolder();
		surfaceHolder.addCallback(this);
		// Camera preview needs push buffers on old Android versions; newer versions set this
		// automatically.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		captureButton.setOnClickListener(new CaptureClickListener(this));
	}


	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		// Must run before initViews, which looks up these views by id.
		setContentView(R.layout.camera);
		// 0 is PackageManager.PERMISSION_GRANTED.
		hasPermission = getPackageManager().checkPermission("android.permission.CAMERA",
				"packageName") == 0;
		initViews();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		this.autoFocusCallback = null;
	}

	/**
	 * Runs after surfaceCreated. Any exception here, including a null camera after a failed open,
	 * finishes the activity.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int paramInt2,
			int paramInt3)
	{
		try
		{
			Camera.Parameters parameters = camera.getParameters();
			((WindowManager)this.getSystemService("window")).getDefaultDisplay();
			Camera.Size localSize1 = CameraHolder.getInstance().getPictureSize(parameters.getSupportedPictureSizes(),
					this.previewRatio,800);
			parameters.setPictureSize(localSize1.width,localSize1.height );
			Camera.Size localSize2 = CameraHolder.getInstance().getPreviewSize(parameters.getSupportedPreviewSizes(),
					this.previewRatio,800);
			parameters.setPreviewSize(localSize2.width, localSize2.height);
			parameters.setPictureFormat(ImageFormat.JPEG);
			camera.setParameters(parameters);
			// Turns the preview upright for the portrait screen; the saved JPEG is not affected,
			// so PictureTakenCallback rotates it separately.
			camera.setDisplayOrientation(90);
			try
			{
				// A failure here is only logged, so startPreview still runs.
				camera.setPreviewDisplay(this.surfaceHolder);
			}catch (IOException e){
				e.printStackTrace();
			}
			camera.startPreview();
			return;
		}catch (Exception e){
			this.finish();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder paramSurfaceHolder)
	{
		try
		{
			// The no-argument open returns the first back-facing camera; if it throws, for example
			// when camera permission is refused, a toast asks the user to allow camera access and
			// the screen closes.
			camera = Camera.open();
		}
		catch (Exception e)
		{
			// 点击拒绝时的Toast
			Toast.makeText(this.getApplicationContext(), "请允许访问张相机权限", Toast.LENGTH_LONG).show();
			this.finish();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder paramSurfaceHolder)
	{
		// Releasing frees the camera for other apps; clearing the field marks it unusable until
		// the next surfaceCreated.
		try
		{
			camera.stopPreview();
			camera.release();
			camera = null;
		}catch (Exception e){
			this.finish();
		}
	}
}

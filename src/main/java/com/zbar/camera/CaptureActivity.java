/*
 * Runs the scan screen. It opens the camera once its preview surface exists, maps the on-screen
 * crop frame into camera pixels for the decoder, and routes each decoded text. Text of the form
 * 1&code&signature with a matching signature sends a login request; the response, keyed 2061,
 * opens a confirmation screen. An ebank JSON code with channel 0 opens an amount screen after a
 * beep and vibration, and other text is shown as plain data. onResume and surfaceCreated both lead
 * to initCamera, and onPause stops decoding and releases the camera.
 */
package com.zbar.camera;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.receiverAndScan.CodeInputMoneyActivity;
import com.solmezo.ebank.receiverAndScan.CodeLoginSureActivity;
import com.solmezo.ebank.receiverAndScan.CodeShowMessageActivity;
import com.solmezo.ebank.response.OrderResponse2;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.activity.HeadActivity;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.Base64Util;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Implements SurfaceHolder.Callback so it learns when the preview surface can host the camera.
 */
public class CaptureActivity extends HeadActivity implements SurfaceHolder.Callback {

	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;
	/**
	 * True only between surfaceCreated and surfaceDestroyed. onResume uses it to choose between
	 * opening the camera at once and waiting for the surface callback.
	 */
	private boolean hasSurface;

	/**
	 * Crop rectangle in camera-preview pixels, set by initCamera and read through the getters. All
	 * four values stay zero until the camera has opened.
	 */
	private int cropLeft = 0;
	private int cropTop = 0;
	private int cropWidth = 0;
	private int cropHeight = 0;
	private RelativeLayout cropLayout;
	private RelativeLayout container;

	private SharedPreferences preferences ;
	private CSApplication app;
	private String idNumber;
	/**
	 * The code from the last signed login text, kept so the 2061 response can pass it on to the
	 * confirmation screen.
	 */
	private String qrCode;
	private Handler activityHandler = new ActivityHandler(this);

	private static final float BEEP_VOLUME = 0.50f;

	/**
	 * Non-null only while decoding runs. onPause stops and clears it, initCamera creates it, and
	 * RescanClickListener replaces it directly.
	 */
	DecodeHandler decodeHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_qr_scan);
		preferences = this.getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Context.MODE_PRIVATE);
		app = (CSApplication) getApplication();
		// The ID number read here is both sent in each scan-login request and included in its
		// signature.
		idNumber = app.getAccountInfo().idNo;
		registerHeadComponent();
		setHeadTitle("扫一扫");
		getRightPanel().setVisibility(View.GONE);

		initViews();
	}

	protected void initViews() {
		// Creates the shared CameraManager only on the first call; later visits reuse that
		// instance.
		CameraManager.init(getApplication());
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		container = (RelativeLayout) findViewById(R.id.capture_containter);
		cropLayout = (RelativeLayout) findViewById(R.id.capture_crop_layout);
		ImageView mQrLineView = (ImageView) findViewById(R.id.capture_scan_line);
		// Scales the scan line's height from 0 to full every 1.2 seconds and restarts endlessly
		// (repeat count -1), so the line appears to sweep the frame.
		ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
		animation.setRepeatCount(-1);
		animation.setRepeatMode(Animation.RESTART);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(1200);
		mQrLineView.startAnimation(animation);
		
		/**
		 * 获取自己的二维码
		 */
		findViewById(R.id.view_get_code).setOnClickListener(new GetCodeClickListener(this));
	}

	public void setCropLeft(int cropLeft) {
		this.cropLeft = cropLeft;
	}

	public void handleResult(String result) {
		
		// Ampersand text is checked for the signed login form. For 1&abc&X, qrCode becomes abc,
		// and login is sent only if X equals the signature built from abc; other ampersand text is
		// shown as data.
		if(result.contains("&") ){
			String[] s = result.split("&");
			if (s[0].equals("1") && s.length == 3) {
				qrCode = s[1];
				if (s[2].equals(ApiConfig.buildSignature(qrCode, ""))) {
					Log.i("CaptureActivity","二维码md5校验成功~~~~");
					sendLoginRequest(qrCode);
				}else{
					showVerifyFailedDialog();
				}
			}else{
				//其他含有“&”但不符合该格式的字符串，直接显示数据
				Intent intent = new Intent(CaptureActivity.this, CodeShowMessageActivity.class);
				intent.putExtra("result", result);
				startActivity(intent);
			}
			
		}else{
			// Non-ampersand text is parsed as JSON. Missing keys default to -1 and no, so ordinary
			// JSON falls to the plain-data branch.
			try{
				JSONObject codeObj = new JSONObject(result);
				String channelType = codeObj.optString("channelType", "-1");
				String isEbank = codeObj.optString("isEbank", "no");
				String content = codeObj.optString("content", null);
				
				// An ebank code with any channel other than 0 opens nothing, and since the decode
				// loop stays stopped after a success, no further frame is requested.
				if(isEbank.equals("ebank")){//EBANK类型二维码中，按支付渠道处理
					if(channelType.equals("0")){
					    // content is Base64. Its decoded bytes, read in the default charset,
					    // become the json extra for the amount screen.
					    String json = new String(Base64Util.decode(content));
						playBeepAndVibrate();
						System.out.println(content);
						Intent intent2 = new Intent(CaptureActivity.this,CodeInputMoneyActivity.class);
						intent2.putExtra("json", json);
						startActivity(intent2);
					}
				}else{
					Intent intent = new Intent(CaptureActivity.this, CodeShowMessageActivity.class);
					intent.putExtra("result", result);
					startActivity(intent);
				}
			}catch(Exception e){//不符合格式的字符串，直接展示
				Intent intent = new Intent(CaptureActivity.this, CodeShowMessageActivity.class);
				intent.putExtra("result", result);
				startActivity(intent);
				e.printStackTrace();
			}
		}
	}

	/**
	 * 发送请求
	 */
	private void sendLoginRequest(String str){
		// Builds the login payload and encrypts it through AppUtils.encryptRequest with the phone
		// value. It then posts the result wrapped as a data field, and the reply returns through
		// onNetworkAction.
		try {
			JSONObject obj = new JSONObject();
			obj.put("idNumber", idNumber);
			obj.put("idType", "01");
			obj.put("qrCode", str);
			obj.put("ip", "");
			obj.put("location", "");
			obj.put("phoneModel", android.os.Build.MODEL);
			obj.put("systemVersion", "ADR--"+android.os.Build.MODEL);
			obj.put("androidId", AppUtil.getAndroidId(CaptureActivity.this));
			obj.put("imei", AppUtil.getImei(CaptureActivity.this));
			obj.put("mac", AppUtil.getMac(CaptureActivity.this));
			obj.put("idfa", "");
			obj.put("clinentVersion", AppUtil.getClientVersion(CaptureActivity.this));
			obj.put("idfv", "");
			String phoneKey = "ADR"+AppUtil.getImei(CaptureActivity.this);
			obj.put("phoneUniqueKey", phoneKey);
			// The signed string joins idNumber, 01, the code and the phone key: for 110, abc and
			// ADR123 it is 11001abcADR123.
			obj.put("skey", ApiConfig.buildSignature(idNumber + "01" + str + phoneKey, ""));
			Log.i("CaptureActivity", "requestScanLogin");
			String s = AppUtils.encryptRequest(obj, app.getPhone());
			JSONObject mjs = new JSONObject();
			mjs.put("data", s);
			BankClient.getInstance().scanCodeLogin(mjs.toString(), true, CaptureActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 未加挂银行卡提示框
	 */
	void showBindCardDialog(String msg){
		// Cancel closes the screen, and OK opens card info and then closes it. The dialog is
		// skipped once the activity is finishing, so it never attaches to a closing window.
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER);
		dialog.setCancelButton("返回首页", new FinishClickListener(this));
		dialog.setOkButton("加挂银行卡", new BindCardClickListener(this));
		dialog.setTitle("温馨提示");
		dialog.setMessage(msg);
		dialog.setBackgroundRes(R.drawable.round_border_style);
		if (!isFinishing())
			dialog.show(getWindow().getDecorView(), -1, -1);
	}
	
	private void showVerifyFailedDialog(){
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessageGravity(Gravity.CENTER);
		// Confirming builds a new DecodeHandler, which restarts preview and decoding after the
		// failed signature check.
		dialog.setOkButton("确认", new RescanClickListener(this));
		dialog.setTitle("温馨提示");
		dialog.setMessage("网银验证码校验失败，请重新刷新网银页面的二维码，再次扫描。");
		dialog.setBackgroundRes(R.drawable.round_border_style);
		if (!isFinishing())
			dialog.show(getWindow().getDecorView(), -1, -1);
	}
	
	public int getCropLeft() {
		return cropLeft;
	}

	public void setCropTop(int cropTop) {
		this.cropTop = cropTop;
	}

	public int getCropTop() {
		return cropTop;
	}

	public void setCropWidth(int cropWidth) {
		this.cropWidth = cropWidth;
	}

	public int getCropWidth() {
		return cropWidth;
	}

	public void setCropHeight(int cropHeight) {
		this.cropHeight = cropHeight;
	}

	public int getCropHeight() {
		return cropHeight;
	}

	public DecodeHandler getDecodeHandler() {
		return decodeHandler;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("==========++++++++++++++++++++++");
		// Result code 1 from a launched screen closes scanning as well; any other result lets
		// onResume start the scanner again.
		if(resultCode==1){
			finish();
		}
		
	}

	@Override
	public void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	protected void onNetworkAction(int key, BaseResponse resp) {
		super.onNetworkAction(key, resp);
		//扫码登录的网络回调
		if(key==2061){
			OrderResponse2 response = (OrderResponse2)resp;
			// Status 0 passes the server message, scanned code and order number with request 100.
			// Any other status passes the error message with an empty code and order and uses
			// request 200.
			if(response.getStatusCode()==0){
				//跳登录确认页面
				String orderSeq = response.orderSeq;
				Intent intent = new Intent(this, CodeLoginSureActivity.class);
				intent.putExtra("message", response.getMsg());//服务端返回的信息
				intent.putExtra("qrCode", qrCode);//扫码识别到并传给服务端的二维码
				intent.putExtra("orderSeq", orderSeq);
				intent.putExtra("ifSucc", true);
				startActivityForResult(intent,100);
				System.out.println("UUUUUUUUUUUUUUorderSeq"+orderSeq);
			}else{
				Intent intent = new Intent(this,CodeLoginSureActivity.class);
				intent.putExtra("message", response.getMsg());//错误信息
				intent.putExtra("qrCode", "");
				intent.putExtra("orderSeq", "");
				intent.putExtra("ifSucc", false);
				startActivityForResult(intent,200);
			}
			Log.i("CaptureActivity", "resp.getStatusCode()=="+response.getStatusCode()+"--resp.getMsg()=="+response.getMsg());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Decoding stops before the camera is released, because stopDecoding calls stopPreview,
		// which acts only while the camera is still open.
		if (decodeHandler != null) {
			decodeHandler.stopDecoding();
			decodeHandler = null;
		}
		CameraManager.getInstance().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// After a pause the surface may still exist, so the camera reopens at once; otherwise
		// surfaceCreated opens it later.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		}
		// The beep plays only in normal ringer mode; in silent or vibrate mode only the vibration
		// remains.
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.getInstance().openDriver(surfaceHolder);

			// The resolution's x and y are swapped, so screen width maps to camera y and screen
			// height to camera x. For example, with x 1280, y 720 and a 1080-wide container, a
			// crop left of 270 gives 270*720/1080 = 180.
			Point point = CameraManager.getInstance().getCameraResolution();
			int width = point.y;
			int height = point.x;

			// Multiplying before dividing keeps integer precision; dividing first would truncate
			// the ratio to 0.
			int x = cropLayout.getLeft() * width / container.getWidth();
			int y = cropLayout.getTop() * height / container.getHeight();

			int cropWidth = cropLayout.getWidth() * width / container.getWidth();
			int cropHeight = cropLayout.getHeight() * height
					/ container.getHeight();

			setCropLeft(x);
			setCropTop(y);
			setCropWidth(cropWidth);
			setCropHeight(cropHeight);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}

		// Keeps one decoder per open camera, so a repeated call leaves the running one in place.
		if (decodeHandler == null)
			decodeHandler = new DecodeHandler(this);

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Ignores repeated callbacks so initCamera runs once per surface.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag is cleared here; the camera itself is released in onPause.
		hasSurface = false;

	}

	/**
	 * 音效播放，类似于扫描时在“哔——”的一声
	 */
	private void initBeepSound() {
		// Loads and prepares the raw beep once so start can play it without delay. A load failure
		// leaves mediaPlayer null, and scans then stay silent.
		if (playBeep && mediaPlayer == null) {
			// Makes the volume keys control the music stream that the beep uses.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);

			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		// vibrate is set true on every resume, so each accepted ebank code vibrates for 200 ms.
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		}
	}

	/**
	 * 当声音播放完后操作
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new RewindOnCompletionListener(
			this);

}

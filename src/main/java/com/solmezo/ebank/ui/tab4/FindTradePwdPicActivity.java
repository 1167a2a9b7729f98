/*
 * Reset-application step of trade-password recovery. The user attaches an ID front photo, an ID
 * back photo and a photo holding the ID, then submits them in one multipart request. Pictures
 * arrive through onActivityResult, either from the gallery (request 2) or as a "path" extra with
 * result code 5. showPicture places each picture in the slot named by the static picSide field.
 * submitApply checks that every slot has a path and encrypts the identity fields with signKey. It
 * then sends the photos and the fields with the session cookie, and onNetworkAction shows the
 * review notice when action 2063 succeeds.
 */
package com.solmezo.ebank.ui.tab4;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.AckResponse2;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.StringUtils;

import http.mime.entity.multipart.form.part.FilePart;
import http.mime.entity.multipart.form.part.StringPart;

import java.util.HashMap;

import org.json.JSONObject;

public class FindTradePwdPicActivity extends BankBaseActivity {
	/**
	 * Static, so it is shared by every instance of this activity. This class never assigns it
	 * beyond its empty start value, and while it is empty showPicture ignores pictures.
	 */
	static String picSide = "";
	private ImageView frontImage;
	private ImageView backImage;
	private ImageView handImage;
	private TextView frontText;
	private TextView backText;
	private TextView handText;

	private CSApplication app;
	private UserInfo userInfo;
	private String sessionId;
	private Button nextButton;
	String userName;
	String idNo;
	String verKey;
	String frontPath;
	String backPath;
	String handPath;
	private FilePart frontFile;
	private FilePart backFile;
	private FilePart handFile;
	private String signKey;

	private void initViews() {
		frontText = (TextView) findViewById(R.id.tv_findtradepwd_idfront);
		backText = (TextView) findViewById(R.id.tv_findtradepwd_idback);
		handText = (TextView) findViewById(R.id.tv_findtradepwd_idhands);
		nextButton = (Button) findViewById(R.id.btn_findtradepwdpic_next);
		nextButton.setOnClickListener(new FindTradePwdPicNextListener(this));
		

		frontImage = (ImageView) findViewById(R.id.img_findtradepwd_idfront);
		frontImage.setOnClickListener(new FindTradePwdPicFrontListener(this));
		frontText.setOnClickListener(new FindTradePwdPicFrontAltListener(this));

		backImage = (ImageView) findViewById(R.id.img_findtradepwd_idback);
		backImage.setOnClickListener(new FindTradePwdPicBackListener(this));
		backText.setOnClickListener(new FindTradePwdPicBackAltListener(this));

		handImage = (ImageView) findViewById(R.id.img_findtradepwd_idhands);
		handImage.setOnClickListener(new FindTradePwdPicHandListener(this));
		handText.setOnClickListener(new FindTradePwdPicHandAltListener(this));
	}

	// 图库选择
	final void pickImage() {
		Intent getPhoto = new Intent(
				Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 2 marks gallery results in onActivityResult.
		startActivityForResult(getPhoto, 2);

	}

	// 选择上传照片方式
	final void showPickDialog() {
		String[] pickMode = new String[] { "从本地相册选择", "拍照" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择");
		builder.setItems(pickMode, new FindTradePwdPicDialogListener(this));
		builder.create().show();
	}

	final void submitApply() {
		HashMap picparams = new HashMap();
		// A slot counts as filled once its path text is set. The FilePart fields themselves are
		// not checked.
		frontPath = frontText.getText().toString().trim();
		backPath = backText.getText().toString().trim();
		handPath = handText.getText().toString().trim();

		if (StringUtils.isEmpty(frontPath)) {
			showToast("需要身份证正面照片");
		} else if (StringUtils.isEmpty(backPath)) {
			showToast("需要身份证反面照片");
		} else if (StringUtils.isEmpty(handPath)) {
			showToast("需要手持身份证照片");
		} else {
			try {
				JSONObject jsonfield = new JSONObject();
				jsonfield.put("idNo", idNo);
				jsonfield.put("custName", userName);
				jsonfield.put("vkey", verKey);
				jsonfield.put("idType", "01");
				// The identity fields are encrypted with signKey, which onCreate sets from
				// app.getPhone(). The encrypted string is then wrapped again in a JSON object
				// under "data".
				String dataField = AppUtils.encryptRequest(jsonfield, signKey);

				JSONObject jsonParams = new JSONObject();
				jsonParams.put("data", dataField);

				// Front, back and hand-held photos go in the parts "upfile", "downfile" and
				// "holdfile". The text parts are wrapped in StringPart.
				picparams.put("upfile", frontFile);
				picparams.put("downfile", backFile);
				picparams.put("holdfile", handFile);

				// The JSON string goes in as a text part alongside fixed channel and OS values and
				// the app version.
				picparams.put("data", new StringPart(jsonParams.toString()));
				picparams.put("channelCode", new StringPart("EBANK"));
				picparams.put("osType", new StringPart("ADR"));
				picparams.put("appVersion", new StringPart("" + AppUtil.getAppVersion(this)));
				
				// The session is sent as a JSESSIONID cookie built from userInfo.sessId.
				BankClient.getInstance().applyReset(
						"JSESSIONID=" + sessionId, 
						picparams, 
						true,
						this);

			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}

	protected void showDialog(String message, int code) {
			final MessageDialog dialog = new MessageDialog(this);
			dialog.setMessageGravity(Gravity.CENTER);
			// Pressing OK in this dialog runs FindTradePwdPicCheckListener; the code argument is
			// not used in this method.
			dialog.setOkButton("确定", new FindTradePwdPicCheckListener(this));
			dialog.setTitle("温馨提示");
			dialog.setMessage(message);
			if (!isFinishing()) {
				dialog.show(getWindow().getDecorView(), -1, -1);
			}
		}

	/** Shows the picture's path in the slot named by picSide and keeps it, compressed, for the upload. */
	private void showPicture(String path) {
		// picSide is compared case-sensitively; any value other than FRONT, BACK or HAND leaves
		// all three slots unchanged.
		if (picSide.equals("FRONT")) {
			frontText.setText(path);
			frontFile = AppUtils.compressImage(path);
		} else if (picSide.equals("BACK")) {
			backText.setText(path);
			backFile = AppUtils.compressImage(path);
		} else if (picSide.equals("HAND")) {
			handText.setText(path);
			handFile = AppUtils.compressImage(path);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Result code 5 is handled whatever the request code was, and reads the "path" extra
		// straight from data.
		if (resultCode == 5)
		{
			String filePath = data.getStringExtra("path");
			showPicture(filePath);
		}

		// A cancelled gallery pick usually returns null data, and the null check skips it.
		if (requestCode == 2 && data != null) {
			String realPath = "";
			try {
				String uriStr = data.getData().toString();
				if (uriStr.startsWith("content:")) {
					Uri uri = data.getData();
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
					cursor.moveToFirst();
					int actual_image_column_index = cursor
							.getColumnIndex(proj[0]);
					realPath = cursor.getString(actual_image_column_index);
					cursor.close();
					showPicture(realPath);

				} else if (uriStr.startsWith("file://")) {
					realPath = uriStr.substring(7);
					showPicture(realPath);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// On any error, only the hand-held slot's text is cleared, whichever slot was
				// being filled.
				handText.setText("");
			}

		}
	}

	/**
	 * 完成相关进入时的初始化工作，比如保存跟随主人的信息，绑定要用到的视图组件等
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_findtradepwd_pic);
		registerHeadComponent();
		setHeadTitle("交易密码重置申请");
		// 获取跳转意图
		Intent intent = getIntent();
		userName = intent.getStringExtra("name");
		idNo = intent.getStringExtra("idno");
		verKey = intent.getStringExtra("verKey");
		app = (CSApplication) getApplication();
		// signKey is the user's phone number; submitApply uses it as the encryption key.
		signKey = app.getPhone();
		userInfo = app.getAccountInfo();
		// The session id comes from the stored account info, so that info must be present when
		// this screen opens.
		sessionId = userInfo.sessId;

		initViews();
	}
	
	@Override
	protected void onNetworkAction(int actionId, BaseResponse response) {
		if (actionId == 2063) {
			AckResponse2 emptyResponse = (AckResponse2) response;
			if (emptyResponse.getCode() == 0) {
				// Code 0 shows a notice that the details will be reviewed within three working
				// days, after which the password can be reset.
				showDialog("我们将于3个工作日内对您的信息进行审核，审核无误后，您可以重置交易密码。",0);
			} else
				showAlertDialog(emptyResponse.getMessage());
		}
	}
}

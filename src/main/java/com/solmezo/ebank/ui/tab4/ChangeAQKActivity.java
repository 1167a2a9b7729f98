/*
 * Walks the user through replacing the security card on a three-page pager that the user cannot
 * swipe: page 0 verifies an SMS code sent to the account mobile, page 1 collects four photos, and
 * page 2 shows the result. Binding the first page immediately sends a code and stores a random
 * requestId, which submitVerify must send back. A successful verify reply (999993) stores vkey,
 * and then either submits the card change directly when the "isEmpty" extra is true or moves to
 * the photo page. Photos come from CameraActivity or the gallery and pass through showPickedImage.
 * That method fills imageFiles at currentImageIndex and writes the path into a TextView, which
 * submitIdentity checks before sending the multipart request. Reply 77780 leads to a card-list
 * refresh (77782) and then the result page; reply 77779 goes straight to the result page with a
 * review message.
 */
package com.solmezo.ebank.ui.tab4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.camera.CameraActivity;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.CardListResponse4;
import com.solmezo.ebank.response.EmptySecureResponse;
import com.solmezo.ebank.response.SmsResponse;
import com.solmezo.ebank.response.VerKeyResponse;
import com.solmezo.ebank.ui.adapter.BannerPagerAdapter;
import com.solmezo.ebank.util.AppUtils;
import com.solmezo.ebank.util.DisplayUtils;
import com.solmezo.ebank.util.MaskUtil;
import com.solmezo.ebank.util.VerifyCodeTimer;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.ui.views.UnScrollViewPager;

import http.mime.entity.multipart.form.part.FilePart;
import http.mime.entity.multipart.form.part.StringPart;

import com.network.http.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeAQKActivity extends BankBaseActivity {

	private CSApplication app;
	private BankCard card;
	private UnScrollViewPager pager;
	private BannerPagerAdapter pagerAdapter;
	private TextView mobileText;
	private EditText verifyInput;
	private Button verifyBtn;
	private Button submitBtn;
	private Button submitButton;
	private Button resultButton;
	private ImageView idcardPositivePic;
	private ImageView idcardNegativePic;
	private ImageView handIdcardPic;
	private ImageView bankcardPositivePic;
	/**
	 * Raw list that initPages fills with the four text fields below, which are all still empty at
	 * that point.
	 */
	private ArrayList infoList ;

	private TextView idcardPositiveText;

	private TextView idcardNegativeText;

	private TextView handIdcardText;

	private TextView bankcardPositiveText;
	private String requestId;
	private String vkey;
	private ImageView cameraBtn1;
	private ImageView cameraBtn2;
	private ImageView cameraBtn3;
	private ImageView cameraBtn4;
	private ImageView resultLogo;
	private TextView resultTips;
	/**
	 * The account's mobile number, used for sending and verifying the SMS code and in
	 * submitCardInfo.
	 */
	String mobile;
	/**
	 * Read from the Intent; true skips the photo page and submits the card change right after SMS
	 * verification.
	 */
	private boolean isEmpty;
	private int photoRequestCode = 1;
	private int galleryRequestCode = 2;
	/**
	 * Selects slot 0 to 3 in imageKeys, imageFiles and the switch in showPickedImage. It must
	 * point at the intended photo before an image result arrives.
	 */
	int currentImageIndex = 0;
	/**
	 * Multipart field names, parallel to imageFiles and to the switch cases in showPickedImage: ID
	 * front, ID back, hand-held ID, new card front.
	 */
	String[] imageKeys = { "upFile", "downFile", "holdFile", "newCardUpFile" };
	private FilePart[] imageFiles = new FilePart[4];
	/**
	 * Final, so it can only be set in the constructor, which fixes it at 400.
	 */
	public final int baseRequestCode;
	private String idNoText="" ;
	private String custNameText = "";
	private String phoneText = "";
	private String phoneModelText = "";

	public ChangeAQKActivity() {
		super();
		this.baseRequestCode = 400;
		infoList = new ArrayList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_change_aqk);
		registerHeadComponent();
		setHeadTitle("更换安全卡");
		app = (CSApplication) this.getApplication();
		card = (BankCard) GlobalStore.getInstance().get("card");
		mobile = app.getAccountInfo().mobileNo;
		isEmpty = getIntent().getBooleanExtra("isEmpty", false);

		initPages();
	}

	/**
	 * The order in which pages are added fixes the indices 0, 1 and 2 that onNetworkAction passes
	 * to setCurrentItem.
	 */
	private void initPages() {
		pager = (UnScrollViewPager) findViewById(R.id.vPager);
			infoList.add(idNoText);
			infoList.add(custNameText);
			infoList.add(phoneText);
			infoList.add(phoneModelText);
		
		
		
		pagerAdapter = new BannerPagerAdapter();
		this.pager.setAdapter(pagerAdapter);

		// page mobile verify
		View view = inflate(R.layout.page_change_aqk);
		bindMobileViews(view);
		pagerAdapter.addPage(view);

		// page take picture
		view = inflate(R.layout.page_change_aqk_pic_up);
		bindPictureViews(view);
		pagerAdapter.addPage(view);

		// page result
		view = inflate(R.layout.page_change_aqk_success);
		bindResultViews(view);
		pagerAdapter.addPage(view);
	}

	private void bindMobileViews(View view) {
		mobileText = (TextView) view.findViewById(R.id.tv_mobile);
		mobileText.setText(MaskUtil.maskMobile(mobile));
		verifyInput = (EditText) view.findViewById(R.id.et_verify);
		verifyBtn = (Button) view.findViewById(R.id.btn_verify);
		verifyBtn.setOnClickListener(new ChangeAQKRefreshListener(this));

		submitBtn = (Button) view.findViewById(R.id.btn_submit);
		submitBtn.setOnClickListener(new ChangeAQKDoneListener(this));
		
		// A code is sent as soon as the first page is bound. verifyBtn must already be assigned,
		// because requestSmsCode starts the countdown on it.
		requestSmsCode(mobile);
	}

	/**
	 * Used only on the isEmpty path. It needs the vkey from the 999993 reply, encrypts the
	 * parameters with the session token, and wraps the result as {"data": ...}. The reply comes
	 * back as action 77780.
	 */
	private void submitCardInfo() {
		JSONObject params = new JSONObject();
		try {
			params.put("cardNo", card.cardNo);
			params.put("cardType", "0");
			params.put("cardStateType", "2");
			params.put("skey",
					ApiConfig.buildSignature(card.cardNo, "2"));
			params.put("vkey", vkey);
			params.put("mobileNo", mobile);
			String result = AppUtils.encryptRequest(params, this.app.getToken());
			JSONObject data = new JSONObject();
			data.put("data", result);
			BankClient.getInstance().changeSafeCard(data.toString(), true, this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void bindPictureViews(View view) {
		idcardPositiveText = (TextView)view.findViewById(R.id.idcard_positive);
		idcardNegativeText = (TextView)view.findViewById(R.id.idcard_negative);
		handIdcardText = (TextView)view.findViewById(R.id.hand_idcard);
		bankcardPositiveText = (TextView)view.findViewById(R.id.bankcard_positive);
		cameraBtn1 = (ImageView) view.findViewById(R.id.btn_camera1);
		cameraBtn1.setOnClickListener(clickListener);
		cameraBtn2 = (ImageView) view.findViewById(R.id.btn_camera2);
		cameraBtn2.setOnClickListener(clickListener);
		cameraBtn3 = (ImageView) view.findViewById(R.id.btn_camera3);
		cameraBtn3.setOnClickListener(clickListener);
		cameraBtn4 = (ImageView) view.findViewById(R.id.btn_camera4);
		cameraBtn4.setOnClickListener(clickListener);
		idcardPositivePic = (ImageView) view
				.findViewById(R.id.pic_idcard_positive);
		idcardNegativePic = (ImageView) view
				.findViewById(R.id.pic_idcard_negative);
		handIdcardPic = (ImageView) view.findViewById(R.id.pic_hand_idcard);
		bankcardPositivePic = (ImageView) view
				.findViewById(R.id.pic_bankcard_positive);
		submitButton = (Button) view.findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(clickListener);
	}

	/**
	 * The type argument is not used. The camera result is recognised in onActivityResult by
	 * resultCode 5, not by this request code.
	 */
	void openCamera(String type) {
		Intent intent = new Intent(this, CameraActivity.class);
		startActivityForResult(intent, 5);
	}

	/**
	 * The four TextViews act as markers that a photo was picked, because showPickedImage writes
	 * the path into them. The checks run in slot order, so the toast names the first missing
	 * photo.
	 */
	final void submitIdentity() {
		if (StringUtils.isEmpty(idcardPositiveText.getText().toString())) {
			showToast("请上传身份证正面照!");
		} else if (StringUtils.isEmpty(idcardNegativeText.getText()
				.toString())) {
			showToast("请上传身份证反面照!");
		} else if (StringUtils.isEmpty(handIdcardText.getText().toString())) {
			showToast("请上传手持身份证照!");
		} else if (StringUtils.isEmpty(bankcardPositiveText.getText()
				.toString())) {
			showToast("请上传新卡正面照!");
		} else {
			String sessionId = this.app.getAccountInfo().sessId;
			try {
				JSONObject request = new JSONObject();
				request.put("channelCode", "EBANK");
				request.put("osType", "ADR");
				request.put("appVersion", AppUtil.getAppVersion(this));

				JSONObject requestData = new JSONObject();
				requestData.put("cardNo", card.cardNo);
				requestData.put("cardType", "0");
				requestData.put("cardStateType", "2");
				requestData.put("vkey", vkey);
				requestData.put("idNo", app.getAccountInfo().idNo);
				requestData.put("phoneNo", card.mobileNo);
				requestData.put("custName", app.getAccountInfo().custName);
				// The inner payload's signature covers the ID number and the card's registered
				// mobile.
				requestData.put("skey", ApiConfig.buildSignature(
						app.getAccountInfo().idNo, card.mobileNo));
				requestData.put("phoneModel", "ADR" + android.os.Build.MODEL);
				request.put("data", AppUtils.encryptRequest(requestData,
						this.app.getToken()));

				// The body holds the four FileParts under imageKeys plus a "data" StringPart. That
				// part carries the outer JSON, whose own "data" field is the encrypted inner
				// payload. The session is passed as a "JSESSIONID=" cookie string.
				HashMap<String, Object> requestBody = new HashMap<String, Object>();
				for (int i = 0; i < 4; i++) {
					requestBody.put(imageKeys[i], imageFiles[i]);
				}
				requestBody.put("data", new StringPart(request.toString()));
				BankClient.getInstance().examSafeCard("JSESSIONID=" + sessionId,
						requestBody, true, this);
				return;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void bindResultViews(View view) {
		resultButton = (Button) view.findViewById(R.id.button1);
		resultLogo = (ImageView) view.findViewById(R.id.logo_result);
		resultTips = (TextView) view.findViewById(R.id.tips);
		resultButton.setOnClickListener(clickListener);
	}

	/**
	 * Initialised with the object, before onCreate, so it is non-null when the camera buttons,
	 * photo submit button and result button are bound.
	 */
	private View.OnClickListener clickListener = new ChangeAQKClickListener(this);

	/**
	 * The first decode reads only the dimensions. The preview width is a quarter of the screen,
	 * and the sample size is twice the width ratio. For example, with a screen 1080 wide and an
	 * image 4000 wide, reqWidth is 270, ratio is 14 and inSampleSize is 28. An image narrower than
	 * 270 gives 0, which the decoder treats as 1.
	 */
	private void showPickedImage(String path) {
		Point size = DisplayUtils.getScreenSize(this);
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opt);
		final int imgWidth = opt.outWidth;
		int imgHeight = opt.outHeight;

		final int reqWidth = size.x / 4;
		int reqHeight = imgHeight * reqWidth / imgWidth;
		System.out.println(reqHeight + "-----" + reqWidth);

		int ratio = imgWidth / reqWidth;
		opt.inJustDecodeBounds = false;
		opt.inSampleSize = ratio << 1;
		opt.inPurgeable = true;
		Bitmap bmap = BitmapFactory.decodeFile(path, opt);
		try {
			// If compression throws, the slot keeps whatever FilePart it already held; the switch
			// below still records the path.
			imageFiles[currentImageIndex] = AppUtils.compressImage(path);
		} catch (Exception e) {
			this.showToast("123");
		}
		
		
		// Setting the path text is what lets submitIdentity treat this slot as filled.
		switch (currentImageIndex) {
		case 0:
			idcardPositivePic.setImageBitmap(bmap);
			idcardPositiveText.setText(path);
			idcardPositivePic.setVisibility(View.VISIBLE);
			break;
		case 1:
			idcardNegativePic.setImageBitmap(bmap);
			idcardNegativeText.setText(path);
			idcardNegativePic.setVisibility(View.VISIBLE);
			break;
		case 2:
			handIdcardPic.setImageBitmap(bmap);
			handIdcardText.setText(path);
			handIdcardPic.setVisibility(View.VISIBLE);
			break;
		case 3:
			bankcardPositivePic.setImageBitmap(bmap);
			bankcardPositiveText.setText(path);
			bankcardPositivePic.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}

	}

	/**
	 * Sends the requestId from the latest requestSmsCode call; if no code was ever requested, it
	 * is still null.
	 */
	final void submitVerify() {
		String code = verifyInput.getText().toString();
		if (StringUtils.isEmpty(code)) {
			showToast("请输入验证码");
		} else if (StringUtils.isEmpty(app.getAccountInfo().custNo)) {
			showToast("客户编号不能为空");
		} else {
			BankClient.getInstance().verifySmsCode(this, app, mobile, code,
					"0000", requestId, true, this);
		}
	}

	final void requestSmsCode(String mobileNo) {
		if (StringUtils.isEmpty(app.getAccountInfo().custNo)) {
			showToast("客户编号不能为空");
		} else {
			VerifyCodeTimer.getInstance().startCountdown(this,verifyBtn);
			// A fresh 16-character id is made on every send, so after a resend only the newest
			// code's id is submitted.
			this.requestId = StringUtils.randomString(16);
			BankClient.getInstance().sendSmsCode(this, app, mobileNo,
					requestId, "0000", "SM13", "", "N", true, this);
		}
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(verifyInput.getWindowToken(), 0);
	}

	/**
	 * Dims the activity window to alpha 0.7, and dismissPopupWindow restores it. The popup is not
	 * focusable and closes on an outside touch. Each item listener receives the photo type and the
	 * popup.
	 */
	final void showPicPopup(String type) {
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mLayoutInflater.inflate(R.layout.screen_pic_select, null);
		TextView camera = (TextView) view.findViewById(R.id.tv_content1);
		TextView gallery = (TextView) view.findViewById(R.id.tv_content2);
		TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
		PopupWindow pw = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);
		pw.setFocusable(false);
		pw.setOutsideTouchable(true);
		pw.showAtLocation((View) findViewById(R.id.screen_content_layout),
				Gravity.BOTTOM, 0, 0);

		camera.setOnClickListener(new ChangeAQKPopupItemListener(this, type, pw));
		gallery.setOnClickListener(new ChangeAQKPopupSelectListener(this, type, pw));
		cancel.setOnClickListener(new ChangeAQKPopupDismissListener(this, pw));
	}

	protected String getPathFromUri(Uri imgUri) {
		String imgPath = "";
		try {
			String uristr = imgUri.toString();

			if (uristr.startsWith("file://")) {
				imgPath = uristr.substring(7);
			} else if (uristr.startsWith("content:")) {
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cursor = this.getContentResolver().query(imgUri, proj,
						null, null, null);
				cursor.moveToFirst();
				imgPath = cursor.getString(cursor.getColumnIndex(proj[0]));
				cursor.close();
				System.out.println("AbsoluteImagePath>>" + imgPath);
			}

		} catch (Exception e) {
			imgPath = "";
		}

		return imgPath;
	}

	protected void openGallery(String type) {
		Intent i = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(i, galleryRequestCode);
	}

	/**
	 * Restores full window alpha only when the popup was actually showing, so a second call does
	 * nothing.
	 */
	@Override
	public void dismissPopupWindow(PopupWindow pw) {
		if (pw != null && pw.isShowing()) {
			pw.dismiss();
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = 1f;
			getWindow().setAttributes(lp);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera results are matched on resultCode 5 whatever the request code was, and a missing
		// path becomes "".
		if (resultCode == 5 && data != null) {
			String path = StringUtils.isEmpty(data.getStringExtra("path")) ? ""
					: data.getStringExtra("path");
			showPickedImage(path);
		}
		// A gallery pick counts only with RESULT_OK; its URI is turned into a file path before the
		// preview is shown.
		if (requestCode == this.galleryRequestCode
				&& resultCode == Activity.RESULT_OK) {
			Uri originalUri = data.getData();
			System.out.println("URI>>" + originalUri.toString());
			if (originalUri != null) {
				String imagePath = getPathFromUri(originalUri);
				this.showPickedImage(imagePath);
			}
		}
	}

	/**
	 * network response handler
	 */
	@Override
	protected void onNetworkAction(int action, BaseResponse response) {
		// On success, the phone is stored under "key" and the card list is queried, and that reply
		// arrives as 77782. A failure shows the server message in a dialog.
		if (action == 77780) {
			EmptySecureResponse ra = (EmptySecureResponse) response;
			if (ra.getResultCode() == 0) {
				GlobalStore.getInstance().put("key", app.getPhone());
				BankClient.getInstance().queryCardList(this, true, this);
			} else {
				super.showAlertDialog(ra.getMessage());
			}
		} else if (action == 77782) {
			CardListResponse4 ca = (CardListResponse4) response;
			// The refreshed list replaces the account's cardList before the result page is shown;
			// a non-zero code is ignored without any message.
			if (ca.getCode() == 0) {
				UserInfo user = app.getAccountInfo();
				user.cardList = ca.cards;
				this.app.setAccountInfo(user);
				pager.setCurrentItem(2);
			}
		} else if (action == 999992) {
			SmsResponse sr = (SmsResponse) response;
			if (sr.getCode() == 0) {
				// In test mode the code is shown in a dialog and prefilled instead of the usual
				// toast.
				if(ApiConfig.testMode){
					this.showAlertDialog(sr.getSmsNo());
					verifyInput.setText(sr.getSmsNo());
				} else{
					this.showToast("验证码已发送");
				}
			} else {
				this.showToast(sr.getMessage());
			}
		} else if (action == 999993) {
			VerKeyResponse vr = (VerKeyResponse) response;
			if (vr.getCode() == 0) {
				// vkey must be set before submitCardInfo or submitIdentity runs, since both send
				// it.
				vkey = vr.getVerKey();
				if (this.isEmpty) {
					this.submitCardInfo();
				} else {
					this.hideKeyboard();
					pager.setCurrentItem(1);
				}
			} else {
				this.showToast(vr.getMessage());
			}
		} else if (action == 77779) {
			EmptySecureResponse er = (EmptySecureResponse) response;
			// Hides the result logo and shows the pending-review text before jumping to the result
			// page.
			if (er.getResultCode() == 0) {
				resultLogo.setVisibility(View.INVISIBLE);
				resultTips.setText("您的申请已提交后台审核，我行工作人员将尽快与您取得联系。");
				pager.setCurrentItem(2);
			} else {
				super.showAlertDialog(er.getMessage());
			}
		}
	}
}

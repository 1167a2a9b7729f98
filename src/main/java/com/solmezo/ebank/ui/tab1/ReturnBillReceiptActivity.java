/*
 * Shows a transfer's electronic receipt image and lets the user save it to the gallery. On
 * creation it reads the selected record from GlobalStore under "bill_recordBean" and builds a JSON
 * request from its payee, payer, amount, time and serial fields. It asks BankClient for the
 * receipt, and the image comes back through onNetworkAction, which displays it and keeps it in the
 * bitmap field. saveBitmap writes a given bitmap as a JPEG, asks the media scanner to index it and
 * shows a success popup whose button gets a dismiss listener holding this activity.
 */
package com.solmezo.ebank.ui.tab1;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.model.PaymentDetailResponse;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.ImageResponse;
import com.bravobex.studio.module.Base64Util;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转账电子回执-转账回执页面
 * 
 */
public class ReturnBillReceiptActivity extends BankBaseActivity {

	private ImageView receiptImage;
	private Button downloadButton;
	/**
	 * Set only when the receipt response arrives, so it is null until then; saveBitmap answers a
	 * null bitmap with a toast and writes nothing.
	 */
	Bitmap bitmap;
	/**
	 * Holds the most recently shown success popup; each successful save replaces it with a new
	 * window.
	 */
	PopupWindow popupWindow;
	private PaymentDetailResponse billRecord;// 记录内容

	private void initViews() {
		// A PaymentDetailResponse must be stored under this key before the activity starts,
		// because requestReceipt reads its fields directly.
		billRecord = (PaymentDetailResponse) GlobalStore.getInstance().get("bill_recordBean");
		receiptImage = (ImageView) findViewById(R.id.img_return_bill_electronic);
		downloadButton = (Button) findViewById(R.id.img_download);
		downloadButton.setOnClickListener(new ReturnBillReceiptSaveListener(this));

	}

	// 保存图片
	final void saveBitmap(Bitmap bitmap, String suName) {
		if (bitmap == null) {
			showToast("没有找到相应的图片");
			return;
		}
		FileOutputStream fos = null;
		try {
			// The trailing slash lets suName be appended directly to form the file path.
			String sdStatus = Environment.getExternalStorageDirectory() + "/sampleapp/image/";
			File file = new File(sdStatus);
			if (!file.exists()) {
				// The result of mkdirs is not checked; if the folder still cannot be used, the
				// FileOutputStream constructor throws, and the catch below handles it.
				file.mkdirs();
			}
			String fileName = sdStatus + suName;
			file = new File(fileName);
			fos = new FileOutputStream(file);
			// Quality 100 is the highest JPEG setting. A file that already has the same name is
			// overwritten.
			bitmap.compress(CompressFormat.JPEG, 100, fos);

			// 刷新图库
			Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			// The scan broadcast for the new file's URI lets gallery apps pick up the saved image.
			Uri uri2 = Uri.fromFile(file);
			intent2.setData(uri2);
			sendBroadcast(intent2);

			// 弹框提示保存成功
			showDownloadPopup();
			// The popup is shown before flush, so the user sees it once compress has returned. The
			// stream is closed in finally whether or not any step threw.
			fos.flush();
		} catch (Exception e) {
			// Failures are only printed. The user gets no message, and no popup if the error comes
			// before it.
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	// 从服务器端请求转账回执图片
	private void requestReceipt() {
		try {
			JSONObject json = new JSONObject();
			// Both account numbers are Base64-encoded through Base64Util, while names, amount and
			// time are sent as they are.
			json.put("skrmc", billRecord.payeeName);
			json.put("skkh", Base64Util.encode(billRecord.receiverAccountNo));
			json.put("fkzhmc", billRecord.payerAccountName);
			json.put("fkzhkh", Base64Util.encode(billRecord.payerAccountNo));
			json.put("jyje",billRecord.transactionAmount);
			json.put("jysj",billRecord.transactionTime);
			// seqNo is used when present, otherwise icopSeqNo. SelectDetailsActivity chooses its
			// displayed serial number the same way.
			if(StringUtils.isEmpty(billRecord.seqNo)){
				json.put("SEQNO",billRecord.icopSeqNo);
			}else{
				json.put("SEQNO",billRecord.seqNo);
			}
			// The request string and this activity are handed to BankClient. The image result
			// reaches onNetworkAction below.
			BankClient.getInstance().getTransReceipt(json.toString(), true, ReturnBillReceiptActivity.this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 弹框提示
	private void showDownloadPopup() {
		View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_return_bill, null);
		// The popup is built full screen and non-focusable; focusability is switched on below
		// before it is shown.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);

		TextView textView = (TextView) view.findViewById(R.id.wxts);
		textView.setText("下载成功，已为您保存至相册");
		Button btnSelf = (Button) view.findViewById(R.id.btn_download_submit);
		btnSelf.setOnClickListener(new ReturnBillReceiptDismissListener(this));

		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		// Anchoring to the decor view centres the popup over the whole window.
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.return_bill_receipt);
		registerHeadComponent();
		setHeadTitle("转账电子回执");
		// initViews must run before requestReceipt, because the request reads billRecord, which
		// initViews loads.
		initViews();
		requestReceipt();
	}

	@Override
	protected void onNetworkAction(int flag, BaseResponse response) {
		// Only the response with flag 66666 is handled, and it is cast to ImageResponse; any other
		// flag is ignored.
		if(flag == 66666){
			ImageResponse imageResponse = (ImageResponse) response;
			receiptImage.setImageBitmap(imageResponse.bitmap);
			bitmap = imageResponse.bitmap;
		}
	}
}

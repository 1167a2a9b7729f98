/*
 * Shows the purchase receipt image for the item id passed in the intent and lets the user save it.
 * onCreate requests the receipt, and the ImageResponse reply (action 3046) puts the bitmap on
 * screen and keeps it in receiptBitmap. Tapping the header's right label later writes that bitmap
 * to external storage as a JPEG.
 */
package com.solmezo.ebank.ui.tab1;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.ImageResponse;

import java.io.File;
import java.io.FileOutputStream;

public class CFinaceProductReceiptActivity extends BankBaseActivity {

	private ImageView receiptImage;

	/**
	 * Stays null until the receipt reply arrives; saving before then only shows a toast.
	 */
	private Bitmap receiptBitmap;

	private String itemId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_finace_product_receipt);
		registerHeadComponent();
		setHeadTitle("申购回单");
		getRightLabel().setText("下载");
		itemId = getIntent().getStringExtra("itemId");
		initView();
		BankClient.getInstance().genFinanceHoldReceipt(itemId, true, this);
	}

	private void initView() {
		receiptImage = (ImageView) findViewById(R.id.img_product_receipt);
	}

	@Override
	protected void onNetworkAction(int actionId, BaseResponse response) {
		if (actionId == 3046) {
			ImageResponse imageResponse = (ImageResponse) response;
			receiptImage.setImageBitmap(imageResponse.bitmap);
			receiptBitmap = imageResponse.bitmap;
		}
	}

	@Override
	protected void onRightAction() {
		// The current time in milliseconds names the file, so each save produces a new file
		// instead of overwriting an earlier one.
		saveBitmap(receiptBitmap, System.currentTimeMillis() + "");

	}

	private void saveBitmap(Bitmap mBitmap, String bitName) {
		if (mBitmap == null) {
			showToast("没有找到相应的图片");
		} else {
			// save picture file
			FileOutputStream fos = null;
			try {
				File f = null;
				String path = Environment.getExternalStorageDirectory() + "/"
						+ "sampleapp/image/";// 自定义图片存放的路径
				String fileName = bitName + ".jpeg";
				f = new File(path);
				// Creates the whole directory chain on the first save so the FileOutputStream
				// below can open its file.
				if (!f.exists()) {
					f.mkdirs();
				}
				String file_path = path + fileName;
				f = new File(file_path);
				fos = new FileOutputStream(f);
				// Quality 100 is the highest JPEG quality setting.
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				showToast("下载成功，已为您保存照片文件夹中");
				fos.flush();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closing in finally releases the stream even when compress or flush throws.
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}

/*
 * Builds a payment-collection QR code from the "cardNum", "amount" and "userName" extras.
 * buildQrContent packs them into JSON with IsforLogin "0", using the same "No", "Name", "Amount"
 * keys that OrderPayActivity reads from its "json" extra. QrCodeUtil writes a 300x300 image with
 * the launcher icon as its logo to qr.jpg under FileStorage. The file is then decoded back and
 * shown.
 */
package com.solmezo.ebank.ui.tab1;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.util.QrCodeUtil;
import com.bravobex.studio.storage.FileStorage;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class QRCodeBuildActivity extends BankBaseActivity {

    private ImageView qrImageView;

    private String cardNum;

    private String amount;

    private String userName;

    private void showQrCode() {
        String imgPath = FileStorage.getInstance().getFile("/solmezo/img/qr.jpg").getAbsolutePath();
        TextView tvOwner = (TextView) findViewById(R.id.tv_owner);
        tvOwner.setText(userName);

        TextView tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvAmount.setText("¥" + amount);

        qrImageView = (ImageView) findViewById(R.id.img_rqcode);
        // Sizes the view to a square three quarters of the inherited mWidth, e.g. 1080 gives 810
        // by 810.
        qrImageView
                .setLayoutParams(new LinearLayout.LayoutParams((mWidth * 3 / 4), mWidth * 3 / 4));
        try {
            String encodedContents = buildQrContent();

            Bitmap bitmap = null;
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
            // If writing fails or decoding returns null, the view keeps its layout image. Any
            // exception shows a toast instead.
            boolean success = QrCodeUtil.createQrCode(encodedContents, 300, 300, logo, imgPath);
            if (success) {
                bitmap = BitmapFactory.decodeFile(imgPath);
            }

            if (bitmap != null) {
                qrImageView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("生成二维码异常");
        }
    }

    /**
     * A put failure is only printed. The bytes come from the platform default charset, which on
     * Android is UTF-8, so decoding them as UTF-8 returns the same text.
     */
    private String buildQrContent() throws UnsupportedEncodingException {
        JSONObject root = new JSONObject();
        try {
            root.put("No", cardNum);
            root.put("Name", userName);
            root.put("Amount", amount);
            root.put("IsforLogin", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String content = root.toString();
        byte[] bytes = content.getBytes();
        return new String(bytes, "UTF-8");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_qrcode_build);
        registerHeadComponent();
        setHeadTitle("收款二维码");
        getRightPanel().setVisibility(View.GONE);

        cardNum = getIntent().getStringExtra("cardNum");
        amount = getIntent().getStringExtra("amount");
        userName = getIntent().getStringExtra("userName");

        // The extras must be read first, since showQrCode uses all three.
        showQrCode();
    }
}

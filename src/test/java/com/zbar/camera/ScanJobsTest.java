package com.zbar.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.AudioManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.police.E5Host;
import com.solmezo.ebank.receiverAndScan.CodeGetCodeImageActivity;
import com.solmezo.ebank.receiverAndScan.CodeInputMoneyActivity;
import com.solmezo.ebank.receiverAndScan.CodeLoginSureActivity;
import com.solmezo.ebank.receiverAndScan.CodePaySuccessActivity;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Scanning: the scanner opens the camera when its surface is created, decodes the preview frames
 * (ZXing) and acts on the text: a web-banking login code (2061) opens the login confirmation, which
 * confirms it (2062).
 */
public class ScanJobsTest extends E5Host {

	@Test
	public void scanToLogIn() throws Exception {
		openScanner();
		String code = "WEB20240101";
		showToCamera("1&" + code + "&" + ApiConfig.buildSignature(code, ""));
		assertTrue(follow() instanceof CodeLoginSureActivity);
		click("登录");
		await("the confirmation (2062)", () -> top().isFinishing(), 10000);
		assertEquals(1, shadowOf(top()).getResultCode());
	}

	@Test
	public void scanToPay() throws Exception {
		openScanner();
		String payee = "{\"trans_dest_acct_id\":\"6214000077778888\",\"receiver_name\":\"李华\",\"cdtBranchName\":\"示例金融\","
				+ "\"cdtBranchId\":\"313551000008\",\"mobileNo\":\"13900139000\"}";
		showToCamera("{\"isEbank\":\"ebank\",\"channelType\":\"0\",\"content\":\""
				+ Base64.getEncoder().encodeToString(payee.getBytes(StandardCharsets.UTF_8)) + "\"}");
		assertTrue(follow() instanceof CodeInputMoneyActivity);
		assertEquals("您正在向*华付款", text("tv_receiver_name"));
		type("et_pay_money", "50.00");
		click("btn_confirm_pay");
		assertEquals("卡内余额:25680.50元", payPopupBalance());
		typePin(TRADE_PASSWORD);
		assertTrue(follow() instanceof CodePaySuccessActivity);
	}

	@Test
	public void showMyReceiveCode() {
		openScanner();
		click("view_get_code");
		assertTrue(follow() instanceof CodeGetCodeImageActivity);
		assertEquals("6214********4444", text("tv_card_no4"));
		assertEquals("二维码生成成功", ShadowToast.getTextOfLatestToast());
	}

	/** The scanner as TabOne's 扫一扫 opens it, the phone on silent (no beep), its preview surface created. */
	private CaptureActivity openScanner() {
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		CaptureActivity capture = (CaptureActivity) openLoggedIn(new Intent(app, CaptureActivity.class), 204);
		SurfaceView preview = capture.findViewById(cn.com.solmezo.R.id.capture_preview);
		for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(preview.getHolder());
		idle();
		return capture;
	}

	/** Puts a QR code of text into the scanner's crop frame of the next preview frame (landscape Y plane). */
	private void showToCamera(String text) throws Exception {
		CaptureActivity capture = (CaptureActivity) top();
		Point res = CameraManager.getInstance().getCameraResolution();
		int w = res.x, h = res.y;
		BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, capture.getCropWidth(), capture.getCropHeight());
		byte[] frame = new byte[w * h * 3 / 2];
		java.util.Arrays.fill(frame, (byte) 255);
		for (int row = 0; row < qr.getHeight(); row++)
			for (int col = 0; col < qr.getWidth(); col++)
				if (qr.get(col, row)) frame[(capture.getCropTop() + row) + (h - 1 - capture.getCropLeft() - col) * w] = 0;
		Field f = CameraManager.class.getDeclaredField("camera");
		f.setAccessible(true);
		System.out.println(">> show a QR code to the camera");
		shadowOf((Camera) f.get(CameraManager.getInstance())).invokePreviewCallback(frame);
	}
}

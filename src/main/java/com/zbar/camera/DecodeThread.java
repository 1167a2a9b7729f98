/*
 * Runs a Looper on its own thread so that decode work queues up as messages. The thread must be
 * started before getHandler is called, because getHandler blocks until run has built the handler.
 * Each frame is rotated, cut with the activity's crop rectangle as it stands at that moment, and
 * decoded. The outcome goes to whatever DecodeHandler the activity holds when the decode ends.
 */
package com.zbar.camera;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.solmezo.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.concurrent.CountDownLatch;

/**
 * Decodes preview frames off the UI thread. Each R.id.decode message (width, height, frame data)
 * is turned to portrait, cut to the activity's crop rectangle and read for a barcode; the text goes
 * back to the activity's DecodeHandler as R.id.decode_succeeded, a miss as R.id.decode_failed.
 */
final class DecodeThread extends Thread {

	private final CaptureActivity activity;
	/**
	 * Counted down once the handler exists. getHandler therefore never returns before run has set
	 * it, unless interrupted; then it returns whatever is set and keeps the interrupt flag.
	 */
	private final CountDownLatch handlerReady = new CountDownLatch(1);
	private final MultiFormatReader reader = new MultiFormatReader();
	private Handler handler;

	DecodeThread(CaptureActivity activity) {
		this.activity = activity;
	}

	Handler getHandler() {
		try {
			handlerReady.await();
		} catch (InterruptedException ie) {
			Thread.currentThread().interrupt();
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		// Created after Looper.prepare, so it binds to this thread's looper; other message codes
		// are ignored.
		handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				if (message.what == R.id.decode) {
					decode((byte[]) message.obj, message.arg1, message.arg2);
				}
			}
		};
		handlerReady.countDown();
		Looper.loop();
	}

	private void decode(byte[] data, int width, int height) {
		// The frame's luminance plane is landscape; turn it 90 degrees for the portrait crop.
		byte[] rotated = new byte[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Source pixel (x, y) goes to row x, column height-1-y of an image that is height
				// wide and width tall. For example, with width 4 and height 3, pixel (0, 0) lands
				// at index 2, the end of the first row. Only the first width*height bytes, the
				// luminance plane, are read.
				rotated[x * height + height - y - 1] = data[x + y * width];
			}
		}
		String text = null;
		try {
			// Width and height are given swapped to match the rotated buffer.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
					activity.getCropLeft(), activity.getCropTop(), activity.getCropWidth(),
					activity.getCropHeight(), false);
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			text = result.getText();
		} catch (Exception e) {
			// No barcode in this frame, or no crop rectangle yet.
		} finally {
			// Clears the reader's kept state after every attempt, whether it succeeded or not, so
			// nothing carries over from one frame to the next.
			reader.reset();
		}
		Handler decodeHandler = activity.getDecodeHandler();
		if (decodeHandler == null) {
			// With no DecodeHandler, the result is dropped.
			return;
		}
		if (text != null) {
			Message.obtain(decodeHandler, R.id.decode_succeeded, text).sendToTarget();
		} else {
			Message.obtain(decodeHandler, R.id.decode_failed).sendToTarget();
		}
	}
}

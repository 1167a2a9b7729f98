/*
 * Checks MessageDecoder by feeding it reply JSON as bytes together with a NetClient built from a
 * request code, then casting the result to the reply class that code selects. The tests pin down
 * how STATUS, RESPCODE and MSG map to status, result code and message. They also check that a
 * payload is skipped on failure and that an encrypted data field is read with the key stored in
 * GlobalStore.
 */
package com.solmezo.ebank.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bravobex.studio.module.GlobalStore;
import com.net.http.client.NetClient;
import com.network.http.response.BaseResponse;
import com.solmezo.ebank.crypto.AesUtil;
import com.solmezo.ebank.response.AccountListResponse;
import com.solmezo.ebank.response.MobileNoResponse;
import com.solmezo.ebank.response.OrderIdResponse2;
import com.solmezo.ebank.response.SmsResponse;

import org.junit.Test;

/**
 * The decoder picks the reply class from the request code, and the class parses the reply the
 * screens then read: a success with its payload, a failure with only its MSG, and a payload sent
 * AES-encrypted under the session key.
 */
public class MessageDecoderTest {

	private final MessageDecoder decoder = new MessageDecoder();

	private BaseResponse decode(int code, String json) throws Exception {
		// The reply is passed as UTF-8 bytes so the Chinese MSG values survive. The NetClient
		// carries the request code that picks the reply class.
		return decoder.decode(json.getBytes("UTF-8"), new NetClient(code));
	}

	@Test
	public void boundDeviceListIsParsedOnRespcodeOne() throws Exception {
		BaseResponse reply = decode(93011, "{\"STATUS\":\"1\",\"RESPCODE\":\"1\",\"MSG\":\"ok\","
				+ "\"List\":[{\"DeviceNo\":\"ADR-7\",\"MobileNo\":\"13800000000\",\"OperationType\":\"OP01\"}]}");

		AccountListResponse devices = (AccountListResponse) reply;
		assertEquals(93011, devices.getMsgId());
		assertEquals(1, devices.getStatus());
		assertEquals(1, devices.getResultCode());
		assertEquals(1, devices.deviceList.size());
		assertEquals("ADR-7", devices.deviceList.get(0).getDeviceId());
		assertEquals("13800000000", devices.deviceList.get(0).getMobileNo());
		assertEquals("OP01", devices.deviceList.get(0).getOperationType());
	}

	@Test
	public void finePaymentOrderCarriesItsOrderId() throws Exception {
		BaseResponse reply = decode(91300, "{\"STATUS\":\"1\",\"RESPCODE\":\"1\",\"orderId\":\"TP20240101001\"}");

		assertEquals("TP20240101001", ((OrderIdResponse2) reply).orderId);
	}

	@Test
	public void smsFailureKeepsMsgAndSkipsThePayload() throws Exception {
		// STATUS 1 without RESPCODE gives result code 1. MSG is kept but SMSNO is not read, so
		// getSmsNo stays null.
		BaseResponse reply = decode(999992, "{\"STATUS\":\"1\",\"MSG\":\"短信发送失败\",\"SMSNO\":\"123456\"}");

		SmsResponse sms = (SmsResponse) reply;
		assertEquals(1, sms.getResultCode());
		assertEquals("短信发送失败", sms.getMessage());
		assertNull(sms.getSmsNo());

		// With STATUS 0 the same reply class does read SMSNO, giving 654321.
		SmsResponse sent = (SmsResponse) decode(999992, "{\"STATUS\":\"0\",\"MSG\":\"\",\"SMSNO\":\"654321\"}");
		assertEquals(0, sent.getResultCode());
		assertEquals("654321", sent.getSmsNo());
	}

	@Test
	public void encryptedDataIsReadWithTheSessionKey() throws Exception {
		// The key has to be in GlobalStore under aesKey before decoding; its 16 ASCII characters
		// give a 16-byte key.
		String sessionKey = "0123456789abcdef";
		GlobalStore.getInstance().put("aesKey", sessionKey);
		byte[] sealed = AesUtil.encrypt("{\"mobileNo\":\"13912345678\"}".getBytes("UTF-8"), sessionKey.getBytes());
		StringBuilder hex = new StringBuilder();
		// Each byte becomes two lowercase hex digits. Masking with 0xff turns a byte of -1 into
		// 255, which prints as ff.
		for (byte b : sealed) {
			hex.append(String.format("%02x", b & 0xff));
		}

		// The payload travels as hex in data, and the mobile number comes out only once that is
		// decrypted with the stored key.
		BaseResponse reply = decode(1021, "{\"STATUS\":\"0\",\"data\":\"" + hex + "\"}");

		assertEquals("13912345678", ((MobileNoResponse) reply).getMobileNo());
	}

	@Test
	public void codesWithoutAPayloadStillGetAReply() throws Exception {
		BaseResponse sent = decode(6010, "{\"STATUS\":\"1\",\"RESPCODE\":\"1\",\"MSG\":\"验密通过\"}");
		assertEquals(1, sent.getResultCode());
		assertEquals("验密通过", sent.getMessage());

		// 123456 has no dedicated reply class, yet a BaseResponse still comes back carrying STATUS
		// 20 and its MSG.
		BaseResponse unknown = decode(123456, "{\"STATUS\":\"20\",\"MSG\":\"会话超时\"}");
		assertEquals(20, unknown.getStatus());
		assertEquals("会话超时", unknown.getMessage());
	}
}

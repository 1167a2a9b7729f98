/*
 * Static helpers for the banking client: encrypted, MD5-signed client tokens and request bodies,
 * AES decryption of server strings, request IDs, and amount, date and image conversions for the UI
 * and uploads. The crypto helpers follow one pattern: a random string becomes an AES key, the
 * payload is AES-encrypted and then hex- or Base64-encoded, and an MD5 over that result joined by
 * "#" to a fixed secret or suffix goes in front. Most methods catch every exception, print it and
 * return null or an empty string, so callers must check the result.
 */
package com.solmezo.ebank.util;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.crypto.AesUtil;
import com.solmezo.ebank.crypto.Base64Codec;
import com.solmezo.ebank.crypto.ChangshaBankRsaEncryptor;
import com.solmezo.ebank.crypto.HexEncoder;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.crypto.Md5Util;
import com.bravobex.studio.module.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

public class AppUtils {


	/**
     * 组装加密的客户端标识
     */
    public static String buildSignedToken(Application app, int keyLength, String token) {
        // Produces md5(keyEnc#tokenEnc#ApiConfig.password)#keyEnc#tokenEnc, where keyEnc is the
        // random key encrypted by the RSA encryptor instance and tokenEnc is the token
        // AES-encrypted with that key, as hex; any failure returns null.
        try {
            // 随机字符串作为密钥
            String skeyStr = StringUtils.randomString(keyLength);
            // 加密随机密钥
            String keyEncry = ChangshaBankRsaEncryptor.getInstance(app).encrypt(skeyStr);
            // 密钥
            String skey = skeyStr;
            // 加密token
            String tokenEncry = encrypt(app, token, skey);
            String codeIdentify = keyEncry + "#" + tokenEncry + "#" + ApiConfig.password;
            String codeIdentifyEncry = Md5Util.md5Hex(codeIdentify);
            return codeIdentifyEncry + "#" + keyEncry + "#" + tokenEncry;
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加密Token
     */
	public static String encrypt(Application app, String sSrc, String key) {
		// Returns the empty string, not null, when encryption fails, so callers see failure only
		// as an empty result.
		String encrypted = "";
		AesUtil sa = new AesUtil();
		try {
			// 加密结果转为16进制
			encrypted = HexEncoder.encode(sa.encrypt(sSrc.getBytes("utf-8"), key.getBytes("utf-8")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encrypted;
	}

    /**
     * 生成RequestId requestId规则: apiId+mobile+token+userId+随机数(5位)+时间(HHmmssSSS)+随机8位
     *
     * @param app APP
     * @param apiId 业务ID
     * @param mobile 手机号
     * @return str
     */
    public static String buildRequestId(CSApplication app, String apiId, String mobile) {
        try {
            String token = app.getToken();
            // With no account the userId is null, and string concatenation then writes the text
            // "null" into the ID, as it also does for a null token.
            String userId = app.getAccountInfo() == null ? null : app.getAccountInfo().custNo;
            String r = StringUtils.randomString(5);
            String curTimes = new SimpleDateFormat("HHmmssSSS").format(new Date());
            String r2 = StringUtils.randomString(8);
            // No separators are used, so the ID is apiId, mobile, token, userId, 5 random chars, 9
            // time digits and 8 random chars run together.
            String requestId = apiId + mobile + token + userId + r + curTimes + r2;

            return requestId;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Turns an integer amount string into a two-decimal string: leading zeros are dropped, the
     * rest is left-padded to at least three digits, and a point goes before the last two, so
     * "00120" gives "1.20", "5" gives "0.05" and "" or "000" gives "0.00".
     */
    public static String formatAmount(String tran_amt) {
        int length = tran_amt.length();
        char[] chars = tran_amt.toCharArray();
        int i = 0;
        // 跳过前导0
        for (i = 0; i < length; i++) {
            if ('0' != chars[i])
                break;
        }
        if (i == length) {
            tran_amt = "000";
        } else {
            tran_amt = tran_amt.substring(i, length);
            if (tran_amt.length() == 1) {
                tran_amt = "00" + tran_amt;
            }
            if (tran_amt.length() == 2) {
                tran_amt = "0" + tran_amt;
            }
        }

        StringBuffer sb = new StringBuffer(tran_amt);
        // The padding above guarantees at least three characters, so the insert index is never
        // below 1.
        sb.insert(tran_amt.length() - 2, ".");
        return sb.toString();
    }

    public static String decrypt(String sSrc, String key) {
        // Passes sSrc through a_2.a, AES-decrypts the returned bytes with the key's bytes in the
        // platform charset and reads the result as UTF-8; returns null on any failure.
        String result = null;
        try {
            byte[] enBytes1 = com.tencent.mm.a.a_2.a(sSrc);
            result = new String(AesUtil.decrypt(enBytes1, key.getBytes()), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 请求报文体加密
     */
    public static String encryptRequest(JSONObject jsonMsgBody, String random) {

        // Returns md5(base64#fixed suffix)#base64, where base64 is the JSON body AES-encrypted
        // with a key built from random; the receiver needs the same random string to recover the
        // body. Returns null on any failure.
        String result = null;
        // 报文加密过程
        try {
            // 利用随机数作为密钥
            Key aesKey = AesUtil.toAesKey(random.getBytes());
            // 利用aes加密算法加密报文
            byte[] aesEnMsgBody = AesUtil.encrypt(jsonMsgBody.toString().getBytes(), aesKey);
            // base64编码
            Base64Codec base64 = new Base64Codec();
            // The MD5 below is taken over this Base64 text, not the raw cipher bytes, so the
            // signature covers exactly what follows the "#".
            String base64MsgBody = base64.encode(aesEnMsgBody);
            // 头信息
            String signData = base64MsgBody + "#" + "SIGN_SALT_PLACEHOLDER";
            // 签名
            String md5code = Md5Util.md5Hex(signData);
            // 返回发送的报文
            result = md5code + "#" + base64MsgBody;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String toHex(byte[] buf) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < buf.length; i++) {
            // Masking to 0-255 and padding single digits gives two lowercase hex digits per byte,
            // so 0x0A becomes "0a" and the output is twice the input length.
            String x = Integer.toHexString(buf[i] & 0xFF);
            if (x.length() == 1) {
                result.append("0");
            }
            result.append(x);
        }
        return result.toString();
    }

    public static void delayEnableClick(View view) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the UI thread; the view becomes clickable 1000 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new ClickEnableTask(view), 1000);
    }


    public static void addAmountWatcher(EditText editText) {
        editText.addTextChangedListener(new AmountTextWatcher(editText));
    }


    public static void addLimitedWatcher(EditText editText, int limitLen) {
        // Same as addAmountWatcher, but limitLen replaces the seven-digit limit before the point.
        editText.addTextChangedListener(new LimitedAmountTextWatcher(editText, limitLen));
    }

    public static String stripLeadingZeros(String s) {
        // Parsing as a long drops leading zeros, so "007" gives "7"; non-numeric text or values
        // beyond the long range throw NumberFormatException.
        Long result = Long.parseLong(s);
        return "" + result;
    }

    public static String decryptWithKey(String sSrc, String key) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Same steps as decrypt, but the key is built with AesUtil.toAesKey and every exception
        // reaches the caller instead of becoming null.
        String result;
        Key aesKey;
        aesKey = AesUtil.toAesKey(key.getBytes());
        byte[] bytes = com.tencent.mm.a.a_2.a(sSrc);
        // 进行解密
        byte[] txByte = AesUtil.decrypt(bytes, aesKey);
        result = new String(txByte, "utf-8");
        return result;
    }

    public static String extractKeyChars(String s) {
        // Builds a 16-character string from s's characters at these positions, in this order; the
        // highest index is 31, so s needs at least 32 characters or charAt throws.
        int[] indexes = new int[] { 18, 20, 30, 22, 0, 2, 4, 6, 8, 10, 12, 14, 16, 25, 27, 31 };
        String key = "";
        for (int i = 0; i < indexes.length; i++) {
            key += s.charAt(indexes[i]);
        }
        return key;
    }

    /**
     * 获取距离当前时间，A日期相差的天数
     *
     * @param dateArr 日期字符串，前8位为yyyyMMdd
     * @return 天数
     */
    public static double daysSince(String dateArr) {
        // Returns whole days from the yyyyMMdd date in the first 8 characters to now; empty input
        // gives 1, an unparsable date gives 0, a future date gives zero or a negative count, and
        // input shorter than 8 characters makes substring throw.
        double result = 0;
        if (!StringUtils.isEmpty(dateArr)) {
            String dayStr = dateArr.substring(0, 8);

            System.out.println("\n结束时间:" + dateArr);
            String pattern = "yyyyMMdd";

            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date date = null;
            try {
                date = sdf.parse(dayStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            GregorianCalendar g = new GregorianCalendar();
            if (date != null) {
                g.setTime(date);
                // Integer division drops the remainder, so a date parsed at local midnight 36
                // hours ago gives 1.
                long days = (System.currentTimeMillis() - g.getTimeInMillis()) / (24 * 3600 * 1000);
                result = days;

                System.out.println("\n相差" + result + "天");

            }
        } else {
            result = 1;

        }
        return result;
    }

    /**
     * 有效期格式转换
     *
     * @param str 含年份、月份的字符串
     * @return YYYYMM，月份不足两位补0
     */
    public static String normalizeDate(String str) {

        // Splits str into runs of digits, then joins the first run unchanged with the second run,
        // padded to two digits when below 10, so a month run "7" becomes "07"; fewer than two runs
        // makes strs.get(1) throw.
        List<String> strs = new ArrayList<String>();

        // 分隔出年份月份
        str = str.trim();
        String strTmp = "";
        for (int i = 0; i < str.length(); i++) {

            if (str.charAt(i) >= '0' && str.charAt(i) <= '9') {
                strTmp = strTmp + str.charAt(i);
            } else {
                if (strTmp != "") {
                    strs.add(strTmp);
                    strTmp = "";
                }
            }
        }

        // Stores the final run when str ends in a digit, since the loop stores a run only when a
        // non-digit follows it.
        if (strTmp.length() > 0) {
            strs.add(strTmp);
        }

        // 拼接年份和两位月份
        String result = "";
        result = result + strs.get(0);
        if (Integer.parseInt(strs.get(1)) < 10) {
            result = result + "0" + strs.get(1);
        } else {
            result = result + strs.get(1);
        }

        return result;
    }


    public static http.mime.entity.multipart.form.part.FilePart compressImage(String filePath) {
        // Re-encodes an image file as JPEG and wraps the bytes with the file name in a FilePart;
        // returns null if the file cannot be decoded or any exception occurs.
        http.mime.entity.multipart.form.part.FilePart filePart = null;
        try {
            File file = new File(filePath);
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                // Quality is 10000 divided by the size in KB at quality 100: a 500 KB image gives
                // 20; a result of 0 (over 10000 KB) uses quality 1; and above 100 (under 100 KB)
                // the first encoding is kept.
                int intR = 10000 / (baos.size() / 1024);
                if (intR == 0) {
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 1, baos);
                } else if (intR > 0 && intR <= 100) {
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, intR, baos);
                }
                byte[] datas = baos.toByteArray();
                http.mime.entity.multipart.form.part.FilePart t = new http.mime.entity.multipart.form.part.FilePart(datas, file.getName());
                bitmap.recycle();
                return t;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePart;
    }


    public static String sha256Hex(String data) {
        // Hashes the string's bytes in the platform default charset and returns 64 lowercase hex
        // characters, or null if SHA-256 is unavailable.
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (digest != null) {
            digest.update(data.getBytes());
            return toHex(digest.digest());
        } else {
            return null;
        }
    }


    /**
     * 金额格式化
     */
    public static String formatMoney(String money) {
        // Non-numeric text is returned unchanged; numbers get grouping commas and exactly two
        // decimals, so "1234567.5" becomes "1,234,567.50".
        if (StringUtils.isNumeric(money)) {
            DecimalFormat temp1 = new DecimalFormat();
            temp1.applyPattern("##,###.00");
            return temp1.format(Double.parseDouble(money));
        }
        return money;
    }


}

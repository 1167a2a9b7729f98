/*
 * Checks a bank card and its 6-digit withdrawal PIN before registration goes on. onCreate builds
 * the views, sets up the PassGuardEdit PIN field and requests a cipher key. A code-2020 reply with
 * status 1 applies that key to the field. submit validates input, then sends encrypted card and
 * name with the PIN output through validCardPin. A code-200001 reply with status 0 opens
 * UserRegisterEBankActivity; any other status shows the message and fetches a new key.
 */
package com.solmezo.ebank.register;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solmezo.R;
import cn.passguard.PassGuardEdit;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.network.ApiConfig;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.McryptKeyResponse;
import com.solmezo.ebank.response.MobileLookupResponse;
import com.solmezo.ebank.util.MaskUtil;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.CryptoUtils;
import com.bravobex.studio.module.KeyboardHelper;
import com.bravobex.studio.module.StringUtils;
import com.network.http.response.BaseResponse;

import org.json.JSONObject;

public class VerifyInformationActivity extends BankBaseActivity
{
    /**
     * Static, so the key from the latest status-1 reply is shared across instances and outlives
     * this screen.
     */
    public static String cipherKey = "abcdefghijklmnopqrstuvwxyz123456";

    TextView cardNumberView;
    private PassGuardEdit passwordEdit;

    /**
     * realName, idCard, mobile and referNo are filled from the launching intent in initViews.
     * realName and idCard are passed on to UserRegisterEBankActivity.
     */
    private String realName;
    private String mobile;
    private String cardNumber;
    private String idCard;
    private String referNo;

    KeyboardHelper keyboard;

    /**
     * 初始化视图对象
     */
    private void initViews()
    {
        passwordEdit = (PassGuardEdit) findViewById(R.id.et_drawmoney_pwd);

        // A non-empty cardNo extra is shown masked through MaskUtil; an absent or empty value is
        // set as is.
        String cardNo = getIntent().getStringExtra("cardNo");

        if ( !StringUtils.isEmpty(cardNo) )
        {
            cardNo = MaskUtil.maskCardNo(cardNo);
        }

        cardNumberView = (TextView) findViewById(R.id.et_cardnum);
        cardNumberView.setText(cardNo);

        realName = getIntent().getStringExtra("REALNAME");
        idCard = getIntent().getStringExtra("IDCARD");
        mobile = getIntent().getStringExtra("MOBILE");
        referNo = getIntent().getStringExtra("referNo");

        ((Button) findViewById(R.id.btn_submit)).setOnClickListener(new VerifyInformationSubmitListener(this));

        // Must run after passwordEdit is looked up above, since setupPassGuard configures it.
        setupPassGuard();
    }

    /**
     * 校验银行卡号和取款密码后提交信息验证请求
     */
    final void submit()
    {
        cardNumber = cardNumberView.getText().toString().trim();

        // real is the value encrypted and sent. A masked display such as 6222****1234 is swapped
        // for the etCard extra, while a number typed in full is sent as typed.
        String real = cardNumber;

        // 显示的是掩码卡号时使用传入的完整卡号
        if ( cardNumber.indexOf("*") != -1 )
        {
            real = getIntent().getStringExtra("etCard");
        }

        if ( StringUtils.isEmpty(cardNumber) )
        {
            showToast("请输入银行卡！");
            return;
        }

        // Lengths 10 to 21 inclusive pass: a 19-character number goes on, while a 9- or
        // 22-character one is rejected.
        if ( cardNumber.length() < 10 || cardNumber.length() > 21 )
        {
            showToast("请输入正确的银行卡号");
            return;
        }

        // Only a getOutput3 result of exactly 6 passes; otherwise the user is asked for a 6-digit
        // withdrawal PIN.
        if ( passwordEdit.getOutput3() != 6 )
        {
            showToast("请输入6位取款密码！");
            return;
        }

        try
        {
            // channelCode and osType are fixed, and appVersion comes from AppUtil.getVersionName.
            // cardNo and name pass through CryptoUtils.encrypt, and pin is the field's getOutput1
            // as a string.
            JSONObject json = new JSONObject();
            json.put("channelCode", "EBANK");
            json.put("osType", "ADR");

            String appVersion = AppUtil.getVersionName(this);

            json.put("appVersion", appVersion);

            json.put("cardNo", CryptoUtils.encrypt(real));

            System.out.println("--------------------->" + realName);

            json.put("name", CryptoUtils.encrypt(realName));
            json.put("pin", passwordEdit.getOutput1().toString());

            BankClient.getInstance().validCardPin(json.toString(), true, this);
        }
        catch ( Exception e )
        {
        }
    }

    /**
     * 初始化取款密码输入框
     */
    public void setupPassGuard()
    {
        passwordEdit.e();

        //设置文本输入框最大长度为6
        passwordEdit.setMaxLength(6);

        //开启加密
        passwordEdit.setEncrypt(true);
        passwordEdit.setButtonPress(true);
        passwordEdit.a(true);
        passwordEdit.setLongClickable(false);

        // 按配置选择键盘排列方式
        if ( ApiConfig.enabled )
        {
            passwordEdit.setReorder(PassGuardEdit.b);
        }
        else
        {
            passwordEdit.setReorder(PassGuardEdit.a);
        }

        passwordEdit.setPublicKey("30818902818100DF7AD158660B8786045603B27C6411B54F6CF6CED1DDE10DEFA9184809BD1404E48EC386E97F945FA5FA2C3C2468F4BDED4403406FDDCC688B93A92E2A9FCE917CB12AA66A4FBFDBC0FED5BE7AA6D03EA35D6ADAA4FF44618538DA68C3EC722F8B4093B63B4AA1CF1E263938335FABA9CD42E1E18EA55C4F99DBD3DC26C0BCCDD9CE3275AA");//设置加密公钥

        passwordEdit.c();
        // Touching the field runs VerifyInformationTouchListener, which hides keyboard when set
        // and lets the touch through.
        passwordEdit.setOnTouchListener(new VerifyInformationTouchListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only resultCode 200 is acted on. A child returning 200, such as
        // UserRegisterEBankActivity started with request code 200, makes this screen pass 200 on
        // through onBackAction.
        if ( resultCode == 200 )
        {
            onBackAction(200);
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.screen_information_verification);
        registerHeadComponent();
        setHeadTitle("信息验证");

        // initViews must run first so passwordEdit exists when the 2020 reply calls setCipherKey
        // on it.
        initViews();

        // 请求密码输入框的加密密钥
        BankClient.getInstance().getMcryptKey(true, this);
    }

    @Override
    protected void onNetworkAction(int what, BaseResponse response)
    {
        if ( what == 200001 )
        {
            MobileLookupResponse res = (MobileLookupResponse) response;

            // Success here is status 0, while the key reply below treats status 1 as success.
            if ( res.getStatus() == 0 )//交易成功
            {
                Intent intent = new Intent(this, UserRegisterEBankActivity.class);
                intent.putExtra("MOBILE", CryptoUtils.decrypt(res.mobileNo));//手机号
                intent.putExtra("IDCARD", idCard);
                intent.putExtra("REALNAME", realName);
                intent.putExtra("HANDLETYPE", "1");
                // custNo arrives encrypted in the launching intent and is passed on decrypted.
                intent.putExtra("custNo", CryptoUtils.decrypt(getIntent().getStringExtra("custNo")));
                startActivityForResult(intent, 200);
            }
            else
            {
                showAlertDialog(res.getMessage());
                // After a failure a fresh key is requested, and its 2020 reply applies the key to
                // passwordEdit.
                BankClient.getInstance().getMcryptKey(true, this);
            }
        }
        else if ( what == 2020 )
        {
            McryptKeyResponse res = (McryptKeyResponse) response;

            if ( res.getStatus() == 1 )
            {
                // Any status other than 1 keeps the previous cipherKey and the field's current
                // key.
                cipherKey = res.mcryptKey;
                passwordEdit.setCipherKey(cipherKey);
            }
        }
    }
}

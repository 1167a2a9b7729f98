/*
 * Home screen of the cash product. It shows the holding's balance and earnings, each product's
 * rate and per-ten-thousand yield with a curve, and it opens the transfer-out or transfer-in
 * screens. onCreate reads the account info and the fund code stored under "FundfundCode", builds
 * the views and sends the holding query. Replies arrive in onNetworkAction by request id: 77777
 * fills the amounts and then sends the yield query; 77778 fills the rates and the curve; 77782
 * stores the cards and opens the screen chosen by pendingAction. A result code of 200 from a child
 * screen re-runs the holding query.
 */
package com.solmezo.ebank.ui.tab1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.model.FundDetail;
import com.solmezo.ebank.model.FundSummary;
import com.solmezo.ebank.model.UserInfo;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.CardListResponse4;
import com.solmezo.ebank.response.PolicyResponse;
import com.solmezo.ebank.response.ProductResponse;
import com.solmezo.ebank.ui.screen.ProtocolsActivity;
import com.solmezo.ebank.ui.views.WeekLineView;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.AppUtil;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 添现宝界面
 *
 */
public class BCashHomeActivity extends BankBaseActivity
{

    TextView yearLabel;

    LinearLayout benefitLayout;

    TextView tipText;

    LinearLayout introductLayout;

    TextView inOutputText;

    ImageView thousandsArrow;

    WeekLineView lineView;

    CSApplication app;

    /**
     * Yield points for the curve, replaced by each product's benefitList in the 77778 branch.
     * Package-private, so same-package listeners can reach it.
     */
    ArrayList weekList;

    private UserInfo fundInfo;

    private SharedPreferences prefs;

    /** 产品编号 */
    private String fundCode;

    /** 累计收益value */
    private TextView totalValueText;

    /** 七日年化收益率value */
    private TextView weekValueText;

    /** 昨日收益value */
    private TextView yesterdayValueText;

    /** 万份收益value */
    private TextView wanValueText;

    private TextView amountText;

    private TextView rateLabel;

    /** 七日年化收益率layout */
    private RelativeLayout sevenDayRateLayout;

    /** 万份收益layout */
    private RelativeLayout thousandsIncomeLayout;

    private Button outputButton;

    private RelativeLayout tipLayout;

    /** 七日年化收益率image */
    ImageView yearArrow;

    ImageView tipImage;

    private RelativeLayout inOutputLayout;

    ImageView inOutputImage;

    private RelativeLayout incomeLayout;

    /**
     * Index handed to lineView.setData together with weekList; reset to 0 on every product in a
     * yield reply.
     */
    int weekIndex;

    /** 活动layout */
    private RelativeLayout actionLayout;

    /** 1: 转出, 2: 转入 */
    int pendingAction = 0;

    boolean canOutput = true;

    boolean canInput = true;

    boolean canBenefit = true;

    boolean canIntroduct = true;

    /**
     * Holding summary from the last successful 77777 reply; null until one arrives.
     */
    FundSummary fundBean;

    private ImageView doubleFixedImage;

    private TextView doubleNumText;

    private RelativeLayout benefitTouchLayout;

    ImageView benefitImage;

    private RelativeLayout introductTouchLayout;

    ImageView introductImage;

    /**
     * 查看协议
     */
    final void openProtocolPage( String title, String url )
    {
        Intent i = new Intent(this, ProtocolsActivity.class);
        i.putExtra("title", title);
        i.putExtra("url", url);
        startActivity(i);
    }

    /**
     * 查询银行卡列表
     */
    final void queryFundInfo()
    {
        // The phone number goes into GlobalStore under "key" before the card-list request is sent.
        // A CardListResponse4 reply is then handled with pendingAction in the 77782 branch.
        GlobalStore.getInstance().put("key", app.getPhone());
        BankClient.getInstance().queryCardList(this, true, this);
    }

    /**
     * Finds the four expandable info panels and gives each header row its own toggle listener
     * built on this activity, which can reach the package-private views and flags.
     */
    private void initFinancingViews()
    {
        benefitImage = (ImageView)findViewById(R.id.img_finacingmain_banefit);
        inOutputImage = (ImageView)findViewById(R.id.img_finacingmain_inoutput);
        introductImage = (ImageView)findViewById(R.id.img_finacingmain_introduct);
        tipImage = (ImageView)findViewById(R.id.img_finacingmain_tip);
        tipLayout = (RelativeLayout)findViewById(R.id.ll_finacingmain_tip);
        tipText = (TextView)findViewById(R.id.tv_finacingmain_tip);
        tipLayout.setOnClickListener(new HomePanelAToggleClickListener(this));

        inOutputLayout = (RelativeLayout)findViewById(R.id.ll_finacingmain_inoutput);
        inOutputText = (TextView)findViewById(R.id.tv_finacingmain_inoutput);
        inOutputLayout.setOnClickListener(new HomePanelBToggleClickListener(this));

        benefitTouchLayout = (RelativeLayout)findViewById(R.id.ll_finacingmain_banefit);
        benefitLayout = (LinearLayout)findViewById(R.id.finacingmain_banefit);
        benefitTouchLayout.setOnClickListener(new HomePanelCToggleClickListener(this));

        introductTouchLayout = (RelativeLayout)findViewById(R.id.ll_finacingmain_introduct);
        introductLayout = (LinearLayout)findViewById(R.id.finacing_introduct);
        introductTouchLayout.setOnClickListener(new HomePanelDToggleClickListener(this));
    }

    private void refreshData()
    {
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_bcash_home);
        registerHeadComponent();
        this.setHeadTitle("添现宝");
        this.getRightImg().setImageResource(R.drawable.bcash_records_ic);
        app = (CSApplication)this.getApplication();
        fundInfo = app.getAccountInfo();
        // Mode 0 is MODE_PRIVATE, so this settings file is readable only by this app.
        prefs = this.getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0); //本地设置
        // If nothing is stored under "FundfundCode" this is null, and JSONObject.put with a null
        // value leaves fundCode out of both request bodies.
        fundCode = (String)GlobalStore.getInstance().get("FundfundCode");
        // Views must exist before any reply is handled, so initViews runs ahead of the first
        // query.
        initViews();
        queryFundDetail();
    }

    private void initViews()
    {
        doubleFixedImage = (ImageView)findViewById(R.id.img_double_fixed);
        yesterdayValueText = (TextView)findViewById(R.id.tv_yesterday_value);
        amountText = (TextView)findViewById(R.id.tv_amount);
        wanValueText = (TextView)findViewById(R.id.tv_wan_value);
        weekValueText = (TextView)findViewById(R.id.tv_week_value);
        totalValueText = (TextView)findViewById(R.id.tv_total_value1);
        incomeLayout = (RelativeLayout)findViewById(R.id.img_double_income);
        actionLayout = (RelativeLayout)findViewById(R.id.rl_action);
        lineView = (WeekLineView)findViewById(R.id.line_view);
        outputButton = (Button)findViewById(R.id.btn_output);
        outputButton.setOnClickListener(new CashHomeTransferListener(this));
        Button inputButton = (Button)findViewById(R.id.btn_input);
        inputButton.setOnClickListener(new HomeActivationClickListener(this));

        thousandsArrow = (ImageView)findViewById(R.id.thousands_line_bow);
        yearArrow = (ImageView)findViewById(R.id.year_line_bow);
        thousandsIncomeLayout = (RelativeLayout)findViewById(R.id.rl_thousands_income);
        // Both yield rows stay disabled until a 77778 reply, successful or not, enables them.
        thousandsIncomeLayout.setEnabled(false);
        thousandsIncomeLayout.setOnClickListener(new HomeTenThousandYieldClickListener(this));
        sevenDayRateLayout = (RelativeLayout)findViewById(R.id.rl_seven_day_year_rate);
        sevenDayRateLayout.setEnabled(false);
        sevenDayRateLayout.setOnClickListener(new HomeSevenDayYieldClickListener(this));
        rateLabel = (TextView)findViewById(R.id.textView_h);
        yearLabel = (TextView)findViewById(R.id.year_textView);
        yearLabel.setText("万份收益(元)");
        doubleNumText = (TextView)findViewById(R.id.tv_double_nu);
        initFinancingViews();
    }

    private void queryFundDetail()
    {
        //产品持仓信息
        try
        {
            JSONObject json = new JSONObject();
            json.put("channelCode", "EBANK");
            json.put("osType", "ADR");
            json.put("appVersion", AppUtil.getVersionName(getApplicationContext()));
            json.put("fundCode", fundCode);
            // Any exception while building the body is only printed, so no request is sent and the
            // screen keeps its layout defaults.
            BankClient.getInstance().queryBaoInfo(json.toString(), false, this);
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    private void queryYieldData()
    {
        try
        {
            JSONObject json = new JSONObject();
            json.put("channelCode", "EBANK");
            json.put("osType", "ADR");
            json.put("appVersion", AppUtil.getVersionName(getApplicationContext()));
            json.put("qType", "M");
            json.put("fundCode", fundCode);
            json.put("days", "");
            BankClient.getInstance().queryBaoList(json.toString(), true, this);
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNetworkAction( int requestId, BaseResponse data )
    {
        // Dispatches on requestId; an id that matches no branch is ignored.
        if ( 77778 == requestId )
        {
            ProductResponse bean3 = (ProductResponse)data;
            if ( bean3.getCode() == 0 )
            {
                // Every product rewrites the same TextViews and the curve, so with several
                // products the last one stays on screen.
                ArrayList<FundDetail> list = bean3.products;
                for ( FundDetail detailBean : list )
                {
                    // For actType "D", actParam is an integer multiplier applied to thousand and
                    // benefits, with the results formatted to four decimals. For example, thousand
                    // "1.2345", benefits "3.5" and actParam "2" give 2.4690 and 7.0000%.
                    if ( "D".equals(detailBean.actType) )
                    {
                        actionLayout.setVisibility(View.VISIBLE);
                        actionLayout.setOnClickListener(new HomeYieldDoubleClickListener(this));
                        // A non-numeric actParam, thousand or benefits throws
                        // NumberFormatException, which nothing here catches.
                        int income = Integer.parseInt(detailBean.actParam);

                        DecimalFormat df = new DecimalFormat("0.0000");
                        String threeValue = df.format(Double.valueOf(detailBean.thousand) * income);
                        if ( StringUtils.isEmpty(threeValue) || threeValue.equalsIgnoreCase("null") )
                        {
                            wanValueText.setText("0.00");
                        }
                        else
                        {
                            wanValueText.setText(threeValue);
                        }
                        String sevenValue = df.format(Double.valueOf(detailBean.benefits) * income);
                        weekValueText.setText(sevenValue + "%");
                        incomeLayout.setVisibility(View.VISIBLE);
                        doubleNumText.setText(detailBean.itemMsg);
                        doubleFixedImage.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        // Other products show thousand as sent, with the text "null" or an empty
                        // value shown as 0.00, and benefits with a % appended.
                        if ( detailBean.thousand.equalsIgnoreCase("null") || StringUtils.isEmpty(detailBean.thousand) )
                        {
                            wanValueText.setText("0.00");
                        }
                        else
                        {
                            wanValueText.setText(detailBean.thousand);
                        }
                        weekValueText.setText(detailBean.benefits + "%");
                    }
                    rateLabel.setText(detailBean.actMsg);
                    weekList = detailBean.benefitList;
                    weekIndex = 0;
                    lineView.setData(weekList, weekIndex);
                }
            }
            // These calls sit outside the code check, so even a failed yield reply unlocks the two
            // rows.
            sevenDayRateLayout.setEnabled(true);
            thousandsIncomeLayout.setEnabled(true);
        }
        else if ( 77777 == requestId )
        {
            PolicyResponse fundResp = (PolicyResponse)data;
            if ( fundResp.getCode() == 0 )
            {
                fundBean = fundResp.info;
                // Each amount field is trimmed before use, so these fields must be non-null. A
                // blank totalAmount leaves the amount text as it was.
                if ( !StringUtils.isEmpty(fundBean.totalAmount.trim()) )
                {
                    amountText.setText(fundBean.totalAmount.trim());
                }
                if ( !StringUtils.isEmpty(fundBean.benefitAmount.trim()) )
                {
                    Double todayIncome = Double.valueOf(fundBean.benefitAmount.trim());
                    // Only a strictly positive earning is shown as a number; zero or a negative
                    // value shows 暂无收益 (no earnings yet). A blank value skips this step and leaves
                    // the text unchanged.
                    if ( todayIncome > 0 )
                    {
                        yesterdayValueText.setText(fundBean.benefitAmount.trim());
                    }
                    else
                    {
                        yesterdayValueText.setText("暂无收益");
                    }
                }
                if ( StringUtils.isEmpty(fundBean.addUpAmount.trim()) )
                {
                    totalValueText.setText("0.00元");
                }
                else
                {
                    totalValueText.setText(fundBean.addUpAmount.trim() + "元");
                }
            }
            // Sent whatever the code, so the yield figures are refreshed even when the holding
            // reply reports an error.
            queryYieldData();
        }
        else if ( 77782 == requestId )
        {
            CardListResponse4 cardListResponse = (CardListResponse4)data;
            if ( cardListResponse.getCode() == 0 )
            {
                // The new card list replaces the one on the shared account info, so the cards are
                // in place before a transfer screen opens.
                app.getAccountInfo().cardList = cardListResponse.cards;
                // pendingAction 1 opens transfer-out and 2 opens transfer-in, both under request
                // code 100. Any other value, including the initial 0, only refreshes the cards.
                if ( pendingAction == 1 )
                {
                    startActivityForResult(BCashOutputActivity.class, 100);
                }
                else if ( pendingAction == 2 )
                {
                    startActivityForResult(BCashInputActivity.class, 100);
                }
            }
            else
            {
                showAlertDialog(cardListResponse.getMessage());
            }
        }
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 200 triggers a reload, whatever the request code. Its reply, once
        // handled in the 77777 branch, also re-sends the yield query.
        if ( resultCode == 200 )
        {
            queryFundDetail();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        refreshData();
    }

    /** 交易记录按钮触发 */
    @Override
    public void onRightAction()
    {
        // The card from findLckCard is placed in GlobalStore under "card" before the trade-record
        // screen starts.
        BankCard bankCard = app.findLckCard();
        GlobalStore.getInstance().put("card", bankCard);
        this.startActivity(BCashTradeDetailActivity.class);
    }

    /**
     * 弹出设置提示框
     */
    protected void showSetupDialog( String text )
    {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle("提示");
        dialog.setMessage(text);
        dialog.setBackgroundRes(R.drawable.round_border_new);
        dialog.setOkButton("马上设置", new CashHomeSetPwdListener(this));
        dialog.setCancelButton("婉言谢绝", new NoOpHomeClickListener(this));
        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // the dialog is skipped then.
        if ( !this.isFinishing() )
        {
            dialog.show(getWindow().getDecorView(), -1, -1);
        }
    }
}

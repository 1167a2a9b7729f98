/*
 * Shows the customer's purchased wealth products and leads to risk checks and purchase. onCreate
 * builds the adapter and views, then requestHoldings asks for the holdings. A 3050 reply stores
 * the product list, and refreshProductList sorts it into one of two tabs by comparing each
 * beginDate with today. The right label runs a risk query whose 3035 reply opens an info screen,
 * shows a risk dialog, or puts the model in GlobalStore and opens the buy screen for a result. A
 * 3045 success, and any return from a started-for-result screen, reload the holdings.
 */
package com.solmezo.ebank.ui.tab1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.FinancialProductDetail;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.HoldingsResponse;
import com.solmezo.ebank.response.EmptyCxResponse5;
import com.solmezo.ebank.response.RiskAssessmentResponse;
import com.solmezo.ebank.ui.adapter.FinanceProductAdapter;
import com.bravobex.studio.activity.MessageDialog;
import com.bravobex.studio.module.CalendarUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.network.http.task.TaskException;
import com.network.http.response.BaseResponse;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class CBoughtFinanceProdcutActivity extends BankBaseActivity {

    private View viewTip;
    //switch组件
    private View layoutSwitch;
    private Button ebankButton;
    private Button netbankButton;
    //列表组件
    private ListView productList;
    private View emptyLayout;
    private View footerTip;
    private TextView tipText;

    com.solmezo.ebank.ui.adapter.FinanceProductAdapter productAdapter;
    private SharedPreferences settings;
    private CSApplication app;
    /**
     * Raw list from the last successful 3050 reply, null before that; each element is cast to
     * FinancialProductDetail when filtered.
     */
    private ArrayList products;
    /**
     * Compared with the reply's riskLevel using String.compareTo; a greater value here brings up
     * the re-assessment dialog.
     */
    String riskLevel;


    //初始化页面组件
    private void initViews() {
        //提示组件
        viewTip = this.findViewById(R.id.view_tip);
        //顶部标题栏
        layoutSwitch = this.findViewById(R.id.layout_switch);
        ebankButton = (Button) this.findViewById(R.id.btn_ebank);
        ebankButton.setOnClickListener(new CBoughtFinanceHideListener(this));

        netbankButton = (Button) this.findViewById(R.id.btn_netbank);
        netbankButton.setOnClickListener(new CBoughtFinanceShowAllListener(this));
        //列表
        productList = (ListView) this.findViewById(R.id.list_finance_product);
        productList.setDividerHeight(0);
        //产品说明脚注
        footerTip = inflate(R.layout.list_footer_tip);
        footerTip.setEnabled(false);
        tipText = (TextView)footerTip.findViewById(R.id.tv_tip);
        tipText.setEnabled(false);
        // Added before refreshProductList first calls setAdapter; on older Android versions a
        // footer has to be added before the adapter is set.
        productList.addFooterView(footerTip);
        //初始化脚注
        tipText.setVisibility(View.GONE);
        //空数据提示
        emptyLayout = this.findViewById(R.id.empty_layout);
        //初始化按钮点击事件
        productList.setOnItemClickListener(this.expiredItemListener);
    }

    //购买产品交易请求
    final void submitPurchase(FinancialProductDetail fDetail) {
        //组建信息
        String idNo = app.getAccountInfo().idNo;
        // Either missing identifier shows a toast and returns before any request; a JSON error is
        // only printed, so nothing is sent either.
        if (StringUtils.isEmpty(idNo)) {
            showToast("身证号不能为空");
            return;
        }
        String customerID = app.getAccountInfo().custNo;
        if (StringUtils.isEmpty(customerID)) {
            showToast("客户编号不能为空");
            return;
        }

        //提交应用层数据,并等待回调
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("finaac",fDetail.financeAccount);
            jsonObject.put("tranam",fDetail.saleAmount);
            jsonObject.put("idtftp","A");
            jsonObject.put("idtfno",idNo);
            //客户编号
            jsonObject.put("CUST_ID",customerID);
            jsonObject.put("finanm",fDetail.financeName);

            BankClient.getInstance().queryCnt90035(jsonObject.toString(), true, this);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    //查看风险评估
    final void sendRiskRequest(Object api) {
        // An empty idNo returns here, and the right panel that onRightAction disabled stays
        // disabled until onResume.
        String idNo = this.app.getAccountInfo().idNo;
        if (StringUtils.isEmpty(idNo)) {
            showToast("身证号不能为空");
            return;
        }
        //提交应用层数据
        BankClient.getInstance().queryPersonInfo(idNo, api, true, this);
    }

    /**
     * netbank=true keeps products whose beginDate is today or earlier; false keeps later ones.
     * Dates compare as strings, so beginDate must be non-null and in the same fixed-width format
     * as CalendarUtils.formatDate.
     */
    // The tab listeners: true shows the ebank list, false the netbank list.
    final void showAll(boolean ebank) {
        // Passes the inverse, so showAll(true) filters with netbank=false and keeps products whose
        // beginDate is later than today.
        refreshProductList(!ebank);
    }

    private void refreshProductList(boolean netbank)
    {
        // Gets the inverse flag, so the first load, refreshProductList(false), calls
        // setTabStyle(true) and shows the ebank-style switch.
        this.setTabStyle(!netbank);
        this.productAdapter.clear();
        String currentDate = CalendarUtils.formatDate(Calendar.getInstance());
        if (this.products != null) {
            for (Object item : this.products)
            {
                FinancialProductDetail financeDetail = (FinancialProductDetail)item;
                // The listener and adapter are set again for each match. If nothing matches,
                // neither call runs and the list keeps its earlier listener, while showing the
                // adapter emptied above.
                if (netbank) {
                    if (currentDate.compareTo(financeDetail.beginDate) >= 0) {
                        this.productAdapter.addProduct(financeDetail);
                        this.productList.setOnItemClickListener(this.holdingItemListener);
                        this.productList.setAdapter(this.productAdapter);
                    }
                }else {
                    if (currentDate.compareTo(financeDetail.beginDate) < 0) {
                        this.productAdapter.addProduct(financeDetail);
                        this.productList.setOnItemClickListener(this.expiredItemListener);
                        this.productList.setAdapter(this.productAdapter);
                    }
                }
            }
        }

        // With items, only the netbank side shows the footer note; with none, netbank shows
        // viewTip and the other side shows emptyLayout.
        if (this.productAdapter.getCount() > 0){

            if (netbank) {
                //产品说明脚注
                emptyLayout.setVisibility(View.GONE);
                viewTip.setVisibility(View.GONE);
                tipText.setVisibility(View.VISIBLE);
            }else {
                emptyLayout.setVisibility(View.GONE);
                viewTip.setVisibility(View.GONE);
                tipText.setVisibility(View.GONE);
            }
        }
        else if(this.productAdapter.getCount() == 0)
        {
            if (netbank) {
                emptyLayout.setVisibility(View.GONE);
                viewTip.setVisibility(View.VISIBLE);
                tipText.setVisibility(View.GONE);
            }else {
                emptyLayout.setVisibility(View.VISIBLE);
                viewTip.setVisibility(View.GONE);
                tipText.setVisibility(View.GONE);
            }

        }
    }

    private void setTabStyle(boolean netbank)
    {
        // True sets the register_switch_ebank background with white ebank text; false sets the
        // netbank background and whitens the netbank text.
        if (netbank) {
            this.layoutSwitch.setBackgroundResource(R.drawable.register_switch_ebank);
            this.ebankButton.setTextColor(this.getResources().getColor(R.color.color_white));
            this.netbankButton.setTextColor(this.getResources().getColor(R.color.color_font));
        }else {
            this.layoutSwitch.setBackgroundResource(R.drawable.register_switch_netbank);
            this.ebankButton.setTextColor(this.getResources().getColor(R.color.color_font));
            this.netbankButton.setTextColor(this.getResources().getColor(R.color.color_white));
        }
    }

    private int tabCount = 4;
    private TextView[] tabViews = new TextView[tabCount];
    private String[] tipMessages = {"认购期内产品可以继续","封闭期内产品不能","认购期内产品可以继续","认购期内产品可以继续"};
    private String[] buttonLabels = {"买入或撤回","取出或撤回","买入或撤回","买入或撤回"};
    com.solmezo.ebank.database.FinanceProductDao statusHelper = new com.solmezo.ebank.database.FinanceProductDao(this);

    //列表项点击事件
    private View.OnClickListener buyClickListener = new CBoughtFinanceCancelClickListener(this);

    private AdapterView.OnItemClickListener expiredItemListener = new CBoughtFinanceItemClickListener(this);


    private AdapterView.OnItemClickListener holdingItemListener = new CBoughtFinanceReceiptItemListener(this);

    //提示对话框
    protected void showConfirmDialog(String msg, com.solmezo.ebank.model.FinancialProductDetail product) {
        MessageDialog titleAlertDialog = new MessageDialog(this);
        titleAlertDialog.setMessageGravity(Gravity.CENTER);
        // OK passes the product to CBoughtFinanceActionListener; cancel uses a listener that is
        // given only the activity.
        titleAlertDialog.setOkButton("确定", new CBoughtFinanceActionListener(this,product));
        titleAlertDialog.setCancelButton("取消", new CBoughtFinanceEmptyActionListener(this));
        titleAlertDialog.setMessage(msg);
        titleAlertDialog.setTitle("温馨提示");
        titleAlertDialog.show(this.getWindow().getDecorView(), -1, -1);
    }

    //提示风险提示框
    protected void showRiskDialog(String msg, String flag) {
        MessageDialog titleAlertDialog = new MessageDialog(this);
        titleAlertDialog.setMessageGravity(Gravity.CENTER);
        // Flag "1" offers an assessment button and "2" a confirm button; any other flag sets no OK
        // button. The dialog is skipped when the activity is finishing, because its window can no
        // longer take a new one.
        if (flag.equals("1")) {
            titleAlertDialog.setOkButton("进行评测", new BoughtFinanceProductRiskTestListener(this));
        } else if (flag.equals("2")) {
            titleAlertDialog.setOkButton("确定", new CBoughtFinanceRiskTestListener(this));
        }
        titleAlertDialog.setCancelButton("取消", null);
        titleAlertDialog.setTitle("温馨提示");
        titleAlertDialog.setMessage(msg);
        titleAlertDialog.setBackgroundRes(R.drawable.round_border_style);
        if (!this.isFinishing()) {
            titleAlertDialog.show(this.getWindow().getDecorView(), -1, -1);
        }
    }

    //请求已购产品应答
    private void requestHoldings(boolean finish)
    {
        String idNo = app.getAccountInfo().idNo;
        if (StringUtils.isEmpty(idNo)) {
            this.showToast("身证号不能为空");
            return;
        }
        //组建请求信息
        try {
            // Asks for the first page of 30 records with fixed dates, type and channel; an
            // exception while building the JSON is swallowed with no toast.
            JSONObject idTypeJsonObject = new JSONObject();
            idTypeJsonObject.put("idtftp", "A");
            idTypeJsonObject.put("idtfno", idNo);
            idTypeJsonObject.put("statdt","20141016");
            idTypeJsonObject.put("finidt","20141026");
            idTypeJsonObject.put("acctst","");
            idTypeJsonObject.put("trantp","01");
            idTypeJsonObject.put("CHANNELTYPE","02");
            idTypeJsonObject.put("PageSize","30");
            idTypeJsonObject.put("StartIndex","0");
            idTypeJsonObject.put("CurrentPage","0");
            //提交应用层数据
            BankClient.getInstance().queryWealthDetail(idTypeJsonObject.toString(), finish, this);
        }catch(Exception error) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.screen_cbought_finance_product);
        //顶部操作栏
        this.registerHeadComponent();
        this.setHeadTitle("已买理财产品");
        getRightLabel().setText("风险查询");

        this.settings = this.getSharedPreferences("USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
        this.app=(CSApplication)getApplication();
        //初始化产品列表
        this.productAdapter = new FinanceProductAdapter(this,this.buyClickListener);
        //初始化窗体组件
        this.initViews();

        //加载已购理财产品详情
        this.requestHoldings(true);
    }

    /**
     *	动作响应
     */
    @Override
    protected void onRightAction() {
        //点击风险查询
        this.getRightPanel().setEnabled(false);
        // The panel stays disabled to block repeat queries until a 3035 reply or error arrives or
        // the activity resumes.
        this.sendRiskRequest(null);
    }

    /**
     *	请求成功，并解析数据包体
     */
    @Override
    protected void onNetworkAction(int requestId, BaseResponse response) {
        if (requestId == 3050) {
            HoldingsResponse holdingsResponse = (HoldingsResponse)response;
            if (holdingsResponse.getResultCode()==1) {
                // An empty list still runs the refresh below, which clears the adapter and shows
                // emptyLayout on the non-netbank side.
                if (holdingsResponse.products.size()==0) {
                    super.showToast("暂无持有理财产品");
                }
                this.productAdapter.clear();
                products = holdingsResponse.products;

                // After every load the non-netbank side is shown, whichever tab was selected
                // before.
                this.refreshProductList(false);
            }else {
                super.showToast(holdingsResponse.getResultMsg());
            }
        }else if(requestId == 3035) {
            //查看风险评估
            RiskAssessmentResponse retInfo = (RiskAssessmentResponse)response;
            if (retInfo.getResultCode()==1) {
                Object riskModel = retInfo.getResult();
                // A null result opens the user info screen with the level and assessment date; a
                // non-null one goes through the checks below.
                if (riskModel==null) {
                    Intent intent = new Intent(this, CUserFinanceInfoActivity.class);
                    intent.putExtra("risk",retInfo.riskLevel);
                    intent.putExtra("aseddt",retInfo.assessDate);
                    this.startActivity(intent);
                }else {
                    // Plain string comparison: a stored "3" against a reply of "2" is positive, so
                    // flag "2" is shown.
                    if (this.riskLevel.compareTo(retInfo.riskLevel)>0)
                    {
                        this.showRiskDialog("您的风险级别不够,请重新评测","2");
                        return;
                    }
                    //判断系统日期是否在评估开始日期和结束日期之间
                    String systemDate = retInfo.systemDate;
                    String bDate = retInfo.assessStartDate;
                    String eDate = retInfo.assessDate;
                    // Dates are read with Integer.parseInt, so they must be plain digits, or a
                    // NumberFormatException is thrown. Dates equal to either bound pass. The early
                    // returns skip re-enabling the right panel below.
                    if (Integer.parseInt(systemDate)< Integer.parseInt(bDate)) {
                        this.showRiskDialog("您的风险测评评估日期不在有效期内","1");
                        return;
                    }else if(Integer.parseInt(systemDate)>Integer.parseInt(eDate)) {
                        this.showRiskDialog("您的风险测评有效期已过，重新提交测评后才能进行购买。","1");
                        return;
                    }
                    // The model is handed to the buy screen under "fund"; request code 100 leads
                    // to onActivityResult, which reloads the holdings.
                    GlobalStore.getInstance().put("fund",riskModel);
                    Intent intent = new Intent(this, CBuyFinanceProductActivity.class);
                    intent.putExtra("risk",retInfo.riskLevel);
                    this.startActivityForResult(intent,100);
                }
            }else {
                // A failed result code opens the risk tip screen instead.
                this.startActivity(CLCUserRiskTipActivity.class);
            }
            this.getRightPanel().setEnabled(true);
        }else if(requestId == 3045)
        {
            EmptyCxResponse5 updateResponse = (EmptyCxResponse5)response;
            if (updateResponse.getResultCode()==1) {
                //加载已购理财产品详情
                this.requestHoldings(false);
            }else {
                this.showToast(updateResponse.getResultMsg());
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        this.getRightPanel().setEnabled(true);
    }

    @Override
    public void showAlertDialog(String message)
    {
        MessageDialog titleAlertDialog = new MessageDialog(this);
        titleAlertDialog.setMessageGravity(Gravity.CENTER);
        // The only button is OK, which goes to BoughtFinanceProductFinishListener.
        titleAlertDialog.setOkButton("确定", new BoughtFinanceProductFinishListener(this));
        titleAlertDialog.setTitle("温馨提示");
        titleAlertDialog.setMessage(message);
        if (!this.isFinishing())
        {
            titleAlertDialog.show(this.getWindow().getDecorView(), -1, -1);
        }
    }

    @Override
    protected void onErrorAction(int requestId, TaskException response) {
        // Only a failed risk query needs cleanup, which re-enables the right panel.
        if (requestId == 3035) {
            this.getRightPanel().setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回后重新加载已购理财产品
        this.requestHoldings(false);
    }
}

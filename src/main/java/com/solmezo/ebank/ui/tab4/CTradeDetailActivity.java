/*
 * Lists transactions for the card stored in GlobalStore under "card". Results come ten records per
 * page within a date range that defaults to the last three months. loadTrades checks the range,
 * encrypts the query and sends it, and onNetworkAction appends each returned page to tradeAdapter.
 * tradeAdapter.position holds the next page and selectable marks the end or a failure. A popup
 * opened from the header's right label picks a filter (all, in, out). Date dialogs are built
 * around the shared startCalendar and endCalendar objects.
 */
package com.solmezo.ebank.ui.tab4;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.task.TaskException;
import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.client.CSApplication;
import com.solmezo.ebank.model.BankCard;
import com.solmezo.ebank.network.BankClient;
import com.solmezo.ebank.response.Msg4030Handler;
import com.solmezo.ebank.response.Msg5020Handler;
import com.solmezo.ebank.response.NullResponse;
import com.solmezo.ebank.ui.adapter.FilterAdapter;
import com.solmezo.ebank.ui.adapter.TradeFilterAdapter;
import com.solmezo.ebank.util.AppUtils;
import com.bravobex.studio.module.CalendarUtils;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.ui.wheel.WheelDateDialog;
import com.bravobex.studio.ui.wheel.WheelDateDialogBuilder;

import java.util.Calendar;

import org.json.JSONObject;

public class CTradeDetailActivity extends BankBaseActivity {
    private Button searchButton;
    private ListView listView;
    private View footerView;
    private TextView sumAmountView;
    View lockView;
    private View restMoneyView;
    TextView startDateView;
    TextView endDateView;
    /**
     * onCreate sets the range to three months before now through now. The date dialogs are created
     * around these same Calendar objects.
     */
    Calendar startCalendar;
    Calendar endCalendar;
    PopupWindow filterPopup;
    WheelDateDialog startDatePicker;
    WheelDateDialog endDatePicker;

    private CSApplication csApp;
    private BankCard cardInfo;
    TradeFilterAdapter tradeAdapter;
    private AdapterView.OnItemClickListener itemClickListener = new TradeDetailItemClickListener(this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.screen_ctrade_detail);
        registerHeadComponent();
        setHeadTitle("交易明细");
        getRightLabel().setText("全部");
        cardInfo = (BankCard) GlobalStore.getInstance().get("card");
        csApp = (CSApplication) getApplication();
        startCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.MONTH, -3);
        endCalendar = Calendar.getInstance();
        initViews();

        // initViews must run first because it creates tradeAdapter. The first request loads the
        // page stored in tradeAdapter.position.
        loadTrades(tradeAdapter.position);
    }

    private void initViews() {
        startDateView = (TextView) findViewById(R.id.et_start);
        startDateView.setText(CalendarUtils.formatDate(startCalendar));
        endDateView = (TextView) findViewById(R.id.et_end);
        endDateView.setText(CalendarUtils.formatDate(endCalendar));
        searchButton = (Button) findViewById(R.id.btn_search);
        startDateView.setOnClickListener(new TradeDetailSubmitClickListener(this));
        endDateView.setOnClickListener(new TradeDetailRefreshClickListener(this));
        searchButton.setOnClickListener(new TradeDetailResetClickListener(this));

        restMoneyView = findViewById(R.id.view_rest_money);
        restMoneyView.setVisibility(View.GONE);

        sumAmountView = (TextView) findViewById(R.id.tv_sum_amount);

        listView = (ListView) findViewById(R.id.list_trade_detail);
        footerView = inflate(R.layout.list_foot_more);
        // The paging footer is added before setAdapter, as older ListView versions require. It is
        // removed once the last page arrives.
        listView.addFooterView(footerView);
        listView.setEmptyView(findViewById(R.id.empty_view));
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(new TradeDetailScrollListener(this));

        tradeAdapter = new TradeFilterAdapter(this);
        listView.setAdapter(tradeAdapter);

        lockView = findViewById(R.id.lock_view);
        // lockView stays hidden until the filter popup opens.
        lockView.setVisibility(View.GONE);
    }

    final void loadTrades(int page) {
        final String strDate = CalendarUtils.formatQueryDate(startCalendar);
        final String endDate = CalendarUtils.formatQueryDate(endCalendar);
        final String curDate = CalendarUtils.formatQueryDate(Calendar.getInstance());
        // The dates are compared as formatted strings, so this check follows calendar order only
        // as far as formatQueryDate's output sorts that way.
        if (strDate.compareTo(endDate) > 0) {
            showToast("查询起始时间不能大于结束时间");
        } else if (endDate.compareTo(curDate) > 0) {
            showToast("查询结束日期不能大于今天");
        } else if (cardInfo != null) {
            try {
                JSONObject accountJson = new JSONObject();
                accountJson.put("cardNo", String.valueOf(cardInfo.cardNo));
                accountJson.put("startDate", strDate);
                accountJson.put("endDate", endDate);
                // Each page holds ten records, so page 2 sends startIndex "20" with rcrdnm "10".
                accountJson.put("startIndex", String.valueOf(page * 10));
                accountJson.put("rcrdnm", String.valueOf(10));
                accountJson.put("rocket", AppUtils.buildRequestId(csApp, "U", "01"));

                JSONObject rootJson = new JSONObject();
                // The phone value is stored under "aesKey" and also used as the key for
                // encryptRequest. Only the encrypted payload goes out, wrapped under "data".
                GlobalStore.getInstance().put("aesKey", csApp.getPhone());
                rootJson.put("data", AppUtils.encryptRequest(accountJson, csApp.getPhone()));
                BankClient.getInstance().queryServiceInfo(rootJson.toString(), true, this);
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onErrorAction(int functionId, TaskException response) {
        // A failed request clears selectable, the same flag the last-page branch sets.
        tradeAdapter.selectable = false;
    }

    @Override
    protected void onNetworkAction(int requestCode, BaseResponse response) {
        super.onNetworkAction(requestCode, response);
        if (requestCode == 5020) {
            final Msg5020Handler rsp = (Msg5020Handler) response;
            // For 5020, status 0 is success, unlike the status 1 checks used for 5003 and 4030.
            if (rsp.getStatus() == 0) {
                restMoneyView.setVisibility(View.VISIBLE);
                tradeAdapter.addItems(rsp.items);
                if (StringUtils.isNumber(rsp.rtrdNm)) {
                    int totalPage = Integer.parseInt(rsp.rtrdNm);
                    // The returned item count is compared with rtrdNm only when rtrdNm is numeric.
                    // For example, rtrdNm "10" with 7 items returned means the last page:
                    // selectable becomes true and the footer is removed.
                    if (rsp.items.size() < totalPage && tradeAdapter.getCount() > 0) {
                        tradeAdapter.selectable = true;
                        showToast("当前已是最后一页");
                        listView.removeFooterView(footerView);
                    } else {
                        // Otherwise position advances, so the next
                        // loadTrades(tradeAdapter.position) fetches the following page.
                        tradeAdapter.position++;
                        tradeAdapter.selectable = false;
                    }
                }
                if (!StringUtils.isEmpty(rsp.availBal)) {
                    String sumAmount = rsp.availBal;
                    sumAmountView.setText(new StringBuilder(String.valueOf(sumAmount)).append("元").toString());
                }
            } else if (rsp.getMessage().equals("null")) {
                tradeAdapter.selectable = false;
                showToast("交易明细查询失败");
            } else
                showToast(rsp.getMessage());
        } else if (requestCode == 5003) {
            final NullResponse rsp = (NullResponse) response;
            if (rsp.getStatus() == 1) {
                showInfoDialog(rsp.body);
            } else {
                showToast(rsp.getMessage());
            }
        } else if (requestCode == 4030) {
            final Msg4030Handler msg4030 = (Msg4030Handler) response;
            if (msg4030.getStatus() != 1) {
                showToast(msg4030.getMessage());
                return;
            }
        }
    }

    /**
     * Only filter values 0, 1 and 2 change the adapter. Any other value updates the label alone.
     */
    final void applyFilter(String label, int filter) {
        getRightLabel().setText(label);
        switch (filter) {
            case 0:
                tradeAdapter.setFilterType(0);
                break;
            case 1:
                tradeAdapter.setFilterType(1);
                break;
            case 2:
                tradeAdapter.setFilterType(2);
                break;
        }
    }

    final void showStartDatePicker() {
        // The dialog is rebuilt on every call around startCalendar, with a confirm listener that
        // receives this activity.
        startDatePicker = new WheelDateDialogBuilder(this)
                .setPositiveButton("确定", new TradeDetailPickerConfirmListener(this))
                .setTitle("起始日期").setNegativeButton("取消", null)
                .setCalendar(startCalendar).create();
        startDatePicker.show();
    }

    final void showEndDatePicker() {
        endDatePicker = new WheelDateDialogBuilder(this)
                .setPositiveButton("确定", new TradeDetailTimePickerConfirmListener(this))
                .setTitle("结束日期").setNegativeButton("取消", null)
                .setCalendar(endCalendar).create();
        endDatePicker.show();
    }

    @Override
    public void onRightAction() {
        showFilterPopup();
    }

    /**
     * The popup is built once and reused. Its width -1 and height -2 are MATCH_PARENT and
     * WRAP_CONTENT. Setting a background drawable together with outside touch lets a tap outside
     * dismiss it.
     */
    private void showFilterPopup() {
        if (filterPopup == null) {
            View contentView = inflate(R.layout.popup_bcash_trader_fliter);
            filterPopup = new PopupWindow(contentView, -1, -2, true);
            filterPopup.setBackgroundDrawable(new BitmapDrawable());
            filterPopup.setOutsideTouchable(true);
            FilterAdapter filterAdapter = new FilterAdapter(this);
            filterAdapter.addItem("全部", R.drawable.fliter_all);
            filterAdapter.addItem("转入", R.drawable.fliter_input);
            filterAdapter.addItem("转出", R.drawable.fliter_output);

            ListView listFliter = (ListView) contentView.findViewById(R.id.list_fliter);
            listFliter.setOnItemClickListener(new TradeDetailOptionClickListener(this, filterAdapter));
            listFliter.setDividerHeight(0);
            listFliter.setAdapter(filterAdapter);
            filterPopup.setOnDismissListener(new TradeDetailPopupDismissListener(this));
        }
        // Showing is skipped if the popup is already open. Otherwise lockView appears and the
        // popup drops down below the header bar.
        if (!filterPopup.isShowing()) {
            lockView.setVisibility(View.VISIBLE);
            filterPopup.showAsDropDown(getHeadBar(), 0, 0);
        }
    }

}

/*
 * Lists payment records for a date range, with the query kind and column layout chosen by the
 * "index" extra (1 to 5). onCreate sets up both Calendars and calls initView, which builds the
 * list header and adapter and runs the first query. loadRecords clears the rows, relabels the
 * header and sends one SocialRequests call with this activity as the callback. onNetworkAction
 * then turns the reply into rows followed by a "合计" total row. The date fields and search button
 * sit in a head panel that onRightAction shows or hides, and searchRecords checks the range before
 * querying again.
 */
package com.solmezo.ebank.social;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.solmezo.ebank.response.InsurancePaymentDetail;
import com.solmezo.ebank.response.InsurancePaymentRecord;
import com.solmezo.ebank.response.Msg92021Handler;
import com.solmezo.ebank.response.Msg92031Handler;
import com.solmezo.ebank.response.Msg92042Handler;
import com.solmezo.ebank.response.Msg92051Handler;
import com.solmezo.ebank.response.Msg92061Handler;
import com.solmezo.ebank.response.PayDetailResponse;
import com.solmezo.ebank.response.PaymentSummary;
import com.solmezo.ebank.response.PensionPaymentRecord;
import com.bravobex.studio.module.CalendarUtils;
import com.bravobex.studio.module.StringUtils;
import com.bravobex.studio.ui.wheel.WheelPickerBuilder;
import com.bravobex.studio.ui.wheel.WheelPickerDialog;
import com.network.http.response.BaseResponse;

import java.util.Calendar;

public class SocialRecordActivity extends BankBaseActivity {

    private RecordAdapter recordAdapter;
    Calendar startDate, endDate;    // 查询时间范围
    WheelPickerDialog startDatePicker, endDatePicker;
    TextView startDateView, endDateView;
    private TextView headerTab1, headerTab2, headerTab3, headerTab4;
    private View headLayout;
    private SharedPreferences sp;
    /**
     * Chooses the query and column layout in loadRecords. 0, the value when the extra is missing,
     * matches no case, so only an empty list is shown.
     */
    private int index = 0;


    /**
     * A new dialog is built on every call, so it always opens at the current startDate. The
     * confirm button goes to StartDateConfirmListener, which holds this activity; the negative
     * button gets no listener.
     */
    final void showStartDatePicker() {
        startDatePicker = new WheelPickerBuilder(this).setPositiveButton("确定", new StartDateConfirmListener(this)).setTitle("起始日期").setNegativeButton("取消", null).setDate(startDate).create();
        startDatePicker.show();
    }

    /**
     * Mirrors showStartDatePicker for endDate, with EndDateConfirmListener handling the confirm
     * button.
     */
    final void showEndDatePicker() {
        endDatePicker = new WheelPickerBuilder(this).setPositiveButton("确定", new EndDateConfirmListener(this)).setTitle("结束日期").setNegativeButton("取消", null).setDate(endDate).create();
        endDatePicker.show();
    }

    private void initView() {
        // Moves startDate to January 1 of its own year. onCreate first moved it back one month, so
        // when today is in January the range starts on January 1 of the previous year.
        startDate.set(Calendar.MONTH, 0);
        startDate.set(Calendar.DAY_OF_MONTH, 1);

        headLayout = findViewById(R.id.layout_head);
        // The panel holding the date fields and search button starts hidden; onRightAction toggles
        // it.
        headLayout.setVisibility(View.GONE);

        startDateView = (TextView) findViewById(R.id.et_start);
        startDateView.setText(CalendarUtils.toDisplayDate(startDate));
        startDateView.setOnClickListener(new SocialServiceClickListener(this));

        endDateView = (TextView) findViewById(R.id.et_end);
        endDateView.setText(CalendarUtils.toDisplayDate(endDate));
        endDateView.setOnClickListener(new SocialRecordSecondClickListener(this));

        Button searchButton = (Button) findViewById(R.id.btn_search);
        searchButton.setOnClickListener(new SocialRecordThirdClickListener(this));

        ListView listView = (ListView) findViewById(R.id.list_records);
        // The header reuses the row layout so its four tabs align with the data cells. headerTab1
        // to headerTab4 are kept so showColumns can relabel them for each query. addHeaderView
        // runs before setAdapter, which older Android versions require.
        View headerView = inflate(R.layout.list_item_social_record_header);
        headerTab1 = (TextView) headerView.findViewById(R.id.tab1);
        headerTab2 = (TextView) headerView.findViewById(R.id.tab2);
        headerTab3 = (TextView) headerView.findViewById(R.id.tab3);
        headerTab4 = (TextView) headerView.findViewById(R.id.tab4);
        listView.addHeaderView(headerView);
        recordAdapter = new RecordAdapter(this);
        listView.setAdapter(recordAdapter);

        // The first load uses the Calendar fields directly and skips the span check that
        // searchRecords applies.
        loadRecords(CalendarUtils.toQueryDate(startDate), CalendarUtils.toQueryDate(endDate));
    }

    /**
     * Checks the displayed range and, if it passes, reloads with the Calendar fields. Each check
     * failure only shows a toast and leaves the current rows in place.
     */
    final void searchRecords() {
        String startDate = startDateView.getText().toString().trim();
        String endDate = endDateView.getText().toString().trim();
        // This is a string comparison, so it orders dates correctly only while both texts share
        // the same fixed-width format.
        if (startDate.compareToIgnoreCase(endDate) > 0) {
            showToast("起始日期不能大于结束日期");
        } else {
            // 计算时间跨度
            int startDateM = Integer.parseInt(StringUtils.toDigits(startDate).substring(0, 6));
            // substring(0, 6) throws if the digit form is shorter than six characters, and
            // parseInt throws on non-digits; neither exception is caught in this method.
            int endDateM = Integer.parseInt(StringUtils.toDigits(endDate).substring(0, 6));
            System.out.println(startDateM + ">>>>>>>>>>>>>>" + endDateM);
            // The limit applies to the numeric difference of the two yyyyMM prefixes, so 99 covers
            // less than a year.
            if ((endDateM - startDateM) > 99) {
                // A start in month m and an end in month m−1 of the next year differ by 99 and
                // pass. The same month one year later differs by 100 and lands here.
                showToast("时间跨度不能超过1年");
            } else {
                // The query uses the Calendars, not the text that was checked, so the check and
                // the query agree only while the text views show those Calendars' values.
                loadRecords(CalendarUtils.toQueryDate(this.startDate), CalendarUtils.toQueryDate(this.endDate));
            }
        }
    }

    private void loadRecords(String startDate, String endDate) {
        // Clearing first drops the rows of a previous search. It also runs for index 0, which then
        // leaves the list empty.
        recordAdapter.clear();
        // Cases 3 and 5 hide adapter column 2 and pass null for header column 2, so the header and
        // the rows show the same three columns.
        switch (index) {
            case 1:
                showColumns("缴费月份", "单位缴费", "个人缴费", "缴费总额");
                recordAdapter.setColumnVisibility(true, true, true, true);
                // This activity is passed as both the Context and the RequestCallback; the reply
                // arrives in onNetworkAction.
                SocialRequests.getInstance().queryFeeByDate(this, this, startDate, endDate);
                break;
            case 2:
                showColumns("缴费月份", "单位缴费", "个人缴费", "缴费总额");
                recordAdapter.setColumnVisibility(true, true, true, true);
                SocialRequests.getInstance().queryPaymentByDate(this, this, startDate, endDate);
                break;
            case 3:
                showColumns("缴费月份", null, "款项名称", "实缴金额");
                recordAdapter.setColumnVisibility(true, false, true, true);
                SocialRequests.getInstance().queryItemByDate(this, this, startDate, endDate);
                break;
            case 4:
                showColumns("缴费月份", "单位缴费", "个人缴费", "缴费总额");
                recordAdapter.setColumnVisibility(true, true, true, true);
                SocialRequests.getInstance().queryInsuranceByDate(this, this, startDate, endDate);
                break;
            case 5:
                showColumns("费款属期", null, "实缴金额", "实缴时间");
                recordAdapter.setColumnVisibility(true, false, true, true);
                SocialRequests.getInstance().queryPensionByDate(this, this, startDate, endDate);
                break;
        }
    }

    /**
     * A null label hides that header tab, and a non-null one only sets its text. Nothing here
     * makes a hidden tab visible again, which is harmless because index stays fixed for the
     * activity's life.
     */
    private void showColumns(String column1, String column2, String column3, String column4) {
        if (column1 == null) {
            headerTab1.setVisibility(View.GONE);
        } else {
            headerTab1.setText(column1);
        }
        if (column2 == null) {
            headerTab2.setVisibility(View.GONE);
        } else {
            headerTab2.setText(column2);
        }
        if (column3 == null) {
            headerTab3.setVisibility(View.GONE);
        } else {
            headerTab3.setText(column3);
        }
        if (column4 == null) {
            headerTab4.setVisibility(View.GONE);
        } else {
            headerTab4.setText(column4);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_social_records);
        this.sp = getSharedPreferences("USER_MOBILEPHOEN_SETTING", Context.MODE_PRIVATE);

        registerHeadComponent();
        setHeadTitle("缴费信息");

        // This label toggles the search panel through onRightAction, switching between 历史查询 and
        // 取消.
        getRightLabel().setText("历史查询");
        index = getIntent().getIntExtra("index", 0);
        // startDate begins one month before now, and initView then moves it to January 1 of that
        // year; endDate is now.
        startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -1);
        endDate = Calendar.getInstance();

        // initView must come after both Calendars exist, because it reads them and starts the
        // first query.
        initView();
    }

    @Override
    protected void onNetworkAction(int message, BaseResponse response) {
        // Each branch casts the response to the handler type of its message code. A result code of
        // 0 means the records are rendered; any other code shows the reply's own message.
        if (message == 92021) {
            Msg92021Handler handler = (Msg92021Handler) response;
            if (handler.getResultCode() == 0) {
                // With no records the list stays empty, because loadRecords already cleared it,
                // and only a toast is shown.
                if (handler.records.size() != 0) {
                    double accountTotal = 0, perAccountTotal = 0, payTotalMonthTotal = 0;
                    for (int i = 0; i < handler.records.size(); i++) {
                        PaymentSummary data = (PaymentSummary) handler.records.get(i);
                        recordAdapter.addRow(data.startDate, data.untPayAmount, data.perPayAmount,
                                data.payTotalAmount);
                        // parseDouble throws on a null or non-numeric amount, leaving the rows
                        // added so far with no total row. Amounts "100.50" and "200.25" total
                        // "300.75".
                        accountTotal += Double.parseDouble(data.untPayAmount);
                        perAccountTotal += Double.parseDouble(data.perPayAmount);
                        payTotalMonthTotal += Double.parseDouble(data.payTotalAmount);
                    }
                    // The total row carries each column's sum to two decimals; for example, three
                    // rows of 10 give "30.00" in every total column.
                    recordAdapter.addRow("合计", String.format("%.2f", accountTotal), String.format("%.2f",
                            perAccountTotal), String.format("%.2f", payTotalMonthTotal));
                } else {
                    showToast("当前年度无记录，请查询历史记录");
                }
            } else {
                showToast(handler.getResultMessage());
            }
        } else if (message == 92031) {
            Msg92031Handler handler = (Msg92031Handler) response;
            if (handler.getResultCode() == 0) {
                if (handler.records.size() != 0) {
                    double accountTotal = 0, perAccountTotal = 0, payTotalMonthTotal = 0;
                    for (int i = 0; i < handler.records.size(); i++) {
                        PayDetailResponse data = (PayDetailResponse) handler.records.get(i);
                        recordAdapter.addRow(data.startDate, data.untPayAmt, data.perPayAmt,
                                data.payTotalAmt);
                        accountTotal += Double.parseDouble(data.untPayAmt);
                        perAccountTotal += Double.parseDouble(data.perPayAmt);
                        payTotalMonthTotal += Double.parseDouble(data.payTotalAmt);
                    }
                    // Same total row as the 92021 branch, built from the PayDetailResponse
                    // amounts.
                    recordAdapter.addRow("合计", String.format("%.2f", accountTotal), String.format("%.2f",
                            perAccountTotal), String.format("%.2f", payTotalMonthTotal));
                } else {
                    showToast("当前年度无记录，请查询历史记录");
                }
            } else {
                showToast(handler.getResultMessage());
            }
        } else if (message == 92042) {
            Msg92042Handler handler = (Msg92042Handler) response;
            if (handler.getResultCode() == 0) {
                if (handler.records.size() != 0) {
                    double accountTotal = 0;
                    for (int i = 0; i < handler.records.size(); i++) {
                        InsurancePaymentDetail data =
                                (InsurancePaymentDetail) handler.records.get(i);
                        // Column 3 stacks insurType over demoName on two lines joined by CR LF.
                        // The total row below fills only column 4.
                        recordAdapter.addRow(data.calDate, data.demoName,
                                data.insurType + "\r\n" + data.demoName, data.payAmount);
                        accountTotal += Double.parseDouble(data.payAmount);
                    }
                    recordAdapter.addRow("合计", "", "", String.format("%.2f", accountTotal));
                } else {
                    showToast("当前年度无记录，请查询历史记录");
                }
            } else {
                showToast(handler.getResultMessage());
            }
        } else if (message == 92051) {
            Msg92051Handler handler = (Msg92051Handler) response;
            if (handler.getResultCode() == 0) {
                if (handler.records.size() != 0) {
                    double accountTotal = 0, perAccountTotal = 0;
                    for (int i = 0; i < handler.records.size(); i++) {
                        PensionPaymentRecord data =
                                (PensionPaymentRecord) handler.records.get(i);
                        // The row total is summed in float from the two amounts, for example "50"
                        // and "25.5" give "75.50". The grand totals use double, and the last cell
                        // of the total row is their sum.
                        float amountTotal = Float.parseFloat(data.untPayAmount)
                                + Float.parseFloat(data.perPayAmount);
                        recordAdapter.addRow(data.paymentPeriod, data.untPayAmount, data.perPayAmount,
                                String.format("%.2f", amountTotal));
                        accountTotal += Double.parseDouble(data.untPayAmount);
                        perAccountTotal += Double.parseDouble(data.perPayAmount);
                    }
                    recordAdapter.addRow("合计", String.format("%.2f", accountTotal), String.format("%.2f",
                            perAccountTotal), String.format("%.2f", perAccountTotal + accountTotal));
                } else {
                    showToast("当前年度无记录，请查询历史记录");
                }
            } else {
                showToast(handler.getResultMessage());
            }
        } else if (message == 92061) {
            Msg92061Handler handler = (Msg92061Handler) response;
            if (handler.getResultCode() == 0) {
                if (handler.records.size() != 0) {
                    double accountTotal = 0;
                    for (int i = 0; i < handler.records.size(); i++) {
                        InsurancePaymentRecord data =
                                (InsurancePaymentRecord) handler.records.get(i);
                        // Here column 1 holds the period, column 3 the amount and column 4 the
                        // payment date, so the total goes in column 3.
                        recordAdapter.addRow(data.paymentPeriod, data.insurType, data.payAmount,
                                data.calDate);
                        accountTotal += Double.parseDouble(data.payAmount);
                    }
                    // The 92061 total sits in column 3 because that column holds the amount for
                    // this response.
                    recordAdapter.addRow("合计", "", String.format("%.2f", accountTotal), "");
                } else {
                    showToast("当前年度无记录，请查询历史记录");
                }
            } else {
                showToast(handler.getResultMessage());
            }
        }
    }

    @Override
    public void onRightAction() {
        // Shows or hides the search panel and switches the label between 取消 and 历史查询 to match.
        if (headLayout.getVisibility() == View.GONE) {
            headLayout.setVisibility(View.VISIBLE);
            getRightLabel().setText("取消");
        } else {
            headLayout.setVisibility(View.GONE);
            getRightLabel().setText("历史查询");
        }
    }

}

/*
 * Shows the user's risk-assessment result. onCreate reads the level code ("risk") and the
 * assessment date ("aseddt") from the launching Intent and reformats the date. initViews then
 * appends the date to the layout's label and maps the level code to a label. The "test again" row
 * is handed to UserFinanceInfoRiskTestListener. When a started activity returns result 210, the
 * new level is read from GlobalStore under "risklv" and shown again.
 */
package com.solmezo.ebank.ui.tab1;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.network.http.response.BaseResponse;
import com.solmezo.ebank.client.BankBaseActivity;
import com.bravobex.studio.module.GlobalStore;
import com.bravobex.studio.module.StringUtils;

public class CUserFinanceInfoActivity extends BankBaseActivity {

    private String riskLevel;

    private String aseddt;

    private TextView riskLevelView;

    private TextView aseddtView;

    private void initViews() {
        riskLevelView = (TextView) findViewById(R.id.tv_risk_level);
        aseddtView = (TextView) findViewById(R.id.tv_aseddt);

        // 测评日期
        aseddtView.setText(aseddtView.getText().toString() + aseddt);

        showRiskLevel(riskLevel);

        findViewById(R.id.layout_test_again).setOnClickListener(
                new UserFinanceInfoRiskTestListener(this));
    }

    /**
     * Maps codes "1" to "5" to labels ranging from conservative to radical. An empty code, or any
     * other value, leaves the view's current text unchanged.
     */
    private void showRiskLevel(String riskLevel) {
        if (!StringUtils.isEmpty(riskLevel)) {
            if (riskLevel.equals("1")) {
                riskLevelView.setText("保守型");
            } else if (riskLevel.equals("2")) {
                riskLevelView.setText("谨慎型");
            } else if (riskLevel.equals("3")) {
                riskLevelView.setText("稳健型");
            } else if (riskLevel.equals("4")) {
                riskLevelView.setText("进取型");
            } else if (riskLevel.equals("5")) {
                riskLevelView.setText("激进型");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 210 refreshes the label. The level comes from GlobalStore, not from the
        // returned Intent, so the returning screen must have stored "risklv" before finishing.
        if (resultCode == 210) {
            String riskLevel = (String) GlobalStore.getInstance().get("risklv");
            showRiskLevel(riskLevel);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_cuser_finance_info);
        registerHeadComponent();
        setHeadTitle("风险等级");

        riskLevel = getIntent().getStringExtra("risk");
        aseddt = getIntent().getStringExtra("aseddt");
        if (!StringUtils.isEmpty(aseddt)) {
            // A date of eight or more characters is treated as four-two-two digit groups joined by
            // dashes, e.g. "12345678" becomes "1234-56-78". Shorter values are shown as given.
            if (aseddt.length() > 7) {
                aseddt = aseddt.substring(0, 4) + "-" + aseddt.substring(4, 6) + "-" + aseddt.substring(6, 8);
            }
        }
        // Must follow the reformatting, because initViews appends aseddt to the label text exactly
        // once.
        initViews();
    }

    @Override
    protected void onNetworkAction(int what, BaseResponse response) {
    }

}

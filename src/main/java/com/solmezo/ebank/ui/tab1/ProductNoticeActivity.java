/*
 * Shows a notice: the head title comes from the "title" extra, and the body is the "content" extra
 * rendered as HTML.
 */
package com.solmezo.ebank.ui.tab1;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.com.solmezo.R;

import com.solmezo.ebank.client.BankBaseActivity;
import com.bravobex.studio.module.StringUtils;

public class ProductNoticeActivity extends BankBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_product_notice);

        String title = getIntent().getStringExtra("title");
        registerHeadComponent();
        setHeadTitle(title);
        getRightPanel().setVisibility(View.GONE);

        initViews();
    }

    private void initViews() {
        TextView tvNotice = (TextView) findViewById(R.id.show_notice);
        String content = getIntent().getStringExtra("content");
        // Missing or empty content leaves the text view with its layout default. Otherwise
        // Html.fromHtml converts the markup into styled text.
        if (!StringUtils.isEmpty(content)) {
            tvNotice.setText(Html.fromHtml(content));
        }
    }
}

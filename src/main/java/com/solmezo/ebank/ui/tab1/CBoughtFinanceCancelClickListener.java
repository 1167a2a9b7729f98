/*
 * Click handler shared by row buttons, which reads the row's FinancialProductDetail from the view
 * tag: the product_cancle button asks for confirmation of the cancel, and any other id looks up
 * the product by finance code for a risk check.
 */
package com.solmezo.ebank.ui.tab1;

import android.view.View;

import cn.com.solmezo.R;

import com.solmezo.ebank.model.FinancialProduct;
import com.solmezo.ebank.model.FinancialProductDetail;

import java.util.ArrayList;

class CBoughtFinanceCancelClickListener implements View.OnClickListener{
	final CBoughtFinanceProdcutActivity activity;

	CBoughtFinanceCancelClickListener(CBoughtFinanceProdcutActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view)
	{
		FinancialProductDetail financialProductDetail = (FinancialProductDetail) view
				.getTag();
		if (view.getId() == R.id.product_cancle) {
			activity.showConfirmDialog(
					"确定要撤销该理财产品", financialProductDetail);
		} else {
			ArrayList<FinancialProduct> products = activity.statusHelper.queryByFinacd(financialProductDetail.financeCode);
			// Only the first match is used. Its riskLevel is copied to the activity before
			// sendRiskRequest runs, and when nothing matches a toast is shown.
			if (products.size() > 0) {
				FinancialProduct product = products.get(0);
				activity.riskLevel = product.riskLevel;
				activity.sendRiskRequest(product);
			} else
				activity.showToast("未找到该理财产品");
		}
	}
}

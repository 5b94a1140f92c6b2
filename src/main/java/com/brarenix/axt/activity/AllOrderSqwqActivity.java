/*
 * Reuses the whole return-request flow of AllOrderSqthActivity for a rights-protection request,
 * changing only the layout, the nine view ids, the title and the load and submit endpoints.
 */
package com.brarenix.axt.activity;

import com.brarenix.axt.R;
import com.brarenix.axt.constants.ServiceUrlManager;

/**
 * 申请维权（ORDER_NO、PIGCMS_ID）：与申请退货相同
 */
public class AllOrderSqwqActivity extends AllOrderSqthActivity {

	@Override
	protected int getContentLayout() {
		return R.layout.activity_all_order_sqwq;
	}

	@Override
	protected int[] ids() {
		// Same nine roles in the same order as the parent's ids, since the parent reads fields by
		// index.
		return new int[]{R.id.activity_all_order_sqwq_ddbh, R.id.activity_all_order_sqwq_spmc, R.id.activity_all_order_sqwq_spdj,
				R.id.activity_all_order_sqwq_jysj, R.id.activity_all_order_sqwq_thsl, R.id.activity_all_order_sqwq_thyy,
				R.id.activity_all_order_sqwq_thsm, R.id.activity_all_order_sqwq_sjhm, R.id.activity_all_order_sqwq_btn_tj};
	}

	@Override
	protected String title() {
		return "申请维权";
	}

	@Override
	protected String[] urls() {
		return new String[]{ServiceUrlManager.ALL_ORDER_SQWQ, ServiceUrlManager.ALL_ORDER_SQWQ_TJ};
	}
}

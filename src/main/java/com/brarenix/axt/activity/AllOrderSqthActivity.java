/*
 * Loads one order line for a return request and submits the request. Subclasses override ids,
 * title, urls and the layout to reuse the same flow with different views and endpoints. initData
 * posts to urls()[0]; post always adds order_no, pigcms_id and openid. Its reply handler either
 * fills the fields (load) or toasts, broadcasts the order change and finishes (submit). onClick
 * requires a reason and a valid phone before posting number, reason, content and phone to
 * urls()[1].
 */
package com.brarenix.axt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.constants.BRDConstant;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.Util;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ReplyCallBack;
import com.google.gson.JsonObject;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 申请退货（ORDER_NO 为订单号，PIGCMS_ID 为订单中的商品）：数量、原因、说明与手机号
 */
public class AllOrderSqthActivity extends BABaseActivity implements View.OnClickListener {

	/** 订单号、商品名、单价、成交时间、数量、原因、说明、手机号、提交 */
	protected int[] ids() {
		// post and onClick use fields by position, so an override must return nine ids in these
		// same roles and order.
		return new int[]{R.id.activity_all_order_sqth_ddbh, R.id.activity_all_order_sqth_spmc, R.id.activity_all_order_sqth_spdj,
				R.id.activity_all_order_sqth_jysj, R.id.activity_all_order_sqth_thsl, R.id.activity_all_order_sqth_thyy,
				R.id.activity_all_order_sqth_thsm, R.id.activity_all_order_sqth_sjhm, R.id.activity_all_order_sqth_btn_tj};
	}

	protected String title() {
		return "申请退货";
	}

	/**
	 * Index 0 loads the order line; index 1 submits the request.
	 */
	protected String[] urls() {
		return new String[]{ServiceUrlManager.ALL_ORDER_SQTH, ServiceUrlManager.ALL_ORDER_SQTH_TJ};
	}

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	/**
	 * Nine slots matching ids(); typed as TextView so the editable fields, being EditText, fit
	 * too.
	 */
	private final TextView[] fields = new TextView[9];
	private String orderNo;
	private String pigcmsId;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_all_order_sqth;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		for (int i = 0; i < fields.length; i++) {
			fields[i] = (TextView) findViewById(ids()[i]);
		}
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
		// Slot 8 is the submit button; onClick matches it by object identity because its id
		// differs between this class and a subclass.
		fields[8].setOnClickListener(this);
	}

	@Override
	protected void initData() {
		webview_title_text.setText(title());
		orderNo = getIntent().getStringExtra("ORDER_NO");
		pigcmsId = getIntent().getStringExtra("PIGCMS_ID");
		// Fresh params; post adds the three shared keys.
		post(urls()[0], new RequestParams(), false);
	}

	/**
	 * The flag decides how the reply is used: on a load, err_msg holds an object of order fields;
	 * on a submit, it holds a message.
	 */
	private void post(String url, RequestParams params, final boolean submit) {
		params.addBodyParameter("order_no", orderNo);
		params.addBodyParameter("pigcms_id", pigcmsId);
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, new ReplyCallBack(activity) {
			@Override
			protected void ok(String result, JsonObject json) {
				if (submit) {
					ToastTools.showShort(activity, json.get("err_msg").getAsString());
					BRDConstant.allOrderActivityBRD(activity);
					finish();
				} else {
					JsonObject line = json.getAsJsonObject("err_msg");
					fields[0].setText("订单编号：" + line.get("order_no").getAsString());
					fields[1].setText(line.get("name").getAsString());
					fields[2].setText("¥" + line.get("pro_price").getAsString());
					// add_time is read as a long and formatted by Util.convert.
					fields[3].setText("成交时间：" + Util.convert(line.get("add_time").getAsLong()));
					// Quantity and phone are prefilled from the reply; onClick later sends back
					// whatever these fields hold.
					fields[4].setText(line.get("pro_num").getAsString());
					fields[7].setText(line.get("phone").getAsString());
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		} else if (v == fields[8]) {
			// Only the reason and phone are checked; quantity and the explanation are sent as
			// entered, even if empty.
			if (fields[5].getText().toString().trim().isEmpty()) {
				ToastTools.showShort(activity, "请填写原因");
			} else if (!Util.isMobileNumber(fields[7].getText().toString().trim())) {
				ToastTools.showShort(activity, "请输入正确的手机号");
			} else {
				RequestParams params = new RequestParams();
				params.addBodyParameter("number", fields[4].getText().toString().trim());
				params.addBodyParameter("reason", fields[5].getText().toString().trim());
				params.addBodyParameter("content", fields[6].getText().toString().trim());
				params.addBodyParameter("phone", fields[7].getText().toString().trim());
				post(urls()[1], params, true);
			}
		}
	}
}

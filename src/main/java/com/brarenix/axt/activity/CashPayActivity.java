/*
 * Handles in-store payment for one store. initData fetches the store name and whether a pay
 * password exists, stores that flag in Constant.hasUserSecurity, and redirects to
 * CashPayFirstSetActivity when there is none. The confirm button checks the amount and password,
 * posts them to CASH_PAY, and opens the returned order number in WebViewActivity for payment.
 * Every request goes through post, which adds store_id and openid to whatever the caller supplies.
 */
package com.brarenix.axt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ReplyCallBack;
import com.google.gson.JsonObject;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 到店付款（STORE_ID）：输入金额与支付密码生成付款单，再到网页付款；没有支付密码时先去设置
 */
public class CashPayActivity extends BABaseActivity implements View.OnClickListener {

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private TextView tv_storeName;
	private EditText et_chongzhiJine;
	private EditText et_pwd;
	private TextView tv_confirm;
	private TextView tv_pwdXG;
	private String storeId;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_cash_pay;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		tv_storeName = (TextView) findViewById(R.id.tv_storeName);
		et_chongzhiJine = (EditText) findViewById(R.id.et_chongzhiJine);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		tv_pwdXG = (TextView) findViewById(R.id.tv_pwdXG);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
		tv_confirm.setOnClickListener(this);
		tv_pwdXG.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		webview_title_text.setText("优惠买单");
		storeId = getIntent().getStringExtra("STORE_ID");
		post(ServiceUrlManager.CASH_ORDER, new RequestParams(), new ReplyCallBack(activity) {
			@Override
			protected void ok(String result, JsonObject json) {
				JsonObject msg = json.getAsJsonObject("err_msg");
				tv_storeName.setText(msg.get("store_name").getAsString());
				// Only the string "1" counts as having a pay password; the result lands in a
				// shared static field.
				Constant.hasUserSecurity = "1".equals(msg.get("has_pay_password").getAsString());
				if (!Constant.hasUserSecurity) {
					// Without a pay password the user is sent to set one for the same store, and
					// this screen closes.
					Intent intent = new Intent(activity, CashPayFirstSetActivity.class);
					intent.putExtra("STORE_ID", storeId);
					startActivity(intent);
					finish();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		} else if (v.getId() == R.id.tv_pwdXG) {
			startActivity(new Intent(activity, CashPayPwdManageActivity.class));
		} else if (v.getId() == R.id.tv_confirm) {
			// Unparseable input falls back to 0, so one check rejects empty, non-numeric and
			// non-positive amounts: "12.5" passes, while "abc" and "-3" are rejected.
			double money;
			try {
				money = Double.parseDouble(et_chongzhiJine.getText().toString().trim());
			} catch (NumberFormatException e) {
				money = 0;
			}
			if (money <= 0) {
				ToastTools.showShort(activity, "请输入付款金额");
			} else if (et_pwd.getText().length() == 0) {
				ToastTools.showShort(activity, "请输入支付密码");
			} else {
				RequestParams params = new RequestParams();
				// The parsed double is sent, not the typed text: input "12" goes out as "12.0" and
				// "12.50" as "12.5".
				params.addBodyParameter("money", String.valueOf(money));
				// The password is sent untrimmed.
				params.addBodyParameter("pay_password", et_pwd.getText().toString());
				post(ServiceUrlManager.CASH_PAY, params, new ReplyCallBack(activity) {
					@Override
					protected void ok(String result, JsonObject json) {
						JsonObject msg = json.getAsJsonObject("err_msg");
						Intent intent = new Intent(activity, WebViewActivity.class);
						// order_no is appended straight onto the PERSONAL_CENTER_DDZF prefix.
						intent.putExtra("URL", ServiceUrlManager.PERSONAL_CENTER_DDZF + msg.get("order_no").getAsString());
						intent.putExtra("TITLE", "订单支付");
						startActivity(intent);
						// Closing here means leaving the payment page returns past this screen.
						finish();
					}
				});
			}
		}
	}


	private void post(String url, RequestParams params, ReplyCallBack reply) {
		// Both keys are added to the caller's params, so callers add only their own fields.
		params.addBodyParameter("store_id", storeId);
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, reply);
	}
}

/*
 * Sign-in screen. load posts the status request and reads point, days and signed_today from the
 * err_msg object of the reply. The sign-in button posts a sign-in request, toasts the server's
 * message and calls load again. That way the points, the streak and the button text all reflect
 * the new state.
 */
package com.brarenix.axt.activity;

import android.view.View;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.utils.service.ReplyCallBack;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.utils.ToastTools;
import com.google.gson.JsonObject;
import com.lidroid.xutils.http.RequestParams;

/**
 * 签到中心（STORE_ID）：我的积分与连续签到天数，每天可签到一次
 */
public class ShopPersonalCenterQdzxActivity extends ShopCenterBaseActivity {

	private TextView activity_shop_center_qdzx_khjf;
	private TextView activity_shop_center_qdzx_tv_rwmc;
	private TextView activity_shop_center_qdzx_tv_swqd;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_shop_personal_center_qdzx;
	}

	@Override
	protected void initAction() {
		activity_shop_center_qdzx_khjf = (TextView) findViewById(R.id.activity_shop_center_qdzx_khjf);
		activity_shop_center_qdzx_tv_rwmc = (TextView) findViewById(R.id.activity_shop_center_qdzx_tv_rwmc);
		activity_shop_center_qdzx_tv_swqd = (TextView) findViewById(R.id.activity_shop_center_qdzx_tv_swqd);
		activity_shop_center_qdzx_tv_swqd.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		webview_title_text.setText("签到中心");
		load();
	}

	private void load() {
		post(ServiceUrlManager.SHOP_PERSONAL_CENTER_QDZX, new RequestParams(), new ReplyCallBack(activity) {
			@Override
			protected void ok(String result, JsonObject json) {
				JsonObject sign = json.getAsJsonObject("err_msg");
				activity_shop_center_qdzx_khjf.setText("我的积分：" + sign.get("point").getAsString());
				activity_shop_center_qdzx_tv_rwmc.setText("已连续签到" + sign.get("days").getAsString() + "天");
				// signed_today "1" switches the button to the already-signed text and any other
				// value shows the sign-in prompt; the button stays clickable either way.
				activity_shop_center_qdzx_tv_swqd.setText("1".equals(sign.get("signed_today").getAsString()) ? "今日已签到" : "签到");
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.activity_shop_center_qdzx_tv_swqd) {
			post(ServiceUrlManager.SHOP_PERSONAL_CENTER_QDZX_QD, new RequestParams(), new ReplyCallBack(activity) {
				@Override
				protected void ok(String result, JsonObject json) {
					ToastTools.showShort(activity, json.get("err_msg").getAsString());
					// The screen reloads from the server instead of updating locally, so the
					// points and streak always come from the server's own count.
					load();
				}
			});
		}
	}
}

/*
 * Shared base for the store member-center screens. initGui binds the common title bar, sends
 * back-button clicks to this class's onClick and reads the store id from STORE_ID. Subclasses then
 * use post, whose requests always carry store_id and openid.
 */
package com.brarenix.axt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ReplyCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 店铺会员中心各页的共同部分：标题栏、STORE_ID，以及带 store_id 的请求（失败时提示服务器的消息）
 */
public abstract class ShopCenterBaseActivity extends BABaseActivity implements View.OnClickListener {

	protected TextView webview_title_text;
	protected String storeId;


	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		((LinearLayout) findViewById(R.id.webview_title_leftLin)).setOnClickListener(this);
		// post sends whatever storeId holds at call time, so a subclass that reassigns it changes
		// the store for every later request.
		storeId = getIntent().getStringExtra("STORE_ID");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		}
	}

	/**
	 * Adds store_id and openid to the caller's params object, so that object is modified; the
	 * reply callback receives the POST result.
	 */
	protected void post(String url, RequestParams params, ReplyCallBack reply) {
		params.addBodyParameter("store_id", storeId);
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, reply);
	}
}

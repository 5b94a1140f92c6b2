/*
 * Shows the tracking history of one shipment. initData posts the courier code and tracking number
 * from the intent, and the first entry of the reply supplies the rows, each showing a time and a
 * status line. Only the back button is interactive.
 */
package com.brarenix.axt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.OrderDetailsWlcxDataVo;
import com.brarenix.axt.entity.OrderDetailsWlcxVo;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 物流跟踪（TYPE 为快递公司代码，EXPRESS_NO 为运单号）
 */
public class OrderOrGoodsWlcxActivity extends BABaseActivity implements View.OnClickListener {

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private ListView activity_order_or_goods_wlcx_list;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_order_or_goods_wlcx;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		activity_order_or_goods_wlcx_list = (ListView) findViewById(R.id.activity_order_or_goods_wlcx_list);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		webview_title_text.setText("物流查询");
		RequestParams params = new RequestParams();
		// TYPE and EXPRESS_NO are passed unchanged as type and express_no, together with the
		// user's openid.
		params.addBodyParameter("type", getIntent().getStringExtra("TYPE"));
		params.addBodyParameter("express_no", getIntent().getStringExtra("EXPRESS_NO"));
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ORDER_DETAILS_WLCX, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						List<OrderDetailsWlcxVo> result = new ResultManager<OrderDetailsWlcxVo>()
								.resolveEntity(OrderDetailsWlcxVo.class, responseInfo.result, "物流查询");
						// With no parsed result no adapter is set, so the list stays empty.
						if (result == null) {
							return;
						}
						// Only the first result is shown, and its data list becomes the rows in
						// the order received.
						activity_order_or_goods_wlcx_list.setAdapter(new RowAdapter<OrderDetailsWlcxDataVo>(activity,
								result.get(0).getData(), R.layout.order_or_goods_wlcx_item) {
							@Override
							protected void bind(View row, OrderDetailsWlcxDataVo item) {
								// Each row pairs an event time with the description from the
								// context field.
								text(row, R.id.tv_time, item.getTime());
								text(row, R.id.tv_txt, item.getContext());
							}
						});
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		}
	}
}

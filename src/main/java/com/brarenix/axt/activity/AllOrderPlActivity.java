/*
 * Loads the products of one order and lets the user rate and review each, then submits all reviews
 * in one request. initData attaches a RowAdapter over products first, then posts order_id and
 * openid and appends the resolved products. submit reads each product's radio group and comment
 * back from the list rows and packs them into the parallel fields product_id[], score[] and
 * content[]. When the reply's err_code is "0", it broadcasts the order change so the order list
 * reloads, then finishes.
 */
package com.brarenix.axt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.constants.BRDConstant;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.OrderDetailsProductListVo;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价订单（ORDER_ID 为订单的编号）：每件商品选好评、中评或差评并写评语，一起提交
 */
public class AllOrderPlActivity extends BABaseActivity implements View.OnClickListener {

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private ListView lv_orderComment;
	private TextView activity_all_order_sqth_btn_fbpl;
	/**
	 * Filled once by the load reply; submit walks it by index in the same order as the list rows.
	 */
	private final List<OrderDetailsProductListVo> products = new ArrayList<OrderDetailsProductListVo>();
	private String orderId;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_all_order_pl;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		lv_orderComment = (ListView) findViewById(R.id.lv_orderComment);
		activity_all_order_sqth_btn_fbpl = (TextView) findViewById(R.id.activity_all_order_sqth_btn_fbpl);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
		activity_all_order_sqth_btn_fbpl.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		webview_title_text.setText("评价订单");
		orderId = getIntent().getStringExtra("ORDER_ID");
		// The adapter is attached before the request, so the reply only needs to append and
		// notify.
		lv_orderComment.setAdapter(new RowAdapter<OrderDetailsProductListVo>(activity, products, R.layout.activity_all_order_pl_wpl) {
			@Override
			protected void bind(View row, OrderDetailsProductListVo item) {
				image(row, R.id.adapter_all_order_pl_img_sptp, item.getImage());
				text(row, R.id.adapter_all_order_pl_tv_pjnr, item.getName());
			}
		});
		RequestParams params = new RequestParams();
		params.addBodyParameter("order_id", orderId);
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_PL, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						List<OrderDetailsProductListVo> result = new ResultManager<OrderDetailsProductListVo>()
								.resolveEntity(OrderDetailsProductListVo.class, responseInfo.result, "评价");
						// A null resolve leaves the list empty.
						if (result != null) {
							products.addAll(result);
							((RowAdapter<?>) lv_orderComment.getAdapter()).notifyDataSetChanged();
						}
					}

					// Load failures are ignored; the list simply stays empty.
					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		} else if (v.getId() == R.id.activity_all_order_sqth_btn_fbpl) {
			submit();
		}
	}

	private void submit() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("order_id", orderId);
		params.addBodyParameter("openid", Constant.openid);
		for (int i = 0; i < products.size(); i++) {
			// Converts product index to ListView child index: child 0 is the first visible row, so
			// with first visible position 2, product 3 is child 1.
			View row = lv_orderComment.getChildAt(i - lv_orderComment.getFirstVisiblePosition());
			int checked = ((RadioGroup) row.findViewById(R.id.adapter_all_order_pl_rdg_all)).getCheckedRadioButtonId();
			String content = ((EditText) row.findViewById(R.id.adapter_all_order_pl_et_pl)).getText().toString().trim();
			// One empty comment aborts the whole submission; nothing is sent.
			if (content.isEmpty()) {
				ToastTools.showShort(activity, "请填写评价内容");
				return;
			}
			// Each product adds one value to each of the three array fields in the same order, so
			// the k-th values all belong to the same product.
			params.addBodyParameter("product_id[]", products.get(i).getProduct_id());
			// rdg_3 maps to "1" and rdg_2 to "3"; anything else, including no selection (the radio
			// group returns -1), maps to "5".
			params.addBodyParameter("score[]", checked == R.id.adapter_all_order_pl_rdg_3 ? "1"
					: checked == R.id.adapter_all_order_pl_rdg_2 ? "3" : "5");
			params.addBodyParameter("content[]", content);
		}
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_PL_TJ, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The reply is read directly as a JSON object; err_msg is shown whether or
						// not the submission succeeded.
						JsonObject json = JsonParser.parseString(responseInfo.result).getAsJsonObject();
						ToastTools.showShort(activity, json.get("err_msg").getAsString());
						if ("0".equals(json.get("err_code").getAsString())) {
							// Tells the order list to reload before closing.
							BRDConstant.allOrderActivityBRD(activity);
							finish();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}
}

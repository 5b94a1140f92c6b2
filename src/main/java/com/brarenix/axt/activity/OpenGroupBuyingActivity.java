/*
 * Shows one group-buy offer and lets the user open or join it. initData reads the offer from the
 * launching intent. TYPE picks the title, and CURRENT_POSITION picks which entry of
 * TUAN_CONFIG_LIST supplies the head count and price; the price and time extras are shown as
 * given. It then sends two independent POST requests, one for the product name and picture and one
 * for the members already in the group, and each fills its views when its reply arrives. Tapping
 * the join button posts a third request and hands the returned order number to
 * OrderForGoodsActivity, with all three requests built through post.
 */
package com.brarenix.axt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.GrounpBuyingListAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.GroupBuyingTuanConfigVo;
import com.brarenix.axt.entity.OpenGroupBuyingListOrderList;
import com.brarenix.axt.utils.ListviewHelper;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ReplyCallBack;
import com.brarenix.axt.utils.service.ResultManager;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;
import com.google.gson.JsonObject;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 开团或参团（TYPE 0 人气开团、1 最优开团；TUAN_ID、ITEM_ID 与各档价格）：团购商品、已参团的人，
 * 下单后到结算页
 */
public class OpenGroupBuyingActivity extends BABaseActivity implements View.OnClickListener {

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private ImageView activity_open_group_buying_pic;
	private TextView activity_open_group_buying_name;
	private TextView activity_open_group_buying_price;
	private TextView activity_open_group_buying_renyuan_price;
	private TextView activity_open_group_buying_zuiyou_price;
	private ListView activity_open_group_buying_listview;
	private TextView activity_open_group_buying_jojnGroup;
	/**
	 * Created once and never reassigned. The member reply refills it in place before notifying the
	 * adapter that was built with it.
	 */
	private final List<OpenGroupBuyingListOrderList> members = new ArrayList<OpenGroupBuyingListOrderList>();
	/**
	 * Group and item ids from the launching intent; post attaches both to every request.
	 */
	private String tuanId;
	private String itemId;
	/**
	 * 0, which is also the default when the extra is missing, selects the popularity title, and
	 * any other value selects the best-price title. The value is sent unchanged as the type field
	 * when joining.
	 */
	private int type;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_open_group_buying;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		activity_open_group_buying_pic = (ImageView) findViewById(R.id.activity_open_group_buying_pic);
		activity_open_group_buying_name = (TextView) findViewById(R.id.activity_open_group_buying_name);
		activity_open_group_buying_price = (TextView) findViewById(R.id.activity_open_group_buying_price);
		activity_open_group_buying_renyuan_price = (TextView) findViewById(R.id.activity_open_group_buying_renyuan_price);
		activity_open_group_buying_zuiyou_price = (TextView) findViewById(R.id.activity_open_group_buying_zuiyou_price);
		activity_open_group_buying_listview = (ListView) findViewById(R.id.activity_open_group_buying_listview);
		activity_open_group_buying_jojnGroup = (TextView) findViewById(R.id.activity_open_group_buying_jojnGroup);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
		activity_open_group_buying_jojnGroup.setOnClickListener(this);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void initData() {
		type = getIntent().getIntExtra("TYPE", 0);
		tuanId = getIntent().getStringExtra("TUAN_ID");
		itemId = getIntent().getStringExtra("ITEM_ID");
		webview_title_text.setText(type == 0 ? "人气开团" : "最优开团");
		activity_open_group_buying_renyuan_price.setText("人气价 ¥" + getIntent().getStringExtra("RENYUAN_PRICE"));
		activity_open_group_buying_zuiyou_price.setText("最优价 ¥" + getIntent().getStringExtra("ZUIYOU_PRICE"));
		List<GroupBuyingTuanConfigVo> configs = (List<GroupBuyingTuanConfigVo>) getIntent().getSerializableExtra("TUAN_CONFIG_LIST");
		// CURRENT_POSITION indexes the config list and defaults to the first entry. With position
		// 1 and configs for 3 and 5 people, the 5-person entry's count and price are shown.
		GroupBuyingTuanConfigVo config = configs.get(getIntent().getIntExtra("CURRENT_POSITION", 0));
		activity_open_group_buying_price.setText(config.getNumber() + "人团 ¥" + config.getPrice()
				+ "  " + getIntent().getStringExtra("START_TIME") + " 至 " + getIntent().getStringExtra("END_TIME"));
		activity_open_group_buying_listview.setAdapter(new GrounpBuyingListAdapter(activity, members));
		// The product and member requests are sent together and do not depend on each other, so
		// either part of the screen may fill first.
		post(ServiceUrlManager.OPPEN_GROUP_BUYING, new RequestParams(), new ReplyCallBack(activity) {
			@Override
			protected void ok(String result, JsonObject json) {
				// The product fields arrive inside the err_msg object of the reply.
				JsonObject product = json.getAsJsonObject("err_msg");
				activity_open_group_buying_name.setText(product.get("name").getAsString());
				ImageLoader.getInstance().displayImage(product.get("image").getAsString(), activity_open_group_buying_pic);
			}
		});
		post(ServiceUrlManager.GROUP_BUYING_LIST, new RequestParams(), new ReplyCallBack(activity) {
			@Override
			protected void ok(String result, JsonObject json) {
				List<OpenGroupBuyingListOrderList> list = new ResultManager<OpenGroupBuyingListOrderList>()
						.resolveEntity(OpenGroupBuyingListOrderList.class, result, "参团记录");
				// Cleared before adding so a repeated reply does not duplicate rows; a null parse
				// result leaves the list empty.
				members.clear();
				if (list != null) {
					members.addAll(list);
				}
				((GrounpBuyingListAdapter) activity_open_group_buying_listview.getAdapter()).notifyDataSetChanged();
				// Runs only after the adapter has been notified, so it works on the refreshed
				// rows.
				ListviewHelper.getTotalHeightofListView(activity_open_group_buying_listview);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		} else if (v.getId() == R.id.activity_open_group_buying_jojnGroup) {
			RequestParams params = new RequestParams();
			// Only type is specific to this request; post appends the ids shared with the other
			// calls.
			params.addBodyParameter("type", String.valueOf(type));
			post(ServiceUrlManager.GROUP_BUY, params, new ReplyCallBack(activity) {
				@Override
				protected void ok(String result, JsonObject json) {
					Intent intent = new Intent(activity, OrderForGoodsActivity.class);
					// The new order number is read from err_msg.order_no, and STATUS is passed as
					// the string "1".
					intent.putExtra("ORDER_NO", json.getAsJsonObject("err_msg").get("order_no").getAsString());
					intent.putExtra("STATUS", "1");
					startActivity(intent);
					// Finishing removes this screen, so going back from checkout does not return
					// here.
					finish();
				}
			});
		}
	}


	/**
	 * Adds tuan_id, item_id and openid to the caller's params and sends them as a POST, with the
	 * reply going to the given callback. Because these fields are appended to the params passed
	 * in, each caller builds a new RequestParams for every call.
	 */
	private void post(String url, RequestParams params, ReplyCallBack reply) {
		params.addBodyParameter("tuan_id", tuanId);
		params.addBodyParameter("item_id", itemId);
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, reply);
	}
}

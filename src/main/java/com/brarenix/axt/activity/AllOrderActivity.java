/*
 * Shows the user's orders under five tabs, each with its own XListView, while one shared orders
 * list feeds whichever list is visible. select shows the chosen list, resets page to 1, clears
 * orders, attaches a new AllOrderAdapter over that same list and calls getOrders. getOrders posts
 * the tab's type and page number and appends the reply's orders. Loading upward increments page
 * and fetches again, so pages build up until the server reports no next page. A receiver
 * registered in initAction and unregistered in onDestroy reruns select on the current tab whenever
 * ALL_ORDER_ACTIVITY_BRD arrives.
 */
package com.brarenix.axt.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.AllOrderAdapter;
import com.brarenix.axt.constants.BRDConstant;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.AllOrderListOrderListVo;
import com.brarenix.axt.entity.AllOrderListVo;
import com.brarenix.axt.pulltorefresh.XListView;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单（CURR_POSITION 0 到 4：全部、待付款、待发货、待收货、已完成），上拉翻页；
 * 订单有变化时（ALL_ORDER_ACTIVITY_BRD）重新加载当前页签
 */
public class AllOrderActivity extends BABaseActivity implements View.OnClickListener, XListView.IXListViewListener {

	/**
	 * TABS, TYPES and LISTS are parallel by index: entry i is the tab label, the type sent to the
	 * server and the list view id. For example, index 1 shows 待付款, sends "unpay" and uses
	 * view_all_order_dfk_list, so all three arrays must keep the same length and order.
	 */
	private static final String[] TABS = {"全部", "待付款", "待发货", "待收货", "已完成"};
	private static final String[] TYPES = {"all", "unpay", "unsend", "send", "complete"};
	private static final int[] LISTS = {R.id.view_all_order_qb_list, R.id.view_all_order_dfk_list,
			R.id.view_all_order_dfh_list, R.id.view_all_order_dsh_list, R.id.view_all_order_ywc_list};

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private LinearLayout activity_all_order_tab_ly;
	private View view_all_order_null;
	/**
	 * One XListView per tab, filled by initGui in LISTS order.
	 */
	private final XListView[] lists = new XListView[LISTS.length];
	/**
	 * Every tab's adapter wraps this same list object; select clears it instead of replacing it,
	 * so onSuccess appends to what the visible adapter shows.
	 */
	private final List<AllOrderListOrderListVo> orders = new ArrayList<AllOrderListOrderListVo>();
	/**
	 * Index of the visible tab; getOrders and its callbacks read it to pick the type and the list
	 * to update.
	 */
	private int current;
	/**
	 * 1-based number of the last page requested for the visible tab.
	 */
	private int page = 1;

	private final BroadcastReceiver changed = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads the visible tab from page 1, dropping the pages already loaded.
			select(current);
		}
	};

	@Override
	protected int getContentLayout() {
		return R.layout.activity_all_order;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		activity_all_order_tab_ly = (LinearLayout) findViewById(R.id.activity_all_order_tab_ly);
		view_all_order_null = findViewById(R.id.view_all_order_null);
		for (int i = 0; i < LISTS.length; i++) {
			lists[i] = (XListView) findViewById(LISTS[i]);
		}
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
		for (int i = 0; i < TABS.length; i++) {
			// Tabs are built in code and tagged with their index so onClick can tell them from the
			// back button; select finds tab i at child position i, which holds only while the
			// container starts with no children.
			TextView tab = new TextView(activity);
			tab.setText(TABS[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 24, 0, 24);
			tab.setTag(i);
			tab.setOnClickListener(this);
			// Zero width with weight 1 splits the row into five equal columns.
			activity_all_order_tab_ly.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		for (XListView list : lists) {
			// Pull-down refresh is off, and onRefresh only stops the header; loading upward stays
			// on until a reply reports no next page.
			list.setPullRefreshEnable(false);
			list.setPullLoadEnable(true);
			list.setXListViewListener(this);
		}
		registerReceiver(changed, new IntentFilter(BRDConstant.ALL_ORDER_ACTIVITY_BRD), Context.RECEIVER_EXPORTED);
	}

	@Override
	protected void initData() {
		webview_title_text.setText("我的订单");
		// CURR_POSITION picks the first tab and defaults to 0 (全部); select indexes lists with it,
		// so a value outside 0 to 4 throws.
		select(getIntent().getIntExtra("CURR_POSITION", 0));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(changed);
	}

	private void select(int tab) {
		current = tab;
		page = 1;
		orders.clear();
		for (int i = 0; i < lists.length; i++) {
			lists[i].setVisibility(i == tab ? View.VISIBLE : View.GONE);
			((TextView) activity_all_order_tab_ly.getChildAt(i)).setTextColor(getResources().getColor(
					i == tab ? R.color.main_buttom_textColor_down : R.color.black_666));
		}
		// A fresh adapter per switch, given the shared list and the tab index.
		lists[tab].setAdapter(new AllOrderAdapter(activity, orders, tab, ""));
		getOrders();
	}

	private void getOrders() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", TYPES[current]);
		params.addBodyParameter("page", String.valueOf(page));
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_LIST, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Uses current as it is when the reply arrives.
						XListView list = lists[current];
						// Stops the footer before parsing, so it stops even when the reply can't
						// be resolved.
						list.stopLoadMore();
						List<AllOrderListVo> result = new ResultManager<AllOrderListVo>()
								.resolveEntity(AllOrderListVo.class, responseInfo.result, "我的订单");
						// An unresolved reply leaves the rows and the empty view as they were.
						if (result == null) {
							return;
						}
						orders.addAll(result.get(0).getOrder_list());
						// Any next_page other than the string "false", including null, counts as
						// more pages.
						boolean more = !"false".equals(result.get(0).getNext_page());
						list.setPullLoadEnable(more);
						// The toast appears only past page 1: on page 3 with next_page "false",
						// loading is disabled and the toast shows; a single short first page shows
						// no toast.
						if (!more && page > 1) {
							ToastTools.showShort(activity, getResString(R.string.alert_yiwugengduoshuju));
						}
						((AllOrderAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter())
								.notifyDataSetChanged();
						// Empty view shows only when no page loaded so far has any orders.
						view_all_order_null.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						lists[current].stopLoadMore();
					}
				});
	}

	@Override
	public void onRefresh() {
		lists[current].stopRefresh();
	}

	@Override
	public void onLoadMore() {
		// page advances before the request is sent.
		page++;
		getOrders();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		} else if (v.getTag() instanceof Integer) {
			select((Integer) v.getTag());
		}
	}
}

/*
 * In-store search results. initData posts store_id, keyword and openid to the search URL and
 * appends the parsed products to one list that both a list adapter and a grid adapter read. Only
 * one of the two views is visible at a time, switched by iv_oneOrTwo. A row or cell click opens
 * that product, and each adapter's add button calls getBuyProductMsg.
 */
package com.brarenix.axt.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.ShopSearchAdapter;
import com.brarenix.axt.adapter.ShopSearchGridViewAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.ShopSearchProductListVo;
import com.brarenix.axt.utils.alert.AlertDialogShopping;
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
 * 店内搜索（STORE_ID、KEY_WORD）：结果可按列表或宫格显示，商品上的“＋”直接选规格加入购物车
 */
public class ShopSearchActivity extends BABaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private ImageView iv_oneOrTwo;
	private ListView activity_shop_search_list;
	private GridView gv_shopSearch;
	private View empty_view;
	private final List<ShopSearchProductListVo> products = new ArrayList<ShopSearchProductListVo>();
	private ShopSearchAdapter listAdapter;
	private ShopSearchGridViewAdapter gridAdapter;
	/**
	 * Read from STORE_ID in initData; sent with the search and passed on when a product is opened.
	 */
	private String storeId;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_shop_search;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		iv_oneOrTwo = (ImageView) findViewById(R.id.iv_oneOrTwo);
		activity_shop_search_list = (ListView) findViewById(R.id.activity_shop_search_list);
		gv_shopSearch = (GridView) findViewById(R.id.gv_shopSearch);
		empty_view = findViewById(R.id.empty_view);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
		iv_oneOrTwo.setOnClickListener(this);
		activity_shop_search_list.setOnItemClickListener(this);
		gv_shopSearch.setOnItemClickListener(this);
	}

	/** 列表或宫格中的一行：打开该商品 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Works for both the list and the grid because both adapters read products in the same
		// order; position 2 in either view opens products.get(2).
		ProductDetailsActivity.open(activity, products.get(position).getProduct_id(), products.get(position).getName(), storeId);
	}

	@Override
	protected void initData() {
		storeId = getIntent().getStringExtra("STORE_ID");
		String keyWord = getIntent().getStringExtra("KEY_WORD");
		webview_title_text.setText(keyWord);
		// Both adapters receive this activity as well as the context, which gives their add
		// buttons a path to getBuyProductMsg.
		listAdapter = new ShopSearchAdapter(this, activity, products);
		gridAdapter = new ShopSearchGridViewAdapter(this, activity, products);
		activity_shop_search_list.setAdapter(listAdapter);
		gv_shopSearch.setAdapter(gridAdapter);
		// The screen starts in list mode: the list is visible and the grid hidden until
		// iv_oneOrTwo is clicked.
		gv_shopSearch.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		params.addBodyParameter("store_id", storeId);
		params.addBodyParameter("keyword", keyWord);
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SEARCH_IN_SHOP, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						List<ShopSearchProductListVo> result = new ResultManager<ShopSearchProductListVo>()
								.resolveEntity(ShopSearchProductListVo.class, responseInfo.result, "店内搜索");
						if (result != null) {
							products.addAll(result);
						}
						// Both adapters are refreshed even on a null result. The empty view then
						// shows whenever products is still empty, for example when there are no
						// matches or the reply cannot be parsed.
						listAdapter.notifyDataSetChanged();
						gridAdapter.notifyDataSetChanged();
						empty_view.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	/** 列表或宫格中的“＋” */
	public void getBuyProductMsg(String productId) {
		// No Runnable is passed here, unlike on the store home page, so nothing on this screen is
		// reloaded after an add.
		new AlertDialogShopping(activity, productId, false, null).show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		} else if (v.getId() == R.id.iv_oneOrTwo) {
			// Any grid state other than VISIBLE counts as list mode, so one click shows the grid
			// and hides the list, and the next click reverses it.
			boolean grid = gv_shopSearch.getVisibility() != View.VISIBLE;
			gv_shopSearch.setVisibility(grid ? View.VISIBLE : View.GONE);
			activity_shop_search_list.setVisibility(grid ? View.GONE : View.VISIBLE);
		}
	}
}

/*
 * Shows shop search results for the keyword passed in the KEY_WORD extra, appending one page per
 * request to store_list. initData builds the adapter over store_list and fetches page 1. Each
 * load-more raises currPositonForNearby and fetches the next page, and a failed request steps the
 * counter back. A reply with err_code 30001 and err_dom "2" opens a shop's detail screen instead
 * of listing results. Pull-to-refresh only closes the list indicators after a one-second delay.
 */
package com.brarenix.axt.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.SearchShopAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.SearchShopSLVo;
import com.brarenix.axt.entity.SearchShopVo;
import com.brarenix.axt.pulltorefresh.XListView;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索店铺列表
 */
@SuppressLint("InflateParams")
public class SearchShopActivity extends BABaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {
	private Handler mHandler = new Handler();
	private SearchShopAdapter searchShopAdapter;
	private XListView activity_search_shop_lv;
	private SearchShopVo searchShopVo;
	private List<SearchShopSLVo> store_list;
	/**
	 * shopId comes from the STORE_ID extra and goes to the adapter; keyWord is the search text
	 * sent to the server.
	 */
	private String shopId, keyWord;
	/**
	 * The 1-based page number sent as page. It also tells an empty first page apart from running
	 * out of pages.
	 */
	private int currPositonForNearby = 1;
	private View webview_title_topView;
	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private TextView empty_view;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_search_shop;
	}

	@Override
	protected void initGui() {
		webview_title_topView = (View) findViewById(R.id.webview_title_topView);
		setTransparent(webview_title_topView);
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		activity_search_shop_lv = (XListView) findViewById(R.id.activity_search_shop_lv);
		activity_search_shop_lv.setPullRefreshEnable(true);
		activity_search_shop_lv.setPullLoadEnable(true);
		activity_search_shop_lv.setXListViewListener(this);
		empty_view = (TextView) findViewById(R.id.empty_view);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);

	}

	@Override
	protected void initData() {
		webview_title_text.setText(getResString(R.string.shop_details_ssdp));
		shopId = getIntent().getStringExtra("STORE_ID");
		keyWord = getIntent().getStringExtra("KEY_WORD");
		store_list = new ArrayList<SearchShopSLVo>();
		// The adapter holds store_list itself, so addAll followed by notifyDataSetChanged is how
		// new pages appear.
		searchShopAdapter = new SearchShopAdapter(this, store_list, shopId);
		activity_search_shop_lv.setAdapter(searchShopAdapter);
		getShopPersonalCenterUserPointsVoList(shopId);// 请求网络搜索店铺
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {

			onBackPressed();

		}
	}

	/**
	 * 按关键字搜索店铺，结果追加到列表
	 *
	 */
	public void getShopPersonalCenterUserPointsVoList(String keyWord) {
		RequestParams reParams = new RequestParams();

		// The name parameter is taken from the keyWord field read in initData.
		reParams.addBodyParameter("name", this.keyWord);
		reParams.addBodyParameter("page", String.valueOf(currPositonForNearby));
        reParams.addBodyParameter("openid", Constant.openid);
		HttpUtils http = new APPRestClient().getHttpClient();
		http.send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SEARCH_SHOP,
				reParams, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						showProgressDialog();
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
						// getAsString accepts err_code as either a number or a string. In this
						// branch no results are added to the list.
						if(jsonObject.get("err_code").getAsString().equals("30001")){
                            if(jsonObject.get("err_dom").getAsString().equals("2")){
                                Intent intent = new Intent(activity, ShopDetailsActivity.class);
                                intent.putExtra("SHOP_ID",jsonObject.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (jsonObject.get("err_dom").getAsString().equals("1")){

                            }
                        }else {
                            ResultManager<SearchShopVo> resultManager = new ResultManager<SearchShopVo>();
                            List<SearchShopVo> searchShopVos = resultManager.resolveEntity(SearchShopVo.class, responseInfo.result, "搜索店铺");
                            if (searchShopVos != null) {
                                // Only the first parsed element is read, and its store_list is
                                // appended to the rows already shown.
                                searchShopVo = searchShopVos.get(0);
                                store_list.addAll(searchShopVo.getStore_list());
                                searchShopAdapter.notifyDataSetChanged();

                                // A next_page of "false" past page 1 only shows a toast. The empty
                                // view replaces the list only when nothing has accumulated; for
                                // example, page 1 with zero stores falls through to the size
                                // check.
                                if ("false".equals(searchShopVo.getNext_page()) && currPositonForNearby != 1) {// 已经没有更多数据了
                                    ToastTools.showShort(activity, "没有更多数据啦！");

                                }else if (store_list.size() == 0) {
                                    empty_view.setVisibility(View.VISIBLE);
                                    activity_search_shop_lv.setVisibility(View.GONE);
                                }
                            }
                        }

						hideProgressDialog();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// The page that failed is asked for again on the next load.
						if (currPositonForNearby > 1) {
							currPositonForNearby--;
						}
						ToastTools.showShort(activity, msg);
						hideProgressDialog();
					}
				});
	}

	@Override
	public void onRefresh() {
		// No new request is made here; the header is simply closed one second later.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
			}
		}, 1000);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The page number is raised before the request so that the request sends the new
				// page. onLoad then runs right after sending, not after the reply.
				currPositonForNearby++;
				getShopPersonalCenterUserPointsVoList(shopId);// 请求下一页搜索结果
				onLoad();
			}
		}, 1000);
	}

	private void onLoad() {
		// Stops both the refresh and load-more indicators and sets the label shown as the last
		// refresh time.
		activity_search_shop_lv.stopRefresh();
		activity_search_shop_lv.stopLoadMore();
		activity_search_shop_lv.setRefreshTime(activity.getResources()
				.getString(R.string.pull_up_down_ganggang));

	}

}

/*
 * Lists products one page at a time, either from a category or from a keyword search. initData
 * reads HAS_ID to choose the mode, sets the title, attaches a RowAdapter over products and loads
 * page 1. onLoadMore then bumps page and loads again. getProducts picks both the parameter (cat_id
 * or keyword) and the endpoint from hasId, appends each page's product_list, and turns loading off
 * once next_page is "false". Tapping a row opens ProductDetailsActivity with that product's id,
 * name and store.
 */
package com.brarenix.axt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.FavorableAndDiscountVo01;
import com.brarenix.axt.entity.FavorableAndDiscountVo02;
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
 * 商品列表：按关键字搜索（HAS_ID 为 false，KEY_WORD），或按分类（HAS_ID 为 true，GET_ID、GET_KEY）；
 * 上拉加载下一页，点击商品进入详情
 */
public class ClassifyDetailsActivity extends BABaseActivity implements View.OnClickListener, XListView.IXListViewListener {

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private XListView classify_details_listView;
	private View empty_view;
	/**
	 * Every page loaded so far, in order; the adapter shows this list directly.
	 */
	private final List<FavorableAndDiscountVo02> products = new ArrayList<FavorableAndDiscountVo02>();
	private RowAdapter<FavorableAndDiscountVo02> adapter;
	/**
	 * true means category mode (cat_id to CLASSIFY_DETAILS); false means search mode (keyword to
	 * SEARCH_ALL).
	 */
	private boolean hasId;
	private String catId;
	private String keyWord;
	/**
	 * 1-based number of the last page requested.
	 */
	private int page = 1;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_classify_details;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		classify_details_listView = (XListView) findViewById(R.id.classify_details_listView);
		empty_view = findViewById(R.id.empty_view);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
		classify_details_listView.setXListViewListener(this);
		// Pull-down refresh is off; onRefresh only stops the header.
		classify_details_listView.setPullRefreshEnable(false);
		classify_details_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item is taken from the parent's adapter, which for a list with headers is
				// the wrapping adapter, so position needs no manual header offset.
				FavorableAndDiscountVo02 product = (FavorableAndDiscountVo02) parent.getAdapter().getItem(position);
				Intent intent = new Intent(activity, ProductDetailsActivity.class);
				intent.putExtra("PRODUCT_ID", product.getProduct_id());
				intent.putExtra("PRODUCT_NAME", product.getName());
				intent.putExtra("STORE_ID", product.getStore_id());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initData() {
		hasId = getIntent().getBooleanExtra("HAS_ID", false);
		catId = getIntent().getStringExtra("GET_ID");
		// In category mode the title comes from GET_KEY and is only a label; in search mode
		// KEY_WORD is both the title and the search term.
		keyWord = hasId ? getIntent().getStringExtra("GET_KEY") : getIntent().getStringExtra("KEY_WORD");
		webview_title_text.setText(keyWord);
		adapter = new RowAdapter<FavorableAndDiscountVo02>(activity, products, R.layout.classify_details_list_adapter) {
			@Override
			protected void bind(View row, FavorableAndDiscountVo02 item) {
				image(row, R.id.classify_details_list_adapter_left_icon, item.getImage());
				text(row, R.id.classify_details_list_adapter_first_text, item.getName());
				text(row, R.id.classify_details_list_adapter_second_text, "¥" + item.getPrice());
				text(row, R.id.classify_details_list_adapter_third_text, "原价¥" + item.getOriginal_price());
			}
		};
		classify_details_listView.setAdapter(adapter);
		getProducts();
	}

	private void getProducts() {
		RequestParams params = new RequestParams();
		// Exactly one of cat_id or keyword is sent, matching the endpoint chosen below.
		if (hasId) {
			params.addBodyParameter("cat_id", catId);
		} else {
			params.addBodyParameter("keyword", keyWord);
		}
		params.addBodyParameter("page", String.valueOf(page));
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST,
				hasId ? ServiceUrlManager.CLASSIFY_DETAILS : ServiceUrlManager.SEARCH_ALL, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						// The progress dialog shows for every page, not just the first.
						showProgressDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						hideProgressDialog();
						classify_details_listView.stopLoadMore();
						List<FavorableAndDiscountVo01> result = new ResultManager<FavorableAndDiscountVo01>()
								.resolveEntity(FavorableAndDiscountVo01.class, responseInfo.result, "商品列表");
						// An unresolved reply leaves the rows, the list and the empty view as they
						// were.
						if (result == null) {
							return;
						}
						products.addAll(result.get(0).getProduct_list());
						adapter.notifyDataSetChanged();
						// Any next_page other than the string "false", including null, keeps
						// loading on.
						boolean more = !"false".equals(result.get(0).getNext_page());
						classify_details_listView.setPullLoadEnable(more);
						// If page 2 returns next_page "false", its rows are appended, loading is
						// disabled and the toast shows; on page 1 no toast appears.
						if (!more && page > 1) {
							ToastTools.showShort(activity, getResString(R.string.alert_yiwugengduoshuju));
						}
						// The empty view and the list are never both visible.
						empty_view.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
						classify_details_listView.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						hideProgressDialog();
						// Stops the footer so a failed page doesn't leave it spinning.
						classify_details_listView.stopLoadMore();
					}
				});
	}

	@Override
	public void onRefresh() {
		classify_details_listView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		page++;
		getProducts();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		}
	}
}

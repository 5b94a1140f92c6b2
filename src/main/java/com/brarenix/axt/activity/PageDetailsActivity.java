/*
 * Loads one custom shop page and shows its title and products in a grid. initData posts the page
 * ID, shop id and user id to getUrl and passes the first parsed page to show. getUrl, show and the
 * layout are the points a subclass overrides, which is why the title and grid fields are
 * protected.
 */
package com.brarenix.axt.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.ContentGoodsGridAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.ContentGoodsVo;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 店铺自定义页面（ID、SHOP_ID）：页面标题与其中的商品，点击进入商品详情
 */
public class PageDetailsActivity extends BABaseActivity implements View.OnClickListener {

	private LinearLayout webview_title_leftLin;
	protected TextView webview_title_text;
	protected GridView gridView_products;
	/**
	 * Read from the intent and used both in the request and by the grid adapter.
	 */
	private String shopId;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_page_main;
	}

	protected String getUrl() {
		return ServiceUrlManager.PAGE_MAIN;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		gridView_products = (GridView) findViewById(R.id.gridView_products);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		shopId = getIntent().getStringExtra("SHOP_ID");
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", getIntent().getStringExtra("ID"));
		params.addBodyParameter("store_id", shopId);
		params.addBodyParameter("openid", Constant.openid);
		// getUrl is called here, so a subclass's override chooses the endpoint.
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, getUrl(), params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				List<ContentGoodsVo> result = new ResultManager<ContentGoodsVo>().resolveEntity(ContentGoodsVo.class,
						responseInfo.result, "店铺页面");
				// A null parse leaves the title and grid empty; only the first page is used.
				if (result != null) {
					show(result.get(0));
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}

	protected void show(ContentGoodsVo page) {
		webview_title_text.setText(page.getContent());
		ContentGoodsGridAdapter goods = new ContentGoodsGridAdapter(activity, page.getProduct_list(), shopId);
		gridView_products.setAdapter(goods);
		// The same adapter object also serves as the grid's tap handler.
		gridView_products.setOnItemClickListener(goods);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		}
	}
}

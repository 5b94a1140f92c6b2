package com.brarenix.axt.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.ContentGoodsGroupListVo;
import com.brarenix.axt.entity.ContentGoodsVo;
import com.brarenix.axt.utils.alert.AlertDialogShopping;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
import com.brarenix.axt.utils.waterfall.ShopPageImageGridAdapter;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 店铺页面分类（ID，可带 SHOP_ID）：商品以瀑布流显示，购买按钮直接选规格加入购物车
 */
public class PageCatDetailsActivity extends BABaseActivity implements View.OnClickListener {

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private GridView gridView_products;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_shoppage_main;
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
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", getIntent().getStringExtra("ID"));
		params.addBodyParameter("store_id", getIntent().getStringExtra("SHOP_ID"));
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_PAGE_MAIN, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						List<ContentGoodsVo> result = new ResultManager<ContentGoodsVo>().resolveEntity(ContentGoodsVo.class,
								responseInfo.result, "页面分类");
						if (result != null) {
							webview_title_text.setText(result.get(0).getContent());
							gridView_products.setAdapter(new ShopPageImageGridAdapter(activity, PageCatDetailsActivity.this, result.get(0)));
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	/** 瀑布流中的购买按钮 */
	public void getBuyProductMsg(ContentGoodsGroupListVo product) {
		new AlertDialogShopping(activity, product.getProduct_id(), false, null).show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		}
	}
}

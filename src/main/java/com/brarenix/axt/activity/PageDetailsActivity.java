package com.brarenix.axt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.ContentGoodsGroupListVo;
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
	private TextView webview_title_text;
	private GridView gridView_products;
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
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, getUrl(), params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				List<ContentGoodsVo> result = new ResultManager<ContentGoodsVo>().resolveEntity(ContentGoodsVo.class,
						responseInfo.result, "店铺页面");
				if (result != null) {
					show(result.get(0));
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}

	private void show(ContentGoodsVo page) {
		webview_title_text.setText(page.getContent());
		final List<ContentGoodsGroupListVo> products = page.getProduct_list();
		gridView_products.setAdapter(new RowAdapter<ContentGoodsGroupListVo>(activity, products, R.layout.shop_goods_list_item) {
			@Override
			protected void bind(View row, ContentGoodsGroupListVo item) {
				image(row, R.id.iv_img, item.getImage());
				text(row, R.id.tv_name, item.getName());
				text(row, R.id.tv_price, "¥" + item.getPrice());
			}
		});
		gridView_products.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(activity, ProductDetailsActivity.class);
				intent.putExtra("PRODUCT_ID", products.get(position).getProduct_id());
				intent.putExtra("PRODUCT_NAME", products.get(position).getName());
				intent.putExtra("STORE_ID", shopId);
				startActivity(intent);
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

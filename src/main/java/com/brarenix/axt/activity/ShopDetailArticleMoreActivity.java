/*
 * Lists store news. initData attaches an adapter over the shared articles list, then posts
 * store_id and openid to the store-news URL. On success it parses the reply into
 * ShopDetailArticleListVo entries, appends them and refreshes the list. The title-bar back button
 * closes the screen.
 */
package com.brarenix.axt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.ShopDetailArticleMoreAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.ShopDetailArticleListVo;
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
 * 商圈动态（STORE_ID，空时为所有店铺）：可点赞，点击进入店铺
 */
public class ShopDetailArticleMoreActivity extends BABaseActivity implements View.OnClickListener {

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private ListView lv_shopDetailArticleMore;
	/**
	 * The adapter reads this same list object, and the activity only ever appends to it, so the
	 * list must not be replaced by a new one or the adapter would stop seeing updates.
	 */
	private final List<ShopDetailArticleListVo> articles = new ArrayList<ShopDetailArticleListVo>();

	@Override
	protected int getContentLayout() {
		return R.layout.activity_shop_detail_article_more;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		lv_shopDetailArticleMore = (ListView) findViewById(R.id.lv_shopDetailArticleMore);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		webview_title_text.setText("商圈动态");
		// The adapter is set before the request is sent, so the list is already in place, empty,
		// while the reply is pending; notifyDataSetChanged later redraws it from articles.
		final ShopDetailArticleMoreAdapter adapter = new ShopDetailArticleMoreAdapter(activity, articles);
		lv_shopDetailArticleMore.setAdapter(adapter);
		RequestParams params = new RequestParams();
		params.addBodyParameter("store_id", getIntent().getStringExtra("STORE_ID"));
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_DETAIL_DPDT, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						List<ShopDetailArticleListVo> result = new ResultManager<ShopDetailArticleListVo>()
								.resolveEntity(ShopDetailArticleListVo.class, responseInfo.result, "商圈动态");
						// A null parse result leaves the list empty and unchanged, and this
						// callback shows no message.
						if (result != null) {
							articles.addAll(result);
							adapter.notifyDataSetChanged();
						}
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

/*
 * Adds nothing to its parent: it passes the activity and the page-opening callback straight to the
 * shop article carousel adapter.
 */
package com.brarenix.axt.adapter;

import android.app.Activity;

/**
 * 首页商圈动态轮播：与店铺文章轮播相同
 */
public class HomeArticleViewFlowAdapter extends DynamicBannersViewFlowForShopArticleAdapter {

	public HomeArticleViewFlowAdapter(Activity activity, JumpWebView jumpWebView) {
		super(activity, jumpWebView);
	}
}

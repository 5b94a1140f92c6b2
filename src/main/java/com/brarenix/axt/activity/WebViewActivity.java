/*
 * Shows a web page inside the app. initAction ties a NativePlugin to the WebView and, through
 * WebViewManage, exposes it to page scripts under the name SysClientJs. initData sets the title
 * from TITLE, hides the whole title bar when NEED_REMOVE_TITLE is true, and loads URL. Back,
 * whether from the key or the title's left button, first steps back through the WebView's history
 * before the activity closes.
 */
package com.brarenix.axt.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.plugin.NativePlugin;
import com.brarenix.axt.webview.WebViewManage;

/**
 * 应用内网页：URL 与 TITLE，NEED_REMOVE_TITLE 为 true 时不显示标题栏
 */
public class WebViewActivity extends BABaseActivity implements View.OnClickListener {

	private LinearLayout webview_title_all;
	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private WebView activity_webview_wv;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_webview;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_all = (LinearLayout) findViewById(R.id.webview_title_all);
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		activity_webview_wv = (WebView) findViewById(R.id.activity_webview_wv);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
		NativePlugin plugin = new NativePlugin(activity, activity_webview_wv);
		new WebViewManage(activity, activity_webview_wv, plugin, false).addJavascriptInterface(plugin, "SysClientJs");
	}

	@Override
	protected void initData() {
		webview_title_text.setText(getIntent().getStringExtra("TITLE"));
		// A missing extra defaults to false, so the bar stays. The title text is set either way.
		if (getIntent().getBooleanExtra("NEED_REMOVE_TITLE", false)) {
			webview_title_all.setVisibility(View.GONE);
		}
		activity_webview_wv.loadUrl(getIntent().getStringExtra("URL"));
	}

	@Override
	public void onBackPressed() {
		// The title button also calls this method, so both routes go back through visited pages
		// first. Only when no history is left does the activity close.
		if (activity_webview_wv.canGoBack()) {
			activity_webview_wv.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		}
	}
}

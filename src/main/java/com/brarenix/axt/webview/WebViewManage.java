/*
 * Configures the given WebView once, in the constructor: JavaScript and DOM storage are turned on,
 * a MyWebViewClient built from the activity and view is installed, and the view can be hidden.
 * Native objects are exposed to page scripts afterwards through addJavascriptInterface.
 */
package com.brarenix.axt.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brarenix.axt.plugin.NativePlugin;

/**
 * 网页设置：启用脚本与存储，链接交给 MyWebViewClient 处理
 */
public class WebViewManage {

	private final WebView webView;

	/**
	 * @param hidden 网页只在后台加载（如保持会话），不显示
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public WebViewManage(Activity activity, WebView webView, NativePlugin plugin, boolean hidden) {
		// The view is kept so that addJavascriptInterface can register objects on the same WebView
		// later.
		this.webView = webView;
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		webView.setWebViewClient(new MyWebViewClient(activity, webView));
		if (hidden) {
			// GONE takes no layout space, yet the view still loads pages.
			webView.setVisibility(View.GONE);
		}
	}

	@SuppressLint("JavascriptInterface")
	public void addJavascriptInterface(NativePlugin plugin, String name) {
		// Scripts see the object as a global under this name; calling with a name already in use
		// replaces the earlier object.
		webView.addJavascriptInterface(plugin, name);
	}
}

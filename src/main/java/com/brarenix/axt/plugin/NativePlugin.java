/*
 * Base for objects exposed to page scripts; it keeps the hosting activity and web view for
 * subclasses to use.
 */
package com.brarenix.axt.plugin;

import android.app.Activity;
import android.webkit.WebView;

/**
 * 网页脚本可见的原生对象（以 SysClientJs 注册到网页）
 */
public class NativePlugin {

	protected final Activity activity;
	protected final WebView webView;

	public NativePlugin(Activity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}
}

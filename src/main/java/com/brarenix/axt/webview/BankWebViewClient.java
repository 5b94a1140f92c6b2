/*
 * Holds only a callback interface that turns a title bar's back button on or off.
 */
package com.brarenix.axt.webview;

/**
 * 网页内导航时控制标题栏返回按钮
 */
public class BankWebViewClient {

	public interface ShowBack {
		void showTitleBack(boolean show);
	}
}

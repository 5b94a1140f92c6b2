/*
 * Compares the installed app's version code with the one the server reports and offers an update.
 * StartCheckVersion posts the platform type and parses the JSON reply. When the server's
 * version_code is greater, it shows a dialog whose confirm button opens the download URL. A failed
 * request is only logged; an unparsable reply or a nonzero err_code ends the check with no
 * message. The single instance is created lazily and holds the last dialog shown.
 */
package com.brarenix.axt.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.utils.service.APPRestClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 版本检查：服务器版本号大于本机时弹出更新对话框
 */
public class VersionCheckUtil {

	private static VersionCheckUtil instance;

	private Dialog updateDialog;

	public static VersionCheckUtil getInstance(Activity activity) {
		if (instance == null) {
			instance = new VersionCheckUtil();
		}
		return instance;
	}

	public static String getAPKVersion(Activity activity) {
		PackageInfo info = getPackageInfo(activity);
		// Returns an empty string when the package lookup fails.
		return info == null ? "" : info.versionName;
	}

	private static PackageInfo getPackageInfo(Activity activity) {
		try {
			// Looks up the app's own package; null on NameNotFoundException, which callers treat
			// as an unknown version.
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * @param showLatest 已是最新版本时是否提示
	 */
	public void StartCheckVersion(final Activity activity, final boolean showLatest) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", "android");
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.VERSION_UPDATE, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JsonObject json;
						try {
							json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
						} catch (RuntimeException e) {
							return;
						}
						// The reply must carry err_code "0" and an object in err_msg; anything
						// else ends the check quietly.
						if (!"0".equals(json.get("err_code").getAsString()) || !json.get("err_msg").isJsonObject()) {
							return;
						}
						JsonObject version = json.getAsJsonObject("err_msg");
						PackageInfo info = getPackageInfo(activity);
						// Compares integer codes, not names: a server code of 12 against an
						// installed 11 shows the dialog, while an equal or lower code, or no
						// package info, falls through to the optional "latest" toast.
						if (info != null && version.get("version_code").getAsInt() > info.versionCode) {
							showUpdateDialog(activity, version.get("version_name").getAsString(),
									version.get("desc").getAsString(), version.get("url").getAsString());
						} else if (showLatest) {
							ToastTools.showShort(activity, "已是最新版本");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Logs.e("VersionCheckUtil", msg);
					}
				});
	}

	private void showUpdateDialog(final Activity activity, String versionName, String desc, final String url) {
		// The reply arrives only after the network call, when the activity may already be closing,
		// so no dialog is attached to it then.
		if (activity.isFinishing()) {
			return;
		}
		updateDialog = new Dialog(activity, R.style.MyDialog);
		updateDialog.setContentView(R.layout.dialog_versionupdate);
		((TextView) updateDialog.findViewById(R.id.tv_version_code)).setText("v" + versionName);
		((TextView) updateDialog.findViewById(R.id.tv_version_desc)).setText(desc);
		updateDialog.findViewById(R.id.ll_version_ignore).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateDialog.dismiss();
			}
		});
		updateDialog.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the URL is handed to an ACTION_VIEW intent.
				updateDialog.dismiss();
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
		updateDialog.show();
	}
}

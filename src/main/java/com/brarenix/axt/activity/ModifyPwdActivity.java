/*
 * Changes the signed-in user's password. onClick requires a non-empty old password and a new
 * password of at least six characters that matches the repeat. changePassword then posts
 * old_password, password and openid to MODIFY_PWD under a progress dialog. The reply's err_msg is
 * always shown, and the screen closes only when err_code is "0".
 */
package com.brarenix.axt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.UtilsMethod;
import com.brarenix.axt.utils.service.APPRestClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 修改登录密码：原密码与新密码
 */
public class ModifyPwdActivity extends BABaseActivity implements View.OnClickListener {

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private EditText et_oldPwd;
	private EditText et_newPwd;
	private EditText et_newPwdAgain;
	private Button btn_confirm;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_modify_pwd;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		et_oldPwd = (EditText) findViewById(R.id.et_oldPwd);
		et_newPwd = (EditText) findViewById(R.id.et_newPwd);
		et_newPwdAgain = (EditText) findViewById(R.id.et_newPwdAgain);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		webview_title_text.setText("修改密码");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		} else if (v.getId() == R.id.btn_confirm) {
			String pwd = et_newPwd.getText().toString();
			// The old password only has to be non-empty here; the server decides whether it is
			// correct.
			if (et_oldPwd.getText().length() == 0) {
				UtilsMethod.shakeView(et_oldPwd).start();
				ToastTools.showShort(activity, getResString(R.string.dialog_qingshuruyuanmima));
			} else if (pwd.length() < 6) {
				UtilsMethod.shakeView(et_newPwd).start();
				ToastTools.showShort(activity, "请至少输入6位数密码");
			} else if (!pwd.equals(et_newPwdAgain.getText().toString())) {
				UtilsMethod.shakeView(et_newPwdAgain).start();
				ToastTools.showShort(activity, getResString(R.string.dialog_qingquerenxinmima));
			} else {
				changePassword(et_oldPwd.getText().toString(), pwd);
			}
		}
	}

	private void changePassword(String oldPwd, String pwd) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("old_password", oldPwd);
		params.addBodyParameter("password", pwd);
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.MODIFY_PWD, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						// The dialog shown here is hidden on both success and failure.
						showProgressDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						hideProgressDialog();
						// The reply is read as a JSON object whose err_code and err_msg are
						// strings.
						JsonObject json = JsonParser.parseString(responseInfo.result).getAsJsonObject();
						ToastTools.showShort(activity, json.get("err_msg").getAsString());
						// Only "0" counts as success; any other code leaves the screen open with
						// the fields as typed.
						if ("0".equals(json.get("err_code").getAsString())) {
							finish();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						hideProgressDialog();
						// A failed request shows a fixed message from resources instead of server
						// text.
						ToastTools.showShort(activity, getResString(R.string.dialog_xiugaishibai));
					}
				});
	}
}

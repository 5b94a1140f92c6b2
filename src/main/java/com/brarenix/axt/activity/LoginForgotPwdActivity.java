/*
 * Resets the password for a phone number, with an SMS code when the server has SMS on. initData
 * hides the code row, then asks MSG_POWER and shows the row only when is_used_sms is "1". The
 * get-code button sends the phone with type find_password and starts a 60-second countdown once
 * the reply is ok. Confirm checks the phone, the code when SMS is on and the new password, then
 * posts to FIND_PWD and closes. post adds no fields; each caller builds its full params.
 */
package com.brarenix.axt.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.Register;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.Util;
import com.brarenix.axt.utils.UtilsMethod;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ReplyCallBack;
import com.brarenix.axt.utils.service.ResultManager;
import com.google.gson.JsonObject;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 找回密码：手机号、短信验证码（短信开启时）、新密码
 */
public class LoginForgotPwdActivity extends BABaseActivity implements View.OnClickListener {

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private EditText et_phone;
	private LinearLayout ll_msgCode;
	private EditText et_msgCode;
	private Button btn_getCode;
	private EditText et_newPwd;
	private EditText et_newPwdAgain;
	private Button btn_confirm;
	/**
	 * Stays false until the MSG_POWER reply says "1"; submit demands a code only while it is true.
	 */
	private boolean isOpenMsg;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_login_forgotpwd;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		et_phone = (EditText) findViewById(R.id.et_phone);
		ll_msgCode = (LinearLayout) findViewById(R.id.ll_msgCode);
		et_msgCode = (EditText) findViewById(R.id.et_msgCode);
		btn_getCode = (Button) findViewById(R.id.btn_getCode);
		et_newPwd = (EditText) findViewById(R.id.et_newPwd);
		et_newPwdAgain = (EditText) findViewById(R.id.et_newPwdAgain);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
		btn_getCode.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		webview_title_text.setText("找回密码");
		// Hidden until the reply arrives, so if the lookup never succeeds, the row stays hidden
		// and no code is required.
		ll_msgCode.setVisibility(View.GONE);
		post(ServiceUrlManager.MSG_POWER, new RequestParams(), new ReplyCallBack(activity) {
			@Override
			protected void ok(String result, JsonObject json) {
				List<Register> registers = new ResultManager<Register>().resolveEntity(Register.class, result, "短信状态");
				// A null resolve or any value other than "1" leaves SMS off.
				isOpenMsg = registers != null && "1".equals(registers.get(0).getIs_used_sms());
				ll_msgCode.setVisibility(isOpenMsg ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		} else if (v.getId() == R.id.btn_getCode) {
			String phone = et_phone.getText().toString().trim();
			// An invalid phone shakes the field and sends nothing.
			if (!Util.isMobileNumber(phone)) {
				UtilsMethod.shakeView(et_phone).start();
				ToastTools.showShort(activity, "请输入正确的手机号");
				return;
			}
			RequestParams params = new RequestParams();
			params.addBodyParameter("phone", phone);
			params.addBodyParameter("type", "find_password");
			post(ServiceUrlManager.SEND_CODE, params, new ReplyCallBack(activity) {
				@Override
				protected void ok(String result, JsonObject json) {
					ToastTools.showShort(activity, json.get("err_msg").getAsString());
					// The countdown starts only from the ok reply, so a failed send leaves the
					// button usable.
					startCountDown();
				}
			});
		} else if (v.getId() == R.id.btn_confirm) {
			submit();
		}
	}

	private void submit() {
		String phone = et_phone.getText().toString().trim();
		String pwd = et_newPwd.getText().toString();
		if (!Util.isMobileNumber(phone)) {
			UtilsMethod.shakeView(et_phone).start();
			ToastTools.showShort(activity, "请输入正确的手机号");
		} else if (isOpenMsg && et_msgCode.getText().toString().trim().length() == 0) {
			UtilsMethod.shakeView(et_msgCode).start();
			ToastTools.showShort(activity, "您还没有输入短信验证码");
		} else if (pwd.length() < 6) {
			UtilsMethod.shakeView(et_newPwd).start();
			ToastTools.showShort(activity, "请至少输入6位数密码");
		} else if (!pwd.equals(et_newPwdAgain.getText().toString())) {
			UtilsMethod.shakeView(et_newPwdAgain).start();
			ToastTools.showShort(activity, getResString(R.string.dialog_qingquerenxinmima));
		} else {
			RequestParams params = new RequestParams();
			params.addBodyParameter("phone", phone);
			// The code is always sent, even when SMS is off and the row is hidden.
			params.addBodyParameter("code", et_msgCode.getText().toString().trim());
			params.addBodyParameter("password", pwd);
			post(ServiceUrlManager.FIND_PWD, params, new ReplyCallBack(activity) {
				@Override
				protected void ok(String result, JsonObject json) {
					ToastTools.showShort(activity, json.get("err_msg").getAsString());
					// Shows the server's message and closes.
					finish();
				}
			});
		}
	}

	private void startCountDown() {
		// Disabled while counting so another code can't be requested.
		btn_getCode.setEnabled(false);
		// Runs 60000 ms, ticking every 1000 ms; the label shows whole seconds left, so 42500 ms
		// left shows 42秒.
		new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				btn_getCode.setText(millisUntilFinished / 1000 + "秒");
			}

			@Override
			public void onFinish() {
				// At the end the button is re-enabled and relabelled for another request.
				btn_getCode.setEnabled(true);
				btn_getCode.setText("重新获取验证码");
			}
		}.start();
	}


	private void post(String url, RequestParams params, ReplyCallBack reply) {
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, reply);
	}
}

/*
 * Sets up a payment password the first time it is used. initData asks the server whether SMS
 * verification is on; if so it shows the code row and sets isOpenMsg. The get-code button posts
 * the phone number and, on success, starts a 60-second countdown that locks the button until it
 * ends; onDestroy cancels the countdown. Confirm checks the fields in order and then posts them
 * through setMsg. On success it sets Constant.hasUserSecurity, opens CashPayActivity with the same
 * STORE_ID and closes this screen.
 */
package com.brarenix.axt.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.Log;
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
import com.brarenix.axt.utils.Util;
import com.brarenix.axt.utils.service.APPRestClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/***
 * 类描述 : 第一次使用充值
 ***/
public class CashPayFirstSetActivity extends BABaseActivity implements View.OnClickListener {
    private View webview_title_topView;
    private LinearLayout webview_title_leftLin;
    private TextView webview_title_text;
    private EditText et_pwd, et_pwdAgain, et_phone, et_idNo, et_code;
    private TextView tv_confirm;
    private LinearLayout ll_msgCode;
    private Button btn_getCode;
    /**
     * Set to true only by openMsgPower when the server reports is_used_sms as "1". setMsg reads it
     * to decide whether to send the code field, so it stays false when the request fails or SMS is
     * off.
     */
    private boolean isOpenMsg=false;

    /**
     * Comes from the STORE_ID extra and is passed to CashPayActivity after a successful setup.
     */
    private String shopId;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_cash_pay_firstset;
    }

    @Override
    protected void initGui() {
        webview_title_topView = findViewById(R.id.webview_title_topView);
        setTransparent(webview_title_topView);
        webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
        webview_title_text = (TextView) findViewById(R.id.webview_title_text);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_pwdAgain = (EditText) findViewById(R.id.et_pwdAgain);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_idNo = (EditText) findViewById(R.id.et_idNo);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        ll_msgCode = (LinearLayout) findViewById(R.id.ll_msgCode);
        et_code = (EditText) findViewById(R.id.et_code);
        btn_getCode = (Button) findViewById(R.id.btn_getCode);
    }

    @Override
    protected void initData() {
        webview_title_text.setText("充值设置");
        shopId = getIntent().getStringExtra("STORE_ID");
        et_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Runs once per creation; until its response arrives, isOpenMsg is false and the code row
        // keeps its layout visibility.
        openMsgPower();
    }
    private void openMsgPower() {
        RequestParams requestParams = new RequestParams();
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.MSG_POWER, requestParams,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("RegisterActivity", "是否开启了短信Json:" + responseInfo.result);
                        // The body is parsed only when the raw text contains "err_code", so other
                        // responses are skipped without throwing.
                        if (responseInfo.result.contains("err_code")) {
                            JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                            JsonElement errCode = json.get("err_code");
                            if (errCode.getAsString().equals("0") && json.has("err_msg")) {
                                JsonElement msgEle = json.get("err_msg");
                                // err_msg holds a nested object here, so its JSON text is parsed
                                // again to read is_used_sms from it.
                                JsonObject msgJSon = new JsonParser().parse(String.valueOf(msgEle)).getAsJsonObject();
                                String is_used_sms = msgJSon.get("is_used_sms").getAsString();
                                if ("1".equals(is_used_sms)) {   //开启短信功能
                                    ll_msgCode.setVisibility(View.VISIBLE);
                                    isOpenMsg=true;
                                }else{//不开启短信功能
                                    // This hides the row but leaves isOpenMsg as it was.
                                    ll_msgCode.setVisibility(View.GONE);
                                }
                            }
                        }
                        // The dialog is hidden on success and on failure, so the spinner never
                        // outlives the request.
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        hideProgressDialog();
                    }
                });
    }

    @Override
    protected void initAction() {
        webview_title_leftLin.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        btn_getCode.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.webview_title_leftLin) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_confirm) {
            // The first failing check shows its toast and stops the chain; setMsg runs only when
            // every check passes. The SMS code field is not checked here, even when isOpenMsg is
            // true.
            if ("".equals(et_pwd.getText().toString())) {
                ToastTools.showShort(activity, "请输入密码");
            } else if ("".equals(et_pwdAgain.getText().toString())) {
                ToastTools.showShort(activity, "请输入确认密码");
            } else if (!et_pwd.getText().toString().equals(et_pwdAgain.getText().toString())) {
                ToastTools.showShort(activity, "两次输入的密码不一致");
            } else if ("".equals(et_phone.getText().toString())||!Util.isMobileNumber(et_phone.getText().toString())) {
                ToastTools.showShort(activity, "请输入安全手机号");
            } else if ("".equals(et_idNo.getText().toString())) {
                ToastTools.showShort(activity, "请输入正确的身份证号");
            } else {
                setMsg();
            }
        }else if(v.getId()==R.id.btn_getCode){
            sendCode();
        }
    }

    private void sendCode() {
        RequestParams requestParams = new RequestParams();
        // The phone number is checked again here because the get-code button can be tapped before
        // confirm has checked anything.
        if (Util.isMobileNumber(et_phone.getText().toString())){
            requestParams.addBodyParameter("auth_phone", et_phone.getText().toString());
            requestParams.addBodyParameter("sms_type", "set");
            new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.PWD_GET_CODE, requestParams,
                    new RequestCallBack<String>() {
                        @Override
                        public void onStart() {
                            showProgressDialog();
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            Log.e("CashPayFirstSetActivity", "发送验证码Json:" + responseInfo.result);
                            if (responseInfo.result.contains("err_code")) {
                                JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                                if (json.has("err_code") && json.get("err_code").toString().equals("0")) {
                                    ToastTools.showShort(activity, json.get("err_msg").toString());
                                    // Starting the timer greys out and disables the button on its
                                    // first tick, which blocks repeated code requests.
                                    myCountDownTimer.start();
                                } else if (json.has("err_msg")) {
                                    ToastTools.showShort(activity, json.get("err_msg").toString());
                                }
                            }
                            hideProgressDialog();
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            hideProgressDialog();
                        }
                    });
        }else{
            ToastTools.showShort(activity, "请输入正确的手机号");
        }

    }

    /**
     * Runs for 60000 ms in total and ticks every 1000 ms; one instance is reused each time a code
     * is sent successfully.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from touching the button after the activity is gone.
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * An inner, non-static class, so its callbacks can change btn_getCode on the enclosing
     * activity.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick re-applies the grey, non-clickable style, so the button stays locked for
            // the whole countdown.
            btn_getCode.setBackground(getResources().getDrawable(R.drawable.circle_gray_set_bg));
            btn_getCode.setTextColor(getResources().getColor(R.color.alpha_black));
            btn_getCode.setClickable(false);
            // Integer division turns the remaining milliseconds into whole seconds, so 45300 ms
            // shows "45秒".
            btn_getCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the yellow style and makes the button clickable again so a new code can be
            // requested.
            btn_getCode.setBackground(getResources().getDrawable(R.drawable.circle_yellow_bottom_bg));
            btn_getCode.setTextColor(getResources().getColor(R.color.white));
            btn_getCode.setText("重新获取验证码");
            btn_getCode.setClickable(true);
        }
    }

    private void setMsg() {
        RequestParams requestParams = new RequestParams();
        // action "set" and the three validated fields are always sent; the code is added only when
        // isOpenMsg is true.
        requestParams.addBodyParameter("action", "set");
        requestParams.addBodyParameter("pay_password", et_pwd.getText().toString());
        requestParams.addBodyParameter("auth_phone", et_phone.getText().toString());
        requestParams.addBodyParameter("id_number", et_idNo.getText().toString());
        if (isOpenMsg){
            requestParams.addBodyParameter("code", et_code.getText().toString());
        }
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.PWD_FIRST_SET, requestParams,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("CashPayFirstSetActivity", "首次设置支付Json:" + responseInfo.result);
                        if (responseInfo.result.contains("err_code")) {
                            JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                            if (json.has("err_code") && json.get("err_code").toString().equals("0")) {
                                ToastTools.showShort(activity, json.get("err_msg").toString());
                                // Sets the shared static flag that the payment password now
                                // exists.
                                Constant.hasUserSecurity=true;
                                Intent intentCash = new Intent(activity, CashPayActivity.class);
                                intentCash.putExtra("STORE_ID", shopId);
                                startActivity(intentCash);
                                // Finishing after starting CashPayActivity takes this screen off
                                // the back stack, so going back does not return to setup.
                                finish();
                            } else if (json.has("err_msg")) {
                                ToastTools.showShort(activity, json.get("err_msg").toString());
                            }
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        hideProgressDialog();
                    }
                });
    }
}

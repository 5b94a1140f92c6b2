/*
 * Changes or resets the payment password across two tabs on one screen. Tapping a tab sets index,
 * shows that tab's form and swaps the tab colours; confirm then checks only the fields of the form
 * that index selects. The change form posts the old and new password to PWD_XG, and the forgot
 * form posts the ID number, login password and new password to PWD_WJ; both send Constant.openid.
 * Both responses are handled the same way: code 30001 with err_dom "2" opens ShopDetailsActivity,
 * "0" shows err_msg and closes the screen, and any other code shows err_msg. The JumpWebView
 * callbacks open WebViewActivity.
 */
package com.brarenix.axt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.DynamicBannersViewFlowAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.utils.Logs;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.service.APPRestClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/***
 * 类描述 : 充值密码管理
 ***/
public class CashPayPwdManageActivity extends BABaseActivity implements View.OnClickListener, DynamicBannersViewFlowAdapter.JumpWebView {
    private View webview_title_topView;
    private LinearLayout webview_title_leftLin;
    private TextView webview_title_text;

    private TextView tv_pwdXG, tv_pwdWJ, tv_confirm;
    private LinearLayout ll_pwdXG, ll_pwdWJ;
    private EditText et_oldPwd, et_newPwd, et_confirmPwd;
    private EditText et_cardNo, et_loginPwd, et_newPwdWJ, et_confirmPwdWJ;

    /**
     * 1 selects the change form and 2 selects the forgot form. It starts at 1, so confirm checks
     * the change form until the forgot tab is tapped.
     */
    private int index = 1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_cash_pay_pwd;
    }

    @Override
    protected void initGui() {
        webview_title_topView = findViewById(R.id.webview_title_topView);
        setTransparent(webview_title_topView);
        webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
        webview_title_text = (TextView) findViewById(R.id.webview_title_text);
        tv_pwdXG = (TextView) findViewById(R.id.tv_pwdXG);
        tv_pwdWJ = (TextView) findViewById(R.id.tv_pwdWJ);
        ll_pwdXG = (LinearLayout) findViewById(R.id.ll_pwdXG);
        ll_pwdWJ = (LinearLayout) findViewById(R.id.ll_pwdWJ);

        et_oldPwd = (EditText) findViewById(R.id.et_oldPwd);
        et_newPwd = (EditText) findViewById(R.id.et_newPwd);
        et_confirmPwd = (EditText) findViewById(R.id.et_confirmPwd);
        et_cardNo = (EditText) findViewById(R.id.et_cardNo);
        et_loginPwd = (EditText) findViewById(R.id.et_loginPwd);
        et_newPwdWJ = (EditText) findViewById(R.id.et_newPwdWJ);
        et_confirmPwdWJ = (EditText) findViewById(R.id.et_confirmPwdWJ);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initData() {
        webview_title_text.setText(getResString(R.string.personal_center_mimaguanli));
    }

    @Override
    protected void initAction() {
        webview_title_leftLin.setOnClickListener(this);
        tv_pwdXG.setOnClickListener(this);
        tv_pwdWJ.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.webview_title_leftLin) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_pwdXG) {
            // Each tab handler sets index together with visibility and colours, so the visible
            // form and the fields that are checked stay in step.
            index = 1;
            ll_pwdXG.setVisibility(View.VISIBLE);
            ll_pwdWJ.setVisibility(View.GONE);
            tv_pwdXG.setTextColor(getResources().getColor(R.color.white));
            tv_pwdXG.setBackgroundResource(R.color.main_top_bg_color);
            tv_pwdWJ.setTextColor(getResources().getColor(R.color.main_top_bg_color));
            tv_pwdWJ.setBackgroundResource(R.drawable.fillet_white_yellow);
        } else if (v.getId() == R.id.tv_pwdWJ) {
            index = 2;
            ll_pwdXG.setVisibility(View.GONE);
            ll_pwdWJ.setVisibility(View.VISIBLE);
            tv_pwdXG.setTextColor(getResources().getColor(R.color.main_top_bg_color));
            tv_pwdXG.setBackgroundResource(R.drawable.fillet_white_yellow);
            tv_pwdWJ.setTextColor(getResources().getColor(R.color.white));
            tv_pwdWJ.setBackgroundResource(R.color.main_top_bg_color);
        } else if (v.getId() == R.id.tv_confirm) {
            // Any value other than 1 takes the forgot-password branch.
            if (index == 1) {
                if ("".equals(et_oldPwd.getText().toString())) {
                    ToastTools.showShort(activity, "请输入原始密码");
                } else if ("".equals(et_newPwd.getText().toString())) {
                    ToastTools.showShort(activity, "请输入新密码");
                } else if ("".equals(et_confirmPwd.getText().toString())) {
                    ToastTools.showShort(activity, "请输入确认密码");
                } else if (!et_newPwd.getText().toString().equals(et_confirmPwd.getText().toString())) {
                    ToastTools.showShort(activity, "新密码和确认密码不一致");
                } else {
                    getpwdXG();
                }

            } else {
                // This branch checks only that the fields are non-empty; the new password and its
                // confirmation are both sent as pay_password and re_password.
                if ("".equals(et_cardNo.getText().toString())) {
                    ToastTools.showShort(activity, "请输入身份证号");
                } else if ("".equals(et_loginPwd.getText().toString())) {
                    ToastTools.showShort(activity, "请输入登录密码");
                } else if ("".equals(et_newPwdWJ.getText().toString())) {
                    ToastTools.showShort(activity, "请输入新密码");
                } else if ("".equals(et_confirmPwdWJ.getText().toString())) {
                    ToastTools.showShort(activity, "请输入确认密码");
                } else {
                    getpwdWJ();
                }

            }
        }
    }

    /***
     * 修改密码
     */
    public void getpwdXG() {
        RequestParams reParams = new RequestParams();
        reParams.addBodyParameter("openid", Constant.openid);
        reParams.addBodyParameter("old_pay_password", et_oldPwd.getText().toString());
        // The value comes from the confirmation field, which by this point equals the new-password
        // field because onClick compared them.
        reParams.addBodyParameter("pay_password", et_confirmPwd.getText().toString());
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.PWD_XG, reParams
                , new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Logs.e("CashPayPwdManageActivity", responseInfo.result);
                        // Unlike the first-setup screen, the body is parsed with no "err_code"
                        // check, and err_code and err_msg are read directly from it.
                        JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                        // For 30001 the err_dom field decides what happens: "2" opens
                        // ShopDetailsActivity with err_msg as the SHOP_ID, and "1" does nothing
                        // here.
                        if (json.get("err_code").getAsString().equals("30001")) {
                            if (json.get("err_dom").getAsString().equals("2")) {
                                Intent intent = new Intent(activity, ShopDetailsActivity.class);
                                intent.putExtra("SHOP_ID", json.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (json.get("err_dom").getAsString().equals("1")) {

                            }
                        } else if (json.get("err_code").getAsString().equals("0")) {
                            ToastTools.showShort(activity, json.get("err_msg").getAsString());
                            // On success the screen closes straight after the toast, returning to
                            // the previous screen.
                            finish();
                        } else {
                            ToastTools.showShort(activity, json.get("err_msg").getAsString());
                        }
                        // Reached after every branch of onSuccess, so the dialog is dismissed
                        // whichever err_code came back.
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        hideProgressDialog();
                    }
                });
    }

    /***
     * 忘记密码
     */
    public void getpwdWJ() {
        RequestParams reParams = new RequestParams();
        // Constant.openid is read when the request is built, so it is sent as it stands at confirm
        // time.
        reParams.addBodyParameter("openid", Constant.openid);
        reParams.addBodyParameter("id_number", et_cardNo.getText().toString());
        reParams.addBodyParameter("login_password", et_loginPwd.getText().toString());
        reParams.addBodyParameter("pay_password", et_newPwdWJ.getText().toString());
        reParams.addBodyParameter("re_password", et_confirmPwdWJ.getText().toString());
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.PWD_WJ, reParams
                , new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Logs.e("CashPayPwdManageActivity忘记密码", responseInfo.result);
                        // The response is handled the same way as in getpwdXG, including the
                        // err_dom "2" jump to ShopDetailsActivity.
                        JsonObject json = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                        if (json.get("err_code").getAsString().equals("30001")) {
                            if (json.get("err_dom").getAsString().equals("2")) {
                                Intent intent = new Intent(activity, ShopDetailsActivity.class);
                                intent.putExtra("SHOP_ID", json.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (json.get("err_dom").getAsString().equals("1")) {

                            }
                        } else if (json.get("err_code").getAsString().equals("0")) {
                            ToastTools.showShort(activity, json.get("err_msg").getAsString());
                            // Finishing after a successful reset takes the user back, as after a
                            // change.
                            finish();
                        } else {
                            ToastTools.showShort(activity, json.get("err_msg").getAsString());
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        hideProgressDialog();
                    }
                });
    }

    @Override
    public void jump(String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("NEED_REMOVE_TAIL", true);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        startActivity(intent);
    }

    @Override
    public void jump(String title, String url, Boolean NeedRemoveTitle, Boolean NeedRemoveTail) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("NEED_REMOVE_TITLE", NeedRemoveTitle);
        intent.putExtra("NEED_REMOVE_TAIL", NeedRemoveTail);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        startActivity(intent);
    }
}

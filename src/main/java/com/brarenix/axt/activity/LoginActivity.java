/*
 * Shows the sign-in screen and offers two ways to log in: phone number with password, or WeChat
 * authorization through ShareSDK. On start it fills the fields from saved preferences, starts
 * location updates and asks the server whether the forgot-password link should be shown. A
 * password login posts the credentials; a WeChat login gets an openid, either cached or freshly
 * authorized, and posts that. Both paths end in loadUrl, which posts to a URL the server returned.
 * Only a reply of "1" marks the user logged in, saves the HTTP cookies and opens MainActivity.
 * Results are shared with other screens through static fields of Constant and MyCookieStore.
 */
package com.brarenix.axt.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.application.MyApplication;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.MyCookieStore;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.LoginVo;
import com.brarenix.axt.utils.Logs;
import com.brarenix.axt.utils.SharedPreferenceUtil;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.UserManager;
import com.brarenix.axt.utils.UtilsMethod;
import com.brarenix.axt.utils.VersionCheckUtil;
import com.brarenix.axt.utils.alert.MyDialog;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 登陆页面
 *
 **/
public class LoginActivity extends BABaseActivity implements View.OnClickListener, Handler.Callback,
        PlatformActionListener {
    private static final String TAG = "LoginActivity";
    private EditText login_userName_ed, login_passWord_ed;// 用户名、密码
    private Button btn_goMain;
    private Button login_btn;// 立即登录Button
    private TextView activity_login_register;// 免费注册
    private ImageView activity_login_weixin;
    private LinearLayout webview_title_leftLin;
    private TextView webview_title_text, tv_forgotPwd;
    private View webview_title_topView;
    /**
     * Not created here: startLocation takes the client that the application object already holds.
     */
    private LocationClient mLocationClient;
    private ImageView iv_clear, iv_eye;
    /**
     * True while the password is shown in clear text. It starts false to match the masked field,
     * and only the eye icon flips it.
     */
    private boolean isVisibility = false;
    private TextView tv_version;

    @Override
    protected int getContentLayout() {
        Log.e(TAG, "getContentLayout()");
        // 初始化ShareSDK
        ShareSDK.initSDK(this);
        return R.layout.activity_login;
    }

    @Override
    protected void initGui() {
        // Only looks up views. initAction and initData dereference every field set here, so a
        // missing id in activity_login would fail there, not here.
        webview_title_topView = (View) findViewById(R.id.webview_title_topView);
        setTransparent(webview_title_topView); // 使得状态栏透明
        webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
        // The shared title bar's left button area is hidden, so the login screen shows no back
        // control in its header.
        webview_title_leftLin.setVisibility(View.GONE);
        webview_title_text = (TextView) findViewById(R.id.webview_title_text);
        activity_login_weixin = (ImageView) findViewById(R.id.activity_login_weixin);
        login_userName_ed = (EditText) findViewById(R.id.login_userName_ed);
        login_passWord_ed = (EditText) findViewById(R.id.login_passWord_ed);
        btn_goMain = (Button) findViewById(R.id.btn_goMain);
        login_btn = (Button) findViewById(R.id.login_btn);
        activity_login_register = (TextView) findViewById(R.id.activity_login_register);
        tv_forgotPwd = (TextView) findViewById(R.id.tv_forgotPwd);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        iv_eye = (ImageView) findViewById(R.id.iv_eye);
        tv_version = (TextView) findViewById(R.id.tv_version);
    }

    @Override
    protected void initAction() {
        activity_login_weixin.setOnClickListener(this);
        btn_goMain.setOnClickListener(this);
        login_btn.setOnClickListener(this);
        activity_login_register.setOnClickListener(this);
        tv_forgotPwd.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        iv_eye.setOnClickListener(this);
        // The username watcher keeps the two fields consistent. Once the username becomes empty,
        // the password is wiped too, so a password is never left paired with no name.
        login_userName_ed.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // It reads the EditText itself rather than the Editable argument. Both hold the
                // same text once afterTextChanged runs.
                if ("".equals(login_userName_ed.getText().toString())) {
                    login_passWord_ed.setText("");
                }
            }
        });
    }

    @Override
    protected void initData() {
        webview_title_text.setText(getResString(R.string.login_denglu));
        // 初始化显示用户名和密码图层的数据
        login_userName_ed.setText(SharedPreferenceUtil.getInfoFromShared("USER_NAME", ""));
        // The success handler of loginInterface writes an empty PASS_WORD, so after any successful
        // password login this restores an empty password field.
        login_passWord_ed.setText(SharedPreferenceUtil.getInfoFromShared("PASS_WORD", ""));
        tv_version.setText("v" + VersionCheckUtil.getAPKVersion(activity));
        // 开启百度地图定位功能
        startLocation();
        // 是否开启发送手机验证码的权限
        openMsgPower();
    }

    // 初始化页面是否开启短信验证
    private void openMsgPower() {
        RequestParams requestParams = new RequestParams();
        // This is a POST with no body parameters. A reply the code acts on looks like
        // {"err_code":"0","err_msg":{"is_used_sms":"1"}}.
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.MSG_POWER,
                requestParams, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        LoginActivity.this.showProgressDialog();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e(TAG, "是否开启短信验证Json:" + responseInfo.result);
                        // This cheap text check avoids running the JSON parser on bodies that
                        // cannot be the expected object. Without the key, nothing changes on
                        // screen.
                        if (responseInfo.result.contains("err_code")) {
                            JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                            JsonElement errorCodeJsonElement = jsonObject.get("err_code");
                            if (errorCodeJsonElement.getAsString().equals("0")) {
                                if (jsonObject.has("err_msg")) {
                                    JsonElement errMsgJsonElement = jsonObject.get("err_msg");
                                    // err_msg is turned back into JSON text and parsed again to
                                    // get it as an object before is_used_sms is read.
                                    JsonObject errMsgJsonObject = new JsonParser()
                                            .parse(String.valueOf(errMsgJsonElement)).getAsJsonObject();
                                    // Only the string "1" shows the link. For example, "0" or "2"
                                    // both hide it.
                                    if ("1".equals(errMsgJsonObject.get("is_used_sms").getAsString())) {
                                        tv_forgotPwd.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_forgotPwd.setVisibility(View.GONE);
                                    }
                                }
                            }

                        }

                        // The dialog opened in onStart is closed on every success path, including
                        // replies without err_code. Failures close it in onFailure.
                        LoginActivity.this.hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        LoginActivity.this.hideProgressDialog();
                    }
                });

    }

    /*********************************
     * 百度地图定位代码
     ******************************************/
    private void startLocation() {
        Logs.i("TAG", "开启百度地图定位功能");
        mLocationClient = ((MyApplication) getApplication()).mLocationClient;
        // The options must be applied before start, so the client starts with the 1000 ms scan
        // interval rather than its defaults.
        initLocation();
        mLocationClient.start();
        // Asks for a fix right away instead of waiting for the first scheduled scan.
        mLocationClient.requestLocation();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        // 设置发起定位请求的间隔时间为1000ms
        option.setScanSpan(1000);
        mLocationClient.setLocOption(option);
    }

    /**************************************************************************/

    @Override
    protected void onDestroy() {
        // 停止ShareSDK
        ShareSDK.stopSDK(this);
        // The SDK is stopped before the base class tears the activity down. This mirrors the
        // initSDK call in getContentLayout.
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // One listener serves all clickable views registered in initAction, and the branches
        // dispatch on the view id.
        if (v.getId() == R.id.activity_login_weixin) {
            // 微信授权登录
            Wechat wechat = new Wechat(activity);
            // 验证合法性，若失效要重新登录
            authorize(wechat);
        } else if (v.getId() == R.id.btn_goMain) {
            // Opens the main screen without logging in. finish removes the login screen from the
            // back stack.
            Intent intent = new Intent(activity, MainActivity.class);
            startActivity(intent);
            finish();
        }
        // 校验账号密码
        else if (v.getId() == R.id.login_btn) {
            // The username is checked first, so with both fields empty only the username field
            // shakes and only its toast appears.
            if (login_userName_ed.getText().toString().length() == 0) {
                UtilsMethod.shakeView(login_userName_ed).start();
                ToastTools
                        .showShort(activity, getResources().getString(R.string.dialog_qingshuruyonghuming));
            } else if (login_passWord_ed.getText().toString().length() == 0) {
                UtilsMethod.shakeView(login_passWord_ed).start();
                ToastTools
                        .showShort(activity, getResources().getString(R.string.dialog_qingshurumima));
            } else {
                // The request is sent only when both fields are non-empty. Nothing else is checked
                // on the client side.
                loginInterface();
            }
        } else if (v.getId() == R.id.activity_login_register) {
            startActivity(new Intent(activity, RegisterActivity.class));
        } else if (v.getId() == R.id.tv_forgotPwd) {
            startActivity(new Intent(activity, LoginForgotPwdActivity.class));
        } else if (v.getId() == R.id.iv_clear) {
            // Setting the username to "" also fires the watcher, which clears the password a
            // second time. That is harmless.
            login_userName_ed.setText("");
            login_passWord_ed.setText("");
        } else if (v.getId() == R.id.iv_eye) {
            // Each tap toggles between a masked field with the eye_u icon and a plain field with
            // the eye_d icon.
            if (isVisibility) {
                isVisibility = false;
                login_passWord_ed.setTransformationMethod(PasswordTransformationMethod.getInstance());
                iv_eye.setImageResource(R.drawable.eye_u);
            } else {
                isVisibility = true;
                login_passWord_ed.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                iv_eye.setImageResource(R.drawable.eye_d);
            }
        }

    }

    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * shows the toast.
     */
    long firstTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // Two presses within 800 ms exit. For example, a press at 10,000 ms shows the toast; a
            // press at 10,500 ms (500 ≤ 800) exits; a press at 11,000 ms instead (1,000 > 800)
            // shows the toast again and becomes the new reference.
            if (secondTime - firstTime > 800) {
                Toast.makeText(this, "连续按两次退出程序...", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {
                // Umeng analytics is told before the process ends, because System.exit skips
                // normal lifecycle callbacks.
                MobclickAgent.onKillProcess(getApplicationContext()); // 退出程序接口
                System.exit(0);
            }
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    // 账号密码登录接口
    public void loginInterface() {
        Logs.e(TAG, "调用登录接口");
        RequestParams reParams = new RequestParams();
        // The server field is named phone, and the username text is sent in it.
        reParams.addBodyParameter("phone", login_userName_ed.getText().toString());
        reParams.addBodyParameter("password", login_passWord_ed.getText().toString());
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.LOGIN, reParams,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        LoginActivity.this.showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        Log.e(TAG, "result:" + arg0.result);
                        // A body without the err_code text is ignored apart from closing the
                        // dialog.
                        if (arg0.result.contains("err_code")) {
                            JsonObject jsonObject = new JsonParser().parse(arg0.result).getAsJsonObject();
                            Log.e(TAG, "jsonObject:" + jsonObject);
                            if (jsonObject.has("err_code")) {
                                JsonElement errorCodeJsonElement = jsonObject.get("err_code");
                                Log.e(TAG, "errorCodeJsonElement:" + errorCodeJsonElement);
                                // err_code "0" means the credentials were accepted. The login is
                                // still not complete until loadUrl receives "1".
                                if (errorCodeJsonElement.getAsString().equals("0")) {
                                    SharedPreferenceUtil.setInfoToShared("USER_NAME", login_userName_ed.getText()
                                            .toString());
                                    // The password is never kept on the device: an empty value replaces any kept one.
                                    SharedPreferenceUtil.setInfoToShared("PASS_WORD", "");
                                    // JsonElement.toString gives JSON text, so a string uid keeps
                                    // its quotes (for example "\"42\"") while a numeric uid is
                                    // stored as 42.
                                    SharedPreferenceUtil.setInfoToShared("UID",
                                            jsonObject.get("err_msg").getAsJsonObject().get("uid").toString());
                                    // err_msg中包含uid和url
                                    MyCookieStore.callBackUrl = jsonObject
                                            .get("err_msg").getAsJsonObject().get("url").toString().replace("\"", "");
                                    // 账号登录后清空openid
                                    Constant.openid = "";
                                    Log.e(TAG, "url:" + MyCookieStore.callBackUrl);
                                    // This is the second step of the login. It posts to the
                                    // returned URL, and only that reply decides the login state.
                                    loadUrl(MyCookieStore.callBackUrl);
                                } else {
                                    if (jsonObject.has("err_msg")) {
                                        // A non-zero err_code shows err_msg read as a plain
                                        // string.
                                        ToastTools
                                                .showShort(activity, jsonObject.get("err_msg").getAsString());
                                    }
                                }
                            } else {
                                if (jsonObject.has("err_msg")) {
                                    ToastTools
                                            .showShort(activity, jsonObject.get("err_msg").toString());
                                }
                            }
                        }

                        // Runs after any of the branches above, so the dialog closes whether or
                        // not the login was accepted.
                        LoginActivity.this.hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        LoginActivity.this.hideProgressDialog();
                    }
                });
    }

    // --------------------------------- 微信登录模块 -----------------------------------------//
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;

    // 授权流程
    // 已授权且有用户ID时直接调用微信登录接口，否则请求用户信息
    private void authorize(Platform plat) {
        Logs.e("LoginActivity WEIXIN", "微信开始授权");
        // With a valid stored authorization, the cached profile is used and no new authorization
        // screen is shown.
        if (plat.isValid()) {
            Logs.e("LoginActivity WEIXIN", "微信已经授权");
            // 判断是否存在授权凭条的用户名，平台名称，平台等代表用户账号的所有内容
            String userId = plat.getDb().getUserId();
            String nickname = plat.getDb().getUserName();
            String avatar = plat.getDb().getUserIcon();
            String sex = plat.getDb().get("sex").toString();
            String province = plat.getDb().get("province").toString();
            String city = plat.getDb().get("city").toString();

            // An empty cached user id falls through to a fresh authorization below, just as an
            // invalid platform does.
            if (!TextUtils.isEmpty(userId)) {
                // MSG_USERID_FOUND has no case in handleMessage, so it reaches the default branch
                // and does nothing.
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
                Logs.e("LoginActivity WEIXIN", "已经授权，发送登录接口" + "------------------------"
                        + "\nopenid:" + userId + "\nnickname=" + nickname
                        + "\navatar" + avatar + "\n---------------------------");
                // Cached values are passed in the same order as the fresh ones in onComplete: id,
                // nickname, avatar, sex, province, city.
                weiXinLoginInterface(userId, nickname, avatar, sex, province, city);
                return;
            }
        }
        // The listener must be set before showUser, or onComplete, onError and onCancel would not
        // reach this activity.
        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(true);
        // Requests the current user's profile. The answer arrives in onComplete as a map, or in
        // onError or onCancel.
        plat.showUser(null);

    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        Logs.e("LoginActivityWEIXIN", "授权成功进入回调方法");
        // 8: 获取用户信息
        if (action == 8) {
            // The map keys read below (openid, nickname, headimgurl, sex, province, city) must all
            // be present, because each is converted with toString.
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            Logs.e("LoginActivityWEIXIN", res.toString());
            Logs.e("LoginActivityWEIXIN", "------User Name ------" + platform.getDb().getUserName());
            Logs.e("LoginActivityWEIXIN", "------User ID ------" + platform.getDb().getUserId());
            Logs.e("LoginActivityWEIXIN", "授权成功，发送登录接口" + "------------------------"
                    + "\nopenid:" + res.get("openid").toString() + "\nnickname=" + res.get("nickname").toString()
                    + "\navatar" + res.get("headimgurl").toString() + res.get("sex").toString() + res.get("province").toString() + res.get("city").toString()
                    + "\n-------------------------------------");
            // The openid becomes the id that weiXinLoginInterface sends to the server and later
            // hands to BindingActivity.
            weiXinLoginInterface(res.get("openid").toString(), res.get("nickname").toString(),
                    res.get("headimgurl").toString(), res.get("sex").toString(), res.get("province").toString(), res.get("city").toString());

        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Logs.e("LoginActivityWEIXIN", "授权onError>>>platform:" + platform.getName() + ">>>action:" + action + ">>>t:" + t);
        // Only action 8 leads to the error dialog. Other failing actions are just logged.
        if (action == 8) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // As in onError, only action 8 is reported to the user, here with the auth_cancel toast.
        if (action == 8) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only messages posted with this activity as the callback arrive here. Cases without
        // visible effect only log.
        switch (msg.what) {
            case MSG_LOGIN: {
                Logs.i("WEIXIN", "MSG_LOGIN");
            }
            break;
            case MSG_AUTH_CANCEL: {
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
                Logs.i("WEIXIN", "MSG_AUTH_CANCEL");
            }
            break;
            case MSG_AUTH_ERROR: {
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
                Logs.i("WEIXIN", "MSG_AUTH_ERROR");
                // 未安装微信客户端
                final MyDialog mDialog = new MyDialog(activity, R.style.MyDialog);
                mDialog.setTextTitle(getResString(R.string.dialog_wenxintishi));
                mDialog.setTextContent(getResString(R.string.dialog_ninshangweianzhuangweixin));
                mDialog.setOnResultListener(new MyDialog.OnResultListener() {

                    @Override
                    public void Ok() {
                        LoginActivity.this.finish();
                    }

                    @Override
                    public void Cancel() {
                        mDialog.dismiss();
                    }
                });
                mDialog.setOnlyOk(true);
                mDialog.show();
            }
            break;
            case MSG_AUTH_COMPLETE: {
                Logs.i("WEIXIN", "MSG_AUTH_COMPLETE");
            }
            break;
            default:
                break;
        }

        // Returns false, so the message is not marked as handled for the caller.
        return false;
    }

    public void weiXinLoginInterface(final String id, final String nickname, final String avatar, String sex,
                                     String province, String city) {
        Logs.e("LoginActivityWEIXIN", "微信登录接口信息--------------------------------" + "\nid=" + id + "\nnickname="
                + nickname + "\navatar=" + avatar + "\n----------------------------------------------");
        // These static fields are set before the request is sent, so they keep the new values even
        // if the request fails.
        Constant.openid = id;// 记录openid, sex, province, city
        Constant.sex = sex;
        Constant.province = province;
        Constant.city = city;
        // 调用微信登录接口
        RequestParams reParams = new RequestParams();
        // Only the openid goes to the server. The nickname and avatar are passed on only to
        // BindingActivity.
        reParams.addBodyParameter("openid", id);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.WEIXIN_LOGIN,
                reParams, new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        Logs.e("LoginActivityWEIXIN", "开始");
                        LoginActivity.this.showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        if (isUploading) {
                            Logs.e("LoginActivity", "upload");
                        } else {
                            Logs.e("LoginActivity", "reply");
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        Logs.e("LoginActivity", "result:" + arg0.result);
                        String jsonStr = arg0.result;
                        if (jsonStr.contains("err_code")) {
                            JsonObject jsonObject = new JsonParser().parse(jsonStr).getAsJsonObject();
                            Logs.e("LoginActivity", "微信登录接口信息jsonObject:" + jsonObject);
                            if (jsonObject.has("err_code")) {
                                JsonElement errorCodeJsonElement = jsonObject.get("err_code");
                                Logs.e("LoginActivity", "errorCodeJsonElement:" + errorCodeJsonElement);
                                if (errorCodeJsonElement.getAsString().equals("0")) {
                                    // resolveEntity maps the reply to LoginVo objects. A null list
                                    // sends the user to BindingActivity, the same as a non-zero
                                    // err_code.
                                    ResultManager<LoginVo> manager = new ResultManager<LoginVo>();
                                    List<LoginVo> loginVos = manager.resolveEntity(LoginVo.class, arg0.result,
                                            "微信登录接口");
                                    if (loginVos == null) {
                                        Logs.e("LoginActivity", "授权失败，跳转绑定页面");
                                        Intent intent = new Intent(activity, BindingActivity.class);
                                        intent.putExtra("OPENID", id);
                                        intent.putExtra("NICKNAME", nickname);
                                        intent.putExtra("AVATAR", avatar);
                                        LoginActivity.this.startActivity(intent);
                                        LoginActivity.this.finish();
                                    } else {
                                        Logs.e("LoginActivity", "授权成功，跳转url:" + loginVos.get(0).getUrl());
                                        // The first entity's URL finishes the login through
                                        // loadUrl, the same final step as the password path.
                                        loadUrl(loginVos.get(0).getUrl());
                                    }
                                } else {
                                    // The binding screen receives OPENID, NICKNAME and AVATAR.
                                    // finish keeps the login screen off the back stack.
                                    Intent intent = new Intent(activity, BindingActivity.class);
                                    intent.putExtra("OPENID", id);
                                    intent.putExtra("NICKNAME", nickname);
                                    intent.putExtra("AVATAR", avatar);
                                    LoginActivity.this.startActivity(intent);
                                    LoginActivity.this.finish();
                                }
                            }
                        }
                        // Reached on every success path. After the binding branches the activity
                        // is already finishing, and the dialog is still closed.
                        LoginActivity.this.hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        LoginActivity.this.hideProgressDialog();
                    }
                });
    }

    public void loadUrl(String url) {
        // POSTs with an empty parameter set to the URL from either login path. The client from
        // APPRestClient also supplies the cookie store that saveCookie reads.
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, new RequestParams(),
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        LoginActivity.this.showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        Logs.e(TAG, "result:" + arg0.result);
                        // The body must equal "1" exactly. For example, "1\n" or "true" both count
                        // as failure.
                        if (arg0.result.equals("1")) {
                            Logs.e(TAG, "登录成功");
                            Constant.isLogin = true;
                            // Cookies are saved before MainActivity starts, so the next screen
                            // finds them in UserManager and MyCookieStore.
                            saveCookie();
                            Intent intent = new Intent(activity, MainActivity.class);
                            LoginActivity.this.startActivity(intent);
                            LoginActivity.this.finish();
                        } else {
                            // On any other reply the user stays on this screen. No toast is shown,
                            // and the dialog is still closed below.
                            Constant.isLogin = false;
                        }
                        LoginActivity.this.hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        LoginActivity.this.hideProgressDialog();
                    }
                });
    }

    public void saveCookie() {
        Logs.e(TAG, "保存cookie");
        // Reads the cookies collected by the HTTP client behind APPRestClient and hands the whole
        // list to UserManager.
        List<Cookie> cookies = ((DefaultHttpClient) new APPRestClient().getHttpClient().getHttpClient()).getCookieStore()
                .getCookies();
        UserManager.getInstance().setCookies(cookies);
        if (cookies != null) {
            // After the loop, MyCookieStore.cookie holds the last cookie in the list. For example,
            // with [a, b] it is b. An empty list leaves both MyCookieStore fields unchanged.
            for (Cookie cookie : cookies) {
                Logs.e(TAG, "cookie=" + cookie.getName() + ";domain=" + cookie.getDomain());
                MyCookieStore.cookie = cookie;
                // The same cookie store is assigned on every pass. Only the assignment from the
                // last pass matters.
                MyCookieStore.cookieStore = ((DefaultHttpClient) new APPRestClient().getHttpClient()
                        .getHttpClient()).getCookieStore();
            }
        }
    }

}

/*
 * Binds a phone number to an account identified by the "OPENID", "NICKNAME" and "AVATAR" intent
 * extras, then logs the user in. On a valid click the work runs as a chain of asynchronous POSTs:
 * the bind request, then a login request carrying the openid, then a request to the URL that the
 * login reply returns. The three extras are stored in fields by initData and read later when the
 * bind request is built. After the last request succeeds, the login flag is set and the HTTP
 * client's cookies are stored through UserManager. The screen then hands over to MainActivity and
 * finishes.
 */
package com.brarenix.axt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.LoginVo;
import com.brarenix.axt.utils.Logs;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.UserManager;
import com.brarenix.axt.utils.Util;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

public class BindingActivity extends BABaseActivity implements View.OnClickListener {
    private LinearLayout webview_title_leftLin;
    private TextView webview_title_text;
    private View webview_title_topView;
    private Button activity_binding_button;
    private EditText activity_binding_edit;
    /**
     * These start as empty strings, but initData replaces them with getStringExtra results, which
     * are null when an extra is missing; they are posted unchanged as body parameters.
     */
    private String id = "";
    private String nickname = "";
    private String avatar = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_binding;
    }

    @Override
    protected void initGui() {
        webview_title_topView = findViewById(R.id.webview_title_topView);
        setTransparent(webview_title_topView);
        webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
        webview_title_text = (TextView) findViewById(R.id.webview_title_text);
        activity_binding_button = (Button) findViewById(R.id.activity_binding_button);
        activity_binding_edit = (EditText) findViewById(R.id.activity_binding_edit);
    }

    @Override
    protected void initAction() {
        activity_binding_button.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("OPENID");
        nickname = getIntent().getStringExtra("NICKNAME");
        avatar = getIntent().getStringExtra("AVATAR");
        // INVISIBLE hides the left title area but still keeps its layout space, unlike GONE.
        webview_title_leftLin.setVisibility(View.INVISIBLE);
        webview_title_text.setText(getResString(R.string.bingding_bangdingshoujihao));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_binding_button:
                // The same trimmed text is checked and sent, so a number typed with a trailing
                // space passes the check and is posted without it.
                if (Util.isMobileNumber(activity_binding_edit.getText().toString().trim())) {
                    bindingPhoneInterface(activity_binding_edit.getText().toString().trim());
                } else {
                    ToastTools.showShort(activity, "请输入正确的手机号");
                }
                break;
        }
    }

    public void bindingPhoneInterface(String phone) {
        RequestParams reParams = new RequestParams();
        reParams.addBodyParameter("openid", id);
        reParams.addBodyParameter("phone", phone);
        reParams.addBodyParameter("nickname", nickname);
        reParams.addBodyParameter("avatar", avatar);
        // sex, province and city are read from static fields on Constant at click time, not from
        // the intent, so they are whatever those fields hold then.
        reParams.addBodyParameter("sex", Constant.sex);
        reParams.addBodyParameter("province", Constant.province);
        reParams.addBodyParameter("city", Constant.city);
        APPRestClient httpRestClient = new APPRestClient();
        // send returns at once and the callbacks run later; onStart shows the progress dialog and
        // both onSuccess and onFailure hide it, so each request has a matching show and hide.
        httpRestClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.BINDING, reParams,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        // Expects the body to be a JSON object with string fields err_code and
                        // err_msg; the code below compares err_code as text, so "0" and "30001"
                        // must arrive in exactly that form.
                        JsonObject jsonObject = new JsonParser().parse(arg0.result).getAsJsonObject();
                        JsonElement err_code = jsonObject.get("err_code");
                        JsonElement err_msg = jsonObject.get("err_msg");
                        // This toast shows the message of a bound phone; errors show theirs below
                        // and 30001 carries a shop id.
                        if (err_code.getAsString().equals("0")) {
                            Toast.makeText(activity, err_msg.getAsString(), Toast.LENGTH_SHORT).show();
                        }
                        // Only err_code "0" continues the chain, passing the intent-supplied
                        // fields so that the login uses the same openid that was just bound.
                        if (err_code.getAsString().equals("0")) {
                            weiXinLoginInterface(id, nickname, avatar);
                        }else if (err_code.getAsString().equals("30001")){
                            // For 30001 the reply also carries err_dom: "2" opens
                            // ShopDetailsActivity with err_msg as SHOP_ID, and "1" or any other
                            // value shows nothing and leaves this screen open.
                            if (jsonObject.get("err_dom").getAsString().equals("2")){
                                Intent intent = new Intent(activity, ShopDetailsActivity.class);
                                intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                startActivity(intent);
                            }else if (jsonObject.get("err_dom").getAsString().equals("1")){
                            }
                        }else {
                            ToastTools.showShort(activity, err_msg.getAsString());
                        }
                        // Reached on every success branch, including 30001, so the dialog is
                        // closed whether or not the chain goes on.
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        ToastTools.showShort(activity, arg1);
                        hideProgressDialog();
                    }
                });
    }

    /**
     * The parameters shadow the fields of the same names; id, nickname and avatar are only logged,
     * and only the openid is posted.
     */
    public void weiXinLoginInterface(String id, String nickname, String avatar) {
        Logs.i("WEIXIN", "微信登录接口信息--------------------------------\nid=" + id+"\nnickname="+nickname+"\navatar="+avatar+"\n----------------------------------------------");
        RequestParams reParams = new RequestParams();
        reParams.addBodyParameter("openid", id);
        Logs.i("WEIXIN", "weiXinLoginInterface:" + id);
        APPRestClient httpRestClient = new APPRestClient();
        httpRestClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.WEIXIN_LOGIN, reParams,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        Logs.i("WEIXIN", "开始");
                        showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        if (isUploading) {
                            Logs.i("TAG", "upload");
                        } else {
                            Logs.i("TAG", "reply");
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        Logs.i("TAG", arg0.result);
                        ResultManager<LoginVo> manager = new ResultManager<>();
                        // resolveEntity returns null to signal failure, and the message "登录失败" is
                        // shown in that case; otherwise only the first element's URL is used.
                        List<LoginVo> loginVos = manager.resolveEntity(LoginVo.class, arg0.result,
                                "微信登录接口");
                        if (loginVos != null) {
                            Logs.i("TAG", "授权成功，跳转curl:" + loginVos.get(0).getUrl());
                            // Starts a third request to the server-supplied URL, whose success
                            // completes the login.
                            loadUrl(loginVos.get(0).getUrl());
                        } else {
                            ToastTools.showShort(activity, "登录失败");
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        ToastTools.showShort(activity, arg1);
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Posts empty parameters and ignores the response body, so any reply that reaches onSuccess
     * counts as a successful login.
     */
    public void loadUrl(String url) {
        APPRestClient httpRestClient = new APPRestClient();
        httpRestClient.getHttpClient().send(HttpRequest.HttpMethod.POST, url, new RequestParams(),
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        // The flag is set and the cookies are copied before MainActivity starts
                        // and this activity finishes, so both are in place when the new screen
                        // opens.
                        Constant.isLogin = true;
                        saveCookie();
                        startActivity(new Intent(activity, MainActivity.class));
                        finish();
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        ToastTools.showShort(activity, arg1);
                        hideProgressDialog();
                    }
                });
    }
    /**
     * 保存cookie
     */
    public void saveCookie() {
        // The cast assumes the client behind APPRestClient is a DefaultHttpClient, because its
        // CookieStore is where the cookies collected by the earlier requests are read from.
        DefaultHttpClient base = (DefaultHttpClient) new APPRestClient().getHttpClient().getHttpClient();
        CookieStore cookieStore = base.getCookieStore();
        List<Cookie> cookies = cookieStore.getCookies();
        // The whole cookie list is handed to UserManager, even if it is null; the null check below
        // only guards the logging loop.
        UserManager.getInstance().setCookies(cookies);
        if (cookies != null) {
            for (Cookie temp : cookies) {
                // Only each cookie's domain is logged, and the value is replaced by fixed text
                // rather than the real session value.
                String cookie = "JSSIONID=***;domain=" + temp.getDomain();
                Logs.i("TAG", cookie);
            }
        }
    }
}

/*
 * Drives a phone-number sign-up screen. Once views are bound and listeners attached, initData asks
 * the server whether SMS codes are required and which user types exist. That reply sets isOpenMsg,
 * shows or hides the code row and type picker, and fills user_type_list. The register button
 * checks the fields locally in a fixed order and only then calls registerInterface, which posts
 * the form with typeId and, when isOpenMsg is set, the SMS code. sendCode posts the number for a
 * code and, when the server reports success, starts the shared 60-second countdown that locks the
 * code button until it finishes.
 */
package com.brarenix.axt.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.Register;
import com.brarenix.axt.utils.Logs;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.Util;
import com.brarenix.axt.utils.UtilsMethod;
import com.brarenix.axt.utils.alert.AlertDialogForList;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册界面
 */
public class RegisterActivity extends BABaseActivity implements View.OnClickListener {
    private ImageView iv_eyeNewpwd, iv_eyeNewpwdAgain;
    private EditText register_userName_ed, register_passWord_ed,
            register_passWord_again, et_registerCode;
    private Button register_btn, btn_getCode;
    private LinearLayout ll_msgCode;
    /**
     * Set true only when the MSG_POWER reply has is_used_sms equal to "1". It decides both whether
     * an empty code blocks registration and whether a code parameter is sent.
     */
    private boolean isOpenMsg = false;
    /**
     * Each flag is flipped by its own eye icon; false means the field is masked.
     */
    private boolean isVisibilityNewpwd = false;//默认密码不可见
    private boolean isVisibilityNewpwdAgain = false;//默认密码不可见
    private View webview_title_topView;
    private LinearLayout webview_title_leftLin;
    private TextView webview_title_text;
    /**
     * One timer is shared by all code requests: 60000 ms in total, ticking every 1000 ms.
     * onDestroy cancels it so no tick touches the button after the screen is gone.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);
    private RelativeLayout rl_type;
    private TextView tv_type;
    /**
     * Replaced by the server's list when the MSG_POWER reply carries one; otherwise it stays the
     * empty list created in initData.
     */
    private List<Register.UserTypeListBean> user_type_list;
    /**
     * Sent as user_type_id. It stays "0" unless the user picks an entry in the type dialog,
     * because a server default only sets the label text, not this id.
     */
    private String typeId = "0";


    @Override
    protected int getContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initGui() {
        webview_title_topView = (View) findViewById(R.id.webview_title_topView);
        setTransparent(webview_title_topView);
        webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
        webview_title_text = (TextView) findViewById(R.id.webview_title_text);

        register_userName_ed = (EditText) findViewById(R.id.register_userName_ed);
        register_passWord_ed = (EditText) findViewById(R.id.register_passWord_ed);
        register_passWord_again = (EditText) findViewById(R.id.register_passWord_again);
        register_btn = (Button) findViewById(R.id.register_btn);
        ll_msgCode = (LinearLayout) findViewById(R.id.ll_msgCode);
        et_registerCode = (EditText) findViewById(R.id.et_registerCode);
        btn_getCode = (Button) findViewById(R.id.btn_getCode);
        iv_eyeNewpwd = (ImageView) findViewById(R.id.iv_eyeNewpwd);iv_eyeNewpwdAgain = (ImageView) findViewById(R.id.iv_eyeNewpwdAgain);
        rl_type = (RelativeLayout) findViewById(R.id.rl_type);
        tv_type = (TextView) findViewById(R.id.tv_type);
    }

    @Override
    protected void initAction() {
        webview_title_leftLin.setOnClickListener(this);
        register_btn.setOnClickListener(this);
        btn_getCode.setOnClickListener(this);
        iv_eyeNewpwd.setOnClickListener(this);
        iv_eyeNewpwdAgain.setOnClickListener(this);
        tv_type.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        webview_title_text.setText(getResString(R.string.register_zhuce));
        // Number-only keyboard, because the username is the phone number that sendCode and
        // registerInterface check with Util.isMobileNumber.
        register_userName_ed.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_registerCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The reply is handled later in a callback, which overwrites the list created on the next
        // line whenever the server supplies user types.
        openMsgPower();
        user_type_list = new ArrayList<Register.UserTypeListBean>();
    }

    /**
     * 是否开启验证码功能
     */
    private void openMsgPower() {
        // The request carries no body parameters.
        RequestParams requestParams = new RequestParams();
        HttpUtils http = new APPRestClient().getHttpClient();

        http.send(HttpRequest.HttpMethod.POST, ServiceUrlManager.MSG_POWER, requestParams, new RequestCallBack<String>() {

            @Override
            public void onSuccess(final ResponseInfo<String> responseInfo) {
                Log.e("RegisterActivity", "是否开启了短信Json:" + responseInfo.result);
                ResultManager<Register> resultManager = new ResultManager<Register>();
                // Only element 0 of the parsed list is read below.
                List<Register> registers = resultManager.resolveEntity(Register.class, responseInfo.result, "注册");
                // When the parse yields null, neither row is shown or hidden, so both keep their
                // layout visibility; the progress dialog is still closed below.
                if (registers != null && registers.get(0) != null) {
                    if ("1".equals(registers.get(0).getIs_used_sms())) {
                        ll_msgCode.setVisibility(View.VISIBLE);
                        isOpenMsg = true;
                    } else {
                        ll_msgCode.setVisibility(View.GONE);
                    }
                    // The type row appears only for a non-empty list.
                    if (registers.get(0).getUser_type_list() != null && registers.get(0).getUser_type_list().size() > 0) {
                        rl_type.setVisibility(View.VISIBLE);
                        user_type_list = registers.get(0).getUser_type_list();
                        // Every entry with is_default "1" sets the label, so if several are
                        // marked, the last one wins. typeId is not changed here.
                        for (int i = 0; i < user_type_list.size(); i++) {
                            if ("1".equals(user_type_list.get(i).getIs_default())) {
                                tv_type.setText(user_type_list.get(i).getName());
                            }
                        }
                    } else {
                        rl_type.setVisibility(View.GONE);
                    }
                }
                // Pairs with the showProgressDialog in onStart; onFailure closes it as well.
                hideProgressDialog();
            }

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hideProgressDialog();
            }

        });
    }


    @Override
    protected void onDestroy() {
        // ShareSDK and the code countdown are stopped before the base class tears the activity
        // down.
        ShareSDK.stopSDK(this);
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.webview_title_leftLin) {
            onBackPressed();

        } else if (v.getId() == R.id.iv_eyeNewpwd) {//新密码可见
            // PasswordTransformationMethod masks the text and HideReturnsTransformationMethod
            // shows it plainly. The eye_u icon marks masked and eye_d marks visible.
            if (isVisibilityNewpwd) {
                isVisibilityNewpwd = false;
                register_passWord_ed.setTransformationMethod(PasswordTransformationMethod.getInstance());
                iv_eyeNewpwd.setImageResource(R.drawable.eye_u);
            } else {
                isVisibilityNewpwd = true;
                register_passWord_ed.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                iv_eyeNewpwd.setImageResource(R.drawable.eye_d);
            }

        } else if (v.getId() == R.id.iv_eyeNewpwdAgain) {//确认新密码可见
            if (isVisibilityNewpwdAgain) {
                isVisibilityNewpwdAgain = false;
                register_passWord_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
                iv_eyeNewpwdAgain.setImageResource(R.drawable.eye_u);
            } else {
                isVisibilityNewpwdAgain = true;
                register_passWord_again.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                iv_eyeNewpwdAgain.setImageResource(R.drawable.eye_d);
            }

        } else if (v.getId() == R.id.register_btn) {
            // The checks run top to bottom and stop at the first failure, which shakes that field
            // and shows a toast. The order is: empty phone, empty password, password under 6
            // characters, the same two checks for the confirmation, then an empty code only when
            // isOpenMsg is set. For example, a 5-character password stops at the third check. The
            // two passwords are not compared here; both are sent as password and re_password.
            if (register_userName_ed.getText().toString().length() == 0) {
                UtilsMethod.shakeView(register_userName_ed).start();
                ToastTools.showShort(activity, getResources().getString(R.string.dialog_qingshuruyonghuming));
            } else if (register_passWord_ed.getText().toString().length() == 0) {
                UtilsMethod.shakeView(register_passWord_ed).start();
                ToastTools.showShort(activity, "您还没有输入密码");
            } else if (register_passWord_ed.getText().toString().length() < 6) {
                UtilsMethod.shakeView(register_passWord_ed).start();
                ToastTools.showShort(activity, "请至少输入6位数密码");
            } else if (register_passWord_again.getText().toString().length() == 0) {
                UtilsMethod.shakeView(register_passWord_again).start();
                ToastTools.showShort(activity, "您还没有输入确认密码");
            } else if (register_passWord_again.getText().toString().length() < 6) {
                UtilsMethod.shakeView(register_passWord_again).start();
                ToastTools.showShort(activity, "请至少输入6位数确认密码");
            } else if (isOpenMsg && et_registerCode.getText().toString().length() == 0) {
                UtilsMethod.shakeView(et_registerCode).start();
                ToastTools.showShort(activity, "您还没有输入短信验证码");
            } else {
                registerInterface();
            }
        } else if (v.getId() == R.id.btn_getCode) {
            sendCode();//发送验证码

        } else if (v.getId() == R.id.tv_type) {
            // Passes the field, which is empty until a MSG_POWER reply has supplied types.
            showTypeDialog(user_type_list);
        }
    }

    /**
     * 选择用户类型
     *
     * @param user_type_list
     */
    private void showTypeDialog(List<Register.UserTypeListBean> user_type_list) {
        // The two lists are built in the same order, so a clicked position indexes both the shown
        // name and its pigcms_id.
        List<String> selectValues = new ArrayList<String>();
        final List<String> selectIds = new ArrayList<String>();
        for (int j = 0; j < user_type_list.size(); j++) {
            selectValues.add(user_type_list.get(j).getName());
            selectIds.add(user_type_list.get(j).getPigcms_id() );
        }
        final List<String> valueList = new ArrayList<String>();

        final AlertDialogForList mDialog = new AlertDialogForList(activity, R.style.MyDialogForBlack);

        valueList.addAll(selectValues);//用注册界面的动态数据赋这个值
        mDialog.setList(activity, valueList);
        mDialog.setOnResultListener(new AlertDialogForList.OnResultListener() {

            @Override
            public void itemClick(int position) {
                mDialog.dismiss();
                tv_type.setText(valueList.get(position));
                // The chosen id becomes typeId and is sent with the next registration.
                typeId = selectIds.get(position);
                Logs.e("RegisterActivity", "name--" + valueList.get(position) + ",id--" + typeId);
            }

            @Override
            public void close() {
                // Closing the dialog leaves the current label and typeId unchanged.
                mDialog.dismiss();
            }
        });

        //设置全局进入退出动画
        mDialog.getWindow().setWindowAnimations(R.style.MyDialogEnterOrExitStyle);
        mDialog.show();

    }


    /**
     * 发送验证码
     */
    private void sendCode() {
        RequestParams requestParams = new RequestParams();
        // The phone must pass Util.isMobileNumber before any request is made; otherwise only a
        // toast is shown.
        if(Util.isMobileNumber(register_userName_ed.getText().toString())){
            requestParams.addBodyParameter("phone",register_userName_ed.getText().toString());
            requestParams.addBodyParameter("type", "reg");

            HttpUtils http = new APPRestClient().getHttpClient();
            http.send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SEND_CODE, requestParams, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Log.e("RegisterActivity", "发送验证码Json:" + responseInfo.result);
                    // A reply without the text err_code is ignored, apart from closing the
                    // progress dialog.
                    if (responseInfo.result.contains("err_code")) {
                        JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                        // toString renders the JSON element, so only an unquoted numeric 0
                        // matches; a JSON string "0" would render with its quotes.
                        if (jsonObject.has("err_code") && jsonObject.get("err_code").toString().equals("0")) {
                            ToastTools.showShort(activity, jsonObject.get("err_msg").getAsString());
                            // The countdown starts only after the server reports success, so a
                            // failed send leaves the button clickable.
                            myCountDownTimer.start();
                        } else if (jsonObject.has("err_msg")) {
                            ToastTools.showShort(activity, jsonObject.get("err_msg").getAsString());
                        }

                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    hideProgressDialog();
                }

                @Override
                public void onStart() {
                    showProgressDialog();
                }
            });
        }else {
            ToastTools.showShort(activity, "请输入正确的手机号");
        }




    }

    /**
     * 注册请求
     */
    public void registerInterface() {
        RequestParams reParams = new RequestParams();
        // The phone is checked again here; a failing number sends nothing.
        if(Util.isMobileNumber(register_userName_ed.getText().toString())){
            reParams.addBodyParameter("phone", register_userName_ed.getText().toString());
            reParams.addBodyParameter("password", register_passWord_ed.getText().toString());
            reParams.addBodyParameter("re_password", register_passWord_again.getText().toString());
            reParams.addBodyParameter("user_type_id",typeId);
            // The code parameter is included only when SMS verification is on.
            if (isOpenMsg) {
                reParams.addBodyParameter("code", et_registerCode.getText().toString());
            }
            HttpUtils http = new APPRestClient().getHttpClient();
            http.send(HttpRequest.HttpMethod.POST, ServiceUrlManager.REGISTER, reParams,
                    new RequestCallBack<String>() {

                        @Override
                        public void onStart() {
                            showProgressDialog();
                        }

                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            Log.e("RegisterActivity", "注册Json:" + responseInfo.result);
                            if (responseInfo.result.contains("err_code")) {
                                JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                                if (jsonObject.has("err_code") && jsonObject.get("err_code").toString().equals("0")) {
                                    ToastTools.showShort(activity, "注册成功");
                                    // On success the screen closes and returns to the previous
                                    // activity.
                                    finish();
                                } else if(jsonObject.has("err_code") && jsonObject.get("err_code").toString().equals("30001")){
                                    if (jsonObject.get("err_dom").getAsString().equals("2")){
                                        Intent intent = new Intent(activity, ShopDetailsActivity.class);
                                        intent.putExtra("SHOP_ID",jsonObject.get("err_msg").getAsString());
                                        startActivity(intent);
                                    } else if (jsonObject.get("err_dom").getAsString().equals("1")){

                                    }

                                } else if (jsonObject.has("err_msg")) {
                                    // Any other err_code that carries err_msg is shown as a toast.
                                    ToastTools.showShort(activity, jsonObject.get("err_msg").toString());
                                }

                            }
                            hideProgressDialog();
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            hideProgressDialog();
                        }
                    });

        }else {
            ToastTools.showShort(activity,"请输入正确的手机号");
        }

    }

    /**
     * 计时器
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick greys and disables the button and shows the whole seconds left; integer
            // division truncates, so 42700 ms shows 42.
            btn_getCode.setBackground(getResources().getDrawable(R.drawable.circle_gray_set_bg));
            btn_getCode.setTextColor(getResources().getColor(R.color.alpha_black));
            btn_getCode.setClickable(false);
            btn_getCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the normal look and makes the button clickable again for a new request.
            btn_getCode.setBackground(getResources().getDrawable(R.drawable.circle_yellow_bottom_bg));
            btn_getCode.setTextColor(getResources().getColor(R.color.white));
            btn_getCode.setText("重新获取验证码");
            btn_getCode.setClickable(true);
        }
    }

}

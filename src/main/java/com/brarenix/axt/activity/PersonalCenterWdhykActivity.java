/*
 * Shows the signed-in user's membership card: avatar, nickname, point balance and a QR code image.
 * The base activity's hooks find the views, set the title, start a POST of Constant.openid to the
 * card endpoint, and attach the back handler. A successful reply is either an error object that
 * may open ShopDetailsActivity, or a list of PersonalCenterWdhykVo whose first item fills the
 * views through initView. getGrzxEwm is a second request that writes its raw reply into the QR
 * view as a bitmap.
 */
package com.brarenix.axt.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.PersonalCenterWdhykVo;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 我的会员卡
 */
public class PersonalCenterWdhykActivity extends BABaseActivity implements View.OnClickListener {
    private LinearLayout webview_title_leftLin;
    private TextView webview_title_text;
    private ImageView activity_personal_center_avatar, activity_personal_center_user_ewm;
    private TextView activity_personal_center_nickname, activity_personal_center_xfmx;
    private View         webview_title_topView;//沉浸样式topView
    /**
     * First entity from the last successful card request; it is set in onSuccess just before
     * initView renders it.
     */
    private PersonalCenterWdhykVo   personalCenterWdhykVo;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_personal_center_wdhyk;
    }

    @Override
    protected void initGui() {
        // Each view must be found here before initData runs, because initData writes the title and
        // its request callbacks write the other views.
        webview_title_topView = (View)findViewById(R.id.webview_title_topView);
        setTransparent(webview_title_topView);
        webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
        webview_title_text = (TextView) findViewById(R.id.webview_title_text);
        activity_personal_center_avatar = (ImageView) findViewById(R.id.activity_personal_center_avatar);
        activity_personal_center_user_ewm = (ImageView) findViewById(R.id.activity_personal_center_user_ewm);
        activity_personal_center_nickname = (TextView) findViewById(R.id.activity_personal_center_nickname);
        activity_personal_center_xfmx = (TextView) findViewById(R.id.activity_personal_center_xfmx);
    }

    @Override
    protected void initData() {
        webview_title_text.setText(getResString(R.string.personal_center_wodehuiyuanka));
        // The title is set first, then the network request starts; the rest of the screen stays
        // empty until the callback arrives.
        getWhhykMsg();
    }

    @Override
    protected void initAction() {
        // Only the title's left area gets this listener, so onClick's default branch ignores every
        // other id.
        webview_title_leftLin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.webview_title_leftLin://返回键
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 获取我的会员卡信息
     */
    public void getWhhykMsg(){
        // The only parameter sent is the openid, as a POST body field.
        RequestParams reParams = new RequestParams();
        reParams.addBodyParameter("openid", Constant.openid);
        APPRestClient client = new APPRestClient();
        client.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.PERSONAL_CENTER_WDHYK, reParams,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        // The progress dialog opened here is closed in both onSuccess and
                        // onFailure.
                        showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        // Expects a JSON object with an err_code member; err_code is read without
                        // first checking that it exists.
                        JsonObject jsonObject = new JsonParser().parse(response.result).getAsJsonObject();
                        // For err_code 30001 with err_dom "2", err_msg carries a shop id that is
                        // passed to ShopDetailsActivity as SHOP_ID. err_dom "1" and any other
                        // value do nothing.
                        if (jsonObject.get("err_code").getAsString().equals("30001")){//商圈错误：2跳转对应商圈
                            if (jsonObject.get("err_dom").getAsString().equals("2")){
                                Intent intent = new Intent(activity, ShopDetailsActivity.class);
                                intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                startActivity(intent);
                            }else if (jsonObject.get("err_dom").getAsString().equals("1")){
                            }
                        }else{
                            // Any other err_code is treated as a data reply. ResultManager turns
                            // the body into a list of card entities, and only the first is used.
                            ResultManager<PersonalCenterWdhykVo> manager=new ResultManager<PersonalCenterWdhykVo>();
                            List<PersonalCenterWdhykVo> personalCenterWdhykVos = (List<PersonalCenterWdhykVo>) manager.resolveEntity(PersonalCenterWdhykVo.class, response.result,"个人推广");
                            // A null list or a null first element leaves the views as they are.
                            if (personalCenterWdhykVos!=null && personalCenterWdhykVos.get(0)!=null){
                                personalCenterWdhykVo=personalCenterWdhykVos.get(0);
                                initView(personalCenterWdhykVo);
                            }
                        }
                        // Runs after either branch, so the dialog closes whether the reply was an
                        // error or data.
                        hideProgressDialog();
                    }
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        hideProgressDialog();
                    }
                });
    }

    /**
     * 获取个人中心二维码图片
     *
     */
    public byte[] getGrzxEwm(){
        // The QR endpoint is the service base URL plus a fixed query string. Unlike the card
        // request, it is not taken from a ServiceUrlManager constant.
        String URL = ServiceUrlManager.getServiceBaseUrl()+ "/app.php?c=qrcode&a=ewm&request_from=app";
        RequestParams reParams = new RequestParams();
        reParams.addBodyParameter("openid", Constant.openid);
        APPRestClient client = new APPRestClient();
        client.getHttpClient().send(HttpRequest.HttpMethod.POST,
                URL, reParams, new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        // The response text is turned back into bytes and decoded as an image
                        // before any error check. BitmapFactory returns null for bytes that are
                        // not an image, which clears the view.
                        activity_personal_center_user_ewm.setImageBitmap(Bytes2Bimap(response.result.getBytes()));
                        // The substring test avoids JSON parsing when the reply has no error
                        // marker. A reply that contains the text is then parsed as a JSON object.
                        if (response.result.contains("err_code")){
                            JsonObject jsonObject = new JsonParser().parse(response.result).getAsJsonObject();
                            if (jsonObject.has("err_code")){
                                JsonElement jsonElement = jsonObject.get("err_code");
                                // An err_code of "0" skips the shop redirect. The err_msg toast
                                // below can still appear.
                                if (!jsonElement.getAsString().equals("0")){
                                    // This is the same 30001 / err_dom "2" redirect used by the
                                    // card request.
                                    if (jsonElement.getAsString().equals("30001")){//商圈错误：2跳转对应商圈
                                        if (jsonObject.get("err_dom").getAsString().equals("2")){
                                            Intent intent = new Intent(activity, ShopDetailsActivity.class);
                                            intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                            startActivity(intent);
                                        }else if (jsonObject.get("err_dom").getAsString().equals("1")){
                                        }
                                    }
                                }
                            }
                            // A toast is shown whenever err_msg is present, whatever the err_code.
                            // toString gives the element's JSON text.
                            if (jsonObject.has("err_msg")) {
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
        // The method itself always returns null. The image reaches the screen only through the
        // callback above.
        return null;
    }

    //byte转换BMP
    public Bitmap Bytes2Bimap(byte[] b) {
        // An empty array returns null without calling the decoder. For example, a zero-length
        // reply gives null, which the image view treats as no image.
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        }
        else {
            return null;
        }
    }

    /**
     * Called only from the card request's success path, after the list has been resolved.
     */
    protected void initView(PersonalCenterWdhykVo personalCenterWdhykVo) {
        if (personalCenterWdhykVo!=null)
        {
            // getUser() is dereferenced without a check. ImageLoader fetches both URLs itself and
            // fills the views when the images arrive, so this QR image replaces any bitmap set by
            // getGrzxEwm.
            ImageLoader.getInstance().displayImage(personalCenterWdhykVo.getUser().getEwm(), activity_personal_center_user_ewm);
            ImageLoader.getInstance().displayImage(personalCenterWdhykVo.getUser().getAvatar(), activity_personal_center_avatar);
            activity_personal_center_nickname.setText(personalCenterWdhykVo.getUser().getNickname());
            // The point balance is shown in the view named xfmx, and the field is passed to
            // setText as is.
            activity_personal_center_xfmx.setText(personalCenterWdhykVo.getUser().getPoint_balance());
        }
    }
}

/*
 * Drives a form for applying to a store. initData reads the STORE_ID extra and posts it with
 * Constant.openid to the index endpoint. The first returned record fills the phone, name,
 * agreement and three store-name views through initView, and is kept for the agreement dialog. The
 * save button and the right title text both send the form to the save endpoint, but only once the
 * checkbox is ticked and the first three inputs are non-empty. Both callbacks branch on err_code
 * in the same way: 0 means success, 30001 either opens ShopDetailsActivity or re-sends with an id
 * taken from err_msg, and any other code with err_msg is shown to the user.
 */
package com.brarenix.axt.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.ShopPersonalCenterSqfxVo;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.alert.MyDialog;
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

/**
 * @Description 申请分销界面
 */

public class ShopPersonalCenterSqfxActivity extends BABaseActivity implements View.OnClickListener {

    /**
     * Store id from the STORE_ID extra. The save request always posts this value, even after the
     * index request has been re-sent with a different id from err_msg.
     */
    private String shopId;

    /**
     * 返回按钮
     */
    private LinearLayout webview_title_leftLin;
    /**
     * 标题
     */
    private TextView webview_title_text;


    /**
     * These four inputs become the body parameters name, tel, linkname and qq in getSqfxBcMsg;
     * only the qq one may be left empty.
     */
    private EditText activity_shop_personal_center_sqfx_edit_dpmc;
    private EditText activity_shop_personal_center_sqfx_edit_sjh;
    private EditText activity_shop_personal_center_sqfx_edit_xm;
    private EditText activity_shop_personal_center_sqfx_edit_qq;

    /**
     * Hidden in initGui, yet initView still writes the agreement into it; the dialog reads the
     * agreement from shopPersonalCenterSqfxVo instead.
     */
    private EditText activity_shop_personal_center_sqfx_edit_fxxy;
    private TextView activity_shop_personal_center_sqfx_tv_fxxy;
    /**
     * Gate for saving: getSqfxBcMsg sends nothing unless this box is ticked.
     */
    private CheckBox activity_shop_personal_center_sqfx_edit_cb;

    /**
     * First record of the last successful index response. It is null until that arrives, so
     * showTxtDialog keeps the layout's own text before loading finishes.
     */
    private ShopPersonalCenterSqfxVo shopPersonalCenterSqfxVo;

    private TextView tv_rootStoreName;
    private TextView tv_supplierStoreName;
    private TextView tv_teamName;


    /**
     * Made visible in initGui with its icon hidden, so only the right text remains there, acting
     * as a second save trigger.
     */
    private LinearLayout webview_title_rightLin;

    private TextView webview_title_Right;
    private View webview_title_topView;
    private Button btn_save;
    private ImageView title_right_share_icon;
    private int tag_fxxy = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_shop_personal_center_sqfx;
    }

    @Override
    protected void initGui() {
        webview_title_topView = findViewById(R.id.webview_title_topView);
        setTransparent(webview_title_topView);

        webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
        webview_title_text = (TextView) findViewById(R.id.webview_title_text);

        webview_title_rightLin = (LinearLayout) findViewById(R.id.webview_title_rightLin);
        // The right area is shown but its share icon is hidden, leaving just the text.
        webview_title_rightLin.setVisibility(View.VISIBLE);

        title_right_share_icon = (ImageView) findViewById(R.id.webview_title_right_icon);
        title_right_share_icon.setVisibility(View.GONE);

        webview_title_Right = (TextView) findViewById(R.id.webview_title_right_text);


        activity_shop_personal_center_sqfx_edit_dpmc = (EditText) findViewById(R.id.activity_shop_personal_center_sqfx_edit_dpmc);
        activity_shop_personal_center_sqfx_edit_sjh = (EditText) findViewById(R.id.activity_shop_personal_center_sqfx_edit_sjh);
        activity_shop_personal_center_sqfx_edit_xm = (EditText) findViewById(R.id.activity_shop_personal_center_sqfx_edit_xm);
        activity_shop_personal_center_sqfx_edit_qq = (EditText) findViewById(R.id.activity_shop_personal_center_sqfx_edit_qq);
        activity_shop_personal_center_sqfx_edit_fxxy = (EditText) findViewById(R.id.activity_shop_personal_center_sqfx_edit_fxxy);
        // The agreement is read in the dialog opened from the link text, not in this hidden field.
        activity_shop_personal_center_sqfx_edit_fxxy.setVisibility(View.GONE);
        activity_shop_personal_center_sqfx_tv_fxxy = (TextView) findViewById(R.id.activity_shop_personal_center_sqfx_tv_fxxy);
        activity_shop_personal_center_sqfx_edit_cb = (CheckBox) findViewById(R.id.activity_shop_personal_center_sqfx_edit_cb);

        tv_rootStoreName = (TextView) findViewById(R.id.tv_rootStoreName);
        tv_supplierStoreName = (TextView) findViewById(R.id.tv_supplierStoreName);
        tv_teamName = (TextView) findViewById(R.id.tv_teamName);

        btn_save = (Button) findViewById(R.id.btn_save);
    }

    @Override
    protected void initData() {
        // Sets the default title first so it stays when no custom name is configured; the
        // replacement below starts again from the resource string, not from the view's text.
        webview_title_text.setText(getResString(R.string.shop_details_sqfx));
        // Both null and the literal text "null" count as no custom name. Only otherwise is each 分销
        // in the title, agreement link and button text replaced.
        if (!"null".equals(Constant.DIY_FX_NAME) && Constant.DIY_FX_NAME != null) {
            webview_title_text.setText(getResString(R.string.shop_details_sqfx).replace("分销", Constant.DIY_FX_NAME));
            activity_shop_personal_center_sqfx_tv_fxxy.setText(activity_shop_personal_center_sqfx_tv_fxxy.getText().toString().replace("分销", Constant.DIY_FX_NAME));
            btn_save.setText(btn_save.getText().toString().replace("分销", Constant.DIY_FX_NAME));
        }
        shopId = getIntent().getStringExtra("STORE_ID");
        // Loading starts as soon as the screen is set up; the index response fills the form
        // asynchronously.
        getSqfxIndexMsg(shopId);
    }

    @Override
    protected void initAction() {
        // All click targets share this activity as listener, and onClick tells them apart by view
        // id.
        webview_title_leftLin.setOnClickListener(this);
        webview_title_Right.setOnClickListener(this);

        activity_shop_personal_center_sqfx_tv_fxxy.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Separate if-checks rather than else-if; the ids differ, so each click runs at most one
        // branch, and the right text and the button lead to the same save call.
        if (v.getId() == R.id.webview_title_leftLin) {
            this.onBackPressed();
        }
        if (v.getId() == R.id.activity_shop_personal_center_sqfx_tv_fxxy) {
            showTxtDialog();
        }
        if (v.getId() == R.id.webview_title_right_text) {
            getSqfxBcMsg(shopId);
        }
        if (v.getId() == R.id.btn_save) {
            getSqfxBcMsg(shopId);
        }
    }

    /**
     * 分销协议弹层
     */
    private void showTxtDialog() {

        // Inflates the layout into the dialog, shows it, then sets the same layout as the window
        // content. The views are looked up only after show, because the dialog's window holds its
        // content from then on.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(LayoutInflater.from(activity).inflate(R.layout.alert_dialog_fxxy_txt, null));
        dialog.show();

        dialog.getWindow().setContentView(R.layout.alert_dialog_fxxy_txt);

        TextView tv_txt = (TextView) dialog.findViewById(R.id.tv_txt);
        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);

        // Fills in the agreement text from the loaded data, once it has loaded, before any name
        // replacement is applied.
        if (shopPersonalCenterSqfxVo != null) {
            tv_txt.setText(shopPersonalCenterSqfxVo.getAgreement());
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        // The seller name is replaced before the shorter word because each 分销商 contains 分销. For
        // example, with seller name X and name Y, the text 分销商协议 becomes X协议 rather than Y商协议.
        if (!"null".equals(Constant.DIY_FX_SELLER_NAME) && Constant.DIY_FX_SELLER_NAME != null) {
            tv_txt.setText(tv_txt.getText().toString().replace("分销商", Constant.DIY_FX_SELLER_NAME));
        }

        if (!"null".equals(Constant.DIY_FX_NAME) && Constant.DIY_FX_NAME != null) {
            tv_txt.setText(tv_txt.getText().toString().replace("分销", Constant.DIY_FX_NAME));
        }

    }

    /**
     * @Description 申请分销首页数据接口
     */
    public void getSqfxIndexMsg(String storeId) {

        // Index request: store_id and openid posted as form body parameters.
        RequestParams reParams = new RequestParams();

        reParams.addBodyParameter("store_id", storeId);

        reParams.addBodyParameter("openid", Constant.openid);

        APPRestClient client = new APPRestClient();
        client.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_PERSONAL_CENTER_SQFX_INDEX, reParams, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {

                // A plain substring test before parsing. A response without err_code only hides
                // the progress dialog.
                if (response.result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(response.result).getAsJsonObject();
                    if (jsonObject.has("err_code")) {
                        JsonElement errorCodeJsonElement = jsonObject.get("err_code");
                        // err_code is compared as a string, so a JSON number 0 and the text "0"
                        // both match here.
                        if (errorCodeJsonElement.getAsString().equals("0")) {

                            ResultManager<ShopPersonalCenterSqfxVo> manager = new ResultManager<ShopPersonalCenterSqfxVo>();
                            List<ShopPersonalCenterSqfxVo> shopPersonalCenterSqfxVos = manager.resolveEntity(ShopPersonalCenterSqfxVo.class, response.result, "申请分销");

                            if (shopPersonalCenterSqfxVos != null) {
                                // Only the first entity is used; any later ones in the list are
                                // ignored.
                                if (shopPersonalCenterSqfxVos.get(0) != null) {
                                    shopPersonalCenterSqfxVo = shopPersonalCenterSqfxVos.get(0);
                                    initView(shopPersonalCenterSqfxVo);
                                }
                            }

                        } else if (errorCodeJsonElement.getAsString().equals("30001")) {

                            // For 30001, err_dom 2 opens ShopDetailsActivity with err_msg as
                            // SHOP_ID. err_dom 1 re-runs this request with err_msg as the store
                            // id, and other err_dom values do nothing.
                            if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                Intent intent = new Intent(activity, ShopDetailsActivity.class);
                                intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                                getSqfxIndexMsg(jsonObject.get("err_msg").getAsString());
                            }

                        } else if (jsonObject.has("err_msg")) {
                            // Any other code carrying err_msg shows a dialog that cannot be closed
                            // by touching outside; both of its buttons finish the activity.
                            final MyDialog mDialog = new MyDialog(activity, R.style.MyDialog);

                            mDialog.setTextTitle(getResString(R.string.dialog_wenxintishi));
                            // toString on a JsonElement keeps the JSON quotes, so they are
                            // stripped first. Then the fixed span and back-link markup is removed
                            // literally, and any other markup stays as text.
                            mDialog.setTextContent(jsonObject.get("err_msg").toString().replace("\"", "").replace("<span class='sales'>", "").replace("</span>", "").replace("<a href='javascript:history.back();'></a>", ""));
                            mDialog.setCanceledOnTouchOutside(false);
                            mDialog.setOnResultListener(new MyDialog.OnResultListener() {
                                @Override
                                public void Ok() {
                                    finish();
                                }

                                @Override
                                public void Cancel() {
                                    finish();
                                }
                            });
                            mDialog.show();

                        }

                    }
                }

                // Reached after every branch, including responses that are not parsed, so the
                // progress dialog opened in onStart is closed; onFailure closes it without showing
                // a message.
                hideProgressDialog();

            }

            @Override
            public void onFailure(HttpException error, String message) {
                hideProgressDialog();
            }
        });

    }

    /**
     * @Description 申请分销保存接口
     */
    public void getSqfxBcMsg(String storeId) {

        // The checkbox is checked before any input, so an unticked box reports only the agreement
        // toast.
        if (activity_shop_personal_center_sqfx_edit_cb.isChecked()) {

            RequestParams reParams = new RequestParams();

            reParams.addBodyParameter("store_id", storeId);

            // Inputs are checked in order: store name, phone, name. The first empty one gets a
            // toast and returns before any request, so at most one toast appears; only the length
            // is tested, so spaces pass.
            if (activity_shop_personal_center_sqfx_edit_dpmc.getText().toString().length() > 0) {
                reParams.addBodyParameter("name", activity_shop_personal_center_sqfx_edit_dpmc.getText().toString());
            } else {
                ToastTools.showShort(activity, "请输入店铺名称!");
                return;
            }
            if (activity_shop_personal_center_sqfx_edit_sjh.getText().toString().length() > 0) {
                reParams.addBodyParameter("tel", activity_shop_personal_center_sqfx_edit_sjh.getText().toString());
            } else {
                ToastTools.showShort(activity, "请输入手机号!");
                return;
            }
            if (activity_shop_personal_center_sqfx_edit_xm.getText().toString().length() > 0) {
                reParams.addBodyParameter("linkname", activity_shop_personal_center_sqfx_edit_xm.getText().toString());
            } else {
                ToastTools.showShort(activity, "请输入姓名!");
                return;
            }

            // qq and openid are sent even when they are empty.
            reParams.addBodyParameter("qq", activity_shop_personal_center_sqfx_edit_qq.getText().toString());

            reParams.addBodyParameter("openid", Constant.openid);

            APPRestClient client = new APPRestClient();
            client.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_PERSONAL_CENTER_SQFX_BC, reParams, new RequestCallBack<String>() {

                @Override
                public void onStart() {
                    showProgressDialog();
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> response) {

                    if (response.result.contains("err_code")) {
                        JsonObject jsonObject = new JsonParser().parse(response.result).getAsJsonObject();
                        if (jsonObject.has("err_code")) {
                            JsonElement errorCodeJsonElement = jsonObject.get("err_code");
                            // Success shows err_msg as a toast and closes the screen.
                            if (errorCodeJsonElement.getAsString().equals("0")) {
                                ToastTools.showShort(activity, jsonObject.get("err_msg").toString());
                                finish();
                            } else if (errorCodeJsonElement.getAsString().equals("30001")) {

                                if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                    Intent intent = new Intent(activity, ShopDetailsActivity.class);
                                    intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                    startActivity(intent);
                                } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                                    // err_dom 1 re-submits with the store id from err_msg; the
                                    // checkbox and inputs are read again at that time.
                                    getSqfxBcMsg(jsonObject.get("err_msg").getAsString());
                                }

                            } else if (jsonObject.has("err_msg")) {
                                ToastTools.showShort(activity, jsonObject.get("err_msg").toString());
                            }
                        }
                    }

                    hideProgressDialog();

                }

                @Override
                public void onFailure(HttpException error, String message) {
                    hideProgressDialog();
                }
            });

        } else {
            // An unticked box gives a toast that uses the custom name when one is configured,
            // under the same null and "null" rule as initData.
            if (!"null".equals(Constant.DIY_FX_NAME) && Constant.DIY_FX_NAME != null) {
                ToastTools.showShort(activity, "请先阅读并同意" + Constant.DIY_FX_NAME + "协议!");
            } else {
                ToastTools.showShort(activity, "请先阅读并同意分销协议!");
            }

        }
    }

    /**
     * Prefills phone and nickname from the user data, overwriting anything already typed, and
     * fills the three store-name labels from store_data. The store name input is not prefilled.
     */
    protected void initView(ShopPersonalCenterSqfxVo shopPersonalCenterSqfxVo) {
        if (shopPersonalCenterSqfxVo != null) {

            activity_shop_personal_center_sqfx_edit_sjh.setText(shopPersonalCenterSqfxVo.getUser().getPhone());
            activity_shop_personal_center_sqfx_edit_xm.setText(shopPersonalCenterSqfxVo.getUser().getNickname());
            activity_shop_personal_center_sqfx_edit_fxxy.setText(shopPersonalCenterSqfxVo.getAgreement());

            tv_rootStoreName.setText(shopPersonalCenterSqfxVo.getStore_data().getRoot_store_name());
            tv_supplierStoreName.setText(shopPersonalCenterSqfxVo.getStore_data().getSupplier_store_name());
            tv_teamName.setText(shopPersonalCenterSqfxVo.getStore_data().getTeam_name());

        }
    }

}

/*
 * Shows a title bar reading "选择地区" whose left button finishes the screen. When data loads, it
 * POSTs Constant.openid to the LBS endpoint. A successful reply is only passed to Util.LogShitou
 * with a label and is not shown. Either outcome hides the progress dialog that onStart opened.
 */
package com.brarenix.axt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.utils.Util;
import com.brarenix.axt.utils.service.APPRestClient;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 选择地区
 */
public class LBSAreaActivity extends BABaseActivity implements View.OnClickListener {
    private View webview_title_topView;
    private LinearLayout webview_title_leftLin;
    private TextView webview_title_text;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_lbs;
    }

    @Override
    protected void initGui() {
        webview_title_topView = findViewById(R.id.webview_title_topView);
        setTransparent(webview_title_topView);
        webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
        webview_title_text = (TextView) findViewById(R.id.webview_title_text);


    }

    @Override
    protected void initAction() {
        webview_title_leftLin.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The title here is a literal string, unlike the resource-based titles set elsewhere.
        webview_title_text.setText("选择地区");
        getLbsList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.webview_title_leftLin:
                // finish() closes this screen directly, rather than going through onBackPressed.
                finish();
                break;
            default:
                break;
        }
    }

    public void getLbsList() {
        RequestParams reParams = new RequestParams();
        // openid goes in the POST body, not in the URL.
        reParams.addBodyParameter("openid", Constant.openid);
        APPRestClient client = new APPRestClient();
        client.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.LBS, reParams,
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
                        // The raw reply is only logged. Nothing is parsed and no view changes.
                        Util.LogShitou("选择地区", responseInfo.result);
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        hideProgressDialog();
                    }
                });
    }
}

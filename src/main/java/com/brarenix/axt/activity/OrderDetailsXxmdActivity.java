/*
 * Shows the entries of a store_physical_list for one store id. initData reads STORE_ID, binds an
 * empty list to OrderDetailsXxmdAdapter, and calls getOrderXxmdMsg, which posts the id with
 * Constant.openid to ServiceUrlManager.ORDER_DETAILS_XXMD. The first parsed OrderDetailsXxmdVo
 * goes to initView, which appends its entries to the shared list and refreshes the adapter. A
 * "30001" reply either opens ShopDetailsActivity or repeats the request with the store id taken
 * from err_msg.
 */
package com.brarenix.axt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.OrderDetailsXxmdAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.OrderDetailsXxmdSPLVo;
import com.brarenix.axt.entity.OrderDetailsXxmdVo;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情线下门店
 *
 */
public class OrderDetailsXxmdActivity extends BABaseActivity implements View.OnClickListener {
    /**
     * 顶部头
     */
    private LinearLayout webview_title_leftLin;
    private TextView webview_title_text;

    private ListView order_details_listView;
    private String shopId;
    private OrderDetailsXxmdAdapter orderDetailsXxmdAdapter;
    private OrderDetailsXxmdVo orderDetailsXxmdVo;
    /**
     * This list is created once in initData and handed to the adapter. initView appends to this
     * same instance and then calls notifyDataSetChanged.
     */
    private List<OrderDetailsXxmdSPLVo> store_physical_list;

    private View webview_title_topView;
    
    @Override
    protected int getContentLayout() {
        return R.layout.order_details_xxmd;
    }

    @Override
    protected void initGui() {
        webview_title_topView = findViewById(R.id.webview_title_topView);
        setTransparent(webview_title_topView);

        webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
        webview_title_text = (TextView) findViewById(R.id.webview_title_text);

        order_details_listView = (ListView) findViewById(R.id.order_details_listView);
    }

    @Override
    protected void initData() {
        webview_title_text.setText(getResString(R.string.order_details_xxmd));
        shopId = getIntent().getStringExtra("STORE_ID");
        // The list and adapter are bound before the request is sent, so the ListView is attached
        // but empty while loading.
        store_physical_list = new ArrayList<>();
        orderDetailsXxmdAdapter = new OrderDetailsXxmdAdapter(activity, store_physical_list);
        order_details_listView.setAdapter(orderDetailsXxmdAdapter);
        getOrderXxmdMsg(shopId);

    }

    @Override
    protected void initAction() {
        webview_title_leftLin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.webview_title_leftLin://返回
                // The back area calls onBackPressed rather than finish, so any back handling in
                // the base class also applies.
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Each call sends its own asynchronous request. onStart shows the progress dialog, and
     * onSuccess and onFailure hide it.
     */
    public void getOrderXxmdMsg(String storeId) {
        RequestParams reParams = new RequestParams();
        reParams.addBodyParameter("store_id", storeId);
        reParams.addBodyParameter("openid", Constant.openid);

        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ORDER_DETAILS_XXMD, reParams,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        //展示等待框
                        showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                        // With err_code "30001", err_dom "2" opens ShopDetailsActivity with
                        // err_msg as SHOP_ID. err_dom "1" treats err_msg as a store id and calls
                        // this method again with it, which goes through onStart and the progress
                        // dialog again.
                        if (jsonObject.get("err_code").getAsString().equals("30001")) {
                            if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                Intent intent = new Intent(activity, ShopDetailsActivity.class);
                                intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                                // 以返回的门店id重新请求
                                String newShopId = jsonObject.get("err_msg").getAsString();
                                getOrderXxmdMsg(newShopId);
                            }
                        } else {
                            ResultManager<OrderDetailsXxmdVo> manager = new ResultManager<OrderDetailsXxmdVo>();
                            List<OrderDetailsXxmdVo> orderDetailsXxmdVos = manager.resolveEntity(OrderDetailsXxmdVo.class, responseInfo.result, "线下门店");
                            // Only the first parsed entity is used, and only when the list and
                            // that entity are non-null.
                            if (orderDetailsXxmdVos != null && orderDetailsXxmdVos.get(0) != null) {
                                orderDetailsXxmdVo = orderDetailsXxmdVos.get(0);
                                initView(orderDetailsXxmdVo);
                            }
                        }
                        //隐藏等待框
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        hideProgressDialog();
                    }
                });
    }

    /**
     * addAll appends, so entries added by earlier calls stay in the list. A null argument leaves
     * the list and the adapter untouched.
     */
    protected void initView(OrderDetailsXxmdVo orderDetailsXxmdVo) {
        if (orderDetailsXxmdVo != null) {
            store_physical_list.addAll(orderDetailsXxmdVo.getStore_physical_list());
            orderDetailsXxmdAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows the user's saved shops as list rows, each of which can be opened or dropped from the saved
 * list. getView binds one entry of store_list into a recycled row view and wires two clicks.
 * Tapping the row opens the shop page. Tapping the cancel text posts a removal request through
 * getNotLikeMsg and deletes the entry from the list at once. The JSON reply is read in the request
 * callback: code 30001 either opens a shop page or resends the request with an id taken from
 * err_msg, and any err_msg is shown as a toast. The list passed to the constructor is held by
 * reference, so removals change the caller's list too.
 */
package com.brarenix.axt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.ShopDetailsActivity;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.PersonalCenterWdscSLVo;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.Util;
import com.brarenix.axt.utils.service.APPRestClient;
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
 * 个人中心-我的收藏-店铺列表的适配器
 */
@SuppressLint("InflateParams")
public class PersonalCenterWdscDpAdapter extends BaseAdapter {
    /**
     * Context used to inflate rows, launch the shop page and show toasts, including from the
     * request callback after the reply arrives.
     */
    private Context context;
    /**
     * Held by reference, not copied: getCount and getItem read it live and the cancel click
     * removes from it, so the caller's list shrinks too.
     */
    private List<PersonalCenterWdscSLVo> store_list;
    private String shopId;
    public PersonalCenterWdscDpAdapter(Context context, List<PersonalCenterWdscSLVo> store_list, String shopId) {
        this.context = context;
        this.store_list = store_list;
        this.shopId = shopId;
    }

    @Override
    public int getCount() {
        // The size is read on each call, so after a removal and notifyDataSetChanged the list
        // shows one row fewer.
        return store_list.size();
    }

    @Override
    public Object getItem(int position) {
        return store_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift down after a removal rather than staying
        // with a shop.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        // A row is inflated and its child views looked up only when no recycled view is offered; a
        // recycled view brings its holder back through the tag set here.
        if (convertView == null) {
            // Inflating with a null parent is the case the class-level SuppressLint covers.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_personal_center_wdsc_dp, null);
            viewHolder.adapter_personal_center_wdsc_dp_ly_all = (LinearLayout) convertView.findViewById(R.id.adapter_personal_center_wdsc_dp_ly_all);
            viewHolder.adapter_personal_center_wdsc_dp_img = (ImageView) convertView.findViewById(R.id.adapter_personal_center_wdsc_dp_img);
            viewHolder.adapter_personal_center_wdsc_dp_tv_mc = (TextView) convertView.findViewById(R.id.adapter_personal_center_wdsc_dp_tv_mc);
            viewHolder.adapter_personal_center_wdsc_dp_tv_jg = (TextView) convertView.findViewById(R.id.adapter_personal_center_wdsc_dp_tv_jg);
            viewHolder.adapter_personal_center_wdsc_dp_tv_qxsc = (TextView) convertView.findViewById(R.id.adapter_personal_center_wdsc_dp_tv_qxsc);
            viewHolder.adapter_personal_center_wdsc_dp_tv_zt = (TextView) convertView.findViewById(R.id.adapter_personal_center_wdsc_dp_tv_zt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The logo loads asynchronously through the shared ImageLoader instance.
        ImageLoader.getInstance().displayImage(store_list.get(position).getLogo(), viewHolder.adapter_personal_center_wdsc_dp_img);
        viewHolder.adapter_personal_center_wdsc_dp_tv_mc.setText(store_list.get(position).getName());
        // The price field gets "￥" plus the store id and is then hidden, so rows show no price.
        viewHolder.adapter_personal_center_wdsc_dp_tv_jg.setText("￥" + store_list.get(position).getStore_id());
        viewHolder.adapter_personal_center_wdsc_dp_tv_jg.setVisibility(View.GONE);
        // add_time must hold a plain decimal number; Long.parseLong throws NumberFormatException
        // for null, empty or non-digit text, e.g. "1500000000" parses but "" fails and the row
        // cannot be built.
        viewHolder.adapter_personal_center_wdsc_dp_tv_zt.setText(Util.convert(Long.parseLong(store_list.get(position).getAdd_time())));
        viewHolder.adapter_personal_center_wdsc_dp_tv_qxsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store id is sent as both dataid and store_id, and the entry is removed right
                // away without waiting for the reply.
                getNotLikeMsg(store_list.get(position).getStore_id(), store_list.get(position).getStore_id());
                // Removal uses the position captured when this row was bound; notifyDataSetChanged
                // then redraws the list so every row is rebound with its new position, e.g.
                // removing entry 1 of [0,1,2] makes the old entry 2 the new position 1.
                store_list.remove(position);
                notifyDataSetChanged();
            }
        });

        viewHolder.adapter_personal_center_wdsc_dp_ly_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A whole-row click opens the shop page with the id, name and logo under the
                // SHOP_ID, SHOP_NAME and SHOP_LOGO extras.
                Intent intent = new Intent(context, ShopDetailsActivity.class);
                intent.putExtra("SHOP_ID", store_list.get(position).getStore_id());
                intent.putExtra("SHOP_NAME", store_list.get(position).getName());
                intent.putExtra("SHOP_LOGO", store_list.get(position).getLogo());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Cached child views of one row, set as the row view's tag so getView skips findViewById on
     * recycled rows.
     */
    public class ViewHolder {
        private LinearLayout adapter_personal_center_wdsc_dp_ly_all;
        private ImageView adapter_personal_center_wdsc_dp_img;
        private TextView adapter_personal_center_wdsc_dp_tv_mc;
        private TextView adapter_personal_center_wdsc_dp_tv_jg;
        private TextView adapter_personal_center_wdsc_dp_tv_qxsc;
        private TextView adapter_personal_center_wdsc_dp_tv_zt;
    }

    /**
     * Posts an asynchronous removal request with type "2" for a saved shop, with the user given by
     * the shared Constant.openid; it returns before the server answers, and the reply is handled
     * in the callback below.
     */
    public void getNotLikeMsg(String productId, String storeId) {
        RequestParams reParams = new RequestParams();
        reParams.addBodyParameter("dataid", productId);
        reParams.addBodyParameter("type", "2");
        reParams.addBodyParameter("store_id", storeId);
        reParams.addBodyParameter("openid", Constant.openid);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.PRODUCT_NOT_LIKE, reParams, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                // A plain text check comes first: a reply without the text err_code is dropped
                // with no toast. A reply that has that text but is not a JSON object makes the
                // parse throw.
                if (arg0.result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(arg0.result).getAsJsonObject();
                    if (jsonObject.has("err_code")) {
                        JsonElement errorCodeJsonElement = jsonObject.get("err_code");
                        // Code "0" takes no action here; only the err_msg toast below applies.
                        if (errorCodeJsonElement.getAsString().equals("0")) {
                        } else {
                            if (errorCodeJsonElement.getAsString().equals("30001")) {
                                // For code 30001, err_msg holds an id, not text: err_dom "2" opens
                                // that shop's page, and err_dom "1" resends with that id in both
                                // slots. Other err_dom values do nothing.
                                if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                    Intent intent = new Intent(context, ShopDetailsActivity.class);
                                    intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                    context.startActivity(intent);
                                } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                                    String errStoreId = jsonObject.get("err_msg").getAsString();
                                    // Each 30001 reply with err_dom "1" starts one more request,
                                    // whose answer comes back through this same callback.
                                    getNotLikeMsg(errStoreId, errStoreId);
                                }
                            }
                        }
                    }
                    // Runs for every reply that has err_msg, whatever the code, and shows the
                    // message's text.
                    if (jsonObject.has("err_msg")) {
                        String errMsg = jsonObject.get("err_msg").getAsString();
                        ToastTools.showShort(context, errMsg);
                    }
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // The row is already gone from the list; the user is told the server kept it.
                ToastTools.showShort(context, arg1);
            }
        });
    }
}

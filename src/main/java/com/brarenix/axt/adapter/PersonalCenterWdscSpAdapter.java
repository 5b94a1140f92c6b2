/*
 * Shows the user's saved products as list rows, each of which can open the product page or be
 * dropped from the saved list. getView binds one entry of product_list into a recycled row view
 * and wires two clicks. Tapping the row launches ProductDetailsActivity. Tapping the cancel text
 * calls getNotLikeMsg and removes the entry from the list at once. getNotLikeMsg posts the removal
 * with the product and store ids and reads the JSON reply: code 30001 either opens a shop page or
 * resends the request with a store id taken from err_msg, and any err_msg is shown as a toast. The
 * list is the caller's own object, so removals change it as well.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.ProductDetailsActivity;
import com.brarenix.axt.activity.ShopDetailsActivity;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.PersonalCenterWdscPLVo;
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
 * 个人中心-我的收藏-商品列表的适配器
 */
@SuppressLint("InflateParams")
public class PersonalCenterWdscSpAdapter extends BaseAdapter {
    /**
     * Context for inflating rows, starting detail screens and showing toasts; the request callback
     * uses it again after the reply arrives.
     */
    private Context context;
    /**
     * Backing list shared with the caller; every row reads it by position, and the cancel click
     * removes from it.
     */
    private List<PersonalCenterWdscPLVo> product_list;
    private String shopId;
    public PersonalCenterWdscSpAdapter(Context context, List<PersonalCenterWdscPLVo> product_list, String shopId) {
        this.context = context;
        this.product_list = product_list;
        this.shopId = shopId;
    }

    @Override
    public int getCount() {
        // The size is read on each call, so the count drops right after a removal.
        return product_list.size();
    }

    @Override
    public Object getItem(int position) {
        return product_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and shift down after a removal.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        // A row is inflated and its children looked up only when no recycled view is offered; the
        // holder then rides along as the view's tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_personal_center_wdsc_sp, null);
            viewHolder.adapter_personal_center_layout_wdsc_sp = (RelativeLayout) convertView.findViewById(R.id.adapter_personal_center_layout_wdsc_sp);
            viewHolder.adapter_personal_center_wdsc_sp_img = (ImageView) convertView.findViewById(R.id.adapter_personal_center_wdsc_sp_img);
            viewHolder.adapter_personal_center_wdsc_sp_tv_mc = (TextView) convertView.findViewById(R.id.adapter_personal_center_wdsc_sp_tv_mc);
            viewHolder.adapter_personal_center_wdsc_sp_tv_jg = (TextView) convertView.findViewById(R.id.adapter_personal_center_wdsc_sp_tv_jg);
            viewHolder.adapter_personal_center_wdsc_sp_tv_qxsc = (TextView) convertView.findViewById(R.id.adapter_personal_center_wdsc_sp_tv_qxsc);
            viewHolder.adapter_personal_center_wdsc_sp_tv_zt = (TextView) convertView.findViewById(R.id.adapter_personal_center_wdsc_sp_tv_zt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The image loads asynchronously through the shared ImageLoader instance.
        ImageLoader.getInstance().displayImage(product_list.get(position).getImage(), viewHolder.adapter_personal_center_wdsc_sp_img);
        viewHolder.adapter_personal_center_wdsc_sp_tv_mc.setText(product_list.get(position).getName());
        // The price is shown as given, prefixed with "￥", e.g. "12.50" shows as "￥12.50".
        viewHolder.adapter_personal_center_wdsc_sp_tv_jg.setText("￥" + product_list.get(position).getPrice());
        viewHolder.adapter_personal_center_wdsc_sp_tv_qxsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the product id as dataid together with its store id, then removes the
                // entry without waiting for the server.
                getNotLikeMsg(product_list.get(position).getProduct_id(), product_list.get(position).getStore_id());
                // Removal uses the position captured at binding; notifyDataSetChanged redraws the
                // rows so their listeners pick up the shifted positions, e.g. after removing
                // position 0 the old entry 1 becomes 0.
                product_list.remove(position);
                notifyDataSetChanged();
            }
        });
        // add_time must be a plain decimal number; Long.parseLong throws NumberFormatException on
        // null, empty or non-digit text, and the whole getView call fails with it.
        viewHolder.adapter_personal_center_wdsc_sp_tv_zt.setText(Util.convert(Long.parseLong(product_list.get(position).getAdd_time())));

        viewHolder.adapter_personal_center_layout_wdsc_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A whole-row click opens the product page with the PRODUCT_ID and PRODUCT_NAME
                // extras.
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_ID", product_list.get(position).getProduct_id());
                intent.putExtra("PRODUCT_NAME", product_list.get(position).getName());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Cached child views for one row, kept in the view's tag so recycled rows skip findViewById.
     */
    public class ViewHolder {
        private RelativeLayout adapter_personal_center_layout_wdsc_sp;
        private ImageView adapter_personal_center_wdsc_sp_img;
        private TextView adapter_personal_center_wdsc_sp_tv_mc;
        private TextView adapter_personal_center_wdsc_sp_tv_jg;
        private TextView adapter_personal_center_wdsc_sp_tv_qxsc;
        private TextView adapter_personal_center_wdsc_sp_tv_zt;
    }

    /**
     * Posts an asynchronous removal with type "1" for a saved product and the user's
     * Constant.openid. productId is final because the callback reuses it when resending.
     */
    public void getNotLikeMsg(final String productId, String storeId) {
        RequestParams reParams = new RequestParams();
        reParams.addBodyParameter("dataid", productId);
        reParams.addBodyParameter("type", "1");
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
                // Replies without the text err_code are ignored, with no toast; the parse throws
                // if the reply is not a JSON object.
                if (arg0.result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(arg0.result).getAsJsonObject();
                    if (jsonObject.has("err_code")) {
                        JsonElement errorCodeJsonElement = jsonObject.get("err_code");
                        // Code "0" needs no action beyond the toast below.
                        if (errorCodeJsonElement.getAsString().equals("0")) {
                        } else {
                            if (errorCodeJsonElement.getAsString().equals("30001")) {
                                // For 30001, err_msg carries a store id, not text: err_dom "2"
                                // opens that shop's page, and err_dom "1" resends the same
                                // productId with that store id. Other values do nothing.
                                if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                    Intent intent = new Intent(context, ShopDetailsActivity.class);
                                    intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                    context.startActivity(intent);
                                } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                                    String errStoreId = jsonObject.get("err_msg").getAsString();
                                    // Each such reply triggers one more request, and its answer
                                    // lands in this same callback.
                                    getNotLikeMsg(productId, errStoreId);
                                }
                            }
                        }
                    }
                    if (jsonObject.has("err_msg")) {
                        // Shown for any reply with err_msg, including code 0, as the message's
                        // text.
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

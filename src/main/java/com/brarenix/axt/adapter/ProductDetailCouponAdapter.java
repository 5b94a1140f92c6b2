/*
 * Lists the coupons offered on a product page and lets the user claim one. getView fills a
 * recycled row with the coupon's name, count, discount, spending threshold, validity range and
 * description. Both the content area and the claim button call getShopDetailCouponLqYhq with that
 * coupon's id. The claim is posted with the user's Constant.openid, and the reply is read as JSON:
 * code 0 toasts err_msg, 30001 with err_dom "2" opens the shop page named by err_msg, and codes
 * other than 0 and 30001 toast err_msg when it is present.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.ShopDetailsActivity;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.ShopPersonalCenterYhqCLVo;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.Util;
import com.brarenix.axt.utils.service.APPRestClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

public class ProductDetailCouponAdapter extends BaseAdapter {

    /**
     * Context for inflating rows, starting the shop page and showing toasts from the reply
     * callback.
     */
    private Context context;
    /**
     * Backing list held by reference; the adapter only reads it, so any change is made by the
     * caller and followed by notifyDataSetChanged.
     */
    private List<ShopPersonalCenterYhqCLVo> coupon_list;

    public ProductDetailCouponAdapter(Context context, List<ShopPersonalCenterYhqCLVo> coupon_list) {
        this.context = context;
        this.coupon_list = coupon_list;
    }

    @Override
    public int getCount() {
        return coupon_list.size();
    }

    @Override
    public Object getItem(int position) {
        return coupon_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A holder is built only along with a newly inflated row; a recycled row returns its
        // holder through the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_product_detail_coupon, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tv_limit_money = (TextView) convertView.findViewById(R.id.tv_limit_money);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            viewHolder.rl_lingqu = (RelativeLayout) convertView.findViewById(R.id.rl_lingqu);
            viewHolder.rl_content = (RelativeLayout) convertView.findViewById(R.id.rl_content);
            viewHolder.ll_add = (LinearLayout) convertView.findViewById(R.id.ll_add);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(coupon_list.get(position).getName());
        // The count is shown with the suffix 件, e.g. 5 shows as "5件".
        viewHolder.tv_number.setText(coupon_list.get(position).getNumber() + "件");
        viewHolder.tv_price.setText("优惠金额：" + coupon_list.get(position).getFace_money());
        // The threshold reads 满…元使用, e.g. a limit of 100 shows "满100元使用".
        viewHolder.tv_limit_money.setText("满" + coupon_list.get(position).getLimit_money() + "元使用");
        // Both times must be plain decimal numbers, because Long.parseLong throws
        // NumberFormatException on null, empty or non-digit text. Util.convert2 formats each one,
        // and 至 joins them into one range.
        viewHolder.tv_time.setText("有效期：" + Util.convert2(Long.parseLong(coupon_list.get(position).getStart_time())) + "至" + Util.convert2(Long.parseLong(coupon_list.get(position).getEnd_time())));
        // Only an exactly empty description gets the placeholder; any other value is appended
        // after the label.
        if ("".equals(coupon_list.get(position).getDesc())) {
            viewHolder.tv_desc.setText("描述：暂无描述");
        } else {
            viewHolder.tv_desc.setText("描述：" + coupon_list.get(position).getDesc());
        }
        // Tapping the content area sends the same claim request as the button below, and each tap
        // sends a new request.
        viewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShopDetailCouponLqYhq(coupon_list.get(position).getCoupon_id());
            }
        });

        viewHolder.rl_lingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShopDetailCouponLqYhq(coupon_list.get(position).getCoupon_id());
            }
        });
        return convertView;
    }


    /**
     * Cached child views for one row, kept in the row view's tag.
     */
    public class ViewHolder {
        private TextView tv_name;
        private TextView tv_number;
        private TextView tv_price;
        private TextView tv_limit_money;
        private TextView tv_time;
        private TextView tv_desc;
        private RelativeLayout rl_lingqu;
        private RelativeLayout rl_content;
        private LinearLayout ll_add;
    }

    /**
     * Posts an asynchronous claim for one coupon with the user's Constant.openid; it returns at
     * once and leaves the outcome to the callback.
     */
    public void getShopDetailCouponLqYhq(String couponId) {
        RequestParams reParams = new RequestParams();
        reParams.addBodyParameter("coupon_id", couponId);
        reParams.addBodyParameter("openid", Constant.openid);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_PERSONAL_CENTER_LQ_YHQ, reParams, new RequestCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                // Replies without the text err_code are dropped silently; a reply that has that
                // text but is not a JSON object makes the parse throw.
                if (arg0.result.contains("err_code")) {
                    JsonObject jsonObject = new JsonParser().parse(arg0.result).getAsJsonObject();
                    if (jsonObject.has("err_code")) {
                        JsonElement errorCodeJsonElement = jsonObject.get("err_code");
                        // Code 0 shows the server's err_msg text as a toast.
                        if (errorCodeJsonElement.getAsString().equals("0")) {
                            String errMsg = jsonObject.get("err_msg").getAsString();
                            ToastTools.showShort(context, errMsg);
                        } else {
                            // For 30001, err_msg holds a shop id: err_dom "2" opens that shop's
                            // page, while err_dom "1" and other values do nothing and show no
                            // toast.
                            if (errorCodeJsonElement.getAsString().equals("30001")) {
                                if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                    Intent intent = new Intent(context, ShopDetailsActivity.class);
                                    intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                    context.startActivity(intent);
                                } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                                }
                            } else {
                                // Every code besides 0 and 30001 shows err_msg if the reply has
                                // one.
                                if (jsonObject.has("err_msg")) {
                                    String errMsg = jsonObject.get("err_msg").toString();
                                    ToastTools.showShort(context, errMsg);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }
        });
    }
}

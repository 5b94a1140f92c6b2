/*
 * Lists the user's saved addresses inside SwitchAddressDialog and makes a tapped address both the
 * chosen one and the default on the server. A tap first hands the address to the dialog's
 * mListener, then posts its address_id with Constant.openid to the default-address service. The
 * JSON reply is acted on only when its text contains "err_code". Code "0" calls
 * BRDConstant.orderForGoodsActivityBRD, and code "30001" with err_dom "2" opens
 * ShopDetailsActivity for the shop id carried in err_msg.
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
import com.brarenix.axt.activity.ShopDetailsActivity;
import com.brarenix.axt.constants.BRDConstant;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.OrderPayUserAddressVo;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.alert.SwitchAddressDialog;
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

@SuppressLint("InflateParams")
public class SwitchAddressListAdapter extends BaseAdapter {
    private Context context;
    private List<OrderPayUserAddressVo> list;
    /**
     * Position of the row drawn with the selected icon. It starts at 0 and nothing in this class
     * changes it, so only the first row shows selected_grey and every other row shows order_yx_w.
     */
    private int choosePosition = 0;
    private SwitchAddressDialog switchAddressDialog;

    public SwitchAddressListAdapter(Context context,
                                    List<OrderPayUserAddressVo> list, SwitchAddressDialog switchAddressDialog) {
        this.context = context;
        this.list = list;
        this.switchAddressDialog = switchAddressDialog;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        // Only a new row is inflated and has its views looked up; a recycled row reuses the holder
        // from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_switch_address_dialog, null);
            viewHolder.adapter_switch_address_name = (TextView) convertView
                    .findViewById(R.id.adapter_switch_address_name);
            viewHolder.adapter_switch_address_tel = (TextView) convertView
                    .findViewById(R.id.adapter_switch_address_tel);
            viewHolder.adapter_switch_address_address = (TextView) convertView
                    .findViewById(R.id.adapter_switch_address_address);
            viewHolder.adapter_switch_address_default = (ImageView) convertView
                    .findViewById(R.id.adapter_switch_address_default);
            viewHolder.switch_address_layout = (RelativeLayout) convertView
                    .findViewById(R.id.switch_address_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (choosePosition == position) {
            viewHolder.adapter_switch_address_default
                    .setImageResource(R.drawable.selected_grey);
        } else {
            viewHolder.adapter_switch_address_default
                    .setImageResource(R.drawable.order_yx_w);
        }

        viewHolder.adapter_switch_address_name.setText(list.get(position)
                .getName());
        viewHolder.adapter_switch_address_tel.setText(list.get(position)
                .getTel());
        // Joins province, city, area and street with two spaces between each part, for example "P
        // C  A  street".
        viewHolder.adapter_switch_address_address.setText(list.get(position)
                .getProvince_txt()
                + "  "
                + list.get(position).getCity_txt()
                + "  "
                + list.get(position).getArea_txt()
                + "  "
                + list.get(position).getAddress());

        // The listener is set again on each bind, so a recycled row reports the address now at
        // this position. The dialog listener gets the address before the request is sent, and the
        // reply is handled later on the callback.
        viewHolder.switch_address_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchAddressDialog.mListener.ChooseItem(list.get(position));
                setDefualtAddress(position, list.get(position).getAddress_id());
            }
        });
        return convertView;
    }

    /**
     * Sends a POST to SET_DEFUALT_ADDRESS with address_id and the current Constant.openid as body
     * parameters. The callback below handles the reply.
     */
    private void setDefualtAddress(final int position, String address_id) {
        RequestParams reParams = new RequestParams();
        reParams.addBodyParameter("address_id", address_id);
        reParams.addBodyParameter("openid", Constant.openid);

        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.SET_DEFUALT_ADDRESS, reParams,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // A plain substring test guards the JSON parse, so a reply whose text
                        // lacks "err_code" is ignored entirely.
                        if (responseInfo.result.contains("err_code")) {
                            JsonParser jp = new JsonParser();
                            JsonObject jo = jp.parse(responseInfo.result)
                                    .getAsJsonObject();
                            if (jo.has("err_code")) {
                                JsonElement err_code = jo.get("err_code");
                                // Codes are compared through getAsString, so a numeric 0 in the
                                // JSON matches "0" just as a string would.
                                if (err_code.getAsString().equals("0")) {
                                    BRDConstant.orderForGoodsActivityBRD(context);
                                }else if (err_code.getAsString().equals("30001")) {
                                    JsonElement err_dom = jo.get("err_dom");
                                    // err_dom "2" opens the shop details page with the shop id
                                    // read from err_msg; err_dom "1" and any other value do
                                    // nothing.
                                    if (err_dom.getAsString().equals("2")) {
                                        JsonElement err_msg = jo.get("err_msg");
                                        Intent intent = new Intent(context,
                                                ShopDetailsActivity.class);
                                        intent.putExtra("SHOP_ID", err_msg.getAsString());
                                        context.startActivity(intent);
                                    } else if (err_dom.getAsString().equals("1")) {
                                    }
                                }
                            } else if (jo.has("err_msg")) {
                                // Reached only when the text contains "err_code" but the top-level
                                // object has no err_code key, for example when the word appears
                                // inside a value. In that case err_msg is shown as a short toast.
                                ToastTools.showShort(context, jo.get("err_msg")
                                        .getAsString());
                            }
                        }
                    }

                    // Network failures are not reported to the user here.
                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }
                });
    }

    /**
     * Caches one row's views so a recycled row skips the findViewById lookups.
     */
    public class ViewHolder {
        private TextView adapter_switch_address_name;
        private TextView adapter_switch_address_tel;
        private TextView adapter_switch_address_address;
        private ImageView adapter_switch_address_default;
        private RelativeLayout switch_address_layout;
    }

}

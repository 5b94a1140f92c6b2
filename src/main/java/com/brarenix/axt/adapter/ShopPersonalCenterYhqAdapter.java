/*
 * Lists the user's coupons. Each row shows name, face value, minimum spend, validity range,
 * description and used state. Tapping the content area reveals a hidden section, and tapping the
 * claim area posts the coupon id with the openid. The server's reply then becomes a toast, or a
 * jump to ShopDetailsActivity.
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

/**
 * 我的优惠券列表  适配器
 */
public class ShopPersonalCenterYhqAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * Held by reference; an empty list gives no rows, and a null list throws in getCount.
	 */
	private List<ShopPersonalCenterYhqCLVo> coupon_list;
	
	public ShopPersonalCenterYhqAdapter(Context context,List<ShopPersonalCenterYhqCLVo> coupon_list){
		this.context = context;
		this.coupon_list = coupon_list;
	}
	
	public int getCount() {
		return coupon_list.size();
	}

	
	public Object getItem(int position) {
		return coupon_list.get(position);
	}

	
	public long getItemId(int position) {
		return position;
	}

	
	/**
	 * Ignores convertView and inflates a new row on every call, so the tag set below is never read
	 * back here and each rebind starts with ll_add in its layout default state.
	 */
	public View getView(final int position,View convertView,ViewGroup parent) {
		// Final so the click listener below can reach ll_add in this row.
		final ViewHolder viewHolder = new ViewHolder();
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_shop_detail_coupon, null);
		viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
		viewHolder.tv_number = (TextView) view.findViewById(R.id.tv_number);
		viewHolder.tv_price = (TextView) view.findViewById(R.id.tv_price);
		viewHolder.tv_limit_money = (TextView) view.findViewById(R.id.tv_limit_money);
		viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
		viewHolder.tv_desc = (TextView) view.findViewById(R.id.tv_desc);
		viewHolder.tv_status = (TextView) view.findViewById(R.id.tv_status);
		viewHolder.rl_lingqu = (RelativeLayout) view.findViewById(R.id.rl_lingqu);
		viewHolder.rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
		viewHolder.ll_add = (LinearLayout) view.findViewById(R.id.ll_add);
		view.setTag(viewHolder);
		viewHolder.tv_name.setText(coupon_list.get(position).getCname());
		viewHolder.tv_price.setText("￥"+coupon_list.get(position).getFace_money());
		viewHolder.tv_limit_money.setText("满"+coupon_list.get(position).getLimit_money()+"元使用");
		// Both timestamps must be numeric strings parseable as long, or binding throws.
		// Util.convert2 turns each one into the text on either side of the separator.
		viewHolder.tv_time.setText("有效期："+Util.convert2(Long.parseLong(coupon_list.get(position).getStart_time())) 
										+"至"+Util.convert2(Long.parseLong(coupon_list.get(position).getEnd_time())));
		// Only an exactly empty string gets the placeholder text; any other value is appended
		// after the label as it is.
		if("".equals(coupon_list.get(position).getDesc())){
			viewHolder.tv_desc.setText("描述：暂无描述");
		}else{
			viewHolder.tv_desc.setText("描述："+coupon_list.get(position).getDesc());
		}
		// Only "1" counts as used; any other value, null included, shows the unused label.
		if("1".equals(coupon_list.get(position).getIs_use())){
			viewHolder.tv_status.setText("已使用");
		}else{
			viewHolder.tv_status.setText("未使用");
		}
		viewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only reveals the section; nothing here hides it again, but a rebind inflates a
				// fresh row.
				viewHolder.ll_add.setVisibility(View.VISIBLE);
			}
		});
		
		viewHolder.rl_lingqu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getShopDetailCouponLqYhq(coupon_list.get(position).getCoupon_id());
			}
		});
		
		return view;
	}
	public class ViewHolder{
		private TextView tv_name;
		private TextView tv_number;
		private TextView tv_price;
		private TextView tv_limit_money;
		private TextView tv_time;
		private TextView tv_desc;
		private TextView tv_status;
		private RelativeLayout rl_lingqu;
		private RelativeLayout rl_content;
		private LinearLayout ll_add;
	}
	/**
	 * 领取优惠券
	 * 
	 */
	public void getShopDetailCouponLqYhq(final String coupon_id){
		// The body carries just coupon_id and the shared Constant.openid, which must be set before
		// a tap.
		RequestParams requestParam = new RequestParams();
		requestParam.addBodyParameter("coupon_id", coupon_id);
		requestParam.addBodyParameter("openid", Constant.openid);
		APPRestClient appRestClient = new APPRestClient();
		appRestClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_PERSONAL_CENTER_LQ_YHQ, requestParam, new RequestCallBack<String>() {

			// Transport failures are swallowed with no message to the user.
			@Override
			public void onFailure(HttpException exception, String msg) {
				
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				
			}

			@Override
			public void onStart() {
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Bodies without the err_code substring are ignored.
				if (responseInfo.result.contains("err_code")) {
					JsonObject jsonObj = new JsonParser().parse(responseInfo.result).getAsJsonObject();
					if (jsonObj.has("err_code")) {
						JsonElement err_code = jsonObj.get("err_code");
						if (err_code.getAsString().equals("0")) {                                
							
							// On err_code "0", the server's err_msg text is shown as the success
							// message.
							ToastTools.showShort(context, jsonObj.get("err_msg").getAsString());
						}else if(err_code.getAsString().equals("30001")){
							JsonElement err_dom = jsonObj.get("err_dom");
							// For 30001, err_dom "2" opens the shop screen with err_msg as
							// SHOP_ID, while "1" and any other value do nothing.
							if (err_dom.getAsString().equals("2")) {
								Intent intent = new Intent(context,ShopDetailsActivity.class);
								JsonElement errMsg = jsonObj.get("err_msg");
								intent.putExtra("SHOP_ID", errMsg.getAsString());
								context.startActivity(intent);
							}else if (err_dom.getAsString().equals("1")) {
							}
						}else {
							// Every other err_code shows err_msg only when the reply has one.
							if (jsonObj.has("err_msg")) {
							ToastTools.showShort(context, jsonObj.get("err_msg").getAsString());
							}
						}
					}
				}
			}});
		
	}
}

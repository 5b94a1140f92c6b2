/*
 * Lists shop coupons, one row per ShopPersonalCenterYhqCLVo, showing name, count, face value,
 * minimum spend, validity dates and description. Tapping the content area reveals the row's ll_add
 * section. Tapping the claim area posts the coupon id with the user's openid. The reply's err_code
 * decides the outcome. Code 0 shows err_msg. Code 30001 with err_dom "2" opens the shop page named
 * in err_msg. Other codes show err_msg when it is present.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
 * 优惠券
 */
public class ShopDetailCouponAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Held by reference; getCount and getItem read it directly.
	 */
	private List<ShopPersonalCenterYhqCLVo> coupon_list;
	
	public ShopDetailCouponAdapter(Context context,List<ShopPersonalCenterYhqCLVo> coupon_list){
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
		// The id is simply the list index.
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The holder is final so the content click listener can reach ll_add. A new row is
		// inflated on every call and convertView is ignored, so each row starts with ll_add in its
		// layout's state.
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
		
		viewHolder.tv_name.setText(coupon_list.get(position).getName());//优惠券名称
		// Example: number 3 shows "3件", face money 10 shows "￥10", and limit money 100 shows
		// "满100元使用".
		viewHolder.tv_number.setText(coupon_list.get(position).getNumber()+"件");//优惠券个数
		viewHolder.tv_price.setText("￥"+coupon_list.get(position).getFace_money());//优惠券金额
		viewHolder.tv_limit_money.setText("满"+coupon_list.get(position).getLimit_money()+"元使用");//使用条件
		// Both times are parsed as longs before Util.convert2, so a missing or non-numeric
		// start_time or end_time throws NumberFormatException or NullPointerException while the
		// row is built.
		viewHolder.tv_time.setText("有效期："+Util.convert2(Long.parseLong(coupon_list.get(position).getStart_time()))+"至"+Util.convert2(Long.parseLong(coupon_list.get(position).getEnd_time())));//开始时间-结束时间
		// An empty or missing desc gets the "no description" text.
		if(coupon_list.get(position).getDesc() == null || "".equals(coupon_list.get(position).getDesc())){
			viewHolder.tv_desc.setText("描述：暂无描述");//描述
		}else{
			viewHolder.tv_desc.setText("描述："+coupon_list.get(position).getDesc());//描述
		}
		
		viewHolder.rl_content.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Nothing in this adapter hides ll_add again.
				viewHolder.ll_add.setVisibility(View.VISIBLE);
			}
		});
		
		viewHolder.rl_lingqu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads the coupon id from the list at this row's position when clicked, not when
				// bound.
				getShopDetailCouponLqYhq(coupon_list.get(position).getCoupon_id());
			}
		});
		return view;
	}

	/**
	 * 店铺详情优惠券领取优惠券
	 */
	public void getShopDetailCouponLqYhq(String coupon_id) {
		// Posts coupon_id and Constant.openid. The outcome is handled only in the callback, and
		// nothing in coupon_list is changed.
		RequestParams reParams = new RequestParams();
		reParams.addBodyParameter("coupon_id", coupon_id);
		reParams.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_PERSONAL_CENTER_LQ_YHQ, reParams, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				
			}
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// The message string passed to onFailure is shown as a toast.
				ToastTools.showShort(context, arg1);
			}
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				// Replies without the text err_code are ignored. Ones that contain it but are not
				// a JSON object make the parse throw.
				if (arg0.result.contains("err_code")) {
	    			 JsonParser parse =new JsonParser();
	    			 JsonObject jsonObject=(JsonObject) parse.parse(arg0.result).getAsJsonObject();
	    			 if(jsonObject.has("err_code")){
	    				 JsonElement errorCodeJsonElement=jsonObject.get("err_code");
	    				 if(errorCodeJsonElement.getAsString().equals("0")){//成功
	    					 // A success reply must carry err_msg, since get() is not checked with
	    					 // has() here.
	    					 ToastTools.showShort(context, jsonObject.get("err_msg").getAsString());
	    				 }else if(errorCodeJsonElement.getAsString().equals("30001")){//未登录
	    					 // A 30001 reply must carry err_dom. With "2", SHOP_ID is taken from
	    					 // err_msg, and no name or logo extras are sent.
	    					 if(jsonObject.get("err_dom").getAsString().equals("2")){//跳转
	    						 Intent intent = new Intent(context,ShopDetailsActivity.class);
	    						 intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
	    						 context.startActivity(intent);
	    					}else if(jsonObject.get("err_dom").getAsString().equals("1")){//登陆
	    						
	    					}
	    				 }else if(jsonObject.has("err_msg")){
	    					 // Codes other than 0 and 30001 show err_msg only when the reply has
	    					 // it.
	    					 ToastTools.showShort(context, jsonObject.get("err_msg").getAsString());
	    				 }
	    			 }
	    		}
			}
		});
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
}

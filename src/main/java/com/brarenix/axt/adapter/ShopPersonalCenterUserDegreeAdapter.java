/*
 * Shows one row per degree entry with its required points, logo, name, month count and discount,
 * and lets the user exchange for that degree by tapping a text view in the row. The tap sends an
 * exchange_degree POST for the row's degree_id under the current store id. The server's err_code
 * picks what happens next. With "0", the host is told through dhOnClik.startUpdateUi. With
 * "30001", err_dom decides: "2" opens ShopDetailsActivity, and "1" re-sends the request under
 * another store id.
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
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.ShopPersonalCenterUserDegreeListVo;
import com.brarenix.axt.utils.ToastTools;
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
 * 功能：店铺会员等级
 */
@SuppressLint("InflateParams") 
public class ShopPersonalCenterUserDegreeAdapter extends BaseAdapter{
	private List<ShopPersonalCenterUserDegreeListVo> list;
	private Context context;
	/**
	 * Host callback, invoked only when the exchange request returns err_code "0".
	 */
	private dhOnClik dhClik; 
	/**
	 * Sent as store_id on the first exchange request; a redirect re-send uses the server's err_msg
	 * instead and leaves this field unchanged.
	 */
	private String shopId;
	
	public ShopPersonalCenterUserDegreeAdapter(Context context,List<ShopPersonalCenterUserDegreeListVo> list,String shopId,
			dhOnClik dhClik){
		this.context = context;
		this.list = list;
		this.shopId = shopId;
		this.dhClik = dhClik;
	}
	

	/**
	 * Receives the exchanged row's name and point so the host screen can refresh its own display.
	 */
	public interface dhOnClik{
		void startUpdateUi(String nameInCallBack,String pointInCallBack);
	}

	/**
	 * The adapter keeps the caller's list by reference, so changes to it appear only after
	 * notifyDataSetChanged; a null list throws here.
	 */
	public int getCount() {
		return list.size();
	}

	
	public Object getItem(int position) {
		return list.get(position);
	}

	
	/**
	 * The position doubles as the id, so ids are not stable when rows are inserted or removed.
	 */
	public long getItemId(int position) {
		return position; 
	}

	
	/**
	 * Inflates and looks up child views only for a fresh row and stores them in the tag; a
	 * recycled row reuses that holder, so the holder made at the top is then discarded.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = new ViewHolder();
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_shop_personal_center_user_degree, null);
			
			viewHolder.activity_shop_personal_center_hydj_img_jp = (ImageView) convertView.findViewById(R.id.activity_shop_personal_center_hydj_img_jp);
			viewHolder.activity_shop_personal_center_hydj_img_zhe = (ImageView) convertView.findViewById(R.id.activity_shop_personal_center_hydj_img_zhe);
			viewHolder.activity_shop_personal_center_hydj_tv_sxjf = (TextView) convertView.findViewById(R.id.activity_shop_personal_center_hydj_tv_sxjf);
			viewHolder.activity_shop_personal_center_hydj_tv_dh = (TextView) convertView.findViewById(R.id.activity_shop_personal_center_hydj_tv_dh);
			viewHolder.activity_shop_personal_center_hydj_tv_tphy = (TextView) convertView.findViewById(R.id.activity_shop_personal_center_hydj_tv_tphy);
			viewHolder.activity_shop_personal_center_hydj_tv_sysj = (TextView) convertView.findViewById(R.id.activity_shop_personal_center_hydj_tv_sysj);
			viewHolder.activity_shop_personal_center_hydj_tv_zhe = (TextView) convertView.findViewById(R.id.activity_shop_personal_center_hydj_tv_zhe);
			viewHolder.activity_shop_personal_center_hydj_ly_zhe = (RelativeLayout) convertView.findViewById(R.id.activity_shop_personal_center_hydj_ly_zhe);
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.activity_shop_personal_center_hydj_tv_sxjf.setText("所需积分："+list.get(position).getPoint());
		ImageLoader.getInstance().displayImage(list.get(position).getDegree_logo(), viewHolder.activity_shop_personal_center_hydj_img_jp);
		ImageLoader.getInstance().displayImage("drawable://" + R.drawable.degree_zhe, viewHolder.activity_shop_personal_center_hydj_img_zhe);
		viewHolder.activity_shop_personal_center_hydj_tv_tphy.setText(list.get(position).getName());
		viewHolder.activity_shop_personal_center_hydj_tv_sysj.setText("("+list.get(position).getDegree_month()+"月)");
		viewHolder.activity_shop_personal_center_hydj_tv_zhe.setText("支付"+list.get(position).getDiscount()+"折");
		// The listener is set again on every bind so that the captured position matches the row
		// now shown, not the row the recycled view held before.
		viewHolder.activity_shop_personal_center_hydj_tv_dh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getHyzxJfmxDhMsg(position,dhClik,shopId);
			}
		});
		// getIs_discount must not be null. Only "1" shows the discount block; INVISIBLE hides it
		// but keeps its space so row heights stay equal.
		if(list.get(position).getIs_discount().equals("1")){
			viewHolder.activity_shop_personal_center_hydj_ly_zhe.setVisibility(View.VISIBLE);
		}else {
			viewHolder.activity_shop_personal_center_hydj_ly_zhe.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	public class ViewHolder{
		private ImageView activity_shop_personal_center_hydj_img_jp,activity_shop_personal_center_hydj_img_zhe;
		private TextView activity_shop_personal_center_hydj_tv_sxjf,activity_shop_personal_center_hydj_tv_dh;
		private TextView activity_shop_personal_center_hydj_tv_tphy,activity_shop_personal_center_hydj_tv_sysj;
		private RelativeLayout activity_shop_personal_center_hydj_ly_zhe;
		private TextView activity_shop_personal_center_hydj_tv_zhe;
	}
	/**
	 * 获取会员兑换会员等级返回信息
	 * @param position
	 * @param dhClik
	 * @param shopId
	 */
	public void getHyzxJfmxDhMsg(final int position,final dhOnClik dhClik,final String shopId){
		// Body fields sent to SHOP_PERSONAL_CENTER_HYDJ; openid comes from the shared Constant
		// value and must be set before any tap.
		RequestParams reParams = new RequestParams();
		reParams.addBodyParameter("store_id", shopId);
		reParams.addBodyParameter("action", "exchange_degree");
		reParams.addBodyParameter("degree_id", list.get(position).getDegree_id());
		reParams.addBodyParameter("openid", Constant.openid);
		APPRestClient appRestClient = new APPRestClient();
		
		appRestClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_PERSONAL_CENTER_HYDJ, reParams, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String msg) {
				// A transport failure shows the library's message text as a toast.
				ToastTools.showShort(context, msg);
			}
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				
			}
			@Override
			public void onStart() {
				
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Responses without the substring err_code are ignored with no feedback.
				if (responseInfo.result.contains("err_code")) {
					JsonObject jsonObj = new JsonParser().parse(responseInfo.result).getAsJsonObject();
					if (jsonObj.has("err_code")) {
						JsonElement err_code = jsonObj.get("err_code");
						if (err_code.getAsString().equals("0")) {
							// The row is read again at response time, so the list must not shrink
							// while the request is in flight.
							dhClik.startUpdateUi(list.get(position).getName(), list.get(position).getPoint());
						}else if(err_code.getAsString().equals("30001")){
							JsonElement err_dom = jsonObj.get("err_dom");
							if (err_dom.getAsString().equals("2")) {
								Intent intent = new Intent(context,ShopDetailsActivity.class);
								JsonElement errMsg = jsonObj.get("err_msg");
								intent.putExtra("SHOP_ID", errMsg.getAsString());
								context.startActivity(intent);
							}else if (err_dom.getAsString().equals("1")) {
								JsonElement errMsg = jsonObj.get("err_msg");
								getHyzxJfmxDhMsg(position, dhClik, errMsg.getAsString());
							}
						}
					}
					// Runs after every err_code branch, including success and the redirects, so
					// any err_msg present is always toasted.
					if (jsonObj.has("err_msg")) {
						JsonElement err_msg = jsonObj.get("err_msg");
						ToastTools.showShort(context,err_msg.getAsString());
					}
				}
			}
		});
	}
}

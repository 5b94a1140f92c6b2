/*
 * Lists entries from store_withdrawal_list, each showing status text, a signed amount and an add
 * time. Tapping a row opens ShopPersonalCenterTgckFrmxActivity, passing the adapter's storeId and
 * that entry's product id. clear() empties the shared list in place.
 */
package com.brarenix.axt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.ShopPersonalCenterTgckFrmxActivity;
import com.brarenix.axt.entity.ShopPersonalCenterYjmxSWLVo;

import java.util.List;

/** 
 * 功能：推广佣金详细信息 适配器
 */
@SuppressLint("InflateParams") 
public class ShopPersonalCenterYjmxAdapter extends BaseAdapter{

	private Context context;
	private List<ShopPersonalCenterYjmxSWLVo> store_withdrawal_list;
	/**
	 * Passed unchanged as STORE_ID_TGCK on every row tap.
	 */
	private String storeId;
	
	public ShopPersonalCenterYjmxAdapter(Context context,List<ShopPersonalCenterYjmxSWLVo> store_withdrawal_list,String storeId){
		this.context = context;
		this.store_withdrawal_list = store_withdrawal_list;
		this.storeId = storeId;
	}
	
	public int getCount() {
		return store_withdrawal_list.size();
	}

	public Object getItem(int position) {
		return store_withdrawal_list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Child views are looked up only for a newly inflated row; recycled rows reuse the holder
	 * stored in their tag.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = new ViewHolder();
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_shop_personal_center_yjmx, null);
			
			viewHolder.adapter_shop_personal_center_yjmx_ly_all = (LinearLayout) convertView.findViewById(R.id.adapter_shop_personal_center_yjmx_ly_all);
			
			viewHolder.adapter_shop_personal_center_yjmx_tv_id = (TextView) convertView.findViewById(R.id.adapter_shop_personal_center_yjmx_tv_id);
			viewHolder.adapter_shop_personal_center_yjmx_tv_ddh = (TextView) convertView.findViewById(R.id.adapter_shop_personal_center_yjmx_tv_ddh);
			viewHolder.adapter_shop_personal_center_yjmx_tv_je = (TextView) convertView.findViewById(R.id.adapter_shop_personal_center_yjmx_tv_je);
			viewHolder.adapter_shop_personal_center_yjmx_tv_sj = (TextView) convertView.findViewById(R.id.adapter_shop_personal_center_yjmx_tv_sj);
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Both of the first two text views are bound to getStatus_txt, so they show the same text.
		viewHolder.adapter_shop_personal_center_yjmx_tv_id.setText(store_withdrawal_list.get(position).getStatus_txt());
		viewHolder.adapter_shop_personal_center_yjmx_tv_ddh.setText(store_withdrawal_list.get(position).getStatus_txt());
		// A plus sign is put before the raw amount string with no parsing; for example, "5.00"
		// shows as "+5.00".
		viewHolder.adapter_shop_personal_center_yjmx_tv_je.setText("+"+store_withdrawal_list.get(position).getAmount());
		// The add time is shown as received, without numeric conversion.
		viewHolder.adapter_shop_personal_center_yjmx_tv_sj.setText(store_withdrawal_list.get(position).getAdd_time());
		
		// Rebound on every bind, so the captured position matches the current row after recycling.
		viewHolder.adapter_shop_personal_center_yjmx_ly_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShopPersonalCenterTgckFrmxActivity.class);
				intent.putExtra("STORE_ID_TGCK", storeId);
				intent.putExtra("PRODUCT_ID", store_withdrawal_list.get(position).getProduct_id());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	public class ViewHolder{
		private TextView adapter_shop_personal_center_yjmx_tv_id,adapter_shop_personal_center_yjmx_tv_ddh,adapter_shop_personal_center_yjmx_tv_je;
		private TextView adapter_shop_personal_center_yjmx_tv_sj;
		private LinearLayout adapter_shop_personal_center_yjmx_ly_all;
	}
	
	/**
	 * Empties the caller's list itself, because the adapter holds that same reference; the
	 * ListView changes only after notifyDataSetChanged.
	 */
	public void clear(){
		store_withdrawal_list.clear();
	}
}

/*
 * Lists products as rows of image, name and formatted add time. Tapping a row opens
 * ProductDetailsActivity, with that product's id and name passed as extras.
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
import com.brarenix.axt.entity.membercenter.ShopPersonalCenterProductListVo;
import com.brarenix.axt.utils.Util;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;

import java.util.List;

/** 
 * 功能：个人中心商品列表 适配器
 */
@SuppressLint("InflateParams") 
public class ShopPersonalCenterXhdspAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Kept by reference; the caller owns it and must call notifyDataSetChanged after changing it.
	 */
	private List<ShopPersonalCenterProductListVo> product_list;
	
	public ShopPersonalCenterXhdspAdapter(Context context,List<ShopPersonalCenterProductListVo> product_list){
		this.context = context;
		this.product_list = product_list;
	}
	
	public int getCount() {
		return product_list.size();
	}

	public Object getItem(int position) {
		return product_list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Uses the same convertView and tag pattern as the other adapters: child views are looked up
	 * once per inflated row and reused when Android recycles it.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = new ViewHolder();
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_shop_personal_center_dzdwz, null);
			
			viewHolder.adapter_shop_personal_center_layout_dzdwz = (RelativeLayout) convertView.findViewById(R.id.adapter_shop_personal_center_layout_dzdwz);
			
			viewHolder.adapter_shop_personal_center_dzdwz_img = (ImageView) convertView.findViewById(R.id.adapter_shop_personal_center_dzdwz_img);
			viewHolder.adapter_shop_personal_center_dzdwz_tv_mc = (TextView) convertView.findViewById(R.id.adapter_shop_personal_center_dzdwz_tv_mc);
			viewHolder.adapter_shop_personal_center_dzdwz_tv_sj = (TextView) convertView.findViewById(R.id.adapter_shop_personal_center_dzdwz_tv_sj);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(product_list.get(position).getImage(), viewHolder.adapter_shop_personal_center_dzdwz_img);
		viewHolder.adapter_shop_personal_center_dzdwz_tv_mc.setText(product_list.get(position).getName());
		// getAdd_time must be a numeric string; anything else makes Long.parseLong throw during
		// binding. The parsed number is then formatted by Util.convert.
		viewHolder.adapter_shop_personal_center_dzdwz_tv_sj.setText(Util.convert(Long.parseLong(product_list.get(position).getAdd_time())));
		
		// The whole row layout is the click target, and it is re-bound each time so the captured
		// position follows recycling.
		viewHolder.adapter_shop_personal_center_layout_dzdwz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ProductDetailsActivity.class);
				intent.putExtra("PRODUCT_ID", product_list.get(position).getProduct_id());
				intent.putExtra("PRODUCT_NAME", product_list.get(position).getName());
				// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
				// so the context passed in should be an Activity.
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	public class ViewHolder{
		private ImageView adapter_shop_personal_center_dzdwz_img;
		private TextView adapter_shop_personal_center_dzdwz_tv_mc,adapter_shop_personal_center_dzdwz_tv_sj;
		private RelativeLayout adapter_shop_personal_center_layout_dzdwz;
	}
}

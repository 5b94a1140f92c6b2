/*
 * Lists a store's offline shops. Each row shows the picture from getImages, the name, address and
 * phone, and the business hours after a 营业时间 label. Every value is bound as given, with no
 * formatting beyond that label prefix.
 */
package com.brarenix.axt.adapter;

import android.app.Activity;
import android.view.View;

import com.brarenix.axt.R;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.entity.OrderDetailsXxmdSPLVo;

import java.util.List;

/**
 * 店铺的线下门店：名称、地址、电话与营业时间
 */
public class OrderDetailsXxmdAdapter extends RowAdapter<OrderDetailsXxmdSPLVo> {

	public OrderDetailsXxmdAdapter(Activity activity, List<OrderDetailsXxmdSPLVo> stores) {
		super(activity, stores, R.layout.adapter_order_details_xxmd);
	}

	@Override
	protected void bind(View row, OrderDetailsXxmdSPLVo item) {
		image(row, R.id.order_details_xxmd_adapter_pic, item.getImages());
		text(row, R.id.order_details_xxmd_adapter_name, item.getName());
		text(row, R.id.order_details_xxmd_adapter_address, item.getAddress());
		text(row, R.id.order_details_xxmd_adapter_phone, item.getTel());
		text(row, R.id.order_details_xxmd_adapter_tv_sjtj, "营业时间：" + item.getBusiness_hours());
	}
}

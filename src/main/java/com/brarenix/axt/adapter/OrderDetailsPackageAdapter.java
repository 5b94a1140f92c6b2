/*
 * Lists an order's parcels, one row per package. Each row shows the courier company name and,
 * after a 运单号 label, the waybill number. Both values are bound exactly as they arrive.
 */
package com.brarenix.axt.adapter;

import android.app.Activity;
import android.view.View;

import com.brarenix.axt.R;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.entity.OrderDetailsPackageListVo;

import java.util.List;

/**
 * 订单的包裹：快递公司与单号，点击查看物流
 */
public class OrderDetailsPackageAdapter extends RowAdapter<OrderDetailsPackageListVo> {

	public OrderDetailsPackageAdapter(Activity activity, List<OrderDetailsPackageListVo> packages) {
		super(activity, packages, R.layout.adapter_order_details_package);
	}

	@Override
	protected void bind(View row, OrderDetailsPackageListVo item) {
		text(row, R.id.tv_name, item.getExpress_company());
		text(row, R.id.tv_number, "运单号：" + item.getExpress_no());
	}
}

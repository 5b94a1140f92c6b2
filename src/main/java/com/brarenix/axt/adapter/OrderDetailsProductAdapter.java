/*
 * Rows for an order's products in the order details: image, name, SKU text, unit price after ¥ and
 * quantity after ×. For example, pro_price 9.90 and pro_num 2 show as ¥9.90 and ×2. No line total
 * is computed here.
 */
package com.brarenix.axt.adapter;

import android.app.Activity;
import android.view.View;

import com.brarenix.axt.R;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.entity.OrderDetailsProductListVo;

import java.util.List;

/**
 * 订单详情中的商品
 */
public class OrderDetailsProductAdapter extends RowAdapter<OrderDetailsProductListVo> {

	public OrderDetailsProductAdapter(Activity activity, List<OrderDetailsProductListVo> products, String orderNo) {
		super(activity, products, R.layout.adapter_order_details);
	}

	@Override
	protected void bind(View row, OrderDetailsProductListVo item) {
		image(row, R.id.iv_img, item.getImage());
		text(row, R.id.tv_name, item.getName());
		text(row, R.id.tv_type, item.getSku_data());
		text(row, R.id.tv_price, "¥" + item.getPro_price());
		text(row, R.id.tv_number, "×" + item.getPro_num());
	}
}

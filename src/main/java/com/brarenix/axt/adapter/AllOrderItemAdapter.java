/*
 * Rows for the products of one order, each row with return and rights controls. bind fills the
 * product fields and decides once, from the order's status, whether new after-sale claims are
 * allowed. It then calls claim twice: once for returns and once for rights, each time with that
 * kind's id, apply screen and type string. claim chooses which button of the pair to show and
 * wires both buttons to their screens.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.AllOrderSqthActivity;
import com.brarenix.axt.activity.AllOrderSqwqActivity;
import com.brarenix.axt.activity.PersonalCenterThwqXxActivity;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.entity.AllOrderListOrderListVo;
import com.brarenix.axt.entity.AllOrderListOrderProductVo;

import java.util.List;

/**
 * 订单中的商品；已发货、已收货或已完成的订单可对每件商品申请退货、维权，已申请的可查看
 */
public class AllOrderItemAdapter extends RowAdapter<AllOrderListOrderProductVo> {

	/**
	 * The order these products belong to. Every row reads its status and order number.
	 */
	private final AllOrderListOrderListVo order;

	public AllOrderItemAdapter(Context context, List<AllOrderListOrderProductVo> products, AllOrderListOrderListVo order) {
		super(context, products, R.layout.adapter_all_oeder_item);
		this.order = order;
	}

	@Override
	protected void bind(View row, final AllOrderListOrderProductVo item) {
		image(row, R.id.adapter_all_oeder_item_img, item.getImage());
		text(row, R.id.adapter_all_oeder_item_name, item.getName());
		text(row, R.id.adapter_all_oeder_item_type, item.getSku_data());
		text(row, R.id.adapter_all_oeder_item_price, "¥" + item.getPro_price());
		text(row, R.id.adapter_all_oeder_item_num, "×" + item.getPro_num());
		// Statuses "3", "4" and "7" allow new claims. Any other status, null included, hides the
		// apply buttons, but claims that already exist stay viewable.
		boolean afterSale = "3".equals(order.getStatus()) || "4".equals(order.getStatus()) || "7".equals(order.getStatus());
		claim(row.findViewById(R.id.adapter_all_order_item_tuihuo), row.findViewById(R.id.adapter_all_order_item_chakantuihuo),
				afterSale, item, item.getReturn_id(), AllOrderSqthActivity.class, "return");
		claim(row.findViewById(R.id.adapter_all_order_item_weiquan), row.findViewById(R.id.adapter_all_order_item_chakanweiquan),
				afterSale, item, item.getRights_id(), AllOrderSqwqActivity.class, "rights");
	}

	/** 未申请时显示申请按钮，已申请时显示查看按钮 */
	private void claim(View apply, View view, boolean afterSale, final AllOrderListOrderProductVo item,
					   final String claimId, final Class<?> applyScreen, final String kind) {
		// A null or empty id means nothing has been claimed. With status "4" and return_id "", the
		// apply button shows and view is hidden. With return_id "12", apply is hidden and view
		// opens the details with TYPE "return" and PIGCMS_ID "12". With status "1" and an empty
		// id, both are hidden.
		boolean claimed = claimId != null && !claimId.isEmpty();
		apply.setVisibility(afterSale && !claimed ? View.VISIBLE : View.GONE);
		view.setVisibility(claimed ? View.VISIBLE : View.GONE);
		apply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The apply screen gets the order number and the product's own pigcms id. The view
				// screen below gets the claim id under the same PIGCMS_ID key instead.
				Intent intent = new Intent(context, applyScreen);
				intent.putExtra("ORDER_NO", order.getOrder_no_txt());
				intent.putExtra("PIGCMS_ID", item.getPigcms_id());
				context.startActivity(intent);
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PersonalCenterThwqXxActivity.class);
				intent.putExtra("TYPE", kind);
				intent.putExtra("PIGCMS_ID", claimId);
				context.startActivity(intent);
			}
		});
	}
}

/*
 * Runs a two-request purchase flow. show posts the product id, resolves the reply into product
 * details and opens a bottom sheet with image, name, price, stock, spec grid and quantity stepper.
 * Confirming checks spec, quantity and stock, closes the sheet and posts the order as buy or
 * add_cart. A buy reply opens the order screen with the returned order number; an add reply shows
 * a toast and runs onAdded. Every request carries the shared openid through post.
 */
package com.brarenix.axt.utils.alert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.OrderForGoodsActivity;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.ProductDetailsSkuVo;
import com.brarenix.axt.entity.ProductDetailsVo;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ReplyCallBack;
import com.brarenix.axt.utils.service.ResultManager;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;
import com.google.gson.JsonObject;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 购买弹窗：取商品的规格与库存（BUY_PRODUCT_MSG），选规格与数量后加入购物车或立即购买（ADD_ORDER）
 */
public class AlertDialogShopping {

	private final Activity activity;
	private final String productId;
	/**
	 * true sends type "buy" and opens the order screen on success; false adds the item to the cart
	 * instead.
	 */
	private final boolean buyNow;
	private final Runnable onAdded;

	/**
	 * @param onAdded 加入购物车成功后执行，可为 null
	 */
	public AlertDialogShopping(Activity activity, String productId, boolean buyNow, Runnable onAdded) {
		this.activity = activity;
		this.productId = productId;
		this.buyNow = buyNow;
		this.onAdded = onAdded;
	}

	public void show() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("product_id", productId);
		post(ServiceUrlManager.BUY_PRODUCT_MSG, params, new ReplyCallBack(activity) {
			@Override
			protected void ok(String result, JsonObject json) {
				List<ProductDetailsVo> vos = new ResultManager<ProductDetailsVo>()
						.resolveEntity(ProductDetailsVo.class, result, "购买信息");
				// A null result ends the flow with no dialog; otherwise only the first entry is
				// used.
				if (vos != null) {
					showDialog(vos.get(0));
				}
			}
		});
	}

	private void showDialog(final ProductDetailsVo buy) {
		final Dialog dialog = new Dialog(activity, R.style.MyDialogForBlack);
		dialog.setContentView(R.layout.alert_dialog_shopping);
		// Full width, wrapping its content and pinned to the bottom, so it opens as a bottom
		// sheet.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		final TextView price = (TextView) dialog.findViewById(R.id.tv_price);
		final TextView stock = (TextView) dialog.findViewById(R.id.tv_number);
		final EditText quantity = (EditText) dialog.findViewById(R.id.adapter_shopping_cart_quantity_edit);
		final GridView skus = (GridView) dialog.findViewById(R.id.gridView);
		// A one-slot array lets the anonymous listeners share and change the chosen spec; null
		// means no spec is chosen yet.
		final ProductDetailsSkuVo[] chosen = new ProductDetailsSkuVo[1];
		ImageLoader.getInstance().displayImage(buy.getImages().get(0), (ImageView) dialog.findViewById(R.id.iv_img));
		((TextView) dialog.findViewById(R.id.tv_name)).setText(buy.getName());
		price.setText("¥" + buy.getPrice());
		stock.setText("库存" + buy.getQuantity() + "件");
		quantity.setText("1");
		skus.setAdapter(new RowAdapter<ProductDetailsSkuVo>(activity, buy.getSku_list(), R.layout.alert_type_details_adapter) {
			@Override
			protected void bind(View row, ProductDetailsSkuVo item) {
				text(row, R.id.tv_name, item.getName());
				// Rows are compared by identity with the chosen spec, so after
				// notifyDataSetChanged only the tapped row shows as selected.
				row.setSelected(item == chosen[0]);
			}
		});
		skus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				chosen[0] = buy.getSku_list().get(position);
				// Once a spec is picked, price and stock switch from the product's values to that
				// spec's values.
				price.setText("¥" + chosen[0].getPrice());
				stock.setText("库存" + chosen[0].getQuantity() + "件");
				((RowAdapter<?>) skus.getAdapter()).notifyDataSetChanged();
			}
		});
		View.OnClickListener step = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// One listener serves both buttons: plus adds 1 and the other subtracts 1. The
				// result is clamped to at least 1, so text that parses to 0 followed by minus
				// gives 1.
				int n = parse(quantity.getText().toString()) + (v.getId() == R.id.adapter_shopping_cart_quantity_edit_add ? 1 : -1);
				quantity.setText(String.valueOf(Math.max(1, n)));
			}
		};
		dialog.findViewById(R.id.adapter_shopping_cart_quantity_edit_add).setOnClickListener(step);
		dialog.findViewById(R.id.adapter_shopping_cart_quantity_edit_minus).setOnClickListener(step);
		dialog.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int n = parse(quantity.getText().toString());
				// The stock checked is the chosen spec's, or else the product's own; both are
				// strings parsed here.
				String left = chosen[0] != null ? chosen[0].getQuantity() : buy.getQuantity();
				// Checks run in order: a spec is required only when the product has specs, then
				// quantity must be at least 1, then it must not exceed stock. For example, with
				// stock "5", an input of 6 shows the shortage toast and 5 passes.
				if (!buy.getSku_list().isEmpty() && chosen[0] == null) {
					ToastTools.showShort(activity, "请选择规格");
				} else if (n < 1) {
					ToastTools.showShort(activity, "请输入购买数量");
				} else if (n > parse(left)) {
					ToastTools.showShort(activity, activity.getResources().getString(R.string.adapter_kucunbuzu));
				} else {
					dialog.dismiss();
					// "0" is sent as the spec id when the product has no specs.
					addOrder(chosen[0] == null ? "0" : chosen[0].getSku_id(), n);
				}
			}
		});
		dialog.show();
	}

	private static int parse(String number) {
		try {
			// Surrounding spaces are trimmed, and anything that isn't an integer becomes 0, which
			// the confirm check rejects.
			return Integer.parseInt(number.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private void addOrder(String skuId, int quantity) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", buyNow ? "buy" : "add_cart");
		params.addBodyParameter("product_id", productId);
		params.addBodyParameter("sku_id", skuId);
		params.addBodyParameter("quantity", String.valueOf(quantity));
		post(ServiceUrlManager.ADD_ORDER, params, new ReplyCallBack(activity) {
			@Override
			protected void ok(String result, JsonObject json) {
				if (buyNow) {
					Intent intent = new Intent(activity, OrderForGoodsActivity.class);
					// The buy reply must hold an err_msg object with order_no; STATUS "0" is
					// passed along with it.
					intent.putExtra("ORDER_NO", json.getAsJsonObject("err_msg").get("order_no").getAsString());
					intent.putExtra("STATUS", "0");
					activity.startActivity(intent);
				} else {
					ToastTools.showShort(activity, "已加入购物车");
					if (onAdded != null) {
						onAdded.run();
					}
				}
			}
		});
	}


	private void post(String url, RequestParams params, ReplyCallBack reply) {
		// Adds the shared openid to every request, so the callers never set it themselves.
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, reply);
	}
}

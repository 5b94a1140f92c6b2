/*
 * Profit-share detail for one promoted product. It posts product_id, with the store id taken from
 * STORE_ID_TGCK, and lists each parsed entry's time, amount and status through an inline
 * RowAdapter.
 */
package com.brarenix.axt.activity;

import android.view.View;
import android.widget.ListView;

import com.brarenix.axt.R;
import com.brarenix.axt.utils.service.ReplyCallBack;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.ShopPersonalCenterYjmxSWLVo;
import com.brarenix.axt.utils.service.ResultManager;
import com.google.gson.JsonObject;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * 推广商品的分润明细（STORE_ID_TGCK、PRODUCT_ID）
 */
public class ShopPersonalCenterTgckFrmxActivity extends ShopCenterBaseActivity {

	@Override
	protected int getContentLayout() {
		return R.layout.activity_shop_personal_center_tgck_frmx;
	}

	@Override
	protected void initAction() {
		// Replaces the STORE_ID value read by the base class; post sends whatever storeId holds
		// when initData calls it.
		storeId = getIntent().getStringExtra("STORE_ID_TGCK");
	}

	@Override
	protected void initData() {
		webview_title_text.setText("分润明细");
		RequestParams params = new RequestParams();
		params.addBodyParameter("product_id", getIntent().getStringExtra("PRODUCT_ID"));
		post(ServiceUrlManager.SHOP_PERSONAL_CENTER_TGCK_FRMX, params, new ReplyCallBack(activity) {
			@Override
			protected void ok(String result, JsonObject json) {
				List<ShopPersonalCenterYjmxSWLVo> list = new ResultManager<ShopPersonalCenterYjmxSWLVo>()
						.resolveEntity(ShopPersonalCenterYjmxSWLVo.class, result, "分润明细");
				// When parsing returns null, the list view is left without an adapter and shows
				// nothing.
				if (list == null) {
					return;
				}
				((ListView) findViewById(R.id.activity_shop_personal_center_tgck_frmx_lv)).setAdapter(
						new RowAdapter<ShopPersonalCenterYjmxSWLVo>(activity, list, R.layout.adapter_shop_personal_center_tgck_frmx) {
							@Override
							protected void bind(View row, ShopPersonalCenterYjmxSWLVo item) {
								text(row, R.id.tv_time, item.getAdd_time());
								// The amount is shown as received with a ¥ prefix, so "3.50" gives
								// ¥3.50; no formatting or rounding is applied.
								text(row, R.id.tv_price, "¥" + item.getAmount());
								text(row, R.id.tv_status, item.getStatus_txt());
							}
						});
			}
		});
	}
}

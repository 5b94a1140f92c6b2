/*
 * Commission detail screen. initData posts the commission request and shows the parsed entries
 * through ShopPersonalCenterYjmxAdapter, handing it storeId along with the list.
 */
package com.brarenix.axt.activity;

import android.widget.ListView;

import com.brarenix.axt.R;
import com.brarenix.axt.utils.service.ReplyCallBack;
import com.brarenix.axt.adapter.ShopPersonalCenterYjmxAdapter;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.ShopPersonalCenterYjmxSWLVo;
import com.brarenix.axt.utils.service.ResultManager;
import com.google.gson.JsonObject;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * 佣金明细（STORE_ID）：每笔佣金，点击查看该商品的分润明细
 */
public class ShopPersonalCenterYjmxActivity extends ShopCenterBaseActivity {

	@Override
	protected int getContentLayout() {
		return R.layout.activity_shop_personal_center_yjmx;
	}

	/**
	 * Empty because the base class already wires the back button and this screen binds no other
	 * listeners.
	 */
	@Override
	protected void initAction() {
	}

	@Override
	protected void initData() {
		webview_title_text.setText("佣金明细");
		post(ServiceUrlManager.SHOP_PERSONAL_CENTER_YJMX, new RequestParams(), new ReplyCallBack(activity) {
			@Override
			protected void ok(String result, JsonObject json) {
				List<ShopPersonalCenterYjmxSWLVo> list = new ResultManager<ShopPersonalCenterYjmxSWLVo>()
						.resolveEntity(ShopPersonalCenterYjmxSWLVo.class, result, "佣金明细");
				// When parsing returns null, the list view keeps no adapter and shows nothing.
				if (list != null) {
					((ListView) findViewById(R.id.activity_shop_center_jfmx_lv))
							.setAdapter(new ShopPersonalCenterYjmxAdapter(activity, list, storeId));
				}
			}
		});
	}
}

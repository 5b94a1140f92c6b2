/*
 * Member level screen. initData posts the level request, shows the first entry's level and points,
 * and lists the levels through ShopPersonalCenterUserDegreeAdapter with this activity as its
 * callback. The adapter calls startUpdateUi when an exchange succeeds; that shows the new level at
 * once and then reloads everything through initData.
 */
package com.brarenix.axt.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.utils.service.ReplyCallBack;
import com.brarenix.axt.adapter.ShopPersonalCenterUserDegreeAdapter;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.membercenter.ShopPersonalCenterHydjVo;
import com.brarenix.axt.utils.service.ResultManager;
import com.google.gson.JsonObject;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * 会员等级（STORE_ID）：我的等级与积分，可用积分兑换等级
 */
public class ShopPersonalCenterHydjActivity extends ShopCenterBaseActivity implements ShopPersonalCenterUserDegreeAdapter.dhOnClik {

	private TextView activity_shop_center_hydj_tv_mydj;
	private TextView activity_shop_center_hydj_tv_jf;
	private ListView activity_shop_center_hydj_lv;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_shop_personal_center_hydj;
	}

	@Override
	protected void initAction() {
		activity_shop_center_hydj_tv_mydj = (TextView) findViewById(R.id.activity_shop_center_hydj_tv_mydj);
		activity_shop_center_hydj_tv_jf = (TextView) findViewById(R.id.activity_shop_center_hydj_tv_jf);
		activity_shop_center_hydj_lv = (ListView) findViewById(R.id.activity_shop_center_hydj_lv);
	}

	@Override
	protected void initData() {
		webview_title_text.setText("会员等级");
		post(ServiceUrlManager.SHOP_PERSONAL_CENTER_HYDJ, new RequestParams(), new ReplyCallBack(activity) {
			@Override
			protected void ok(String result, JsonObject json) {
				List<ShopPersonalCenterHydjVo> vos = new ResultManager<ShopPersonalCenterHydjVo>()
						.resolveEntity(ShopPersonalCenterHydjVo.class, result, "会员等级");
				if (vos != null) {
					activity_shop_center_hydj_tv_mydj.setText("我的等级：" + vos.get(0).getDegree_name());
					activity_shop_center_hydj_tv_jf.setText("我的积分：" + vos.get(0).getPoint());
					// A new adapter is created on every load, so a reload after an exchange
					// replaces the list rather than adding to it.
					activity_shop_center_hydj_lv.setAdapter(new ShopPersonalCenterUserDegreeAdapter(activity,
							vos.get(0).getDegree_list(), storeId, ShopPersonalCenterHydjActivity.this));
				}
			}
		});
	}

	/** 兑换成功：显示新等级，积分重新读取 */
	@Override
	public void startUpdateUi(String nameInCallBack, String pointInCallBack) {
		activity_shop_center_hydj_tv_mydj.setText("我的等级：" + nameInCallBack);
		// Reloading refreshes the points and the level list; the level text set just above stays
		// until the reply arrives and overwrites it.
		initData();
	}
}

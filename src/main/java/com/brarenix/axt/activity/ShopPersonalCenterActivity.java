/*
 * Store member center. On each resume it posts the member-center request and fills the title,
 * avatar, nickname, points, level and liked-product list from the first parsed entry. Five entry
 * views are matched by position to five screens, and clicking one opens the matching screen with
 * the same STORE_ID.
 */
package com.brarenix.axt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.utils.service.ReplyCallBack;
import com.brarenix.axt.adapter.ShopPersonalCenterXhdspAdapter;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.membercenter.ShopPersonalCenterVo;
import com.brarenix.axt.utils.ListviewHelper;
import com.brarenix.axt.utils.service.ResultManager;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;
import com.google.gson.JsonObject;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * 店铺会员中心（STORE_ID）：我在这家店的资料、积分与等级、喜欢的商品，以及签到、等级、分销、优惠券与佣金的入口
 */
public class ShopPersonalCenterActivity extends ShopCenterBaseActivity {

	/**
	 * ENTRIES and SCREENS are parallel arrays: the view at index i opens the class at index i, so
	 * both must keep the same length and order. For example, index 3, tv_coupon, opens
	 * ShopPersonalCenterYhqActivity.
	 */
	private static final int[] ENTRIES = {R.id.tv_user_hydj, R.id.activity_shop_center_qdzx_tv_swqd,
			R.id.activity_shop_personal_center_tv_tgsm, R.id.tv_coupon, R.id.tv_user_xfmx};
	private static final Class<?>[] SCREENS = {ShopPersonalCenterHydjActivity.class, ShopPersonalCenterQdzxActivity.class,
			ShopPersonalCenterSqfxActivity.class, ShopPersonalCenterYhqActivity.class, ShopPersonalCenterYjmxActivity.class};

	@Override
	protected int getContentLayout() {
		return R.layout.activity_shop_personal_center;
	}

	@Override
	protected void initAction() {
		for (int id : ENTRIES) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	protected void initData() {
		webview_title_text.setText("会员中心");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so points and level are reloaded after returning from sign-in or
		// the level exchange.
		post(ServiceUrlManager.SHOP_PERSONAL_CENTER, new RequestParams(), new ReplyCallBack(activity) {
			@Override
			protected void ok(String result, JsonObject json) {
				List<ShopPersonalCenterVo> vos = new ResultManager<ShopPersonalCenterVo>()
						.resolveEntity(ShopPersonalCenterVo.class, result, "会员中心");
				if (vos == null) {
					return;
				}
				ShopPersonalCenterVo me = vos.get(0);
				webview_title_text.setText(me.getStore_name());
				ImageLoader.getInstance().displayImage(me.getAvatar(), (ImageView) findViewById(R.id.activity_shop_personal_center_img_avatar));
				((TextView) findViewById(R.id.tv_name)).setText(me.getNickname());
				((TextView) findViewById(R.id.tv_point)).setText("积分：" + me.getPoint());
				((TextView) findViewById(R.id.tv_user_hydj)).setText("会员等级：" + me.getDegree_name());
				ListView liked = (ListView) findViewById(R.id.activity_shop_personal_center_lljl_lv);
				liked.setAdapter(new ShopPersonalCenterXhdspAdapter(activity, me.getProduct_list()));
				ListviewHelper.getTotalHeightofListView(liked);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The super call handles the back button. The loop then compares the clicked id with each
		// entry and opens the screen at the same index, passing storeId.
		super.onClick(v);
		for (int i = 0; i < ENTRIES.length; i++) {
			if (v.getId() == ENTRIES[i]) {
				startActivity(new Intent(activity, SCREENS[i]).putExtra("STORE_ID", storeId));
			}
		}
	}
}

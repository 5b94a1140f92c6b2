/*
 * Home page rows for recommended activities when no location is known: image, name and type name.
 * The address line is set to empty text, where the located variant shows the item's getJuli value
 * in the same layout.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.view.View;

import com.brarenix.axt.R;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.entity.home.ActivityRecommendListVo;

import java.util.List;

/**
 * 首页底部：推荐活动（未定位）
 */
public class HomeActivityListDefaultAdapter extends RowAdapter<ActivityRecommendListVo> {

	public HomeActivityListDefaultAdapter(Context context, List<ActivityRecommendListVo> items) {
		super(context, items, R.layout.item_homeactivity_nearby);
	}

	@Override
	protected void bind(View row, ActivityRecommendListVo item) {
		image(row, R.id.iv_img, item.getImage());
		text(row, R.id.tv_name, item.getName());
		text(row, R.id.tv_type, item.getType_name());
		text(row, R.id.tv_address, "");
	}
}

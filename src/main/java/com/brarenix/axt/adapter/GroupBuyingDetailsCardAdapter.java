/*
 * Lists a group buy's price tiers, one row per config. Each row shows the group size followed by
 * 人团 and the tier price after a ¥ sign, both bound as given with no other formatting.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.view.View;

import com.brarenix.axt.R;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.entity.GroupBuyingTuanConfigVo;

import java.util.List;

/**
 * 团购的各档价格：几人成团、团购价
 */
public class GroupBuyingDetailsCardAdapter extends RowAdapter<GroupBuyingTuanConfigVo> {

	public GroupBuyingDetailsCardAdapter(Context context, List<GroupBuyingTuanConfigVo> configs) {
		super(context, configs, R.layout.adapter_group_buying_details_card);
	}

	@Override
	protected void bind(View row, GroupBuyingTuanConfigVo item) {
		text(row, R.id.tv_number, item.getNumber() + "人团");
		text(row, R.id.tv_price, "¥" + item.getPrice());
	}
}

/*
 * Lists group-buying deals. Each row gets the item's image through ImageLoader, its description, a
 * price prefixed with a string resource, and a discount and group size read from the item's
 * getConfig_1 result, each followed by a suffix string. Rows are recycled through a ViewHolder
 * stored as the view tag.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.entity.GroupBuyingTuanListVo;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;

import java.util.List;

public class GroupBuyingAdapter extends BaseAdapter {

	/**
	 * Kept by reference; getCount and getView read it directly on every call.
	 */
	private List<GroupBuyingTuanListVo> groupBuyingList;
	private Context context;

	public GroupBuyingAdapter(Context context,
			List<GroupBuyingTuanListVo> groupBuyingList) {
		this.groupBuyingList = groupBuyingList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return groupBuyingList.size();
	}

	@Override
	public Object getItem(int position) {
		return groupBuyingList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.group_buying_adapter, null);
			viewHolder.group_buying_adapter_pic = (ImageView) convertView
					.findViewById(R.id.group_buying_adapter_pic);
			viewHolder.group_buying_adapter_name = (TextView) convertView
					.findViewById(R.id.group_buying_adapter_name);
			viewHolder.group_buying_adapter_details = (TextView) convertView
					.findViewById(R.id.group_buying_adapter_details);
			viewHolder.group_buying_adapter_price = (TextView) convertView
					.findViewById(R.id.group_buying_adapter_price);
			viewHolder.group_buying_adapter_goGroup =  (TextView) convertView
					.findViewById(R.id.group_buying_adapter_goGroup);
			viewHolder.group_buying_adapter_discount =  (TextView) convertView
					.findViewById(R.id.group_buying_adapter_discount);
			viewHolder.group_buying_adapter_number =  (TextView) convertView
					.findViewById(R.id.group_buying_adapter_number);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(groupBuyingList.get(position).getImage(), viewHolder.group_buying_adapter_pic);
		viewHolder.group_buying_adapter_details.setText(groupBuyingList
				.get(position).getDescription());
		// Example: a price of "99" shows as the adapter_shichangjiaqian string followed by 99; a
		// null price appends the text null through string concatenation.
		viewHolder.group_buying_adapter_price.setText(context.getResources().getString(R.string.adapter_shichangjiaqian) + groupBuyingList
				.get(position).getPrice());
		// getConfig_1 must not return null, or this line and the next throw NullPointerException;
		// a discount of 8 and a number of 3 show as 8 and 3, each followed by its suffix string.
		viewHolder.group_buying_adapter_discount.setText(groupBuyingList.get(position).getConfig_1().getDiscount()+context.getResources().getString(R.string.adapter_zhe));
		viewHolder.group_buying_adapter_number.setText(groupBuyingList.get(position).getConfig_1().getNumber()+context.getResources().getString(R.string.adapter_rentuan));
		return convertView;
	}

	/**
	 * Caches the row's child views as its tag so recycled rows skip findViewById.
	 */
	public class ViewHolder {
		private ImageView group_buying_adapter_pic;
		private TextView group_buying_adapter_name;
		private TextView group_buying_adapter_details;
		private TextView group_buying_adapter_price;
		private TextView group_buying_adapter_goGroup;
		private TextView group_buying_adapter_discount;
		private TextView group_buying_adapter_number;
	}
}

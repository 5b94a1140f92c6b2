/*
 * Lists the members of a group-buying order. Each row shows a round avatar loaded through
 * ImageLoader, the nickname, a badge visible only for the leader, a mode line chosen from the data
 * type, and the time the member was added. The list is kept by reference, so later changes to it
 * appear once the caller notifies the adapter.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.entity.OpenGroupBuyingListOrderList;
import com.brarenix.axt.utils.CircularImage;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;

import java.util.List;

public class GrounpBuyingListAdapter extends BaseAdapter{
	/**
	 * Not copied; rows read the caller's list on every bind.
	 */
	private List<OpenGroupBuyingListOrderList> list;
	private Context context;

	public GrounpBuyingListAdapter(Context context,List<OpenGroupBuyingListOrderList> list) {
		this.context = context;
		this.list=list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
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
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_grounp_buying_list, null);
			viewHolder.adapter_grounp_buying_list_img = (CircularImage) convertView.findViewById(R.id.adapter_grounp_buying_list_img);
			viewHolder.adapter_grounp_buying_list_name = (TextView) convertView.findViewById(R.id.adapter_grounp_buying_list_name);
			viewHolder.adapter_grounp_buying_list_type = (TextView) convertView.findViewById(R.id.adapter_grounp_buying_list_type);
			viewHolder.adapter_grounp_buying_list_mode = (TextView) convertView.findViewById(R.id.adapter_grounp_buying_list_mode);
			viewHolder.adapter_grounp_buying_list_date = (TextView) convertView.findViewById(R.id.adapter_grounp_buying_list_date);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// With no avatar the pending load is cancelled and the image cleared, so a recycled row
		// does not keep the previous member's picture.
		if(list.get(position).getAvatar()!=null){
			//圆形图片
			ImageLoader.getInstance().displayImage(list.get(position).getAvatar(), viewHolder.adapter_grounp_buying_list_img);
		}else{
			ImageLoader.getInstance().cancelDisplayTask(viewHolder.adapter_grounp_buying_list_img);
			viewHolder.adapter_grounp_buying_list_img.setImageDrawable(null);
		}
		viewHolder.adapter_grounp_buying_list_name.setText(list.get(position).getNickname());
		// is_leader must not be null, since equals is called on it; INVISIBLE keeps the badge's
		// space so the other views stay aligned.
		if(list.get(position).getIs_leader().equals("true")){
			viewHolder.adapter_grounp_buying_list_type.setVisibility(View.VISIBLE);
		}else {
			viewHolder.adapter_grounp_buying_list_type.setVisibility(View.INVISIBLE);
		}
		// Only the last character counts: "0" and "10" both pick the renyuankaituan text, and
		// anything else picks the zuiyoukaituan text; a null data type throws
		// NullPointerException.
		if(list.get(position).getData_type().endsWith("0")){
			viewHolder.adapter_grounp_buying_list_mode.setText(context.getResources().getString(R.string.group_buying_renyuankaituan));
		}else{
			viewHolder.adapter_grounp_buying_list_mode.setText(context.getResources().getString(R.string.group_buying_zuiyoukaituan));
		}
		viewHolder.adapter_grounp_buying_list_date.setText(list.get(position).getAdd_time());
		return convertView;
	}
	/**
	 * Caches the row's child views as its tag so recycled rows skip findViewById.
	 */
	public class ViewHolder {
		private CircularImage adapter_grounp_buying_list_img;
		private TextView adapter_grounp_buying_list_date;
		private TextView adapter_grounp_buying_list_mode;
		private TextView adapter_grounp_buying_list_type;
		private TextView adapter_grounp_buying_list_name;
	}
}

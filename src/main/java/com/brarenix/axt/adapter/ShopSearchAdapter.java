/*
 * Fills the rows of a search-result list from product records, reusing inflated rows through a
 * ViewHolder kept in each row's tag. Every bind sets the image, name, price, sales, point texts
 * and the add or reservation control, so a recycled row carries nothing over from its previous
 * item. The add icon passes the product id to the owning search activity's getBuyProductMsg.
 * Reservation items hide that icon and show a label that opens the product details screen instead.
 * The adapter keeps the caller's list reference, not a copy, and reads it on every call.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.ProductDetailsActivity;
import com.brarenix.axt.activity.ShopSearchActivity;
import com.brarenix.axt.entity.ShopSearchProductListVo;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 搜索结果
 */
public class ShopSearchAdapter extends BaseAdapter {

	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 列表数据
	 */
	private List<ShopSearchProductListVo> list;
	/**
	 * Receives the add-icon clicks; the separate context is used for inflating rows and for
	 * starting the details activity.
	 */
	private ShopSearchActivity shopSearchActivity;

	public ShopSearchAdapter(ShopSearchActivity shopSearchActivity, Context context,
							 List<ShopSearchProductListVo> list) {
		this.shopSearchActivity = shopSearchActivity;

		this.context = context;
		this.list = list;

	}

	/**
	 * 对外接口
	 */
	public interface jumpSecondUrlInterface {
		void jumpSecondUrl(int position);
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
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;

		// Children are looked up only when a new row is inflated; a recycled row gets them back
		// from its tag, which this branch always sets.
		if (convertView == null) {

			viewHolder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_shop_search, null);

			viewHolder.adapter_shop_search_img = (ImageView) convertView
					.findViewById(R.id.adapter_shop_search_img);

			viewHolder.adapter_shop_search_name = (TextView) convertView
					.findViewById(R.id.adapter_shop_search_name);

			viewHolder.adapter_shop_search_price = (TextView) convertView
					.findViewById(R.id.adapter_shop_search_price);

			viewHolder.adapter_shop_search_add = (ImageView) convertView
					.findViewById(R.id.adapter_shop_search_add);

			viewHolder.tv_givePoint = (TextView) convertView.findViewById(R.id.tv_givePoint);

			viewHolder.tv_returnPoint = (TextView) convertView.findViewById(R.id.tv_returnPoint);

			viewHolder.tv_sales = (TextView) convertView.findViewById(R.id.tv_sales);

			viewHolder.tv_yuyue = (TextView) convertView.findViewById(R.id.tv_yuyue);

			convertView.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolder) convertView.getTag();

		}

		// With no image URL, any pending load for this recycled ImageView is cancelled and the
		// drawable cleared, so the previous item's picture neither stays nor arrives late.
		if (list.get(position).getImage() != null) {

			ImageLoader.getInstance().displayImage(list.get(position).getImage(),
					viewHolder.adapter_shop_search_img);

		} else {
			ImageLoader.getInstance().cancelDisplayTask(viewHolder.adapter_shop_search_img);
			viewHolder.adapter_shop_search_img.setImageDrawable(null);
		}

		viewHolder.adapter_shop_search_name
				.setText(list.get(position).getName());

		viewHolder.adapter_shop_search_price.setText("¥" + list.get(position).getPrice());

		// Listeners are reattached on every bind because each one captures the final position of
		// the current item; without this, a recycled row would act on its old item.
		viewHolder.adapter_shop_search_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shopSearchActivity.getBuyProductMsg(list.get(position).getProduct_id());
			}
		});

		// Only the exact string "1" marks a reservation item; null or any other value shows the
		// add icon. Both branches set both views because a recycled row may hold the opposite
		// state.
		if ("1".equals(list.get(position).getIs_reservation())) {
			viewHolder.tv_yuyue.setVisibility(View.VISIBLE);
			viewHolder.adapter_shop_search_add.setVisibility(View.GONE);
		} else {
			viewHolder.tv_yuyue.setVisibility(View.GONE);
			viewHolder.adapter_shop_search_add.setVisibility(View.VISIBLE);
		}

		viewHolder.tv_yuyue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, ProductDetailsActivity.class);
				i.putExtra("PRODUCT_ID", list.get(position).getProduct_id());
				i.putExtra("PRODUCT_NAME",list.get(position).getName());
				context.startActivity(i);
			}
		});

		// Each point label below is shown only for non-null, non-empty text and is otherwise set
		// to GONE so it takes no space in the row.
		viewHolder.tv_sales.setText("销量:" + list.get(position).getSales());
		if (list.get(position).getGive_points_txt() != null &&
				!"".equals(list.get(position).getGive_points_txt())) {
			viewHolder.tv_givePoint.setVisibility(View.VISIBLE);
			viewHolder.tv_givePoint.setText(list.get(position).getGive_points_txt());
		} else {
			viewHolder.tv_givePoint.setVisibility(View.GONE);
		}
		if (list.get(position).getReturn_point_txt() != null &&
				!"".equals(list.get(position).getReturn_point_txt())) {
			viewHolder.tv_returnPoint.setVisibility(View.VISIBLE);
			viewHolder.tv_returnPoint.setText(list.get(position).getReturn_point_txt());
		} else {
			viewHolder.tv_returnPoint.setVisibility(View.GONE);
		}

		return convertView;

	}

	public class ViewHolder {

		private ImageView adapter_shop_search_img;

		private ImageView adapter_shop_search_add;

		private TextView adapter_shop_search_name;

		private TextView adapter_shop_search_price;

		private TextView tv_givePoint;

		private TextView tv_returnPoint;

		private TextView tv_sales;

		private TextView tv_yuyue;

	}

}

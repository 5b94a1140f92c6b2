/*
 * Binds search-result product records to the cells of a grid, reusing inflated cells through a
 * ViewHolder stored in each cell's tag. Each cell gets an image, name, price, sales and optional
 * point texts. It also gets either an add icon that sends the product id to the search activity's
 * getBuyProductMsg or, for reservation items, a label that opens the product details screen with
 * the id and name. The price and sales labels take their prefixes from string resources rather
 * than from literals.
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
 * 搜索结果grid
 */
public class ShopSearchGridViewAdapter extends BaseAdapter {

	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 列表数据
	 */
	private List<ShopSearchProductListVo> list;
	/**
	 * Owner activity that handles the add icon; the context is kept separately for inflation,
	 * resources and starting activities.
	 */
	private ShopSearchActivity shopSearchActivity;

	public ShopSearchGridViewAdapter(ShopSearchActivity shopSearchActivity, Context context,
									 List<ShopSearchProductListVo> list) {
		this.shopSearchActivity = shopSearchActivity;
		this.context = context;
		this.list = list;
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
		// The item id is just the position and is not tied to the product.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;

		// Only a fresh cell is inflated and has its children found; a recycled one reuses the
		// holder that was set as its tag.
		if (convertView == null) {

			viewHolder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_shop_search_grid, null);

			viewHolder.classify_details_grid_adapter_left_icon = (ImageView) convertView
					.findViewById(R.id.classify_details_grid_adapter_left_icon);

			viewHolder.classify_details_grid_adapter_first_text = (TextView) convertView
					.findViewById(R.id.classify_details_grid_adapter_first_text);

			viewHolder.classify_details_grid_adapter_second_text = (TextView) convertView
					.findViewById(R.id.classify_details_grid_adapter_second_text);

			viewHolder.classify_details_grid_adapter_third_text = (TextView) convertView
					.findViewById(R.id.classify_details_grid_adapter_third_text);

			viewHolder.tv_givePoint = (TextView) convertView.findViewById(R.id.tv_givePoint);

			viewHolder.tv_returnPoint = (TextView) convertView.findViewById(R.id.tv_returnPoint);

			viewHolder.tv_yuyue = (TextView) convertView.findViewById(R.id.tv_yuyue);

			viewHolder.adapter_shop_search_add = (ImageView) convertView
					.findViewById(R.id.adapter_shop_search_add);

			convertView.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolder) convertView.getTag();

		}

		// A null image URL cancels any load still bound to this recycled ImageView and clears it;
		// otherwise the cell could show, or later receive, another product's picture.
		if (list.get(position).getImage() != null) {

			ImageLoader.getInstance().displayImage(list.get(position).getImage(),
					viewHolder.classify_details_grid_adapter_left_icon);

		} else {
			ImageLoader.getInstance().cancelDisplayTask(viewHolder.classify_details_grid_adapter_left_icon);
			viewHolder.classify_details_grid_adapter_left_icon.setImageDrawable(null);
		}

		viewHolder.classify_details_grid_adapter_first_text.setText(list
				.get(position).getName());

		// The price label joins the resource prefix with the price value by string concatenation,
		// and the sales label below does the same with its own prefix.
		viewHolder.classify_details_grid_adapter_second_text.setText(context
				.getResources().getString(R.string.adapter_renminbi)
				+ list.get(position).getPrice());

		viewHolder.classify_details_grid_adapter_third_text.setText(context
				.getResources().getString(R.string.adapter_xiaoliang)
				+ list.get(position).getSales());

		// Point labels appear only for non-null, non-empty text and are GONE otherwise, which
		// hides any text a recycled cell kept from before.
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

		// Only the exact string "1" switches the cell to reservation mode. Each branch sets the
		// visibility of both views so recycled cells do not keep the previous state.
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
				// The details screen receives the product id and name under the keys PRODUCT_ID
				// and PRODUCT_NAME.
				Intent i = new Intent(context, ProductDetailsActivity.class);
				i.putExtra("PRODUCT_ID", list.get(position).getProduct_id());
				i.putExtra("PRODUCT_NAME",list.get(position).getName());
				context.startActivity(i);
			}
		});


		// Reattached on every bind so the captured position matches the product now shown in this
		// cell.
		viewHolder.adapter_shop_search_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shopSearchActivity.getBuyProductMsg(list.get(position).getProduct_id());
			}
		});


		return convertView;
	}

	public class ViewHolder {

		private ImageView classify_details_grid_adapter_left_icon;

		private TextView classify_details_grid_adapter_first_text;

		private TextView classify_details_grid_adapter_second_text;

		private TextView classify_details_grid_adapter_third_text;

		private TextView tv_givePoint;

		private TextView tv_returnPoint;

		private TextView tv_yuyue;

		private ImageView adapter_shop_search_add;

	}

}

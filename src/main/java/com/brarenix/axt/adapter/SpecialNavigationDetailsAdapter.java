/*
 * Lists the products of a special navigation page, each row showing its rank, name, price, like
 * count and a vertical strip of pictures, plus a link to the product's details. Rows are recycled
 * through a ViewHolder kept in the view's tag. Each bind attaches a new SetPicAdapter, built from
 * that product's picture URLs, to the row's inner ListView. Tapping the details link starts
 * ProductDetailsActivity with the product id, the product name and the store id given to the
 * constructor.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.ProductDetailsActivity;
import com.brarenix.axt.entity.SpecialNavigationDetailsProductListVo;
import com.brarenix.axt.utils.ListviewHelper;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 特色导航适配器
 */
public class SpecialNavigationDetailsAdapter extends BaseAdapter {
	private Context context;
	private List<SpecialNavigationDetailsProductListVo> list;
	/**
	 * Passed unchanged as STORE_ID to every details page this adapter opens.
	 */
	private String storeId;

	public SpecialNavigationDetailsAdapter(Context context, List<SpecialNavigationDetailsProductListVo> list, String storeId) {
		this.context = context;
		this.list = list;
		this.storeId = storeId;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflates the layout and looks up its views only for a new row; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_special_navigation_details, null);
			viewHolder.adapter_special_navigation_details_number = (TextView) convertView.findViewById(R.id.adapter_special_navigation_details_number);
			viewHolder.adapter_special_navigation_details_name = (TextView) convertView.findViewById(R.id.adapter_special_navigation_details_name);
			viewHolder.adapter_special_navigation_details_listView = (ListView) convertView.findViewById(R.id.adapter_special_navigation_details_listView);
			viewHolder.adapter_special_navigation_details_price = (TextView) convertView.findViewById(R.id.adapter_special_navigation_details_price);
			viewHolder.adapter_special_navigation_details_love = (TextView) convertView.findViewById(R.id.adapter_special_navigation_details_love);
			viewHolder.adapter_special_navigation_details_lookDetails = (TextView) convertView.findViewById(R.id.adapter_special_navigation_details_lookDetails);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The number shown is one-based, so position 0 shows "1".
		viewHolder.adapter_special_navigation_details_number.setText(String.valueOf(position + 1));
		viewHolder.adapter_special_navigation_details_name.setText(list.get(position).getName());
		viewHolder.adapter_special_navigation_details_price.setText(context.getResources().getString(R.string.adapter_renminbi) + list.get(position).getPrice());
		viewHolder.adapter_special_navigation_details_love.setText(list.get(position).getCollect() + context.getResources().getString(R.string.adapter_renxihuan));
		// A new picture adapter is attached on every bind, so a recycled row never keeps the
		// previous product's pictures.
		viewHolder.adapter_special_navigation_details_listView.setAdapter(new SetPicAdapter(context, list.get(position).getPic_list()));

		// The listener is set again on each bind so that a recycled row opens the product now at
		// this position, not the one it first showed.
		viewHolder.adapter_special_navigation_details_lookDetails.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ProductDetailsActivity.class);
				intent.putExtra("PRODUCT_ID", list.get(position).getProduct_id());
				intent.putExtra("PRODUCT_NAME", list.get(position).getName());
				intent.putExtra("STORE_ID", storeId);
				context.startActivity(intent);
			}
		});

		// Runs after the picture adapter is attached, so the helper receives the inner ListView
		// already holding this row's pictures.
		ListviewHelper.getTotalHeightofListView((ListView) viewHolder.adapter_special_navigation_details_listView);

		return convertView;
	}

	public class ViewHolder {
		private TextView adapter_special_navigation_details_number;
		private TextView adapter_special_navigation_details_name;
		private ListView adapter_special_navigation_details_listView;
		private TextView adapter_special_navigation_details_price;
		private TextView adapter_special_navigation_details_love;
		private TextView adapter_special_navigation_details_lookDetails;
	}

	/**
	 * Feeds one ImageView per picture URL to a row's inner ListView, loading each image through
	 * the shared ImageLoader.
	 */
	public class SetPicAdapter extends BaseAdapter {
		private Context context;
		/**
		 * Picture URLs for one product, taken as-is from getPic_list; getCount returns their
		 * number.
		 */
		private String[] list;

		public SetPicAdapter(Context context, String[] list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.length;
		}

		@Override
		public Object getItem(int position) {
			return list[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// ViewHolder here resolves to the holder nested in SetPicAdapter, which shadows the
			// outer row holder of the same name.
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_special_navigation_details_pic, null);
				viewHolder.adapter_special_navigation_details_pic = (ImageView) convertView.findViewById(R.id.adapter_special_navigation_details_pic);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			ImageLoader.getInstance().displayImage(list[position], viewHolder.adapter_special_navigation_details_pic);

			return convertView;
		}

		public class ViewHolder {
			private ImageView adapter_special_navigation_details_pic;
		}
	}
}

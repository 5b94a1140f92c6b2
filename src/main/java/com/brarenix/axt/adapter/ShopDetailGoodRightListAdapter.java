/*
 * Shows a product list for ShopDetailsActivity, each row with the product's name, its picture and
 * an add button. Pressing add hands the row's product id to the activity's getFoodBuyProductMsg,
 * so the activity, not the adapter, handles what follows. The data can be swapped with
 * updateListView, which redraws the rows.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.ShopDetailsActivity;
import com.brarenix.axt.entity.ContentGoodsGroupListVo;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShopDetailGoodRightListAdapter extends BaseAdapter {
	/**
	 * Used only by the add-button callback; mContext is what inflates rows.
	 */
	private ShopDetailsActivity shopDetailsActivity;
	private Context mContext;
	private List<ContentGoodsGroupListVo> list;
	
	public ShopDetailGoodRightListAdapter(ShopDetailsActivity shopDetailsActivity,Context mContext, List<ContentGoodsGroupListVo> list) {
		this.shopDetailsActivity = shopDetailsActivity;
		this.mContext = mContext;
		this.list = list;
	}
  
    
   /**
    * Stores the new list reference and asks the list view to rebind every row. A null list would
    * make getCount throw.
    */
   public void updateListView(List<ContentGoodsGroupListVo> list){  
    this.list = list;  
    this.notifyDataSetChanged();  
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

   /**
    * Kept in each row's tag, so recycled rows skip the findViewById lookups.
    */
   final static class ViewHolder {  
	   TextView slide_list_adapter_item_section_tv;
	   TextView slide_list_adapter_item_name;  
	   ImageView slide_list_adapter_item_pic;
	   ImageView slide_list_adapter_item_add;
   }
   
   @Override  
   public View getView(int position, View convertView, ViewGroup parent) { 
	   
	   // Captured by the add listener. The listener is replaced on each bind, so a reused row
	   // always acts on its current item.
	   final ContentGoodsGroupListVo mContent = list.get(position); 
	   
	   ViewHolder viewHolder;  
	   if(convertView == null){  
		   viewHolder = new ViewHolder();  
		   convertView = LayoutInflater.from(mContext).inflate(R.layout.slide_list_adapter_item, null); 
		   viewHolder.slide_list_adapter_item_section_tv = (TextView) convertView.findViewById(R.id.slide_list_adapter_item_section_tv);
		   viewHolder.slide_list_adapter_item_name = (TextView) convertView.findViewById(R.id.slide_list_adapter_item_name);
		   viewHolder.slide_list_adapter_item_pic = (ImageView) convertView.findViewById(R.id.slide_list_adapter_item_pic);
		   viewHolder.slide_list_adapter_item_add = (ImageView) convertView.findViewById(R.id.slide_list_adapter_item_add); 
		   convertView.setTag(viewHolder);  
	   }else {  
		   viewHolder = (ViewHolder) convertView.getTag();
	   }
	   
	   viewHolder.slide_list_adapter_item_name.setText(mContent.getName());
	   ImageLoader.getInstance().displayImage(mContent.getImage(), viewHolder.slide_list_adapter_item_pic);
	   
	   viewHolder.slide_list_adapter_item_add.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Passes only the product id; the activity decides what to do with it.
			shopDetailsActivity.getFoodBuyProductMsg(mContent.getProduct_id());
		}
	});
	   
	   return convertView;  
   }
}

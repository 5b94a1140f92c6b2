/*
 * Binds a list of ShopDetailArticleListVo items to article rows showing an image, title, text,
 * product name, time, like count and a grid of attached images. Rows reuse their views through a
 * ViewHolder kept in the row's tag, so every bind must reset each view a previous item may have
 * set. The go-shop and buy buttons both open ShopDetailsActivity for the item's store. Tapping the
 * like area posts the item to the server. On success the item's like flag and count are edited in
 * the caller's list and the rows are redrawn. A not-logged-in reply either opens a shop page or
 * resends the request for another store.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.ShopDetailsActivity;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.ShopDetailArticleListVo;
import com.brarenix.axt.utils.ListviewHelper;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

public class ShopDetailArticleMoreAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Held by reference: getCount and getItem read it directly, and the like handler edits its
	 * items in place, so the caller's list sees those edits.
	 */
	private List<ShopDetailArticleListVo> activity_arr;
	
	public ShopDetailArticleMoreAdapter(Context context,List<ShopDetailArticleListVo> activity_arr){
		this.context = context;
		this.activity_arr = activity_arr;
	}
	
	@Override
	public int getCount() {
		return activity_arr.size();
	}

	@Override
	public Object getItem(int position) {
		return activity_arr.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the list index, so it changes when items are inserted or removed before it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_article_more, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.tv_collect = (TextView) convertView.findViewById(R.id.tv_collect);
			viewHolder.gv_img = (GridView) convertView.findViewById(R.id.gv_img);
			viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
			viewHolder.ll_collect = (LinearLayout) convertView.findViewById(R.id.ll_collect);
			viewHolder.iv_aixin = (ImageView) convertView.findViewById(R.id.iv_aixin);
			viewHolder.tv_goShop = (TextView) convertView.findViewById(R.id.tv_goShop);
			viewHolder.tv_buy = (TextView) convertView.findViewById(R.id.tv_buy);
			// Storing the holder as the tag lets a recycled convertView skip the findViewById
			// lookups.
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Only the exact strings "1" and "0" change the heart: "1" selects product_heart_love and
		// "0" selects product_heart.
		if("1".equals(activity_arr.get(position).getMycollected())){
			viewHolder.iv_aixin.setImageResource(R.drawable.product_heart_love);
		}else if("0".equals(activity_arr.get(position).getMycollected())){
			viewHolder.iv_aixin.setImageResource(R.drawable.product_heart);
		}
		// A null image URL skips loading and empties the ImageView, which a reused row may have
		// filled.
		if(activity_arr.get(position).getProduct_image()!=null){
			ImageLoader.getInstance().displayImage(activity_arr.get(position).getProduct_image(), viewHolder.iv_img);
		}else{
			ImageLoader.getInstance().cancelDisplayTask(viewHolder.iv_img);
			viewHolder.iv_img.setImageDrawable(null);
		}
		viewHolder.tv_title.setText(activity_arr.get(position).getTitle());//标题
		viewHolder.tv_desc.setText(activity_arr.get(position).getDesc());//内容
		viewHolder.tv_name.setText(activity_arr.get(position).getProduct_name());//适用产品名称
		viewHolder.tv_time.setText(activity_arr.get(position).getTime());//发布时间
		viewHolder.tv_collect.setText(activity_arr.get(position).getCollect());//收藏 点赞数
		
		// The grid is given an adapter only when there are images. With a null or empty list the
		// grid is emptied.
		if(activity_arr.get(position).getImages_arr()!=null&&activity_arr.get(position).getImages_arr().size()>0){
			viewHolder.gv_img.setAdapter(new ShopArticleImgAdapter(context,activity_arr.get(position).getImages_arr()));//附图
			ListviewHelper.setGridViewHeightBasedOnChildren(viewHolder.gv_img);
		}else{
			viewHolder.gv_img.setAdapter(null);
			// Putting the height back to WRAP_CONTENT keeps a reused row from holding a height set
			// earlier for another item's images.
			viewHolder.gv_img.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		// Listeners are set again on every bind and replace the previous item's, so each click
		// reads the list at this call's position.
		viewHolder.tv_goShop.setOnClickListener(new OnClickListener() {//去店铺
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShopDetailsActivity.class);
				// The go-shop and buy buttons send the same three extras: the store id as SHOP_ID,
				// plus the shop's name and logo.
				intent.putExtra("SHOP_ID", activity_arr.get(position).getStore_id());
				intent.putExtra("SHOP_NAME", activity_arr.get(position).getShop_name());
				intent.putExtra("SHOP_LOGO", activity_arr.get(position).getShop_logo());
				context.startActivity(intent);
			}
		});
		viewHolder.tv_buy.setOnClickListener(new OnClickListener() {//爱来购
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShopDetailsActivity.class);
				intent.putExtra("SHOP_ID", activity_arr.get(position).getStore_id());
				intent.putExtra("SHOP_NAME", activity_arr.get(position).getShop_name());
				intent.putExtra("SHOP_LOGO", activity_arr.get(position).getShop_logo());
				context.startActivity(intent);
			}
		});
		viewHolder.ll_collect.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends the item's pigcms_id as aid, together with its store_id.
				getCollect(activity_arr.get(position).getPigcms_id(),activity_arr.get(position).getStore_id());
			}
			
			// Declared inside the listener so the success callback can call it again with another
			// store id while still reaching position and the adapter's list.
			private void getCollect(final String pigcms_id, final String store_id) {
	        	RequestParams reParams = new RequestParams();
	    		reParams.addBodyParameter("aid", pigcms_id);
	        	reParams.addBodyParameter("store_id", store_id);
	        	// Constant.openid is read when the request is built, so a resend uses whatever
	        	// value it holds at that moment.
	        	reParams.addBodyParameter("openid", Constant.openid);
	    		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_DETAIL_DPDT_SC, reParams,new RequestCallBack<String>() {
	    				@Override
	    				public void onStart() {
	    					
	    				}
	    				@Override
	    				public void onFailure(HttpException arg0, String arg1) {
	    					
	    				}
	    				@Override
	    				public void onSuccess(ResponseInfo<String> arg0) {
	    					// A cheap substring test runs before parsing. A reply with no err_code
	    					// anywhere is dropped without notice. One that contains it but is not
	    					// a JSON object makes the parse throw.
	    					if (arg0.result.contains("err_code")) {
		       	    			 JsonParser parse =new JsonParser();
		       	    			 JsonObject jsonObject=(JsonObject) parse.parse(arg0.result).getAsJsonObject();
		       	    			 if(jsonObject.has("err_code")){
		       	    				 JsonElement errorCodeJsonElement=jsonObject.get("err_code");
		       	    				 if(errorCodeJsonElement.getAsString().equals("0")){//成功
		       	    					 // The new state is the flip of the stored one; the reply
		       	    					 // does not carry it. getMycollected() must be non-null
		       	    					 // here. The item's count follows, e.g. "12" becomes "13"
		       	    					 // on like and "11" on unlike, and the rows are bound again
		       	    					 // so the row showing the item now shows it. A count that
		       	    					 // is not an integer throws NumberFormatException.
		       	    					 if(activity_arr.get(position).getMycollected().equals("0")){//未点赞
		       	    						activity_arr.get(position).setMycollected("1");
		       	    						int b = Integer.parseInt(activity_arr.get(position).getCollect());
		       	    						b = b+1;
		       	    						activity_arr.get(position).setCollect(b+"");
		       	    					 }else{
		       	    						activity_arr.get(position).setMycollected("0");
		       	    						int a = Integer.parseInt(activity_arr.get(position).getCollect());
		       	    						a = a-1;
		       	    						activity_arr.get(position).setCollect(a+"");
		       	    					 }
		       	    					 // Makes the list call getView again, which redraws the
		       	    					 // heart and the count from the edited item; the err_msg
		       	    					 // toast comes after and only when err_msg is present.
		       	    					 notifyDataSetChanged();
		       	    					if(jsonObject.has("err_msg")){
		       	    						 ToastTools.showShort(context, jsonObject.get("err_msg").getAsString());
		       	    					 }
		       	    				 }else if(errorCodeJsonElement.getAsString().equals("30001")){//未登录
		       	    					// With err_dom "2", err_msg holds a shop id and that shop's
		       	    					// page opens. With err_dom "1", err_msg is used as the
		       	    					// store_id and the request is sent again, only when it
		       	    					// names a store other than the one just asked.
		       	    					if(jsonObject.get("err_dom").getAsString().equals("2")){//跳转
		       	    						 Intent intent = new Intent(context,ShopDetailsActivity.class);
		       	    						 intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
		       	    						 context.startActivity(intent);
		       	    					}else if(jsonObject.get("err_dom").getAsString().equals("1")
		       	    							&& !store_id.equals(jsonObject.get("err_msg").getAsString())){
		       	    						String s = pigcms_id;
		       	    						String st = jsonObject.get("err_msg").getAsString();
		       	    						// Example: a request for store "5" gets err_dom "1"
		       	    						// with err_msg "8", so it is resent for store "8". If
		       	    						// that reply names "8" again, the equality check stops
		       	    						// the chain.
		       	    						getCollect(s,st);
		       	    					}
		       	    				 }
		       	    			 }
		       	    		}
	    				}
	    			});
	        	}
		});
		return convertView;
	}
	
	/**
	 * Holds one row's looked-up child views; one instance is made per inflated row and kept in its
	 * tag.
	 */
	public class ViewHolder{
		public ImageView iv_img;
		private TextView tv_name;
		private TextView tv_time;
		private TextView tv_collect;
		private GridView gv_img;
		private TextView tv_title;
		private TextView tv_desc;
		private LinearLayout ll_collect;
		private ImageView iv_aixin;
		private TextView tv_goShop;
		private TextView tv_buy;
	}
}

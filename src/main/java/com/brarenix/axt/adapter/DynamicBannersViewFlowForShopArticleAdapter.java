/*
 * Feeds a list or flow view an endless run of shop article rows: the count is Integer.MAX_VALUE
 * and each position wraps onto the inherited items list by modulo. Each row shows the article's
 * image through Glide, its name, time and collect count, a grid of extra pictures, and a heart
 * that reflects the mycollected flag. Tapping the collect area posts the article and store ids
 * with Constant.openid. On success the item's flag and count are flipped in place and the adapter
 * is notified so the row redraws, while a 30001 reply either opens ShopDetailsActivity or retries
 * against another store.
 */
package com.brarenix.axt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.ShopDetailsActivity;
import com.brarenix.axt.adapter.base.BABaseAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.ContentArticleActivityArrVo;
import com.brarenix.axt.utils.ListviewHelper;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.service.APPRestClient;
import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 实现banner无限轮播的效果的adapter
 */
public class DynamicBannersViewFlowForShopArticleAdapter extends BABaseAdapter {
	private Context context;
	private JumpWebView jumpWebView;
	
	public DynamicBannersViewFlowForShopArticleAdapter(
			Activity activity, JumpWebView jumpWebView) {
		context = activity;
		this.jumpWebView = jumpWebView;
		
	}
	//返回无穷大
	@Override
	public int getCount() {
		// Paired with the modulo in getItem, this lets the host scroll as if the list had no end,
		// and positions far past items.size() still map to a real item.
		return Integer.MAX_VALUE;
	}

	/**
	 * getItem(position % items.size()) 区间[0..n]中无限滚动
	 */
	@Override
	public Object getItem(int position) {
		// The items list must not be empty, or the modulo divides by zero and throws
		// ArithmeticException. Example: with 3 items, position 7 gives 7 % 3 = 1, the second item.
		return items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		// Ids are raw positions, so two positions that wrap onto the same item still get different
		// ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.item_shop_article, null);
			viewHolder=new ViewHolder();
			viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.tv_collect = (TextView) convertView.findViewById(R.id.tv_collect);
			viewHolder.gv_img = (GridView) convertView.findViewById(R.id.gv_img);
			viewHolder.ll_collect = (LinearLayout) convertView.findViewById(R.id.ll_collect);
			viewHolder.iv_aixin = (ImageView) convertView.findViewById(R.id.iv_aixin);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// The cast holds only while items contains ContentArticleActivityArrVo objects.
		final ContentArticleActivityArrVo vo = (ContentArticleActivityArrVo) getItem(position);
		// Values other than "1" or "0" change nothing, so a recycled row keeps the heart set by
		// the item it showed before; "1".equals also tolerates a null flag.
		if("1".equals(vo.getMycollected())){ //判断是否已经关注
			viewHolder.iv_aixin.setImageResource(R.drawable.product_heart_love);
		}else if("0".equals(vo.getMycollected())){
			viewHolder.iv_aixin.setImageResource(R.drawable.product_heart);
		}
		if(vo.getProduct_image()!=null){
            Glide.with(context).load(vo.getProduct_image())
                    .placeholder(R.drawable.empty_photo)
                    .error(R.drawable.empty_photo)
                    .dontAnimate()
                    .into(viewHolder.iv_img);
		} else {
			// Clearing first stops an earlier request for this recycled ImageView from landing
			// after the placeholder is set.
			Glide.clear(viewHolder.iv_img);
			viewHolder.iv_img.setImageResource(R.drawable.empty_photo);
		}
		viewHolder.tv_name.setText(vo.getProduct_name());
		viewHolder.tv_time.setText(vo.getTime());
		viewHolder.tv_collect.setText(vo.getCollect());
		if (vo.getPicture_list() != null && vo.getPicture_list().size() > 0) {//显示相关图片
			// A new ShopArticleImgAdapter is made on every bind, then the grid is resized from its
			// children so all pictures show inside the row.
			viewHolder.gv_img.setAdapter(new ShopArticleImgAdapter(context, vo.getPicture_list()));
            ListviewHelper.setGridViewHeightBasedOnChildren(viewHolder.gv_img);
		} else {
			// A recycled row may carry a fixed height from an earlier item with pictures, so the
			// height goes back to WRAP_CONTENT.
			viewHolder.gv_img.setAdapter(null);
			viewHolder.gv_img.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		// The listener is set again on every bind and captures this position's vo, so a recycled
		// row acts on the item it now shows.
		viewHolder.ll_collect.setOnClickListener(new View.OnClickListener() {//关注商圈的动态
			@Override
			public void onClick(View v) {
				getCollect(vo.getPigcms_id(),vo.getStore_id());
			}
			// Declared inside the listener so the 30001 branch can call it again with a new store
			// id.
			private void getCollect(final String pigcms_id, final String store_id) {
				RequestParams reParams = new RequestParams();
				reParams.addBodyParameter("aid",pigcms_id);
				reParams.addBodyParameter("store_id",store_id);
				reParams.addBodyParameter("openid", Constant.openid);
				APPRestClient appRestClient = new APPRestClient();
				appRestClient.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_DETAIL_DPDT_SC, reParams, new RequestCallBack<String>() {
					@Override
					public void onStart() {

					}
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Bodies without the text err_code are ignored; a body that contains it is
						// parsed as a JSON object, and the parser throws if it is not one.
						if (responseInfo.result.contains("err_code")) {
							JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
							if (jsonObject.has("err_code")) {
								JsonElement errorCodeJsonElement = jsonObject.get("err_code");
								if (errorCodeJsonElement.getAsString().equals("0")) {//关注成功
									// Flips the state based on the local flag and adjusts the
									// item's count, then rebinds, so the row that shows the item
									// now follows it. The count must hold a plain integer, or
									// parseInt throws NumberFormatException.
									if(vo.getMycollected().equals("0")){
										// :关注成功
										vo.setMycollected("1");
										int b = Integer.parseInt(vo.getCollect())+1;//关注数+1
										vo.setCollect(b+"");
									}else{
										// :取消关注成功
										vo.setMycollected("0");
										int a = Integer.parseInt(vo.getCollect())-1;//关注数-1
										vo.setCollect(a+"");
									}
									notifyDataSetChanged();
									if (jsonObject.has("err_msg")) {
										ToastTools.showShort(context, jsonObject.get("err_msg").getAsString());
									}
								} else if (errorCodeJsonElement.getAsString().equals("30001")) {
									// err_dom and err_msg must be present here, or get returns
									// null and getAsString throws; context is the Activity passed
									// in, so startActivity needs no new-task flag.
									if (jsonObject.get("err_dom").getAsString().equals("2")) {
										Intent intent = new Intent(context, ShopDetailsActivity.class);
										intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
										context.startActivity(intent);
									} else if (jsonObject.get("err_dom").getAsString().equals("1")
											&& !store_id.equals(jsonObject.get("err_msg").getAsString())) {
										// Sent again only to a store other than the one just asked.
										getCollect(pigcms_id, jsonObject.get("err_msg").getAsString());

									}
								}
							}
						}
					}

					// Network failures, like unmatched error codes, leave the item and the row
					// unchanged and show nothing.
					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
			}
		});
		return convertView;
	}

	/**
	 * 对外提供该adapter 使用方法
	 */
	public interface JumpWebView {
		/**跳转webview界面处理*/
         void jump(String product_id, String product_name);
	}
	/**
	 * Caches the row's child views as its tag so recycled rows skip findViewById.
	 */
	public class ViewHolder{
		public ImageView iv_img;
		private TextView tv_name;
		private TextView tv_time;
		private TextView tv_collect;
		private GridView gv_img;
		private LinearLayout ll_collect;
		private ImageView iv_aixin;
	}
}

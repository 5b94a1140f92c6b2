/*
 * Store browser with two tabs and a category section. initData binds three lists to adapters,
 * shows the recommend tab, then fires three independent POSTs with the same location, page and
 * openid values. For the recommend and nearby requests, the first group's stores fill that tab's
 * list. For the tese request, every group becomes one row holding its own grid of stores. The tab
 * TextViews switch which list is visible, and a tap on any store, in a list or a grid, opens
 * ShopDetailsActivity with that store's id, name and logo.
 */
package com.brarenix.axt.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.MainActivity;
import com.brarenix.axt.activity.ShopDetailsActivity;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.homenearbyshop.ShopStoreNearbyVo01;
import com.brarenix.axt.entity.homenearbyshop.ShopStoreNearbyVoAll;
import com.brarenix.axt.fragment.base.BaseFragment;
import com.brarenix.axt.utils.ListviewHelper;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺页：推荐店铺与附近店铺两个页签，下方为特色类目的店铺；点击店铺进入店铺首页
 */
public class ShopStoreFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Supplied by the constructor and used as the Intent context when opening a store.
	 */
	private final MainActivity mainActivity;
	private TextView fragment_shopstore_recommend;
	private TextView fragment_shopstore_nearby;
	private View fragment_shopstore_recommend_triangle;
	private View fragment_shopstore_nearby_triangle;
	private ListView fragment_shopstore_recommend_listview;
	private ListView fragment_shopstore_nearby_listview;
	private ListView fragment_shopstore_tese_listview;
	/**
	 * recommendList and nearbyList are filled in place by load. ShopClick keeps the same
	 * references, so taps look up the current contents.
	 */
	private final List<ShopStoreNearbyVo01> recommendList = new ArrayList<ShopStoreNearbyVo01>();
	private final List<ShopStoreNearbyVo01> nearbyList = new ArrayList<ShopStoreNearbyVo01>();
	/**
	 * Holds one entry per category group. Each entry is rendered as a title plus a grid of its
	 * stores.
	 */
	private final List<ShopStoreNearbyVoAll> tagList = new ArrayList<ShopStoreNearbyVoAll>();

	public ShopStoreFragment(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public int getMianLayout() {
		return R.layout.fragment_shopstore;
	}

	@Override
	public void initView() {
		fragment_shopstore_recommend = (TextView) mainView.findViewById(R.id.fragment_shopstore_recommend);
		fragment_shopstore_nearby = (TextView) mainView.findViewById(R.id.fragment_shopstore_nearby);
		fragment_shopstore_recommend_triangle = mainView.findViewById(R.id.fragment_shopstore_recommend_triangle);
		fragment_shopstore_nearby_triangle = mainView.findViewById(R.id.fragment_shopstore_nearby_triangle);
		fragment_shopstore_recommend_listview = (ListView) mainView.findViewById(R.id.fragment_shopstore_recommend_listview);
		fragment_shopstore_nearby_listview = (ListView) mainView.findViewById(R.id.fragment_shopstore_nearby_listview);
		fragment_shopstore_tese_listview = (ListView) mainView.findViewById(R.id.fragment_shopstore_tese_listview);
	}

	@Override
	public void initData() {
		fragment_shopstore_recommend_listview.setAdapter(shopAdapter(recommendList, R.layout.shopstore_recommend_list_item));
		fragment_shopstore_nearby_listview.setAdapter(shopAdapter(nearbyList, R.layout.shopstore_nearby_list_item));
		// Each row gets a fresh GridView adapter and click listener over that group's store_list,
		// so the grid and its taps stay matched to the group.
		fragment_shopstore_tese_listview.setAdapter(new RowAdapter<ShopStoreNearbyVoAll>(activity, tagList,
				R.layout.shopstore_teseleimu_list_item) {
			@Override
			protected void bind(View row, ShopStoreNearbyVoAll item) {
				text(row, R.id.tv_title, item.getName());
				GridView stores = (GridView) row.findViewById(R.id.gridView);
				stores.setAdapter(shopAdapter(item.getStore_list(), R.layout.shopstore_recommend_gridview_item01));
				stores.setOnItemClickListener(new ShopClick(item.getStore_list()));
				// The helper runs after the adapter is set, so it works with that row's new
				// stores.
				ListviewHelper.setGridViewHeightBasedOnChildren(stores);
			}
		});
		// The recommend tab is shown first. The three loads follow, and load relies on each list
		// already having its RowAdapter.
		showTab(true);
		load(ServiceUrlManager.RECOMMEND_SHOPSTORE, recommendList, fragment_shopstore_recommend_listview);
		load(ServiceUrlManager.NEARBY_SHOPSTORE, nearbyList, fragment_shopstore_nearby_listview);
		load(ServiceUrlManager.TESELEIMU_SHOPSTORE, null, fragment_shopstore_tese_listview);
	}

	@Override
	public void initAction() {
		fragment_shopstore_recommend.setOnClickListener(this);
		fragment_shopstore_nearby.setOnClickListener(this);
		fragment_shopstore_recommend_listview.setOnItemClickListener(new ShopClick(recommendList));
		fragment_shopstore_nearby_listview.setOnItemClickListener(new ShopClick(nearbyList));
	}

	@Override
	public void onClick(View v) {
		// Only the two tab views use this listener. Any id other than the recommend tab selects
		// the nearby tab.
		showTab(v.getId() == R.id.fragment_shopstore_recommend);
	}

	/**
	 * Lists switch between VISIBLE and GONE, while triangles switch to INVISIBLE, so the tab
	 * header keeps its layout.
	 */
	private void showTab(boolean recommend) {
		fragment_shopstore_recommend_listview.setVisibility(recommend ? View.VISIBLE : View.GONE);
		fragment_shopstore_recommend_triangle.setVisibility(recommend ? View.VISIBLE : View.INVISIBLE);
		fragment_shopstore_nearby_listview.setVisibility(recommend ? View.GONE : View.VISIBLE);
		fragment_shopstore_nearby_triangle.setVisibility(recommend ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * One binding for all store layouts: logo, name, and a description line.
	 */
	private RowAdapter<ShopStoreNearbyVo01> shopAdapter(List<ShopStoreNearbyVo01> stores, int layout) {
		return new RowAdapter<ShopStoreNearbyVo01>(activity, stores, layout) {
			@Override
			protected void bind(View row, ShopStoreNearbyVo01 item) {
				image(row, R.id.iv_logo, item.getLogo());
				text(row, R.id.tv_name, item.getName());
				// The description shows juli when present and falls back to intro. For example, a
				// store with juli "1.2km" shows that text instead of its intro.
				text(row, R.id.tv_desc, item.getJuli() == null ? item.getIntro() : item.getJuli());
			}
		};
	}

	/** 进入店铺首页 */
	private class ShopClick implements AdapterView.OnItemClickListener {
		private final List<ShopStoreNearbyVo01> stores;

		ShopClick(List<ShopStoreNearbyVo01> stores) {
			this.stores = stores;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position indexes the list this listener was built with. That must be the same list
			// the clicked adapter shows.
			ShopStoreNearbyVo01 store = stores.get(position);
			Intent intent = new Intent(mainActivity, ShopDetailsActivity.class);
			intent.putExtra("SHOP_ID", store.getStore_id());
			intent.putExtra("SHOP_NAME", store.getName());
			intent.putExtra("SHOP_LOGO", store.getLogo());
			startActivity(intent);
		}
	}

	/** stores 为 null 时是特色类目 */
	private void load(String url, final List<ShopStoreNearbyVo01> stores, final ListView listView) {
		RequestParams params = new RequestParams();
		// Every load sends the same Constant location, page "1" and openid, so only url decides
		// which data comes back.
		params.addBodyParameter("long", String.valueOf(Constant.lontitude));
		params.addBodyParameter("lat", String.valueOf(Constant.latitude));
		params.addBodyParameter("page", "1");
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				List<ShopStoreNearbyVoAll> result = new ResultManager<ShopStoreNearbyVoAll>()
						.resolveEntity(ShopStoreNearbyVoAll.class, responseInfo.result, "店铺");
				// A null result returns silently, so the list keeps whatever it showed before.
				if (result == null) {
					return;
				}
				// A null stores argument selects tese mode, where every group replaces tagList.
				// Otherwise only the first group's store_list replaces the given list. The adapter
				// found through listView is notified in both cases.
				if (stores == null) {
					tagList.clear();
					tagList.addAll(result);
				} else {
					stores.clear();
					stores.addAll(result.get(0).getStore_list());
				}
				((RowAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastTools.showShort(activity, msg);
			}
		});
	}

	@Override
	public void clear() {
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}
}

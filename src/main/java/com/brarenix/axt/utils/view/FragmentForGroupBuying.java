/*
 * Shows one group-buying category for a store. onCreateView builds the list, then posts for the
 * first page and fills the list from the response. The adapter, the click handler and the response
 * callback share the tuans field, so all three see the same rows. Tapping a row opens
 * GroupBuyingDetailsActivity with that row's tuan id.
 */
package com.brarenix.axt.utils.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.GroupBuyingDetailsActivity;
import com.brarenix.axt.adapter.GroupBuyingAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.GroupBuyingTuanListVo;
import com.brarenix.axt.entity.GroupBuyingVo;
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
 * 一个团购分类下的团购，点击查看详情
 */
public class FragmentForGroupBuying extends Fragment {

	private final String storeId;
	private final String groupId;
	/**
	 * Handed to the adapter by reference, so any change to it must be followed by
	 * notifyDataSetChanged.
	 */
	private final List<GroupBuyingTuanListVo> tuans = new ArrayList<GroupBuyingTuanListVo>();

	public FragmentForGroupBuying(String storeId, String groupId) {
		this.storeId = storeId;
		this.groupId = groupId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_for_group_buying, container, false);
		final ListView list = (ListView) view.findViewById(R.id.fragment_for_group_buying_listView);
		final View noData = view.findViewById(R.id.fragment_for_group_buying_noData);
		final GroupBuyingAdapter adapter = new GroupBuyingAdapter(getActivity(), tuans);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(getActivity(), GroupBuyingDetailsActivity.class);
				// position indexes tuans directly, which matches the adapter because both use the
				// same list.
				intent.putExtra("TUAN_ID", tuans.get(position).getTuan_id());
				startActivity(intent);
			}
		});
		RequestParams params = new RequestParams();
		params.addBodyParameter("store_id", storeId);
		// Only page 1 is requested; nothing here loads further pages.
		params.addBodyParameter("page", "1");
		params.addBodyParameter("group_id", groupId);
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.GROUP_BUYING_MAIN,
				params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						List<GroupBuyingVo> result = new ResultManager<GroupBuyingVo>()
								.resolveEntity(GroupBuyingVo.class, responseInfo.result, "团购列表");
						// The field outlives the view, so clearing first keeps rows from being
						// duplicated when the view is recreated.
						tuans.clear();
						if (result != null) {
							// Only the first resolved entity's tuan_list is shown. A null result,
							// from any server or parse error, leaves the list empty.
							tuans.addAll(result.get(0).getTuan_list());
						}
						adapter.notifyDataSetChanged();
						// The empty-state view shows exactly when no rows remain, for example
						// after an error result.
						noData.setVisibility(tuans.isEmpty() ? View.VISIBLE : View.GONE);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
		return view;
	}
}

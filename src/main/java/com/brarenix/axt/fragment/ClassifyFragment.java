/*
 * Two-pane category browser. initData builds both adapters over the categories and children lists,
 * then getClassify posts the openid to the CLASSIFY service. A successful response replaces
 * categories and selects the first one. select copies that category's cat_list into children and
 * refreshes both panes, because the left pane's highlight depends on selected. Tapping a child
 * opens ClassifyDetailsActivity for that child.
 */
package com.brarenix.axt.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.ClassifyDetailsActivity;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.home.ProductCategoryList;
import com.brarenix.axt.fragment.base.BaseFragment;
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
 * 分类页：左侧一级分类，右侧所选分类的子分类，点击子分类查看其商品
 */
public class ClassifyFragment extends BaseFragment {

	private ListView fragment_classify_listview;
	private GridView fragment_classify_gridview;
	/**
	 * Both lists are filled in place and never replaced. The adapters are built over them and
	 * notified after each change.
	 */
	private final List<ProductCategoryList> categories = new ArrayList<ProductCategoryList>();
	private final List<ProductCategoryList> children = new ArrayList<ProductCategoryList>();
	/**
	 * Index into categories of the highlighted entry. It starts at 0, and select updates it.
	 */
	private int selected;
	private RowAdapter<ProductCategoryList> categoryAdapter;
	private RowAdapter<ProductCategoryList> childAdapter;

	@Override
	public int getMianLayout() {
		return R.layout.fragment_classify;
	}

	@Override
	public void initView() {
		fragment_classify_listview = (ListView) mainView.findViewById(R.id.fragment_classify_listview);
		fragment_classify_gridview = (GridView) mainView.findViewById(R.id.fragment_classify_gridview);
	}

	@Override
	public void initData() {
		categoryAdapter = new RowAdapter<ProductCategoryList>(activity, categories, R.layout.classify_list_item) {
			@Override
			protected void bind(View row, ProductCategoryList item) {
				// A row is marked when its item's position in categories, as found by indexOf,
				// equals selected. Both the line and the triangle follow that test.
				boolean current = categories.indexOf(item) == selected;
				text(row, R.id.classify_list_item_text, item.getCat_name());
				row.findViewById(R.id.classify_list_item_line).setVisibility(current ? View.VISIBLE : View.INVISIBLE);
				row.findViewById(R.id.classify_list_item_triangle).setVisibility(current ? View.VISIBLE : View.INVISIBLE);
			}
		};
		childAdapter = new RowAdapter<ProductCategoryList>(activity, children, R.layout.classify_grid_item) {
			@Override
			protected void bind(View row, ProductCategoryList item) {
				image(row, R.id.classify_grid_item_pic, item.getCat_pic());
				text(row, R.id.classify_grid_item_name, item.getCat_name());
			}
		};
		fragment_classify_listview.setAdapter(categoryAdapter);
		fragment_classify_gridview.setAdapter(childAdapter);
		getClassify();
	}

	@Override
	public void initAction() {
		fragment_classify_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				select(position);
			}
		});
		fragment_classify_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes children directly, since the grid's adapter is built over that
				// list. HAS_ID true, GET_ID and GET_KEY carry the child's id and name.
				ProductCategoryList category = children.get(position);
				Intent intent = new Intent(activity, ClassifyDetailsActivity.class);
				intent.putExtra("HAS_ID", true);
				intent.putExtra("GET_ID", category.getCat_id());
				intent.putExtra("GET_KEY", category.getCat_name());
				startActivity(intent);
			}
		});
	}

	/**
	 * select runs after a tap or after loading. It empties children first, so a category whose
	 * cat_list is null leaves the grid blank rather than showing the previous category's children.
	 */
	private void select(int position) {
		selected = position;
		children.clear();
		if (categories.get(position).getCat_list() != null) {
			children.addAll(categories.get(position).getCat_list());
		}
		// Both adapters are notified. Without the categoryAdapter call the old row would keep its
		// marker.
		categoryAdapter.notifyDataSetChanged();
		childAdapter.notifyDataSetChanged();
	}

	private void getClassify() {
		RequestParams params = new RequestParams();
		// The request sends only the openid, and the categories come back as the result.
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.CLASSIFY, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						List<ProductCategoryList> result = new ResultManager<ProductCategoryList>()
								.resolveEntity(ProductCategoryList.class, responseInfo.result, "分类");
						// A null result shows the app_zanwushuju string and leaves the current
						// categories untouched.
						if (result == null) {
							ToastTools.showShort(activity, getResources().getString(R.string.app_zanwushuju));
							return;
						}
						categories.clear();
						categories.addAll(result);
						// If the list is empty, nothing is selected, and both panes stay as they
						// were cleared or left.
						if (!categories.isEmpty()) {
							select(0);
						}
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

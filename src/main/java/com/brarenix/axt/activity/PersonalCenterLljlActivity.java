/*
 * Keeps a local browsing history of products and lists it. record, called from outside, stores the
 * history as a JSON array string in shared preferences, newest first with one entry per product
 * id, and saved reads it back. The screen parses that array into ProductList items and opens a
 * product when its row is tapped. Clearing empties both the stored string and the list.
 */
package com.brarenix.axt.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.entity.ProductDetailsVo;
import com.brarenix.axt.entity.home.ProductList;
import com.brarenix.axt.utils.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 浏览记录：商品详情打开过的商品记在本机（最新的在前，不重复），点一行打开该商品，“清除”清空
 */
public class PersonalCenterLljlActivity extends BABaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Preference key for the JSON array; an absent key reads as an empty array.
	 */
	private static final String HISTORY = "BROWSE_HISTORY";

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private TextView activity_shop_personal_center_lljl_qc;
	private ListView activity_shop_personal_center_lljl_lv;
	private List<ProductList> viewed;

	/** 商品详情显示一件商品时调用 */
	public static void record(ProductDetailsVo vo) {
		JsonObject seen = new JsonObject();
		seen.addProperty("product_id", vo.getProduct_id());
		seen.addProperty("name", vo.getName());
		seen.addProperty("store_id", vo.getStore_id());
		// Stores the first image, or JSON null when there is none.
		seen.addProperty("image", vo.getImages() == null || vo.getImages().isEmpty() ? null : vo.getImages().get(0));
		seen.addProperty("price", vo.getPrice());
		JsonArray history = new JsonArray();
		history.add(seen);
		// Older entries follow the new one, and any earlier entry for the same product is dropped.
		// Example: stored [B, A] becomes [A, B] after viewing A.
		for (JsonElement e : saved()) {
			if (!vo.getProduct_id().equals(e.getAsJsonObject().get("product_id").getAsString())) {
				history.add(e);
			}
		}
		SharedPreferenceUtil.setInfoToShared(HISTORY, history.toString());
	}

	private static JsonArray saved() {
		return new JsonParser().parse(SharedPreferenceUtil.getInfoFromShared(HISTORY, "[]")).getAsJsonArray();
	}

	@Override
	protected int getContentLayout() {
		return R.layout.activity_personal_center_lljl;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		activity_shop_personal_center_lljl_qc = (TextView) findViewById(R.id.activity_shop_personal_center_lljl_qc);
		activity_shop_personal_center_lljl_lv = (ListView) findViewById(R.id.activity_shop_personal_center_lljl_lv);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
		activity_shop_personal_center_lljl_qc.setOnClickListener(this);
		activity_shop_personal_center_lljl_lv.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		webview_title_text.setText("浏览记录");
		// The keys written by record are the ones parsed back into each item here.
		viewed = new Gson().fromJson(saved(), new TypeToken<List<ProductList>>() {
		}.getType());
		activity_shop_personal_center_lljl_lv.setAdapter(new RowAdapter<ProductList>(activity, viewed, R.layout.adapter_personal_center_wdlljl) {
			@Override
			protected void bind(View row, ProductList item) {
				image(row, R.id.iv_img, item.getImage());
				text(row, R.id.tv_name, item.getName());
				text(row, R.id.tv_price, "¥" + item.getPrice());
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes viewed, the list the adapter was built with.
		ProductList item = viewed.get(position);
		ProductDetailsActivity.open(activity, item.getProduct_id(), item.getName(), item.getStore_id());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		} else if (v.getId() == R.id.activity_shop_personal_center_lljl_qc) {
			// Saves an empty array rather than removing the key, then clears the in-memory list
			// and refreshes the rows.
			SharedPreferenceUtil.setInfoToShared(HISTORY, "[]");
			viewed.clear();
			((RowAdapter<?>) activity_shop_personal_center_lljl_lv.getAdapter()).notifyDataSetChanged();
		}
	}
}

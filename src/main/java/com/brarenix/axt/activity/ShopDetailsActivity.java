/*
 * Store home page. initData shows the name and logo from the intent so the header has content at
 * once. Every onResume calls getShop, which posts store_id and openid and passes the first parsed
 * ShopDetailsVo to show. show replaces the header, follow count and cart count, then rebuilds the
 * whole module area with one view per decoration module from module. Clicks open related screens
 * with the store id; follow, cart, member center and pay first require login. The follow toggle
 * updates shop in place and redraws only the follow text.
 */
package com.brarenix.axt.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.ContentGoodsGridAdapter;
import com.brarenix.axt.adapter.DynamicBannersViewFlowForShopArticleAdapter;
import com.brarenix.axt.adapter.ShopDetailCouponAdapter;
import com.brarenix.axt.adapter.ShopDetailGoodRightListAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.ContentGoodsVo;
import com.brarenix.axt.entity.ShopDetailsVo;
import com.brarenix.axt.utils.ListviewHelper;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.UtilsMethod;
import com.brarenix.axt.utils.alert.AlertDialogShopping;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ReplyCallBack;
import com.brarenix.axt.utils.service.ResultManager;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;
import com.brarenix.axt.utils.viewflownoanimate.CircleFlowIndicatorNoAnimate;
import com.brarenix.axt.utils.viewflownoanimate.ViewFlowNoAnimate;
import com.google.gson.JsonObject;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 店铺首页（SHOP_ID，可带 SHOP_NAME、SHOP_LOGO）：店铺信息与关注，按装修模块显示公告、商品、
 * 点餐列表、优惠券、动态、专题导航与店内搜索；入口到购物车、团购、会员中心、线下门店与优惠买单
 */
public class ShopDetailsActivity extends BABaseActivity implements View.OnClickListener {

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private ImageView activity_shop_main_logo;
	private TextView activity_shop_main_name;
	private LinearLayout ll_collect;
	private TextView tv_collect;
	private LinearLayout activity_shop_main_center;
	private TextView activity_shop_main_shopCard;
	private LinearLayout ll_personalCenter;
	private TextView activity_shop_main_physicalName;
	private TextView tv_buy;
	private TextView activity_group_buying_title;

	/**
	 * Store id from the SHOP_ID extra; post sends it as store_id, and it is passed as STORE_ID to
	 * every screen opened from here.
	 */
	private String shopId;
	/**
	 * Latest store data; null until the first reply arrives, and show replaces it on each resume.
	 */
	private ShopDetailsVo shop;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_shop_main;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		activity_shop_main_logo = (ImageView) findViewById(R.id.activity_shop_main_logo);
		activity_shop_main_name = (TextView) findViewById(R.id.activity_shop_main_name);
		ll_collect = (LinearLayout) findViewById(R.id.ll_collect);
		tv_collect = (TextView) findViewById(R.id.tv_collect);
		activity_shop_main_center = (LinearLayout) findViewById(R.id.activity_shop_main_center);
		activity_shop_main_shopCard = (TextView) findViewById(R.id.activity_shop_main_shopCard);
		ll_personalCenter = (LinearLayout) findViewById(R.id.ll_personalCenter);
		activity_shop_main_physicalName = (TextView) findViewById(R.id.activity_shop_main_physicalName);
		tv_buy = (TextView) findViewById(R.id.tv_buy);
		activity_group_buying_title = (TextView) findViewById(R.id.activity_group_buying_title);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
		ll_collect.setOnClickListener(this);
		activity_shop_main_shopCard.setOnClickListener(this);
		ll_personalCenter.setOnClickListener(this);
		activity_shop_main_physicalName.setOnClickListener(this);
		tv_buy.setOnClickListener(this);
		activity_group_buying_title.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		shopId = getIntent().getStringExtra("SHOP_ID");
		webview_title_text.setText(getIntent().getStringExtra("SHOP_NAME"));
		activity_shop_main_name.setText(getIntent().getStringExtra("SHOP_NAME"));
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("SHOP_LOGO"), activity_shop_main_logo);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume means that coming back from another screen refreshes the cart
		// count, the follow state and the modules.
		getShop();
	}

	private void getShop() {
		post(ServiceUrlManager.SHOP_MAIN, new RequestParams(), new ReplyCallBack(activity) {
			@Override
			protected void ok(String result, JsonObject json) {
				List<ShopDetailsVo> vos = new ResultManager<ShopDetailsVo>().resolveEntity(ShopDetailsVo.class, result, "店铺首页");
				// When parsing returns null, show is not called and the header set from the intent
				// extras stays as it is.
				if (vos != null) {
					show(vos.get(0));
				}
			}
		});
	}

	private void show(ShopDetailsVo vo) {
		shop = vo;
		webview_title_text.setText(vo.getName());
		activity_shop_main_name.setText(vo.getName());
		ImageLoader.getInstance().displayImage(vo.getLogo(), activity_shop_main_logo);
		showCollect();
		activity_shop_main_shopCard.setText("购物车(" + vo.getCart_number() + ")");
		// The offline-store entry is visible only when has_physical is exactly "1"; any other
		// value, including null, hides it.
		activity_shop_main_physicalName.setVisibility("1".equals(vo.getHas_physical()) ? View.VISIBLE : View.GONE);
		// Cleared first because show runs on every resume; without this, each reload would append
		// another copy of every module.
		activity_shop_main_center.removeAllViews();
		for (ContentGoodsVo module : vo.getModules()) {
			View view = module(module);
			// Module types that module does not handle return null and add nothing.
			if (view != null) {
				activity_shop_main_center.addView(view);
			}
		}
	}

	private void showCollect() {
		// is_collect "1" selects the followed label and anything else selects the follow label;
		// the count is appended, so collect "12" ends the text with 12.
		tv_collect.setText(("1".equals(shop.getIs_collect()) ? "已关注 " : "关注 ") + shop.getCollect());
	}

	/** 一个装修模块的视图；应用不显示的模块返回 null */
	private View module(ContentGoodsVo module) {
		// Each branch inflates with the module container as parent but attachToRoot false, so the
		// view gets the container's layout params and show adds it itself.
		LayoutInflater inflater = LayoutInflater.from(activity);
		if ("notice".equals(module.getField_type())) {
			View v = inflater.inflate(R.layout.shop_details_notice, activity_shop_main_center, false);
			((TextView) v.findViewById(R.id.tv_txt)).setText(module.getContent());
			return v;
		} else if ("goods".equals(module.getField_type())) {
			View v = inflater.inflate(R.layout.shop_details_goods, activity_shop_main_center, false);
			GridView grid = (GridView) v.findViewById(R.id.gridView);
			ContentGoodsGridAdapter goods = new ContentGoodsGridAdapter(activity, module.getProduct_list(), shopId);
			grid.setAdapter(goods);
			grid.setOnItemClickListener(goods);
			// Called after the adapter is set, because the helper works from the items the adapter
			// supplies.
			ListviewHelper.setGridViewHeightBasedOnChildren(grid);
			return v;
		} else if ("food".equals(module.getField_type())) {
			View v = inflater.inflate(R.layout.shop_details_food_01, activity_shop_main_center, false);
			ListView list = (ListView) v.findViewById(R.id.activity_slide_menu_lv_right);
			// The adapter is given this activity as well as the context, which gives it a path to
			// getFoodBuyProductMsg for its add button.
			list.setAdapter(new ShopDetailGoodRightListAdapter(this, activity, module.getProduct_list()));
			ListviewHelper.getTotalHeightofListView(list);
			return v;
		} else if ("coupon".equals(module.getField_type())) {
			View v = inflater.inflate(R.layout.shop_details_coupon, activity_shop_main_center, false);
			ListView list = (ListView) v.findViewById(R.id.lv_shopDetailCoupon);
			list.setAdapter(new ShopDetailCouponAdapter(activity, module.getCoupon_list()));
			ListviewHelper.getTotalHeightofListView(list);
			return v;
		} else if ("article".equals(module.getField_type())) {
			View v = inflater.inflate(R.layout.shop_details_shop_article, activity_shop_main_center, false);
			// The adapter is built without items, then given the module's article list before it
			// is attached to the flow view.
			DynamicBannersViewFlowForShopArticleAdapter adapter = new DynamicBannersViewFlowForShopArticleAdapter(activity, null);
			adapter.setItems(module.getArticle_list());
			ViewFlowNoAnimate flow = (ViewFlowNoAnimate) v.findViewById(R.id.viewflow_shopArticle);
			flow.setAdapter(adapter);
			flow.setFlowIndicator((CircleFlowIndicatorNoAnimate) v.findViewById(R.id.indicator_shopArticle));
			// The more link opens the full news list filtered to this store by passing shopId as
			// STORE_ID.
			v.findViewById(R.id.rl_articleMore).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(activity, ShopDetailArticleMoreActivity.class);
					intent.putExtra("STORE_ID", shopId);
					startActivity(intent);
				}
			});
			return v;
		} else if ("special_navigation".equals(module.getField_type())) {
			// A final copy lets the click listener below read this module's title and special list
			// after module has returned.
			final ContentGoodsVo special = module;
			View v = inflater.inflate(R.layout.shop_details_special_navigation, activity_shop_main_center, false);
			((TextView) v.findViewById(R.id.shop_details_special_navigation_flip_tv)).setText(module.getContent());
			v.findViewById(R.id.shop_details_special_navigation_flip_ll).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(activity, SpecialNavigationDetailsActivity.class);
					intent.putExtra("TITLE", special.getContent());
					intent.putExtra("STORE_ID", shopId);
					intent.putExtra("PRODUCT_LIST", special.getSpecial_list());
					startActivity(intent);
				}
			});
			return v;
		} else if ("search".equals(module.getField_type())) {
			// Final so the click handler finds the keyword box inside this same module view, not
			// elsewhere on the page.
			final View v = inflater.inflate(R.layout.shop_details_goods_search, activity_shop_main_center, false);
			v.findViewById(R.id.title_main_search).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					EditText keyword = (EditText) v.findViewById(R.id.title_main_editText);
					// A blank or whitespace-only keyword shakes the box and shows a toast instead
					// of searching; otherwise the trimmed keyword is sent, so "  tea " is sent as
					// "tea".
					if (keyword.getText().toString().trim().isEmpty()) {
						UtilsMethod.shakeView(keyword).start();
						ToastTools.showShort(activity, getResString(R.string.alert_qingshurusousuoneirong));
					} else {
						Intent intent = new Intent(activity, ShopSearchActivity.class);
						intent.putExtra("STORE_ID", shopId);
						intent.putExtra("KEY_WORD", keyword.getText().toString().trim());
						startActivity(intent);
					}
				}
			});
			return v;
		}
		return null;
	}

	/** 点餐列表中的“＋”：选规格与数量后加入购物车 */
	public void getFoodBuyProductMsg(String productId) {
		// The Runnable given to the dialog calls getShop, reloading the whole store page, header
		// and modules included.
		new AlertDialogShopping(activity, productId, false, new Runnable() {
			@Override
			public void run() {
				getShop();
			}
		}).show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		} else if (v.getId() == R.id.activity_group_buying_title) {
			startActivity(new Intent(activity, GroupBuyingActivity.class).putExtra("STORE_ID", shopId));
		} else if (v.getId() == R.id.activity_shop_main_physicalName) {
			startActivity(new Intent(activity, OrderDetailsXxmdActivity.class).putExtra("STORE_ID", shopId));
		} else if (!Constant.isLogin) {
			startActivity(new Intent(activity, LoginActivity.class));
		} else if (v.getId() == R.id.ll_collect) {
			RequestParams params = new RequestParams();
			// Sends cancel when already followed and add otherwise. The reply's err_msg object
			// carries the message, the new is_collect and the new collect count, which are stored
			// on shop and redrawn without reloading the page.
			params.addBodyParameter("type", "1".equals(shop.getIs_collect()) ? "cancel" : "add");
			post(ServiceUrlManager.SHOP_DETAIL_SCWD, params, new ReplyCallBack(activity) {
				@Override
				protected void ok(String result, JsonObject json) {
					ToastTools.showShort(activity, json.getAsJsonObject("err_msg").get("msg").getAsString());
					shop.setIs_collect(json.getAsJsonObject("err_msg").get("is_collect").getAsString());
					shop.setCollect(json.getAsJsonObject("err_msg").get("collect").getAsString());
					showCollect();
				}
			});
		} else if (v.getId() == R.id.activity_shop_main_shopCard) {
			Intent intent = new Intent(activity, ShoppingCartActivity.class);
			intent.putExtra("STORE_ID", shopId);
			// shop is null until the store data arrives, so empty strings are sent for the name
			// and logo in that case.
			intent.putExtra("STORE_NAME", shop == null ? "" : shop.getName());
			intent.putExtra("STORE_LOGO", shop == null ? "" : shop.getLogo());
			startActivity(intent);
		} else if (v.getId() == R.id.ll_personalCenter) {
			startActivity(new Intent(activity, ShopPersonalCenterActivity.class).putExtra("STORE_ID", shopId));
		} else if (v.getId() == R.id.tv_buy) {
			startActivity(new Intent(activity, CashPayActivity.class).putExtra("STORE_ID", shopId));
		}
	}


	/**
	 * Works like the base member-center post but uses shopId; it adds store_id and openid to the
	 * caller's params object.
	 */
	private void post(String url, RequestParams params, ReplyCallBack reply) {
		params.addBodyParameter("store_id", shopId);
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, reply);
	}
}

/*
 * Shows one product and drives the actions around it. The intent supplies the product id, a
 * provisional title and a store id, and getProduct fetches the full record. show stores that
 * record in product, replaces the title and store id with the server's values, fills the image
 * carousel and labels, then loads the cart count. onClick requires that record for every action
 * except back, and requires login for every action except opening the store. Every request goes
 * through post with a ReplyCallBack whose ok method handles the reply.
 */
package com.brarenix.axt.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.ProductDetailCouponAdapter;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.ProductDetailsVo;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.alert.AlertDialogShopping;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ReplyCallBack;
import com.brarenix.axt.utils.service.ResultManager;
import com.brarenix.axt.utils.viewflow.CircleFlowIndicator;
import com.brarenix.axt.utils.viewflow.ViewFlow;
import com.google.gson.JsonObject;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 商品详情（PRODUCT_ID、PRODUCT_NAME、STORE_ID）：图片、价格、库存与介绍；收藏、领优惠券、
 * 选规格与数量后加入购物车或立即购买
 */
public class ProductDetailsActivity extends BABaseActivity implements View.OnClickListener {

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private ViewFlow activity_product_details_viewFlow;
	private CircleFlowIndicator activity_product_details_viewFlowIndic;
	private TextView activity_product_details_name;
	private TextView activity_product_details_price;
	private TextView activity_product_details_price_original;
	private TextView activity_product_details_sale;
	private TextView activity_product_details_surplus;
	private ImageView activity_product_details_heart;
	private TextView activity_product_details_third_lin_01_name;
	private LinearLayout activity_product_details_third_lin_01;
	private LinearLayout activity_product_details_third_lin_02;
	private TextView activity_product_details_reward_text;
	private TextView activity_product_details_shopCard;
	private TextView activity_product_details_addShopCard;
	private TextView activity_product_details_buyMyself;

	/**
	 * Taken from PRODUCT_ID and used for the detail, like and purchase requests; it is never
	 * changed afterwards.
	 */
	private String productId;
	/**
	 * Starts as STORE_ID and is overwritten in show with the server's store id, so cart and like
	 * requests after loading use the loaded product's store.
	 */
	private String storeId;
	/**
	 * Null until show runs; onClick uses null to ignore taps made before the detail has loaded.
	 */
	private ProductDetailsVo product;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_product_details;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		activity_product_details_viewFlow = (ViewFlow) findViewById(R.id.activity_product_details_viewFlow);
		activity_product_details_viewFlowIndic = (CircleFlowIndicator) findViewById(R.id.activity_product_details_viewFlowIndic);
		activity_product_details_name = (TextView) findViewById(R.id.activity_product_details_name);
		activity_product_details_price = (TextView) findViewById(R.id.activity_product_details_price);
		activity_product_details_price_original = (TextView) findViewById(R.id.activity_product_details_price_original);
		activity_product_details_sale = (TextView) findViewById(R.id.activity_product_details_sale);
		activity_product_details_surplus = (TextView) findViewById(R.id.activity_product_details_surplus);
		activity_product_details_heart = (ImageView) findViewById(R.id.activity_product_details_heart);
		activity_product_details_third_lin_01 = (LinearLayout) findViewById(R.id.activity_product_details_third_lin_01);
		activity_product_details_third_lin_01_name = (TextView) findViewById(R.id.activity_product_details_third_lin_01_name);
		activity_product_details_third_lin_02 = (LinearLayout) findViewById(R.id.activity_product_details_third_lin_02);
		activity_product_details_reward_text = (TextView) findViewById(R.id.activity_product_details_reward_text);
		activity_product_details_shopCard = (TextView) findViewById(R.id.activity_product_details_shopCard);
		activity_product_details_addShopCard = (TextView) findViewById(R.id.activity_product_details_addShopCard);
		activity_product_details_buyMyself = (TextView) findViewById(R.id.activity_product_details_buyMyself);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
		activity_product_details_heart.setOnClickListener(this);
		activity_product_details_third_lin_01.setOnClickListener(this);
		activity_product_details_third_lin_02.setOnClickListener(this);
		activity_product_details_addShopCard.setOnClickListener(this);
		activity_product_details_buyMyself.setOnClickListener(this);
		activity_product_details_shopCard.setOnClickListener(this);
	}

	/** Opens a product with the extras this screen reads. */
	public static void open(Context context, String productId, String name, String storeId) {
		Intent intent = new Intent(context, ProductDetailsActivity.class);
		intent.putExtra("PRODUCT_ID", productId);
		intent.putExtra("PRODUCT_NAME", name);
		intent.putExtra("STORE_ID", storeId);
		context.startActivity(intent);
	}

	@Override
	protected void initData() {
		productId = getIntent().getStringExtra("PRODUCT_ID");
		storeId = getIntent().getStringExtra("STORE_ID");
		webview_title_text.setText(getIntent().getStringExtra("PRODUCT_NAME"));
		// Sets the strike-through paint flag on the original-price label so it reads as a
		// crossed-out former price.
		activity_product_details_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		getProduct();
	}

	private void getProduct() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("product_id", productId);
		params.addBodyParameter("openid", Constant.openid);
		post(ServiceUrlManager.SHOP_DETAILS, params, new ReplyCallBack(activity) {
			@Override
			protected void ok(String result, JsonObject json) {
				List<ProductDetailsVo> vos = new ResultManager<ProductDetailsVo>()
						.resolveEntity(ProductDetailsVo.class, result, "商品详情");
				// A null parse leaves the screen unfilled and product null, so only back responds.
				if (vos != null) {
					show(vos.get(0));
				}
			}
		});
	}

	private void show(ProductDetailsVo vo) {
		product = vo;
		// Passes the loaded record to PersonalCenterLljlActivity.record each time a detail is
		// shown.
		PersonalCenterLljlActivity.record(vo);
		// Must come before the getCartNumber call below, which sends storeId.
		storeId = vo.getStore_id();
		webview_title_text.setText(vo.getName());
		activity_product_details_viewFlow.setAdapter(new RowAdapter<String>(activity, vo.getImages(), R.layout.item_viewflow_image) {
			@Override
			protected void bind(View row, String url) {
				image(row, R.id.iv_image, url);
			}
		});
		activity_product_details_viewFlow.setFlowIndicator(activity_product_details_viewFlowIndic);
		activity_product_details_name.setText(vo.getName());
		activity_product_details_price.setText("¥" + vo.getPrice());
		activity_product_details_price_original.setText("¥" + vo.getOriginal_price());
		activity_product_details_sale.setText("销量：" + vo.getSales());
		activity_product_details_surplus.setText("库存：" + vo.getQuantity());
		activity_product_details_third_lin_01_name.setText(vo.getStore_name());
		activity_product_details_reward_text.setText(vo.getInfo());
		// Is_like "1" means liked, and any other value, including null, shows the empty heart;
		// like() uses the same test.
		activity_product_details_heart.setImageResource("1".equals(vo.getIs_like())
				? R.drawable.product_heart_love : R.drawable.product_heart);
		getCartNumber();
	}

	/** 本店购物车中的商品件数 */
	private void getCartNumber() {
		// Logged-out users get no cart request, so the cart label keeps its layout text.
		if (!Constant.isLogin) {
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("store_id", storeId);
		params.addBodyParameter("openid", Constant.openid);
		post(ServiceUrlManager.SHOW_SHOP_CART, params, new ReplyCallBack(activity) {
			@Override
			protected void ok(String result, JsonObject json) {
				// Here err_msg is an object holding number: for example, number 3 shows "购物车(3)".
				activity_product_details_shopCard.setText("购物车(" + json.getAsJsonObject("err_msg").get("number").getAsString() + ")");
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		} else if (product == null) {
			return;
		} else if (v.getId() == R.id.activity_product_details_third_lin_01) {
			Intent intent = new Intent(activity, ShopDetailsActivity.class);
			intent.putExtra("SHOP_ID", product.getStore_id());
			intent.putExtra("SHOP_NAME", product.getStore_name());
			intent.putExtra("SHOP_LOGO", product.getStore_logo());
			startActivity(intent);
		} else if (!Constant.isLogin) {
			startActivity(new Intent(activity, LoginActivity.class));
		} else if (v.getId() == R.id.activity_product_details_shopCard) {
			Intent intent = new Intent(activity, ShoppingCartActivity.class);
			intent.putExtra("STORE_ID", product.getStore_id());
			intent.putExtra("STORE_NAME", product.getStore_name());
			intent.putExtra("STORE_LOGO", product.getStore_logo());
			startActivity(intent);
		} else if (v.getId() == R.id.activity_product_details_heart) {
			like();
		} else if (v.getId() == R.id.activity_product_details_third_lin_02) {
			showCoupons();
		} else if (v.getId() == R.id.activity_product_details_addShopCard) {
			getBuyProductMsg(false);
		} else if (v.getId() == R.id.activity_product_details_buyMyself) {
			getBuyProductMsg(true);
		}
	}

	private void like() {
		// Chooses both the endpoint and the new state: liked posts PRODUCT_NOT_LIKE and later
		// stores "0", otherwise PRODUCT_LIKE is posted and "1" is stored.
		final boolean liked = "1".equals(product.getIs_like());
		RequestParams params = new RequestParams();
		params.addBodyParameter("dataid", productId);
		// Every like request from this screen sends type "1", with dataid carrying the product id
		// from the intent.
		params.addBodyParameter("type", "1");
		params.addBodyParameter("store_id", storeId);
		params.addBodyParameter("openid", Constant.openid);
		post(liked ? ServiceUrlManager.PRODUCT_NOT_LIKE : ServiceUrlManager.PRODUCT_LIKE, params, new ReplyCallBack(activity) {
			@Override
			protected void ok(String result, JsonObject json) {
				// The local flag and the icon change only inside ok, not before the request is
				// sent.
				product.setIs_like(liked ? "0" : "1");
				activity_product_details_heart.setImageResource(liked ? R.drawable.product_heart : R.drawable.product_heart_love);
				// Unlike the cart reply, err_msg is read here as a plain string and toasted.
				ToastTools.showShort(activity, json.get("err_msg").getAsString());
			}
		});
	}

	/**
	 * Builds a dialog from the given layout that spans the full width, wraps its content height
	 * and sits at the bottom of the screen.
	 */
	private Dialog bottomDialog(int layout) {
		Dialog dialog = new Dialog(activity, R.style.MyDialogForBlack);
		dialog.setContentView(layout);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		return dialog;
	}

	private void showCoupons() {
		// Shows the product's coupon list in a bottom dialog; a fresh dialog is built on every
		// tap.
		Dialog dialog = bottomDialog(R.layout.alert_dialog_couponlist);
		((ListView) dialog.findViewById(R.id.lv_shopDetailCoupon))
				.setAdapter(new ProductDetailCouponAdapter(activity, product.getCoupon_list()));
		dialog.show();
	}

	/** 选好规格与数量后加入购物车（buyNow 为 false）或立即购买 */
	private void getBuyProductMsg(boolean buyNow) {
		// Passes productId and buyNow to AlertDialogShopping; the Runnable reloads the cart count
		// through getCartNumber whenever that dialog runs it.
		new AlertDialogShopping(activity, productId, buyNow, new Runnable() {
			@Override
			public void run() {
				getCartNumber();
			}
		}).show();
	}


	/**
	 * Every request on this screen is a POST routed through here, with the ReplyCallBack as its
	 * callback.
	 */
	private void post(String url, RequestParams params, ReplyCallBack reply) {
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, reply);
	}
}

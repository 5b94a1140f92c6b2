/*
 * Shows the details of one order. initData reads the order number from the ORDER_NO extra, and
 * getOrderMsg posts it with Constant.openid to ServiceUrlManager.ORDER_DETAILS. A successful
 * response is parsed into orderDetailsVo, and setData then fills the address, store, status, type,
 * comment, money, time, coupon and point views and binds the package and product lists to their
 * ListViews. Tapping a package row opens OrderOrGoodsWlcxActivity with that package's express code
 * and number, and tapping tv_code shows the verify_image_code image in a dialog. orderDetailsVo is
 * the shared state: it stays null until a response has been parsed, and onClick reads it.
 */
package com.brarenix.axt.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.OrderDetailsPackageAdapter;
import com.brarenix.axt.adapter.OrderDetailsProductAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.OrderDetailsPackageListVo;
import com.brarenix.axt.entity.OrderDetailsProductListVo;
import com.brarenix.axt.entity.OrderDetailsVo;
import com.brarenix.axt.utils.ListviewHelper;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Implements View.OnClickListener so that a single onClick serves both the back area and tv_code,
 * which are registered in initAction.
 */
public class OrderDetailsActivity extends BABaseActivity implements View.OnClickListener {
	/**
	 * 顶部头
	 */
	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private TextView tv_type;
	private TextView tv_code;
	private TextView tv_status;
	private TextView tv_addressUser;
	private TextView tv_addressTel;
	private TextView tv_address;
	private TextView tv_storeName;
	private TextView tv_comment;

	private TextView tv_subTotal;
	private TextView tv_total;
	private TextView tv_postage;

	private LinearLayout ll_coupon;
	private TextView tv_coupon;

	private LinearLayout ll_point;
	private TextView tv_point;
	private TextView tv_orderNo;
	private TextView tv_addTime;

	private TextView tv_paidTime;

	private ListView activity_order_details_lv_product;
	private ListView lv_wuliu;

	/**
	 * Starts as an empty string. initData replaces it with the ORDER_NO extra, which is null when
	 * the intent lacks that extra, and getOrderMsg sends this value as order_no.
	 */
	private String orderNo = "";
	/**
	 * Holds the first entity of the latest parsed response. It is assigned only in onSuccess,
	 * right before setData reads it, and the tv_code branch of onClick dereferences it.
	 */
	private OrderDetailsVo orderDetailsVo;
	/**
	 * These lists are taken from orderDetailsVo only when they are non-empty. setData builds a new
	 * adapter around each list on every call.
	 */
	private List<OrderDetailsPackageListVo> package_list;
	private List<OrderDetailsProductListVo> product_list;
	private OrderDetailsPackageAdapter orderDetailsPackageAdapter;
	private OrderDetailsProductAdapter orderDetailsProductAdapter;

	private View webview_title_topView;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_order_details;
	}

	@Override
	protected void initGui() {
		webview_title_topView = findViewById(R.id.webview_title_topView);
		setTransparent(webview_title_topView);

		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_code = (TextView) findViewById(R.id.tv_code);
		tv_status = (TextView) findViewById(R.id.tv_status);
		tv_addressUser = (TextView) findViewById(R.id.tv_addressUser);
		tv_addressTel = (TextView) findViewById(R.id.tv_addressTel);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_storeName = (TextView) findViewById(R.id.tv_storeName);
		tv_comment = (TextView) findViewById(R.id.tv_comment);

		tv_subTotal = (TextView) findViewById(R.id.tv_subTotal);
		tv_total = (TextView) findViewById(R.id.tv_total);
		tv_postage = (TextView) findViewById(R.id.tv_postage);

		ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
		tv_coupon = (TextView) findViewById(R.id.tv_coupon);

		ll_point = (LinearLayout) findViewById(R.id.ll_point);
		tv_point = (TextView) findViewById(R.id.tv_point);
		tv_orderNo = (TextView) findViewById(R.id.tv_orderNo);
		tv_addTime = (TextView) findViewById(R.id.tv_addTime);
		tv_paidTime = (TextView) findViewById(R.id.tv_paidTime);

		activity_order_details_lv_product = (ListView) findViewById(R.id.activity_order_details_lv_product);
		lv_wuliu = (ListView) findViewById(R.id.lv_wuliu);

	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
		tv_code.setOnClickListener(this);
		// The tapped item comes from the adapter that setData attached to lv_wuliu, so rows exist
		// only after a response with a non-empty package_list.
		lv_wuliu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final OrderDetailsPackageListVo orderDetailsPackageListVo = (OrderDetailsPackageListVo) parent
						.getAdapter().getItem(position);
				Intent intent = new Intent(OrderDetailsActivity.this, OrderOrGoodsWlcxActivity.class);
				// 物流公司代码
				intent.putExtra("TYPE", orderDetailsPackageListVo.getExpress_code());
				intent.putExtra("EXPRESS_NO", orderDetailsPackageListVo.getExpress_no());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initData() {
		webview_title_text.setText(getResString(R.string.title_dingdanxiangqing));
		// orderNo must be set before getOrderMsg runs, because the request body is built from it.
		orderNo = getIntent().getStringExtra("ORDER_NO");
		getOrderMsg();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.webview_title_leftLin://返回
			finish();
			break;
		// The dialog opens only when verify_image_code is non-null and non-empty, the same test
		// setData uses before making tv_code visible. Otherwise the tap does nothing.
		case R.id.tv_code:
			//显示二维码，自提，预约
			if (orderDetailsVo.getOrder().getVerify_image_code() != null
					&& !"".equals(orderDetailsVo.getOrder().getVerify_image_code())) {
				// AlertDialog installs its own content when first shown, so setContentView is
				// called after show() to put the QR layout in place. The findViewById calls below
				// then search that layout.
				AlertDialog dialog = new AlertDialog.Builder(activity).create();
				dialog.setView(LayoutInflater.from(activity).inflate(R.layout.alert_dialog_order_qrcode, null));
				dialog.show();
				dialog.getWindow().setContentView(R.layout.alert_dialog_order_qrcode);
				TextView tv_close = (TextView) dialog.findViewById(R.id.tv_close);
				ImageView iv_qrcode = (ImageView) dialog.findViewById(R.id.iv_qrcode);
				// Loads the verify_image_code URL into the dialog, showing empty_photo while
				// loading and on error. dontAnimate turns off Glide's transition.
				Glide.with(this).load(orderDetailsVo.getOrder().getVerify_image_code())
						.placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo).dontAnimate()
						.into(iv_qrcode);
				tv_close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the order lookup asynchronously. onStart shows the progress dialog, and both onSuccess
	 * and onFailure hide it, so each request closes its own dialog whichever way it ends.
	 */
	public void getOrderMsg() {
		RequestParams reParams = new RequestParams();
		reParams.addBodyParameter("order_no", orderNo);
		reParams.addBodyParameter("openid", Constant.openid);

		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ORDER_DETAILS, reParams,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						//展示等待框
						showProgressDialog();
					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
						// err_code is compared as a string. For "30001" the body is not parsed as
						// an order, and err_dom picks the action: with "2", ShopDetailsActivity is
						// opened with err_msg as SHOP_ID, and with "1" nothing happens.
						if (jsonObject.get("err_code").getAsString().equals("30001")) {
							if (jsonObject.get("err_dom").getAsString().equals("2")) {
								Intent intent = new Intent(activity, ShopDetailsActivity.class);
								intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
								startActivity(intent);
							} else if (jsonObject.get("err_dom").getAsString().equals("1")) {
							}
						} else {
							ResultManager<OrderDetailsVo> manager = new ResultManager<OrderDetailsVo>();
							List<OrderDetailsVo> orderDetailsVos = manager.resolveEntity(OrderDetailsVo.class,
									responseInfo.result, "订单详情");
							// Only the first parsed entity is used, and setData runs only when it
							// is non-null.
							if (orderDetailsVos != null && orderDetailsVos.get(0) != null) {
								orderDetailsVo = orderDetailsVos.get(0);
								setData();
							}
						}
						//隐藏等待框
						hideProgressDialog();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						//隐藏等待框
						hideProgressDialog();
					}
				});
	}

	/**
	 * Each block checks its own section of orderDetailsVo, so a response without address, store,
	 * coupons, points or lists leaves those views as the layout or an earlier call set them.
	 */
	private void setData() {
		if (orderDetailsVo.getAddress() != null) {
			//收件人名称
			tv_addressUser.setText(orderDetailsVo.getAddress().getAddress_user());
			//收货人手机号
			tv_addressTel.setText(orderDetailsVo.getAddress().getAddress_tel());
			//收货人地址
			tv_address.setText(orderDetailsVo.getAddress().getProvince() + " "
					+ orderDetailsVo.getAddress().getCity() + " " + orderDetailsVo.getAddress().getArea() + " "
					+ orderDetailsVo.getAddress().getAddress());
		}
		if (orderDetailsVo.getStore() != null) {
			//商户名称
			tv_storeName.setText(orderDetailsVo.getStore().getName());
		}
		// Status and type are matched as string codes. A code outside the listed ones leaves
		// tv_status or tv_type unchanged, and an unmatched type also leaves tv_code's visibility
		// unchanged.
		if (orderDetailsVo.getOrder() != null) {
			//0=临时订单 1=待支付 2=待发货 3=已发货 4=已完成 5=已取消 6=退款中 7=已收货
			if ("0".equals(orderDetailsVo.getOrder().getStatus())) {
				tv_status.setText("订单状态:临时订单");
			} else if ("1".equals(orderDetailsVo.getOrder().getStatus())) {
				tv_status.setText("订单状态:待支付");
			} else if ("2".equals(orderDetailsVo.getOrder().getStatus())) {
				tv_status.setText("订单状态:待发货");
			} else if ("3".equals(orderDetailsVo.getOrder().getStatus())) {
				tv_status.setText("订单状态:已发货");
			} else if ("4".equals(orderDetailsVo.getOrder().getStatus())) {
				tv_status.setText("订单状态:已完成");
			} else if ("5".equals(orderDetailsVo.getOrder().getStatus())) {
				tv_status.setText("订单状态:已取消");
			} else if ("6".equals(orderDetailsVo.getOrder().getStatus())) {
				tv_status.setText("订单状态:退款中");
			} else if ("7".equals(orderDetailsVo.getOrder().getStatus())) {
				tv_status.setText("订单状态:已收货");
			}
			//0=普通订单 1=代付订单2=送礼订单3=分销订单4=活动订单 5=批发订单6=团购订单 7=预售订单 10=预约订单
			if ("0".equals(orderDetailsVo.getOrder().getType())) {
				tv_type.setText("普通订单");
				// tv_code can become visible only for type "0" and type "10", and only with a
				// non-empty verify_image_code. The two types differ just in the label text.
				if (orderDetailsVo.getOrder().getVerify_image_code() != null &&
						!"".equals(orderDetailsVo.getOrder().getVerify_image_code())) {
					tv_code.setText("自提码");
					tv_code.setVisibility(View.VISIBLE);
				}else{
					tv_code.setVisibility(View.GONE);
				}
			} else if ("1".equals(orderDetailsVo.getOrder().getType())) {
				tv_type.setText("代付订单");
				tv_code.setVisibility(View.GONE);
			} else if ("2".equals(orderDetailsVo.getOrder().getType())) {
				tv_type.setText("送礼订单");
				tv_code.setVisibility(View.GONE);
			} else if ("3".equals(orderDetailsVo.getOrder().getType())) {
				tv_type.setText("分销订单");
				tv_code.setVisibility(View.GONE);
			} else if ("4".equals(orderDetailsVo.getOrder().getType())) {
				tv_type.setText("活动订单");
				tv_code.setVisibility(View.GONE);
			} else if ("5".equals(orderDetailsVo.getOrder().getType())) {
				tv_type.setText("批发订单");
				tv_code.setVisibility(View.GONE);
			} else if ("6".equals(orderDetailsVo.getOrder().getType())) {
				tv_type.setText("团购订单");
				tv_code.setVisibility(View.GONE);
			} else if ("7".equals(orderDetailsVo.getOrder().getType())) {
				tv_type.setText("预售订单");
				tv_code.setVisibility(View.GONE);
			} else if ("10".equals(orderDetailsVo.getOrder().getType())) {
				tv_type.setText("预约订单");
				if (orderDetailsVo.getOrder().getVerify_image_code() != null &&
						!"".equals(orderDetailsVo.getOrder().getVerify_image_code())) {
					tv_code.setText("预约码");
					tv_code.setVisibility(View.VISIBLE);
				}else{
					tv_code.setVisibility(View.GONE);
				}
			}
			// The comment line is shown only when is_comment is true. An empty comment string
			// shows the "none" label instead of an empty message.
			if (orderDetailsVo.getOrder().is_comment()) {
				tv_comment.setVisibility(View.VISIBLE);
				if ("".equals(orderDetailsVo.getOrder().getComment())) {
					tv_comment.setText("订单留言:无");
				} else {
					tv_comment.setText("订单留言:" + orderDetailsVo.getOrder().getComment());
				}
			} else {
				tv_comment.setVisibility(View.GONE);
			}
			//小计
			tv_subTotal.setText(getResString(R.string.order_qian) + orderDetailsVo.getOrder().getSub_total());
			//邮费
			tv_postage.setText(getResString(R.string.order_qian) + orderDetailsVo.getOrder().getPostage());
			//总计
			tv_total.setText(getResString(R.string.order_qian) + orderDetailsVo.getOrder().getTotal());
			//订单编号
			tv_orderNo.setText("订单号:" + orderDetailsVo.getOrder().getOrder_no_txt());
			//订单时间
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// add_time is taken as seconds since the epoch and multiplied by 1000 for Date. For
			// example, "1" becomes 1000 ms, one second past the epoch, formatted in the device's
			// default time zone. A non-numeric value makes Long.parseLong throw
			// NumberFormatException.
			String addTime = simpleDateFormat.format(new Date(Long.parseLong(orderDetailsVo.getOrder().getAdd_time()) * 1000));
			tv_addTime.setText("创建时间:" + addTime);
			// A paid_time of "0" shows the unpaid label. Any other value is parsed and formatted
			// as seconds, the same way as add_time.
			String paidTime = "0".equals(orderDetailsVo.getOrder().getPaid_time()) ? "未付款"
					: simpleDateFormat.format(new Date(Long.parseLong(orderDetailsVo.getOrder().getPaid_time()) * 1000));
			tv_paidTime.setText("付款时间:" + paidTime);
		}
		// Each coupon adds one line of name and discount amount ending in "\n". The substring then
		// cuts at the last "\n", so two coupons give exactly two lines with no trailing blank
		// line.
		if (orderDetailsVo.getOrder_coupon_list() != null && orderDetailsVo.getOrder_coupon_list().size() > 0) {
			ll_coupon.setVisibility(View.VISIBLE);
			String couponTxt = "";
			for (int i = 0; i < orderDetailsVo.getOrder_coupon_list().size(); i++) {
				couponTxt += orderDetailsVo.getOrder_coupon_list().get(i).getName()
						+ " 优惠金额:¥" + orderDetailsVo.getOrder_coupon_list().get(i).getMoney() + "\n";
			}
			tv_coupon.setText(couponTxt.substring(0, couponTxt.lastIndexOf("\n")));
		} else {
			ll_coupon.setVisibility(View.GONE);
		}
		// The points row is shown whenever order_point is present, with the point count and its
		// cash value.
		if (orderDetailsVo.getOrder_point() != null) {
			ll_point.setVisibility(View.VISIBLE);
			tv_point.setText("抵现积分:" + orderDetailsVo.getOrder_point().getPoint()
					+ " 抵现:¥" + orderDetailsVo.getOrder_point().getMoney());
		} else {
			ll_point.setVisibility(View.GONE);
		}
		//订单详情物流监控
		if (orderDetailsVo.getPackage_list() != null && orderDetailsVo.getPackage_list().size() > 0) {
			// The package list gets a new adapter on each setData call. getTotalHeightofListView
			// is called after setAdapter so that it works on the new rows.
			package_list = orderDetailsVo.getPackage_list();
			orderDetailsPackageAdapter = new OrderDetailsPackageAdapter(activity, package_list);
			lv_wuliu.setAdapter(orderDetailsPackageAdapter);
			ListviewHelper.getTotalHeightofListView(lv_wuliu);
		}
		//订单详情商品
		if (orderDetailsVo.getProduct_list() != null && orderDetailsVo.getProduct_list().size() > 0) {
			product_list = orderDetailsVo.getProduct_list();
			// The product adapter also receives order_no_txt, which reads getOrder() outside the
			// null check above.
			orderDetailsProductAdapter = new OrderDetailsProductAdapter(activity, product_list, orderDetailsVo.getOrder().getOrder_no_txt());
			activity_order_details_lv_product.setAdapter(orderDetailsProductAdapter);
			ListviewHelper.getTotalHeightofListView(activity_order_details_lv_product);
		}
	}
}

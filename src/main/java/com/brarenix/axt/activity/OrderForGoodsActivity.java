/*
 * Runs checkout for an existing order: it loads the order's payment data, lets the user pick
 * delivery, coupon and points, keeps the shown postage and total in step, and submits the choices.
 * initData fetches the order once, and show stores it in pay and starts from the server's default
 * address through useAddress, which in turn fetches postage. Address, pickup, coupon and postage
 * live in fields that total reads on every showTotal, so every change ends with showTotal. Every
 * request passes through post, which adds the order number and user id; a successful save opens
 * the payment web page and closes this screen.
 */
package com.brarenix.axt.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.constants.BRDConstant;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.OrderDetailsProductListVo;
import com.brarenix.axt.entity.OrderPaySelffetchListVo;
import com.brarenix.axt.entity.OrderPayUserAddressVo;
import com.brarenix.axt.entity.OrderPayUserCouponListVo;
import com.brarenix.axt.entity.OrderPayVo;
import com.brarenix.axt.utils.ListviewHelper;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.Util;
import com.brarenix.axt.utils.alert.AlertDialogOrderSelffetchType;
import com.brarenix.axt.utils.alert.SwitchAddressDialog;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ReplyCallBack;
import com.brarenix.axt.utils.service.ResultManager;
import com.google.gson.JsonObject;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 结算（ORDER_NO、STATUS、WEB）：收货地址或自提门店、优惠券、积分、运费与留言，提交后到网页付款
 */
public class OrderForGoodsActivity extends BABaseActivity implements View.OnClickListener {

	/**
	 * Request code that marks the return from ChangeAddressActivity in onActivityResult.
	 */
	private static final int ADD_ADDRESS = 1;

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private TextView activity_order_or_goods_address;
	private TextView activity_order_or_goods_change_address;
	private TextView activity_order_or_goods_ps;
	private TextView activity_order_or_goods_zt;
	private ListView activity_order_or_goods_list;
	private ListView activity_order_or_goods_yhq_listView;
	private CheckBox activity_order_or_goods_dpjf;
	private EditText activity_order_or_goods_msg;
	private TextView activity_order_or_goods_money;
	private TextView activity_order_or_goods_totalPrice;
	private TextView activity_order_or_goods_total_calculate;

	private String orderNo;
	/**
	 * Null until the first ORDER_PAY reply. While it is null, onClick ignores everything but back,
	 * because the other handlers read it.
	 */
	private OrderPayVo pay;
	private OrderPayUserAddressVo address;
	/**
	 * A chosen pickup store overrides express delivery: while it is set, postage is left out of
	 * the total and save sends selffetch.
	 */
	private OrderPaySelffetchListVo pickup;
	/**
	 * Either null or one of the objects from pay's coupon list; the row checkboxes and the toggle
	 * compare it by reference.
	 */
	private OrderPayUserCouponListVo coupon;
	/**
	 * Postage for the current address. Each ORDER_POSTAGE reply replaces it, and it is reset to 0
	 * when there is no address.
	 */
	private double postage;

	/**
	 * On the ORDER_FOR_GOODS_ACTIVITY_BRD broadcast, postage is fetched again for the current
	 * address. The null check is required because getPostage reads address.getAddress_id().
	 */
	private final BroadcastReceiver addressesChanged = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (address != null) {
				getPostage();
			}
		}
	};

	@Override
	protected int getContentLayout() {
		return R.layout.activity_order_or_goods;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		activity_order_or_goods_address = (TextView) findViewById(R.id.activity_order_or_goods_address);
		activity_order_or_goods_change_address = (TextView) findViewById(R.id.activity_order_or_goods_change_address);
		activity_order_or_goods_ps = (TextView) findViewById(R.id.activity_order_or_goods_ps);
		activity_order_or_goods_zt = (TextView) findViewById(R.id.activity_order_or_goods_zt);
		activity_order_or_goods_list = (ListView) findViewById(R.id.activity_order_or_goods_list);
		activity_order_or_goods_yhq_listView = (ListView) findViewById(R.id.activity_order_or_goods_yhq_listView);
		activity_order_or_goods_dpjf = (CheckBox) findViewById(R.id.activity_order_or_goods_dpjf);
		activity_order_or_goods_msg = (EditText) findViewById(R.id.activity_order_or_goods_msg);
		activity_order_or_goods_money = (TextView) findViewById(R.id.activity_order_or_goods_money);
		activity_order_or_goods_totalPrice = (TextView) findViewById(R.id.activity_order_or_goods_totalPrice);
		activity_order_or_goods_total_calculate = (TextView) findViewById(R.id.activity_order_or_goods_total_calculate);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
		activity_order_or_goods_change_address.setOnClickListener(this);
		activity_order_or_goods_ps.setOnClickListener(this);
		activity_order_or_goods_dpjf.setOnClickListener(this);
		activity_order_or_goods_total_calculate.setOnClickListener(this);
		activity_order_or_goods_yhq_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				OrderPayUserCouponListVo chosen = pay.getUser_coupon_list().get(position);
				// Tapping the selected coupon again deselects it and tapping another replaces it,
				// so at most one coupon applies. Notifying the adapter rebinds the rows so that
				// only the chosen coupon's box is checked.
				coupon = chosen == coupon ? null : chosen;
				((RowAdapter<?>) activity_order_or_goods_yhq_listView.getAdapter()).notifyDataSetChanged();
				showTotal();
			}
		});
		// Paired with the unregister in onDestroy.
		registerReceiver(addressesChanged, new IntentFilter(BRDConstant.ORDER_FOR_GOODS_ACTIVITY_BRD), Context.RECEIVER_EXPORTED);
	}

	@Override
	protected void initData() {
		webview_title_text.setText("确认订单");
		orderNo = getIntent().getStringExtra("ORDER_NO");
		RequestParams params = new RequestParams();
		post(ServiceUrlManager.ORDER_PAY, params, new ReplyCallBack(activity) {
			@Override
			protected void ok(String result, JsonObject json) {
				List<OrderPayVo> vos = new ResultManager<OrderPayVo>().resolveEntity(OrderPayVo.class, result, "结算");
				// Only the first parsed entry is used. A null parse leaves pay unset, so only back
				// responds.
				if (vos != null) {
					show(vos.get(0));
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(addressesChanged);
	}

	private void show(OrderPayVo vo) {
		pay = vo;
		// Each product row shows the image, name, unit price and quantity, for example ¥12.50 and
		// ×2.
		activity_order_or_goods_list.setAdapter(new RowAdapter<OrderDetailsProductListVo>(activity, vo.getProduct_list(),
				R.layout.activity_order_or_goods_shop_list_adapter) {
			@Override
			protected void bind(View row, OrderDetailsProductListVo item) {
				image(row, R.id.activity_order_or_goods_list_pic, item.getImage());
				text(row, R.id.activity_order_or_goods_list_name, item.getName());
				text(row, R.id.activity_order_or_goods_list_price, "¥" + item.getPro_price());
				text(row, R.id.activity_order_or_goods_list_number, "×" + item.getPro_num());
			}
		});
		ListviewHelper.getTotalHeightofListView(activity_order_or_goods_list);
		activity_order_or_goods_yhq_listView.setAdapter(new RowAdapter<OrderPayUserCouponListVo>(activity,
				vo.getUser_coupon_list(), R.layout.activity_order_or_goods_coupon_list_adapter_list_adapter) {
			@Override
			protected void bind(View row, OrderPayUserCouponListVo item) {
				// The checkbox reflects whether this row is the selected coupon, so notifying the
				// adapter after a tap moves the check.
				text(row, R.id.order_or_goods_coupon_list_adapter_list_adapter_text, item.getCname() + " 减¥" + item.getFace_money());
				((CheckBox) row.findViewById(R.id.order_or_goods_coupon_list_adapter_list_adapter_check)).setChecked(item == coupon);
			}
		});
		ListviewHelper.getTotalHeightofListView(activity_order_or_goods_yhq_listView);
		// The label only states the points and their cash value; the amount is taken off in total
		// while the box is checked.
		activity_order_or_goods_dpjf.setText("使用" + vo.getPoints_data().getPoint() + "积分抵¥" + vo.getPoints_data().getPrice());
		// The pickup option is shown only when the store's buyer_selffetch flag is exactly "1".
		activity_order_or_goods_ps.setVisibility("1".equals(vo.getStore().getBuyer_selffetch()) ? View.VISIBLE : View.GONE);
		// Starts from the user's address in the pay data, which may be null.
		useAddress(vo.getUser_address());
	}

	/**
	 * Switching to an address always drops any pickup store and returns to express delivery. A
	 * null address zeroes postage and redraws at once with the add-address prompt; otherwise the
	 * totals are redrawn only when the postage reply arrives.
	 */
	private void useAddress(OrderPayUserAddressVo chosen) {
		address = chosen;
		pickup = null;
		activity_order_or_goods_zt.setText("快递配送");
		if (address == null) {
			activity_order_or_goods_address.setText("请添加收货地址");
			postage = 0;
			showTotal();
		} else {
			activity_order_or_goods_address.setText(address.getName() + " " + address.getTel() + "\n" + address.getProvince_txt()
					+ address.getCity_txt() + address.getArea_txt() + address.getAddress());
			getPostage();
		}
	}

	private void getPostage() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("address_id", address.getAddress_id());
		post(ServiceUrlManager.ORDER_POSTAGE, params, new ReplyCallBack(activity) {
			@Override
			protected void ok(String result, JsonObject json) {
				// Postage is read from err_msg.postage as a number, and the totals are redrawn
				// with it.
				postage = json.getAsJsonObject("err_msg").get("postage").getAsDouble();
				showTotal();
			}
		});
	}

	/** 合计 = 商品金额 + 运费 - 优惠券 - 积分抵现 */
	private double total() {
		// Example: sub_total "100.00" plus postage 10, less a coupon with face value 20 and points
		// price 5 while the box is checked, gives 85. With a pickup store chosen the postage is
		// skipped and the result is 75. All amounts arrive as strings and are parsed with
		// Double.parseDouble.
		double total = Double.parseDouble(pay.getOrder().getSub_total()) + (pickup == null ? postage : 0);
		if (coupon != null) {
			total -= Double.parseDouble(coupon.getFace_money());
		}
		if (activity_order_or_goods_dpjf.isChecked()) {
			total -= Double.parseDouble(pay.getPoints_data().getPrice());
		}
		// Clamped at zero, so a 30 coupon on a 20 order shows 0 rather than -10.
		return Math.max(0, total);
	}

	private void showTotal() {
		// The postage line shows 0 while a pickup store is chosen, matching what total leaves out.
		activity_order_or_goods_money.setText("运费：¥" + Util.formatMoney(String.valueOf(pickup == null ? postage : 0)));
		activity_order_or_goods_totalPrice.setText("合计：¥" + Util.formatMoney(String.valueOf(total())));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		} else if (pay == null) {
			return;
		} else if (v.getId() == R.id.activity_order_or_goods_change_address) {
			switchAddress();
		} else if (v.getId() == R.id.activity_order_or_goods_ps) {
			new AlertDialogOrderSelffetchType(activity, R.style.MyDialogForBlack, pay.getSelffetch_list(),
					new AlertDialogOrderSelffetchType.OnChooseListener() {
						@Override
						public void ChooseItem(OrderPaySelffetchListVo store) {
							// A null store from the dialog means express delivery again. Postage
							// stays in its field and counts again in the total.
							pickup = store;
							activity_order_or_goods_zt.setText(store == null ? "快递配送" : "到店自提：" + store.getName());
							showTotal();
						}
					}).show();
		} else if (v.getId() == R.id.activity_order_or_goods_dpjf) {
			// Toggling the points box only redraws the total; total and save read its state again.
			showTotal();
		} else if (v.getId() == R.id.activity_order_or_goods_total_calculate) {
			save();
		}
	}

	private void switchAddress() {
		post(ServiceUrlManager.ADDRESS_LIST, new RequestParams(), new ReplyCallBack(activity) {
			@Override
			protected void ok(String result, JsonObject json) {
				List<OrderPayUserAddressVo> addresses = new ResultManager<OrderPayUserAddressVo>()
						.resolveEntity(OrderPayUserAddressVo.class, result, "收货地址");
				// A one-element array lets the listener reach the dialog. The listener is created
				// before the dialog exists, and a captured local must already be assigned and
				// effectively final.
				final SwitchAddressDialog[] dialog = new SwitchAddressDialog[1];
				dialog[0] = new SwitchAddressDialog(activity, R.style.MyDialogForBlack, addresses,
						new SwitchAddressDialog.OnChooseListener() {
							@Override
							public void ChooseItem(OrderPayUserAddressVo chosen) {
								dialog[0].dismiss();
								useAddress(chosen);
							}

							@Override
							public void onAdd() {
								// Adding an address leaves the dialog open; the new address comes
								// back through onActivityResult.
								startActivityForResult(new Intent(activity, ChangeAddressActivity.class), ADD_ADDRESS);
							}
						});
				dialog[0].show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the add-address request is used. The new address then
		// replaces the current one and clears any pickup store.
		if (requestCode == ADD_ADDRESS && resultCode == RESULT_OK) {
			useAddress((OrderPayUserAddressVo) data.getSerializableExtra("USER_ADDRESS_VO"));
		}
	}

	private void save() {
		// Either a pickup store or an address is required; with neither, the user is prompted and
		// nothing is sent.
		if (pickup == null && address == null) {
			ToastTools.showShort(activity, "请添加收货地址");
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("shipping_method", pickup == null ? "express" : "selffetch");
		// The id field's name follows the method: address_id for express, or selffetch_id carrying
		// the store's pigcms_id for pickup.
		params.addBodyParameter(pickup == null ? "address_id" : "selffetch_id",
				pickup == null ? address.getAddress_id() : pickup.getPigcms_id());
		// An empty coupon_id means no coupon, just as use_point "0" means no points.
		params.addBodyParameter("coupon_id", coupon == null ? "" : coupon.getCoupon_id());
		params.addBodyParameter("use_point", activity_order_or_goods_dpjf.isChecked() ? "1" : "0");
		params.addBodyParameter("msg", activity_order_or_goods_msg.getText().toString());
		post(ServiceUrlManager.ORDER_PAY_SAVE, params, new ReplyCallBack(activity) {
			@Override
			protected void ok(String result, JsonObject json) {
				Intent intent = new Intent(activity, WebViewActivity.class);
				// The payment page URL is the PERSONAL_CENTER_DDZF prefix followed by the order
				// number. Finishing takes checkout off the back stack.
				intent.putExtra("URL", ServiceUrlManager.PERSONAL_CENTER_DDZF + orderNo);
				intent.putExtra("TITLE", "订单支付");
				intent.putExtra("NEED_REMOVE_TITLE", false);
				intent.putExtra("NEED_REMOVE_TAIL", false);
				startActivity(intent);
				finish();
			}
		});
	}


	/**
	 * Appends order_no and openid to the caller's params and sends a POST, so each call builds its
	 * own params holding only its extra fields.
	 */
	private void post(String url, RequestParams params, ReplyCallBack reply) {
		params.addBodyParameter("order_no", orderNo);
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, reply);
	}
}

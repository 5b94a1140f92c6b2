/*
 * Binds a list of orders to rows that each show an order number, a nested list of its products, a
 * total and up to four buttons, and sends the order actions those buttons trigger to the server.
 * getView picks the buttons from the type fixed at construction and, for type 0, from each order's
 * status. Some buttons open other screens with the order number or id, and others call one of
 * three POST methods that share the adapter's list. On code "0", the ALL_ORDER_QRSH and
 * ALL_ORDER_QXDD requests remove the matching order and rebind, and all three requests send the
 * all-orders broadcast.
 */
package com.brarenix.axt.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.AllOrderPlActivity;
import com.brarenix.axt.activity.OrderDetailsActivity;
import com.brarenix.axt.activity.OrderForGoodsActivity;
import com.brarenix.axt.activity.ShopDetailsActivity;
import com.brarenix.axt.activity.WebViewActivity;
import com.brarenix.axt.constants.BRDConstant;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.AllOrderListOrderListVo;
import com.brarenix.axt.utils.ListviewHelper;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.service.APPRestClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * Because type never changes after construction, a row view is only reused by rows of the same
 * type. So in types 1 to 3, any view that a branch does not touch keeps the state the layout gave
 * it.
 */
public class AllOrderAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, read strings, colors and drawables, start every screen the buttons
     * open, and show toasts.
     */
    private Context context;
    /**
     * This is the caller's list itself, since the constructor stores the reference. removeOrder
     * changes it in place, so the caller sees each removal too. It must not be null, because
     * getCount and getView read it without a check.
     */
    private List<AllOrderListOrderListVo> list;
    /**
     * Selects the branch in getView. Value 0 derives the buttons from each order's status, and
     * values 1 to 4 each use one fixed layout. Any other value sets only the order number,
     * products, total and the cancel listener.
     */
    private int type;
    private String storeId;

    /**
     * Keeps all four arguments as given with no checks, so a null list or context fails only
     * later, in getCount or getView.
     */
    public AllOrderAdapter(Context context, List<AllOrderListOrderListVo> list,
                           int type, String storeId) {
        super();
        this.context = context;
        this.list = list;
        this.type = type;
        this.storeId = storeId;
    }

    @Override
    public int getCount() {
        // One row per order. After removeOrder the count drops by one, and the
        // notifyDataSetChanged call that follows reports this to the ListView.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable: once an order is removed, the id
        // of every later order drops by one.
        return position;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // First use of this row view: each child is looked up once and stored in a ViewHolder, so
        // later binds of the same view skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_all_order, null);
            viewHolder.adapter_all_order_orderNum = (TextView) convertView
                    .findViewById(R.id.adapter_all_order_orderNum);
            viewHolder.adapter_all_order_cancle = (TextView) convertView
                    .findViewById(R.id.adapter_all_order_cancle);
            viewHolder.adapter_all_order_list = (ListView) convertView
                    .findViewById(R.id.adapter_all_order_list);
            viewHolder.adapter_all_order_allPrice = (TextView) convertView
                    .findViewById(R.id.adapter_all_order_allPrice);
            viewHolder.adapter_all_order_payMoney = (TextView) convertView
                    .findViewById(R.id.adapter_all_order_payMoney);
            viewHolder.adapter_all_order_2 = (TextView) convertView
                    .findViewById(R.id.adapter_all_order_2);
            viewHolder.adapter_all_order_1 = (TextView) convertView
                    .findViewById(R.id.adapter_all_order_1);
            // The holder is stored as the row view's tag. The else branch below depends on every
            // row built here carrying one.
            convertView.setTag(viewHolder);
        } else {
            // A reused row keeps every visibility, text, color, background and listener from the
            // order it last showed, until the code below overwrites them.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A product adapter is set only when the order has at least one product. With an empty or
        // null product list, the nested ListView is emptied.
        if (list.get(postion).getOrder_product_list() != null
                && list.get(postion).getOrder_product_list().size() > 0) {
            // A new AllOrderItemAdapter is built on every bind, including for reused rows. It
            // receives the whole order as well as its product list.
            viewHolder.adapter_all_order_list.setAdapter(new AllOrderItemAdapter(
                    context, list.get(postion).getOrder_product_list(), list
                    .get(postion)));
        } else {
            viewHolder.adapter_all_order_list.setAdapter(null);
        }
        // Runs after setAdapter, so it acts on the adapter just set, or on none when the order has
        // no products.
        ListviewHelper.getTotalHeightofListView((ListView) viewHolder.adapter_all_order_list);

        // Concatenates the resource prefix with the raw order number, so a null number would
        // appear as the text "null".
        viewHolder.adapter_all_order_orderNum.setText(context.getResources()
                .getString(R.string.personal_center_dingdanhao)
                + list.get(postion).getOrder_no_txt());
        // The total is inserted exactly as getTotal returns it, with no formatting or rounding.
        // For example, a total of 12.5 shows as ￥12.5元.
        viewHolder.adapter_all_order_allPrice.setText("￥"
                + list.get(postion).getTotal() + "元");

        // Type 0 uses one button layout per status value, tested in the order of the branches
        // below.
        if (type == 0) {
            final String status = list.get(postion).getStatus();
            // Statuses "0" and "1" both show the pay button. The order's own status is forwarded
            // as STATUS, whereas the type 1 tab always sends "1". A status outside "0" to "7"
            // leaves the buttons as the layout or a recycled row had them. getStatus() must not
            // return null here, or equals() throws. Each branch sets every button it shows and
            // hides the others, since the row may be recycled from another status.
            if (status.equals("0") || status.equals("1")) {// 未付款
                // Among the type 0 status branches, only statuses "0" and "1" show the cancel
                // button; every other branch hides it.
                viewHolder.adapter_all_order_cancle.setVisibility(View.VISIBLE);
                viewHolder.adapter_all_order_payMoney.setTextColor(context
                        .getResources().getColor(R.color.white));
                viewHolder.adapter_all_order_payMoney.setBackground(context
                        .getResources()
                        .getDrawable(R.drawable.circle_yellow_bg));
                viewHolder.adapter_all_order_2.setVisibility(View.GONE);
                // Both extra buttons are hidden, so these rows show only cancel and the yellow
                // button that opens OrderForGoodsActivity.
                viewHolder.adapter_all_order_1.setVisibility(View.GONE);
                viewHolder.adapter_all_order_payMoney.setText(context
                        .getResources().getString(R.string.personal_center_fukuan));
                viewHolder.adapter_all_order_payMoney
                        .setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context,
                                        OrderForGoodsActivity.class);
                                intent.putExtra("ORDER_NO", list.get(postion)
                                        .getOrder_no_txt());
                                // status is the final local read before the listener was made, so
                                // the click forwards the status the row had at bind time.
                                // ORDER_NO, by contrast, is read from the list at click time.
                                intent.putExtra("STATUS", status);
                                context.startActivity(intent);
                            }
                        });
            } else if (status.equals("2")) {
                // Status "2" gets a single gray button that opens OrderDetailsActivity. Cancel and
                // both extra buttons are hidden.
                viewHolder.adapter_all_order_cancle.setVisibility(View.GONE);
                viewHolder.adapter_all_order_2.setVisibility(View.GONE);
                viewHolder.adapter_all_order_1.setVisibility(View.GONE);
                viewHolder.adapter_all_order_payMoney.setTextColor(context
                        .getResources().getColor(R.color.black_666));
                viewHolder.adapter_all_order_payMoney.setBackground(context
                        .getResources().getDrawable(
                                R.drawable.circle_gray_bg_details));
                viewHolder.adapter_all_order_payMoney.setText(context
                        .getResources().getString(R.string.personal_center_xiangqing));
                viewHolder.adapter_all_order_payMoney
                        .setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context,
                                        OrderDetailsActivity.class);
                                intent.putExtra("ORDER_NO", list.get(postion)
                                        .getOrder_no_txt());
                                context.startActivity(intent);
                            }
                        });
            } else if (status.equals("3")) {
                // Status "3" shows OrderDetailsActivity on the main button and a green
                // adapter_all_order_2 that sends getOrderQrshMsg. The button text is set
                // explicitly here, since another status may have left different text on a reused
                // row.
                viewHolder.adapter_all_order_cancle.setVisibility(View.GONE);
                viewHolder.adapter_all_order_payMoney.setTextColor(context
                        .getResources().getColor(R.color.black_666));
                viewHolder.adapter_all_order_payMoney.setBackground(context
                        .getResources().getDrawable(
                                R.drawable.circle_gray_bg_details));
                viewHolder.adapter_all_order_payMoney.setText(context
                        .getResources().getString(R.string.personal_center_xiangqing));
                viewHolder.adapter_all_order_payMoney
                        .setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context,
                                        OrderDetailsActivity.class);
                                intent.putExtra("ORDER_NO", list.get(postion)
                                        .getOrder_no_txt());
                                context.startActivity(intent);
                            }
                        });
                viewHolder.adapter_all_order_2.setVisibility(View.VISIBLE);
                viewHolder.adapter_all_order_2.setText("确认收货");
                viewHolder.adapter_all_order_2.setTextColor(context
                        .getResources().getColor(R.color.white));
                viewHolder.adapter_all_order_2
                        .setBackground(context.getResources().getDrawable(
                                R.drawable.circle_green_bottom_bg));
                viewHolder.adapter_all_order_2
                        .setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // On click, the order number at postion is read and posted by
                                // getOrderQrshMsg. A reply of code "0" removes that order from
                                // this list.
                                getOrderQrshMsg(list.get(postion)
                                        .getOrder_no_txt(), postion);
                            }
                        });
                viewHolder.adapter_all_order_1.setVisibility(View.GONE);
            } else if (status.equals("4")) {
                // Status "4" shows OrderDetailsActivity on the main button and the
                // AllOrderPlActivity button in adapter_all_order_2, and hides adapter_all_order_1.
                viewHolder.adapter_all_order_cancle.setVisibility(View.GONE);
                viewHolder.adapter_all_order_payMoney.setTextColor(context
                        .getResources().getColor(R.color.black_666));
                viewHolder.adapter_all_order_payMoney.setBackground(context
                        .getResources().getDrawable(
                                R.drawable.circle_gray_bg_details));
                viewHolder.adapter_all_order_payMoney.setText("详情");
                viewHolder.adapter_all_order_payMoney
                        .setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context,
                                        OrderDetailsActivity.class);
                                intent.putExtra("ORDER_NO", list.get(postion)
                                        .getOrder_no_txt());
                                context.startActivity(intent);
                            }
                        });
                viewHolder.adapter_all_order_2.setVisibility(View.VISIBLE);
                // getIs_offline decides the AllOrderPlActivity button. "0" shows it with its text
                // and "1" hides it. Any other value leaves it visible, as set just above, with
                // whatever text the view last had. A null value throws here.
                if (list.get(postion).getIs_offline().equals("0")) {
                    viewHolder.adapter_all_order_2.setVisibility(View.VISIBLE);
                    viewHolder.adapter_all_order_2.setText("评论");
                } else if (list.get(postion).getIs_offline().equals("1")) {
                    viewHolder.adapter_all_order_2.setVisibility(View.GONE);
                }
                viewHolder.adapter_all_order_2.setTextColor(context
                        .getResources().getColor(R.color.black_666));
                viewHolder.adapter_all_order_2
                        .setBackground(context.getResources().getDrawable(
                                R.drawable.circle_gray_bg_details));
                viewHolder.adapter_all_order_2
                        .setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context,
                                        AllOrderPlActivity.class);
                                intent.putExtra("ORDER_ID", list.get(postion)
                                        .getOrder_id());
                                context.startActivity(intent);
                            }
                        });
                // The colors and listener of adapter_all_order_1 are set even though it is hidden.
                // A hidden view receives no clicks.
                viewHolder.adapter_all_order_1.setVisibility(View.GONE);
                viewHolder.adapter_all_order_1.setTextColor(context
                        .getResources().getColor(R.color.black_666));
                viewHolder.adapter_all_order_1.setBackground(context
                        .getResources().getDrawable(
                                R.drawable.circle_gray_bg_details));
                viewHolder.adapter_all_order_1
                        .setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context,
                                        AllOrderPlActivity.class);
                                intent.putExtra("ORDER_ID", list.get(postion)
                                        .getOrder_id());
                                context.startActivity(intent);
                            }
                        });
            } else if (status.equals("5") || status.equals("6")
                    || status.equals("7")) {
                // Statuses "5", "6" and "7" share one layout. The yellow main button sends
                // getOrderJywcMsg, adapter_all_order_2 opens OrderDetailsActivity, and
                // adapter_all_order_1 opens AllOrderPlActivity.
                viewHolder.adapter_all_order_cancle.setVisibility(View.GONE);
                viewHolder.adapter_all_order_payMoney.setTextColor(context
                        .getResources().getColor(R.color.white));
                viewHolder.adapter_all_order_payMoney.setBackground(context
                        .getResources()
                        .getDrawable(R.drawable.circle_yellow_bg));
                viewHolder.adapter_all_order_payMoney.setText(context
                        .getResources().getString(R.string.product_details_jywc));
                viewHolder.adapter_all_order_payMoney
                        .setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // A successful reply does not change this row, since
                                // getOrderJywcMsg only sends the broadcast and leaves the list as
                                // it is.
                                getOrderJywcMsg(list.get(postion)
                                        .getOrder_no_txt(), postion);
                            }
                        });
                viewHolder.adapter_all_order_2.setVisibility(View.VISIBLE);
                viewHolder.adapter_all_order_2.setText("详情");
                viewHolder.adapter_all_order_2.setTextColor(context
                        .getResources().getColor(R.color.black_666));
                viewHolder.adapter_all_order_2.setBackground(context
                        .getResources().getDrawable(
                                R.drawable.circle_gray_bg_details));
                viewHolder.adapter_all_order_2
                        .setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context,
                                        OrderDetailsActivity.class);
                                intent.putExtra("ORDER_NO", list.get(postion)
                                        .getOrder_no_txt());
                                context.startActivity(intent);
                            }
                        });
                // The same is_offline rule as for status "4", applied to adapter_all_order_1. With
                // a value other than "0" or "1", the button keeps its previous visibility and
                // text.
                if (list.get(postion).getIs_offline().equals("0")) {
                    viewHolder.adapter_all_order_1.setVisibility(View.VISIBLE);
                    viewHolder.adapter_all_order_1.setText("评论");
                } else if (list.get(postion).getIs_offline().equals("1")) {
                    viewHolder.adapter_all_order_1.setVisibility(View.GONE);
                }
                viewHolder.adapter_all_order_1.setTextColor(context
                        .getResources().getColor(R.color.black_666));
                viewHolder.adapter_all_order_1.setBackground(context
                        .getResources().getDrawable(
                                R.drawable.circle_gray_bg_details));
                viewHolder.adapter_all_order_1
                        .setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context,
                                        AllOrderPlActivity.class);
                                intent.putExtra("ORDER_ID", list.get(postion)
                                        .getOrder_id());
                                context.startActivity(intent);
                            }
                        });
            }
        } else if (type == 1) {// 待付款
            // Type 1 sets only the main button's text and listener. Its color and background, and
            // the other buttons, keep the layout's values, because rows of this adapter are only
            // ever bound by this branch.
            viewHolder.adapter_all_order_payMoney.setText(context.getResources()
                    .getString(R.string.personal_center_fukuan));
            viewHolder.adapter_all_order_payMoney
                    .setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context,
                                    OrderForGoodsActivity.class);
                            intent.putExtra("ORDER_NO", list.get(postion)
                                    .getOrder_no_txt());
                            // The status sent here is always "1", whatever getStatus returns for
                            // the order.
                            intent.putExtra("STATUS", "1");
                            context.startActivity(intent);
                        }
                    });
        } else if (type == 2) {// 待发货
            // Type 2 rows get only a gray main button that opens OrderDetailsActivity, with cancel
            // hidden. The two extra buttons keep the layout's state.
            viewHolder.adapter_all_order_cancle.setVisibility(View.GONE);
            viewHolder.adapter_all_order_payMoney.setTextColor(context
                    .getResources().getColor(R.color.black_666));
            viewHolder.adapter_all_order_payMoney.setBackground(context
                    .getResources().getDrawable(R.drawable.circle_gray_bg_details));
            viewHolder.adapter_all_order_payMoney.setText(context
                    .getResources().getString(R.string.personal_center_xiangqing));
            viewHolder.adapter_all_order_payMoney
                    .setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context,
                                    OrderDetailsActivity.class);
                            intent.putExtra("ORDER_NO", list.get(postion)
                                    .getOrder_no_txt());
                            context.startActivity(intent);
                        }
                    });
        } else if (type == 3) {// 待收货
            // Type 3 rows get a gray OrderDetailsActivity button plus a green adapter_all_order_2
            // that sends getOrderQrshMsg, as status "3" does in type 0.
            viewHolder.adapter_all_order_cancle.setVisibility(View.GONE);
            viewHolder.adapter_all_order_payMoney.setTextColor(context
                    .getResources().getColor(R.color.black_666));
            viewHolder.adapter_all_order_payMoney.setBackground(context
                    .getResources().getDrawable(R.drawable.circle_gray_bg_details));
            viewHolder.adapter_all_order_payMoney.setText(context
                    .getResources().getString(R.string.personal_center_xiangqing));
            viewHolder.adapter_all_order_payMoney
                    .setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context,
                                    OrderDetailsActivity.class);
                            intent.putExtra("ORDER_NO", list.get(postion)
                                    .getOrder_no_txt());
                            context.startActivity(intent);
                        }
                    });
            // The text of adapter_all_order_2 is not set in this branch, so the layout's text
            // shows. Type 0 sets it explicitly because its statuses share row views.
            viewHolder.adapter_all_order_2.setVisibility(View.VISIBLE);
            viewHolder.adapter_all_order_2.setTextColor(context.getResources()
                    .getColor(R.color.white));
            viewHolder.adapter_all_order_2
                    .setBackground(context.getResources().getDrawable(
                            R.drawable.circle_green_bottom_bg));
            viewHolder.adapter_all_order_2
                    .setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            getOrderQrshMsg(list.get(postion).getOrder_no_txt(),
                                    postion);
                        }
                    });
        } else if (type == 4) {// 待评价
            // Type 4 rows first get the layout of statuses "5" to "7" in type 0. The status test
            // at the end then redraws rows whose order has status "4".
            viewHolder.adapter_all_order_cancle.setVisibility(View.GONE);
            viewHolder.adapter_all_order_payMoney.setTextColor(context
                    .getResources().getColor(R.color.white));
            viewHolder.adapter_all_order_payMoney.setBackground(context
                    .getResources().getDrawable(R.drawable.circle_yellow_bg));
            viewHolder.adapter_all_order_payMoney.setText(context
                    .getResources().getString(R.string.product_details_jywc));
            viewHolder.adapter_all_order_payMoney
                    .setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            getOrderJywcMsg(list.get(postion)
                                    .getOrder_no_txt(), postion);
                        }
                    });
            viewHolder.adapter_all_order_2.setVisibility(View.VISIBLE);
            viewHolder.adapter_all_order_2.setText("详情");
            viewHolder.adapter_all_order_2.setTextColor(context.getResources()
                    .getColor(R.color.black_666));
            viewHolder.adapter_all_order_2.setBackground(context.getResources()
                    .getDrawable(R.drawable.circle_gray_bg_details));
            viewHolder.adapter_all_order_2
                    .setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context,
                                    OrderDetailsActivity.class);
                            intent.putExtra("ORDER_NO", list.get(postion)
                                    .getOrder_no_txt());
                            context.startActivity(intent);
                        }
                    });
            if (list.get(postion).getIs_offline().equals("0")) {
                viewHolder.adapter_all_order_1.setVisibility(View.VISIBLE);
                viewHolder.adapter_all_order_1.setText("评论");
            } else if (list.get(postion).getIs_offline().equals("1")) {
                viewHolder.adapter_all_order_1.setVisibility(View.GONE);
            }
            viewHolder.adapter_all_order_1.setTextColor(context.getResources()
                    .getColor(R.color.black_666));
            viewHolder.adapter_all_order_1.setBackground(context.getResources()
                    .getDrawable(R.drawable.circle_gray_bg_details));
            viewHolder.adapter_all_order_1
                    .setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context,
                                    AllOrderPlActivity.class);
                            intent.putExtra("ORDER_ID", list.get(postion)
                                    .getOrder_id());
                            context.startActivity(intent);
                        }
                    });
            // For status "4", the settings above are overwritten. The main button opens
            // OrderDetailsActivity, adapter_all_order_2 becomes the AllOrderPlActivity button, and
            // adapter_all_order_1 is hidden. For example, an order with status "4" and is_offline
            // "0" ends with gray 详情 and 评论 buttons and no third button, as in type 0. A null
            // status throws here.
            if (list.get(postion).getStatus().equals("4")) {
                viewHolder.adapter_all_order_cancle.setVisibility(View.GONE);
                viewHolder.adapter_all_order_payMoney.setTextColor(context
                        .getResources().getColor(R.color.black_666));
                viewHolder.adapter_all_order_payMoney.setBackground(context
                        .getResources().getDrawable(
                                R.drawable.circle_gray_bg_details));
                viewHolder.adapter_all_order_payMoney.setText("详情");
                viewHolder.adapter_all_order_payMoney
                        .setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context,
                                        OrderDetailsActivity.class);
                                intent.putExtra("ORDER_NO", list.get(postion)
                                        .getOrder_no_txt());
                                context.startActivity(intent);
                            }
                        });
                viewHolder.adapter_all_order_2.setVisibility(View.VISIBLE);
                if (list.get(postion).getIs_offline().equals("0")) {
                    viewHolder.adapter_all_order_2.setVisibility(View.VISIBLE);
                    viewHolder.adapter_all_order_2.setText("评论");
                } else if (list.get(postion).getIs_offline().equals("1")) {
                    viewHolder.adapter_all_order_2.setVisibility(View.GONE);
                }
                viewHolder.adapter_all_order_2.setTextColor(context
                        .getResources().getColor(R.color.black_666));
                viewHolder.adapter_all_order_2
                        .setBackground(context.getResources().getDrawable(
                                R.drawable.circle_gray_bg_details));
                viewHolder.adapter_all_order_2
                        .setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context,
                                        AllOrderPlActivity.class);
                                intent.putExtra("ORDER_ID", list.get(postion)
                                        .getOrder_id());
                                context.startActivity(intent);
                            }
                        });
                viewHolder.adapter_all_order_1.setVisibility(View.GONE);
                viewHolder.adapter_all_order_1.setTextColor(context
                        .getResources().getColor(R.color.black_666));
                viewHolder.adapter_all_order_1.setBackground(context
                        .getResources().getDrawable(
                                R.drawable.circle_gray_bg_details));
                viewHolder.adapter_all_order_1
                        .setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context,
                                        AllOrderPlActivity.class);
                                intent.putExtra("ORDER_ID", list.get(postion)
                                        .getOrder_id());
                                context.startActivity(intent);
                            }
                        });
            }
        }
        // Set on every row of every type, whether or not the cancel button is visible. It receives
        // clicks only where a branch or the layout shows the button.
        viewHolder.adapter_all_order_cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // As with the other listeners, the order number is read at click time from the
                // index bound here.
                getOrderQxddMsg(list.get(postion).getOrder_no_txt(), postion);
            }
        });
        return convertView;
    }


    /**
     * Sends the confirm-receipt request for one order. The order number and the user's openid are
     * posted to ALL_ORDER_QRSH. A successful reply removes the order with that number.
     */
    public void getOrderQrshMsg(final String orderNo, final int position) {
        // All three request methods post the same two body fields: order_no, and the value of the
        // shared Constant.openid at call time.
        RequestParams reParams = new RequestParams();
        reParams.addBodyParameter("order_no", orderNo);
        reParams.addBodyParameter("openid", Constant.openid);
        APPRestClient client = new APPRestClient();
        // A new APPRestClient is made for each call. The reply is handled only in the callback
        // below.
        client.getHttpClient().send(
                HttpRequest.HttpMethod.POST,
                ServiceUrlManager.ALL_ORDER_QRSH, reParams,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Bodies that lack the text err_code are dropped with no message, and the
                        // substring test keeps them from reaching the JSON parser. Any other body
                        // must parse as a JSON object, or getAsJsonObject throws.
                        if (responseInfo.result.contains("err_code")) {
                            JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                            if (jsonObject.has("err_code")){
                                JsonElement errorCodeJsonElement = jsonObject.get("err_code");
                                if (errorCodeJsonElement.getAsString().equals("0")) {
                                    // On success the confirmed order leaves this list, found by
                                    // its number, since rows may have moved since bind time.
                                    // notifyDataSetChanged() rebinds the rows. The broadcast then
                                    // tells the hosting screen that order data changed.
                                    removeOrder(orderNo);
                                    notifyDataSetChanged();
                                    BRDConstant
                                            .allOrderActivityBRD(context);
                                } else if (errorCodeJsonElement.getAsString().equals("30001")) {
                                    // Code 30001 with err_dom "2" reuses err_msg as the shop id
                                    // and opens ShopDetailsActivity; err_dom "1" does nothing
                                    // here. The toast below still shows err_msg in both cases.
                                    if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                        Intent intent = new Intent(
                                                context,
                                                ShopDetailsActivity.class);
                                        intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                        context.startActivity(intent);
                                    } else if (jsonObject.get("err_dom").getAsString().equals("1")) {

                                    }
                                }
                            }
                            // Shown after any err_code, including "0", so the user sees the
                            // server's text on success and error alike.
                            if (jsonObject.has("err_msg")){
                                ToastTools.showShort(context, jsonObject.get("err_msg").getAsString());
                            }

                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }
                });
    }


    /**
     * Posts order_no and openid to ALL_ORDER_JYWC from the yellow main button of statuses "5" to
     * "7" and of type 4 rows. The reply is read as in getOrderQrshMsg, but code "0" only sends the
     * all-orders broadcast, and err_msg is shown for just one message.
     */
    public void getOrderJywcMsg(final String orderNo, final int position) {
        RequestParams reParams = new RequestParams();
        reParams.addBodyParameter("order_no", orderNo);
        reParams.addBodyParameter("openid", Constant.openid);
        APPRestClient client = new APPRestClient();
        client.getHttpClient().send(
                HttpRequest.HttpMethod.POST,
                ServiceUrlManager.ALL_ORDER_JYWC, reParams,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (responseInfo.result.contains("err_code")) {
                            JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                            if (jsonObject.has("err_code")){
                                JsonElement errorCodeJsonElement = jsonObject.get("err_code");
                                if (errorCodeJsonElement.getAsString().equals("0")) {
                                    // There is no removal or notifyDataSetChanged on this path.
                                    // Any change in the rows has to come from whatever receives
                                    // the broadcast.
                                    BRDConstant
                                            .allOrderActivityBRD(context);
                                } else if (errorCodeJsonElement.getAsString().equals("30001")) {
                                    if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                        Intent intent = new Intent(
                                                context,
                                                ShopDetailsActivity.class);
                                        intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                        context.startActivity(intent);
                                    } else if (jsonObject.get("err_dom").getAsString().equals("1")) {

                                    }
                                }
                            }
                            if (jsonObject.has("err_msg")){
                                // toString returns the JSON form with its quotes, so they are
                                // stripped before comparing: "\"订单不存在\"" becomes 订单不存在 and then
                                // matches. Only that message produces a toast, a long one with a
                                // fixed text; any other err_msg is not shown.
                                if (jsonObject.get("err_msg").toString()
                                        .replace("\"", "").equals("订单不存在")) {
                                    ToastTools.showLong(context, "此订单已经交易完成!");
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }
                });
    }

    /**
     * Posts order_no and openid to ALL_ORDER_QXDD when the cancel button is clicked. Code "0"
     * removes the order and rebinds, and code 30001 with err_dom "2" opens ShopDetailsActivity, as
     * in getOrderQrshMsg.
     */
    public void getOrderQxddMsg(final String orderNo, final int postion) {
        RequestParams reParams = new RequestParams();
        reParams.addBodyParameter("order_no", orderNo);
        reParams.addBodyParameter("openid", Constant.openid);
        APPRestClient client = new APPRestClient();
        client.getHttpClient().send(
                HttpRequest.HttpMethod.POST,
                ServiceUrlManager.ALL_ORDER_QXDD, reParams,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (responseInfo.result.contains("err_code")) {
                            JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                            if (jsonObject.has("err_code")){
                                JsonElement errorCodeJsonElement = jsonObject.get("err_code");
                                if (errorCodeJsonElement.getAsString().equals("0")) {
                                    // The cancelled order leaves the list, found by its number as
                                    // for confirm. notifyDataSetChanged() then rebinds the visible
                                    // rows, so their listeners capture the shifted positions.
                                    removeOrder(orderNo);
                                    notifyDataSetChanged();
                                    BRDConstant
                                            .allOrderActivityBRD(context);
                                } else if (errorCodeJsonElement.getAsString().equals("30001")) {
                                    if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                        Intent intent = new Intent(
                                                context,
                                                ShopDetailsActivity.class);
                                        intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                        context.startActivity(intent);
                                    } else if (jsonObject.get("err_dom").getAsString().equals("1")) {

                                    }
                                }
                            }
                            if (jsonObject.has("err_msg")){
                                // The same short toast as in getOrderQrshMsg, shown for every
                                // code, success included.
                                ToastTools.showShort(context, jsonObject.get("err_msg").getAsString());
                            }

                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }
                });
    }

    /** Takes the order with this number off the list, wherever it stands now. */
    private void removeOrder(String orderNo) {
        // Scans linearly from the start, comparing with orderNo.equals. orderNo therefore must not
        // be null, while an order in the list with a null number simply never matches.
        for (int i = 0; i < list.size(); i++) {
            if (orderNo.equals(list.get(i).getOrder_no_txt())) {
                list.remove(i);
                // Stops at the first match, so if two orders share a number only the earlier one
                // is removed. With no match the list is unchanged, and the following
                // notifyDataSetChanged rebinds the same data.
                return;
            }
        }
    }

    /**
     * Opens WebViewActivity with the title, url, store id and remove-tail flag as extras. The
     * storeId parameter is used here, since it hides the field of the same name.
     */
    public void jump(String title, String url, String storeId,
                     Boolean needRemoveTail) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // needRemoveTail is a Boolean object, so Java chooses the Serializable overload of
        // putExtra, and a null argument is stored as null rather than false.
        intent.putExtra("NEED_REMOVE_TAIL", needRemoveTail);
        intent.putExtra("STORE_ID", storeId);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }


    public interface jywcOnClick {
        public void updateUi();
    }

    /**
     * Holds a row's child views once they are found. It is created only in getView's inflate
     * branch and kept as the row's tag.
     */
    public class ViewHolder {
        private TextView adapter_all_order_orderNum;
        private TextView adapter_all_order_cancle;
        private ListView adapter_all_order_list;
        private TextView adapter_all_order_allPrice;
        private TextView adapter_all_order_payMoney;
        /**
         * Acts as the getOrderQrshMsg, AllOrderPlActivity or OrderDetailsActivity button,
         * depending on the branch that binds the row.
         */
        private TextView adapter_all_order_2;
        /**
         * Acts as the AllOrderPlActivity button in the branches that show it. Elsewhere it is
         * hidden or left as the layout has it.
         */
        private TextView adapter_all_order_1;
    }
}

/*
 * Shows a store's coupons in a pull-to-refresh list with three tabs (all, unused, used), fetching
 * them page by page over POST with the store id, tab type, page number and the shared openid. Each
 * tab keeps its own page counter, and `type` records the selected tab so that load-more advances
 * the right counter. A tab click clears the shared coupon list and restarts that tab at page 1.
 * Each response is appended to coupon_list, the same list the adapter built in initData displays,
 * so initData relies on the views found in initGui. The inner MyListAdapter binds one coupon per
 * row and sends a claim request for that coupon when its row is tapped.
 */
package com.brarenix.axt.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.ShopPersonalCenterYhqAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.ShopPersonalCenterYhqCLVo;
import com.brarenix.axt.entity.ShopPersonalCenterYhqVo;
import com.brarenix.axt.pulltorefresh.XListView;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.Util;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */
@SuppressLint("InflateParams")
public class ShopPersonalCenterYhqActivity extends BABaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private LinearLayout webview_title_leftLin;
    private TextView webview_title_text;
    private TextView tv_all;
    private TextView tv_unuse;
    private TextView tv_use;
    private XListView activity_shop_center_yhq_lv;
    private ShopPersonalCenterYhqAdapter shopPersonalCenterYhqAdapter;
    private MyListAdapter myListAdapter;
    /**
     * Created with no looper argument, so it posts to the thread that constructs the activity; it
     * delays the refresh and load-more work by 1000 ms.
     */
    private Handler mHandler = new Handler();
    private ShopPersonalCenterYhqVo shopPersonalCenterYhqVo;
    /**
     * One list shared by all three tabs. The same instance is handed to the adapter in initData,
     * so clearing it, appending to it and calling notifyDataSetChanged is what updates the screen.
     */
    private List<ShopPersonalCenterYhqCLVo> coupon_list; // 优惠券集合

    private String shopId;

    /**
     * Page counters start at 1, one per tab. Load-more raises the selected tab's counter by one, a
     * failed request of page 2 or later lowers it again, and a tab click resets it to 1.
     */
    private int currPositonForAll = 1;
    private int currPositonForUnuse = 1;
    private int currPositonForUse = 1;
    /**
     * Holds "all", "unuse" or "use". onLoadMore treats any value other than the first two as
     * "use".
     */
    private String type = "all";

    private View webview_title_topView;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_shop_personal_center_yhq;
    }

    @Override
    protected void initGui() {
        webview_title_topView = (View) findViewById(R.id.webview_title_topView);
        this.setTransparent(webview_title_topView);

        webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
        webview_title_text = (TextView) findViewById(R.id.webview_title_text);
        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_unuse = (TextView) findViewById(R.id.tv_unuse);
        tv_use = (TextView) findViewById(R.id.tv_use);
        activity_shop_center_yhq_lv = (XListView) findViewById(R.id.activity_shop_center_yhq_lv);
        // Both pull-down refresh and pull-up load-more are on, and this activity is the listener,
        // so onRefresh and onLoadMore below receive both gestures.
        activity_shop_center_yhq_lv.setPullRefreshEnable(true);
        activity_shop_center_yhq_lv.setPullLoadEnable(true);
        activity_shop_center_yhq_lv.setXListViewListener(this);

    }

    @Override
    protected void initAction() {
        webview_title_leftLin.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_unuse.setOnClickListener(this);
        tv_use.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        webview_title_text.setText(getResString(R.string.shop_details_yhq));
        // The store id comes from the "STORE_ID" extra and is sent as store_id on every
        // coupon-list request from this screen.
        shopId = getIntent().getStringExtra("STORE_ID");

        coupon_list = new ArrayList<ShopPersonalCenterYhqCLVo>();

        // The adapter gets the coupon_list instance itself rather than a copy, which is why later
        // code only mutates that list and never reassigns it.
        shopPersonalCenterYhqAdapter = new ShopPersonalCenterYhqAdapter(this, coupon_list);

        activity_shop_center_yhq_lv.setAdapter(shopPersonalCenterYhqAdapter);

        // The first load asks for page 1 of "all", matching the default value of type and the tab
        // styling expected on entry.
        getShopPersonalCenterYhq(shopId, "all", currPositonForAll);
    }

    /**
     * Dispatches on the clicked view's id. The back area finishes through onBackPressed. Each tab
     * branch sets type, empties the list, resets that tab's counter, requests page 1, and then
     * restyles the tabs: the chosen tab gets white text on main_top_bg_color, and the other two
     * get main_top_bg_color text on fillet_white_yellow.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.webview_title_leftLin) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_all) {
            type = "all";
            // Cleared before the request so the new tab's results do not mix with the old ones.
            // The tab starts again from its first page.
            coupon_list.clear();
            currPositonForAll = 1;
            getShopPersonalCenterYhq(shopId, "all", currPositonForAll);
            tv_all.setTextColor(getResources().getColor(R.color.white));
            tv_all.setBackgroundResource(R.color.main_top_bg_color);
            tv_unuse.setTextColor(getResources().getColor(R.color.main_top_bg_color));
            tv_unuse.setBackgroundResource(R.drawable.fillet_white_yellow);
            tv_use.setTextColor(getResources().getColor(R.color.main_top_bg_color));
            tv_use.setBackgroundResource(R.drawable.fillet_white_yellow);
        } else if (v.getId() == R.id.tv_unuse) {
            type = "unuse";
            coupon_list.clear();
            currPositonForUnuse = 1;
            getShopPersonalCenterYhq(shopId, "unuse", currPositonForUnuse);

            tv_all.setTextColor(getResources().getColor(R.color.main_top_bg_color));
            tv_all.setBackgroundResource(R.drawable.fillet_white_yellow);
            tv_unuse.setTextColor(getResources().getColor(R.color.white));
            tv_unuse.setBackgroundResource(R.color.main_top_bg_color);
            tv_use.setTextColor(getResources().getColor(R.color.main_top_bg_color));
            tv_use.setBackgroundResource(R.drawable.fillet_white_yellow);

        } else if (v.getId() == R.id.tv_use) {
            type = "use";
            coupon_list.clear();
            currPositonForUse = 1;
            getShopPersonalCenterYhq(shopId, "use", currPositonForUse);

            tv_all.setTextColor(getResources().getColor(R.color.main_top_bg_color));
            tv_all.setBackgroundResource(R.drawable.fillet_white_yellow);
            tv_unuse.setTextColor(getResources().getColor(R.color.main_top_bg_color));
            tv_unuse.setBackgroundResource(R.drawable.fillet_white_yellow);
            tv_use.setTextColor(getResources().getColor(R.color.white));
            tv_use.setBackgroundResource(R.color.main_top_bg_color);

        }

    }

    /**
     * 优惠券列表
     */
    public void getShopPersonalCenterYhq(final String storeId, final String type, final int page) {
        // Builds the form body: store_id, the tab type, the page as a decimal string, and the
        // openid held in Constant. Nothing here reads the activity's type field; the tab comes
        // only from the parameter.
        RequestParams reParams = new RequestParams();
        reParams.addBodyParameter("store_id", storeId);
        reParams.addBodyParameter("type", type);
        reParams.addBodyParameter("page", String.valueOf(page));
        reParams.addBodyParameter("openid", Constant.openid);
        APPRestClient cm = new APPRestClient();
        // The send is asynchronous. onStart shows the progress dialog, and both onSuccess and
        // onFailure hide it again.
        cm.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_PERSONAL_CENTER_YHQ_ALL, reParams,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        JsonObject jsonObject = new JsonParser().parse(response.result).getAsJsonObject();
                        // Code 30001 with err_dom "2" opens ShopDetailsActivity, passing err_msg
                        // as SHOP_ID. With err_dom "1", the same request is repeated for the store
                        // id carried in err_msg, keeping the type and page. Any other err_dom
                        // leaves the list untouched.
                        if (jsonObject.get("err_code").getAsString().equals("30001")) {// 其他门店
                            if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                Intent intent = new Intent(activity, ShopDetailsActivity.class);
                                intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                                getShopPersonalCenterYhq(jsonObject.get("err_msg").getAsString(), type, page);
                            }
                        } else {
                            // resolveEntity turns the body into a list of page objects. When it
                            // returns null, nothing is added and the adapter is not notified.
                            ResultManager<ShopPersonalCenterYhqVo> manager = new ResultManager<ShopPersonalCenterYhqVo>();
                            List<ShopPersonalCenterYhqVo> shopPersonalCenterYhqVos = manager.resolveEntity(ShopPersonalCenterYhqVo.class, response.result, "优惠券");

                            if (shopPersonalCenterYhqVos != null) {
                                // Only the first page object's coupons are used, and they are
                                // appended rather than replacing the list. For example, with 10
                                // rows already shown, page 2 returning 3 coupons leaves 13 rows.
                                coupon_list.addAll(shopPersonalCenterYhqVos.get(0).getCoupon_list());
                                shopPersonalCenterYhqAdapter.notifyDataSetChanged();
                                if (page == 1) {
                                }
                                // next_page is compared as the string "false". The toast appears
                                // only for pages after the first, so an empty first page shows no
                                // message, and the tab's page counter keeps its raised value.
                                if ("false".equals(shopPersonalCenterYhqVos.get(0).getNext_page()) && page != 1) {
                                    ToastTools.showShort(activity, "没有更多数据啦！");
                                }
                            }
                        }
                        // Reached after both the 30001 branch and the normal branch, so the dialog
                        // opened in onStart is closed either way.
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException error, String message) {
                        // The page that failed is asked for again on the next load.
                        if (page > 1 && "all".equals(type)) {
                            // This reads the request's type parameter, not the field, so a failure
                            // that arrives after switching tabs still corrects the tab that was
                            // asked for. For example, load-more on "use" raises the counter from 2
                            // to 3; on failure it drops back to 2, and the next load-more asks for
                            // page 3 again. Page 1 is never decremented, so a counter stays at 1
                            // or above.
                            currPositonForAll--;
                        } else if (page > 1 && "unuse".equals(type)) {
                            currPositonForUnuse--;
                        } else if (page > 1) {
                            currPositonForUse--;
                        }
                        ToastTools.showShort(activity, message);
                        hideProgressDialog();
                    }
                });
    }

    /**
     * 优惠券领取
     */
    public void getShopPersonalCenterLqYhq(final String coupon_id) {
        // Sends only the coupon id and the shared openid. The store id and the tab play no part in
        // a claim.
        RequestParams reParams = new RequestParams();
        reParams.addBodyParameter("coupon_id", coupon_id);
        reParams.addBodyParameter("openid", Constant.openid);
        APPRestClient cm = new APPRestClient();
        cm.getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_PERSONAL_CENTER_LQ_YHQ, reParams,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        // The body is parsed only if its text contains "err_code". Any other body
                        // just closes the dialog, with no toast.
                        if (response.result.contains("err_code")) {
                            JsonObject jsonObject = new JsonParser().parse(response.result).getAsJsonObject();
                            if (jsonObject.has("err_code")) {
                                JsonElement err_code_2 = jsonObject.get("err_code");
                                // Only code 30001 acts here. err_dom "2" opens the store details
                                // for the id in err_msg, while err_dom "1" takes no action.
                                if (!err_code_2.getAsString().equals("0") && err_code_2.getAsString().equals("30001")) {// 其他门店
                                    if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                            Intent intent = new Intent(activity, ShopDetailsActivity.class);
                                            intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                            startActivity(intent);
                                    } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                                    }
                                }

                            }
                            // Any err_msg is toasted, except on the 30001 branch, where it
                            // carries a store id.
                            if (jsonObject.has("err_msg") && !jsonObject.get("err_code").getAsString().equals("30001")) {
                                ToastTools.showShort(activity, jsonObject.get("err_msg").getAsString());
                            }
                        }
                        hideProgressDialog();

                    }

                    @Override
                    public void onFailure(HttpException error, String message) {
                        // A network failure on a claim shows no message to the user; it only
                        // closes the dialog.
                        hideProgressDialog();
                    }
                });

    }

    @Override
    public void onRefresh() {

        // Refresh sends no request and leaves the list as it is. After 1000 ms it only stops the
        // pull indicators and updates the refresh-time label.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {

        // After 1000 ms the counter matching the current tab is raised and that page is requested.
        // For example, on "unuse" at page 1, load-more sets the counter to 2 and asks for page 2.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("all".equals(type)) {
                    currPositonForAll = currPositonForAll + 1;
                    getShopPersonalCenterYhq(shopId, "all", currPositonForAll);
                } else if ("unuse".equals(type)) {
                    currPositonForUnuse = currPositonForUnuse + 1;
                    getShopPersonalCenterYhq(shopId, "unuse", currPositonForUnuse);
                } else {
                    currPositonForUse = currPositonForUse + 1;
                    getShopPersonalCenterYhq(shopId, "use", currPositonForUse);
                }
                // Runs straight after the asynchronous request is sent, so the footer stops before
                // the response arrives; any new rows appear later through notifyDataSetChanged.
                onLoad();
            }
        }, 1000);
    }

    /**
     * Ends both the refresh header and the load-more footer, whichever gesture started, and sets
     * the refresh-time label from the pull_up_down_ganggang string.
     */
    private void onLoad() {
        activity_shop_center_yhq_lv.stopRefresh();
        activity_shop_center_yhq_lv.stopLoadMore();
        activity_shop_center_yhq_lv.setRefreshTime(activity.getResources().getString(R.string.pull_up_down_ganggang));
    }

    /**
     * Binds coupon rows from the list it was given, keeping its own reference to that list, so it
     * shows whatever the owner adds or removes.
     */
    public class MyListAdapter extends BaseAdapter {

        private Context context;
        private List<ShopPersonalCenterYhqCLVo> coupon_list;
        /**
         * Overwritten on every getView call with the current time, which is then used for that
         * row's expiry check.
         */
        private long currentTimeMillis;

        public MyListAdapter(Context cont, List<ShopPersonalCenterYhqCLVo> coupon_list) {
            this.context = cont;
            this.coupon_list = coupon_list;

        }

        @Override
        public int getCount() {
            return coupon_list.size();
        }

        @Override
        public Object getItem(int position) {
            return coupon_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Follows the view-holder pattern. A new row is inflated with a null parent, its child
         * views are looked up once and stored as the tag, and recycled rows reuse that holder.
         * Every field is set on each call, so no text carries over from the row's previous use.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_shop_personal_center_yhq, null);
                viewHolder.adapter_shop_personal_center_yhq_ly = (RelativeLayout) convertView.findViewById(R.id.adapter_shop_personal_center_yhq_ly);
                viewHolder.adapter_shop_personal_center_yhq_sybxe = (TextView) convertView.findViewById(R.id.adapter_shop_personal_center_yhq_sybxe);
                viewHolder.adapter_shop_personal_center_yhq_syjs = (TextView) convertView.findViewById(R.id.adapter_shop_personal_center_yhq_syjs);
                viewHolder.adapter_shop_personal_center_yhq_je = (TextView) convertView.findViewById(R.id.adapter_shop_personal_center_yhq_je);
                viewHolder.adapter_shop_personal_center_yhq_wxz = (TextView) convertView.findViewById(R.id.adapter_shop_personal_center_yhq_wxz);
                viewHolder.adapter_shop_personal_center_yhq_dqsj = (TextView) convertView.findViewById(R.id.adapter_shop_personal_center_yhq_dqsj);
                viewHolder.adapter_shop_personal_center_yhq_k = (TextView) convertView.findViewById(R.id.adapter_shop_personal_center_yhq_k);
                viewHolder.adapter_shop_personal_center_yhq_l = (TextView) convertView.findViewById(R.id.adapter_shop_personal_center_yhq_l);
                viewHolder.adapter_shop_personal_center_yhq_q = (TextView) convertView.findViewById(R.id.adapter_shop_personal_center_yhq_q);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.adapter_shop_personal_center_yhq_sybxe.setText(coupon_list.get(position).getName());
            // The coupon's number is shown with the 件 suffix appended.
            viewHolder.adapter_shop_personal_center_yhq_syjs.setText(coupon_list.get(position).getNumber() + "件");
            viewHolder.adapter_shop_personal_center_yhq_je.setText(coupon_list.get(position).getFace_money());
            // Spaces are removed before comparing with "0.00". For example, " 0.00" shows 无限制,
            // while "50.00" shows 需消费满50.00.
            if (coupon_list.get(position).getLimit_money().replace(" ", "").equals("0.00")) {
                viewHolder.adapter_shop_personal_center_yhq_wxz.setText("无限制");
            } else {
                viewHolder.adapter_shop_personal_center_yhq_wxz.setText("需消费满" + coupon_list.get(position).getLimit_money());
            }

            // end_time arrives as a string and is parsed to a long before Util.convert formats it
            // for the expiry label.
            viewHolder.adapter_shop_personal_center_yhq_dqsj.setText("到期时间:" + Util.convert(Long.parseLong(coupon_list.get(position).getEnd_time())));

            currentTimeMillis = System.currentTimeMillis();
            // end_time is in seconds, as Util.convert reads it above; a coupon whose end has
            // passed is marked expired, and any other row clears the mark.
            if (Long.parseLong(coupon_list.get(position).getEnd_time()) * 1000 < currentTimeMillis) {
                // For example, an end_time of 100 becomes 100000 ms, which is earlier than the
                // current clock, so the three labels spell out 已过期.
                viewHolder.adapter_shop_personal_center_yhq_k.setText("已");
                viewHolder.adapter_shop_personal_center_yhq_l.setText("过");
                viewHolder.adapter_shop_personal_center_yhq_q.setText("期");
            } else {
                viewHolder.adapter_shop_personal_center_yhq_k.setText("");
                viewHolder.adapter_shop_personal_center_yhq_l.setText("");
                viewHolder.adapter_shop_personal_center_yhq_q.setText("");
            }

            // The listener is replaced on every bind and captures the final position, so a
            // recycled row claims the coupon it currently shows.
            viewHolder.adapter_shop_personal_center_yhq_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getShopPersonalCenterLqYhq(coupon_list.get(position).getCoupon_id());
                }
            });
            return convertView;
        }

        /**
         * Caches the nine child views looked up when the row was inflated. k, l and q each hold
         * one character of the expired mark.
         */
        public class ViewHolder {

            private RelativeLayout adapter_shop_personal_center_yhq_ly;
            private TextView adapter_shop_personal_center_yhq_sybxe;
            private TextView adapter_shop_personal_center_yhq_syjs;
            private TextView adapter_shop_personal_center_yhq_je;
            private TextView adapter_shop_personal_center_yhq_wxz;
            private TextView adapter_shop_personal_center_yhq_dqsj;
            private TextView adapter_shop_personal_center_yhq_k;
            private TextView adapter_shop_personal_center_yhq_l;
            private TextView adapter_shop_personal_center_yhq_q;
        }
    }

}

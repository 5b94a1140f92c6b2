/*
 * Runs a two-page screen: page 0 holds one store's cart lines with a select-all footer that checks
 * out or, in edit mode, deletes, and page 1 holds a pageable list of that store's orders. initData
 * starts both server requests, and the footer clicks, the cart callbacks and the adapter's
 * setStatueFun all change the shared shoppingCartListVos list and the checkStatus/editing pair,
 * after which calculatePrice rebuilds the selection, total and button text. The cart, delete,
 * checkout and order replies treat err_code 30001 alike: err_dom 2 opens the store page for the id
 * in err_msg, and err_dom 1 repeats the request with that id. initAction and initData use views
 * that initGui fills in through initViewPager, so they must run after it.
 */
package com.brarenix.axt.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.AllOrderAdapter;
import com.brarenix.axt.adapter.ShoppingCartAdapter;
import com.brarenix.axt.constants.BRDConstant;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.AllOrderListOrderListVo;
import com.brarenix.axt.entity.AllOrderListVo;
import com.brarenix.axt.entity.ShoppingCartListVo;
import com.brarenix.axt.entity.ShoppingCartVo;
import com.brarenix.axt.pulltorefresh.XListView;
import com.brarenix.axt.utils.ListviewHelper;
import com.brarenix.axt.utils.Logs;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.Util;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
import com.brarenix.axt.utils.viewpage.MyViewPager;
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
 * 购物车
 */
public class ShoppingCartActivity extends BABaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ShoppingCartAdapter.SetStatue, XListView.IXListViewListener {

    private LinearLayout webview_title_leftLin;//返回
    private TextView webview_title_text;//标题

    /**
     * Found inside the inflated cart page, not the activity layout, so it is null until
     * initViewPager has run.
     */
    private ListView activity_shopping_card_listView;
    private Button activity_shopping_card_bottom_submitOrDel;
    private TextView activity_shopping_card_edit;//编辑
    private TextView activity_shopping_card_dpmc;//店铺名称
    private TextView activity_shopping_card_totalPrice;
    private ImageView activity_shopping_card_bottom_check;

    /**
     * Uses the same codes as each line's chooseStatue string. Outside edit mode only 0 and 1 are
     * used; in edit mode only 1 and 2 are.
     */
    private int checkStatus = 0;//0：全部结算选中，1：未选中，2：编辑时全部选中删除

    private ShoppingCartAdapter shoppingCartAdapter;
    /**
     * This same list instance is handed to ShoppingCartAdapter, so every add, remove or status
     * change here must be followed by notifyDataSetChanged for the rows to match.
     */
    private List<ShoppingCartListVo> shoppingCartListVos;//购物车list
    /**
     * Rebuilt from scratch by every calculatePrice call and read by payShopCart, so checkout sends
     * whatever the last price calculation selected.
     */
    private List<ShoppingCartListVo> shoppingCartListSelectVos;//购物车中已经选中的商品
    /**
     * Kept parallel to shoppingCartListSelectVos by index, holding the adapter's quantity for each
     * selected line whenever the adapter has quantities.
     */
    private List<String> quantityListSelect = new ArrayList<>();
    private String storeId;
    private String storeName;
    private String storeLogo;

    /**
     * Static, so its value is shared by every instance and outlives this one; onResume resets it
     * to false.
     */
    public static boolean editing = false;

    // 顶部导航部分
    private TextView view_shop_cart_top_shopCart, view_shop_cart_top_shopHistory;
    private MyViewPager view_shop_cart_top_viewPage;
    private ImageView view_shop_cart_top_cursor;// 游标

    private View webview_title_topView;// 状态栏占位

    /**
     * Read once by InitImageView, together with offset, to place and move the tab cursor.
     */
    private int bmpW;// 游标图片宽度
    private int offset = 0;// 游标偏移量
    /**
     * Index of the page the cursor currently marks: 0 for the cart, 1 for orders.
     */
    private int currIndex = 0;// 当前页卡编号
    // viewpage及数据源
    private List<View> viewPageListViews;
    private View shopCartView, view_all_order_qb;
    // 购物车部分
    private RelativeLayout view_shop_cart_has;
    private LinearLayout view_shop_cart_null;
    private TextView view_shop_cart_null_gogogo;
    // 全部订单页面
    private List<AllOrderListOrderListVo> listDataForQb;
    private AllOrderAdapter adapterForQb;
    private XListView XListViewForQb;
    /**
     * Order page to request next; it starts at 1 and only onLoadMore raises it.
     */
    private int currPositonForQb = 1;
    /**
     * Set from the server's next_page field after each order page; false makes onLoadMore stop
     * asking.
     */
    private boolean hasMoreForQb = true;
    /**
     * Becomes "1" after an order reply with err_code 30001 and err_dom 1; from then on every order
     * request uses otherStoreId instead of storeId.
     */
    private String dom;
    private String otherStoreId;
    /**
     * Used only to delay the pull-to-refresh and load-more work by one second.
     */
    private Handler mHandler = new Handler();
    /**
     * Shown by the order list in place of its rows while its adapter has no items.
     */
    private View emptyView1;
    private LinearLayout view_all_order_null1;
    private TextView view_all_order_null_gogogo1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_shopping_cart;
    }

    /**
     * Finds the title bar and tab header views, then builds both pages; every cart view is found
     * inside initViewPager, not here.
     */
    @Override
    protected void initGui() {
        webview_title_topView = findViewById(R.id.webview_title_topView);
        // Passes the status-bar placeholder view to the base class's setTransparent.
        setTransparent(webview_title_topView);
        webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
        webview_title_text = (TextView) findViewById(R.id.webview_title_text);

        view_shop_cart_top_viewPage = (MyViewPager) findViewById(R.id.view_shop_cart_top_viewPage);
        view_shop_cart_top_cursor = (ImageView) findViewById(R.id.view_shop_cart_top_cursor);
        view_shop_cart_top_shopCart = (TextView) findViewById(R.id.view_shop_cart_top_shopCart);
        view_shop_cart_top_shopHistory = (TextView) findViewById(R.id.view_shop_cart_top_shopHistory);
        // Runs last because InitImageView inside it sets the matrix of the cursor found just
        // above.
        initViewPager();
    }

    @Override
    protected void initAction() {
        // The bottom check, edit, empty-cart and submit views used here are only non-null after
        // initGui has run initViewPager.
        webview_title_leftLin.setOnClickListener(this);
        activity_shopping_card_bottom_check.setOnClickListener(this);
        activity_shopping_card_edit.setOnClickListener(this);
        view_shop_cart_null_gogogo.setOnClickListener(this);
        activity_shopping_card_bottom_submitOrDel.setOnClickListener(this);

        // Indices 0 and 1 match the order in which initViewPager adds the cart page and the order
        // page.
        view_shop_cart_top_shopCart.setOnClickListener(new MyOnClickListener(0));
        view_shop_cart_top_shopHistory.setOnClickListener(new MyOnClickListener(1));

    }

    @Override
    protected void initData() {
        // getStringExtra returns null when an extra is missing, and that null is then sent as
        // store_id by the cart and order requests.
        storeId = getIntent().getStringExtra("STORE_ID");
        storeName = getIntent().getStringExtra("STORE_NAME");
        storeLogo = getIntent().getStringExtra("STORE_LOGO");

        webview_title_text.setText(getResString(R.string.title_gouwuche));
        shoppingCartListVos = new ArrayList<>();
        shoppingCartListSelectVos = new ArrayList<>();
        // Passes this activity as the adapter's SetStatue callback, so a tap on a single row
        // reaches setStatueFun.
        shoppingCartAdapter = new ShoppingCartAdapter(ShoppingCartActivity.this, shoppingCartListVos, this);
        activity_shopping_card_listView.setAdapter(shoppingCartAdapter);

        // The cart reply appends to the empty list created just above.
        getGetShopCartList(storeId);//购物车列表

        // Requests the first order page, since currPositonForQb starts at 1.
        allOrderPage();
    }

    private void initViewPager() {

        // Must come before the page-change listener is built below, whose one field reads offset
        // and bmpW when it is created.
        InitImageView();// 头部游标
        // Inflated with no parent; the pager adds it to its container later in instantiateItem.
        shopCartView = LayoutInflater.from(activity).inflate(R.layout.view_shop_cart, null);// 购物车

        view_shop_cart_has = (RelativeLayout) shopCartView.findViewById(R.id.view_shop_cart_has);
        view_shop_cart_null = (LinearLayout) shopCartView.findViewById(R.id.view_shop_cart_null);
        view_shop_cart_null_gogogo = (TextView) shopCartView.findViewById(R.id.view_shop_cart_null_gogogo);

        activity_shopping_card_listView = (ListView) shopCartView.findViewById(R.id.activity_shopping_card_listView);
        activity_shopping_card_bottom_check = (ImageView) shopCartView.findViewById(R.id.activity_shopping_card_bottom_check);
        activity_shopping_card_edit = (TextView) shopCartView.findViewById(R.id.activity_shopping_card_edit);
        activity_shopping_card_dpmc = (TextView) shopCartView.findViewById(R.id.activity_shopping_card_dpmc);
        activity_shopping_card_bottom_submitOrDel = (Button) shopCartView.findViewById(R.id.activity_shopping_card_bottom_submitOrDel);
        activity_shopping_card_totalPrice = (TextView) shopCartView.findViewById(R.id.activity_shopping_card_totalPrice);

        emptyView1 = LayoutInflater.from(activity).inflate(R.layout.view_all_order_empty, null);
        view_all_order_null1 = (LinearLayout) emptyView1.findViewById(R.id.view_all_order_null);
        view_all_order_null_gogogo1 = (TextView) emptyView1.findViewById(R.id.view_all_order_null_gogogo);
        // 全部订单页
        view_all_order_qb = LayoutInflater.from(activity).inflate(R.layout.view_all_order_qb, null);
        XListViewForQb = (XListView) view_all_order_qb.findViewById(R.id.view_all_order_qb_list);
        // The empty view is inserted at position 1 of the list's own parent, so both sit in the
        // same layout and setEmptyView can swap their visibility by item count.
        ViewGroup parentView1 = (ViewGroup) XListViewForQb.getParent();
        parentView1.addView(emptyView1, 1);
        XListViewForQb.setEmptyView(emptyView1);

        listDataForQb = new ArrayList<AllOrderListOrderListVo>();

        // initData reads storeId later, so the adapter takes the store id from the intent itself.
        adapterForQb = new AllOrderAdapter(ShoppingCartActivity.this, listDataForQb, 0, getIntent().getStringExtra("STORE_ID"));
        XListViewForQb.setAdapter(adapterForQb);
        XListViewForQb.setOnItemClickListener(this);

        // Both gestures report to this activity through onRefresh and onLoadMore.
        XListViewForQb.setPullRefreshEnable(true);
        XListViewForQb.setPullLoadEnable(true);
        XListViewForQb.setXListViewListener(this);

        // viewPage
        viewPageListViews = new ArrayList<View>();
        // Page order matters: MyOnClickListener indices and the cases in MyOnPageChangeListener
        // assume cart at 0 and orders at 1.
        viewPageListViews.add(shopCartView);
        viewPageListViews.add(view_all_order_qb);

        view_shop_cart_top_viewPage.setAdapter(new MyPagerAdapter(viewPageListViews));
        view_shop_cart_top_viewPage.setCurrentItem(0);
        // The listener is created here, after InitImageView, so its cursor distance uses the
        // computed offset and bmpW rather than zero.
        view_shop_cart_top_viewPage.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts the footer state back to checkout-all. A screen left in edit mode finishes it
        // first, as the 完成 button does, so labels and item statuses follow.
        if (ShoppingCartActivity.editing) {
            // performClick runs the edit branch of onClick, which restores selection, labels and
            // footer icon and sends any changed quantities.
            activity_shopping_card_edit.performClick();
        }
        checkStatus = 0;
        ShoppingCartActivity.editing = false;
    }

    @Override
    public void onClick(View v) {
        // The title bar's left area acts as a back button.
        if (v.getId() == R.id.webview_title_leftLin) {
            onBackPressed();

        } else if (v.getId() == R.id.activity_shopping_card_bottom_check) {
            // The footer check flips between the two states of the current mode: 1 and 2 while
            // editing, 0 and 1 otherwise; a checkStatus outside that pair leaves the lines
            // untouched, though they are still redrawn and priced.
            if (editing) {
                if (checkStatus == 1) {
                    checkStatus = 2;
                    activity_shopping_card_bottom_check.setImageResource(R.drawable.icon_minus);
                    for (int i = 0; i < shoppingCartListVos.size(); i++) {
                        shoppingCartListVos.get(i).setChooseStatue("2");
                    }
                } else if (checkStatus == 2) {
                    checkStatus = 1;
                    activity_shopping_card_bottom_check.setImageResource(R.drawable.icon_null);
                    for (int i = 0; i < shoppingCartListVos.size(); i++) {
                        shoppingCartListVos.get(i).setChooseStatue("1");
                    }
                }

            } else {
                if (checkStatus == 0) {
                    checkStatus = 1;
                    activity_shopping_card_bottom_check.setImageResource(R.drawable.icon_null);
                    for (int i = 0; i < shoppingCartListVos.size(); i++) {
                        shoppingCartListVos.get(i).setChooseStatue("1");
                    }
                } else if (checkStatus == 1) {
                    checkStatus = 0;
                    activity_shopping_card_bottom_check.setImageResource(R.drawable.icon_check);
                    for (int i = 0; i < shoppingCartListVos.size(); i++) {
                        shoppingCartListVos.get(i).setChooseStatue("0");
                    }
                }
            }
            // Redraws all rows after the bulk status change and recomputes total and count from
            // the new selection.
            shoppingCartAdapter.notifyDataSetChanged();
            calculatePrice();
        } else if (v.getId() == R.id.activity_shopping_card_edit) {
            // Leaving edit mode: every line becomes selected for checkout again, and
            // calculatePrice below replaces the placeholder count on the button with the real one.
            if (ShoppingCartActivity.editing) {
                ShoppingCartActivity.editing = false;
                activity_shopping_card_edit.setText("编辑");
                activity_shopping_card_bottom_submitOrDel.setText("结算(1)");
                activity_shopping_card_totalPrice.setVisibility(View.VISIBLE);
                activity_shopping_card_bottom_check.setImageResource(R.drawable.icon_check);
                checkStatus = 0;
                for (int i = 0; i < shoppingCartListVos.size(); i++) {
                    shoppingCartListVos.get(i).setChooseStatue("0");
                }
                // Compares each line's stored pro_num with the adapter's quantity at the same
                // index; for example pro_num "1" against quantity "3" sends a change to 3. pro_num
                // itself only changes when the server confirms, in changeShopCartNumber.
                for (int i = 0; i < shoppingCartListVos.size(); i++) {
                    if (!shoppingCartListVos.get(i).getPro_num().equals(shoppingCartAdapter.quantityList.get(i))) {
                        changeShopCartNumber(shoppingCartListVos.get(i).getPigcms_id(), shoppingCartListVos.get(i).getSku_id(), shoppingCartListVos.get(i).getProduct_id(), shoppingCartAdapter.quantityList.get(i));
                    }
                }
            } else {
                // Entering edit mode clears every selection to "1", hides the total and turns the
                // button into delete.
                ShoppingCartActivity.editing = true;
                activity_shopping_card_edit.setText("完成");
                activity_shopping_card_bottom_submitOrDel.setText("删除");
                activity_shopping_card_totalPrice.setVisibility(View.INVISIBLE);
                activity_shopping_card_bottom_check.setImageResource(R.drawable.icon_null);
                checkStatus = 1;
                for (int i = 0; i < shoppingCartListVos.size(); i++) {
                    shoppingCartListVos.get(i).setChooseStatue("1");
                }
            }
            shoppingCartAdapter.notifyDataSetChanged();
            calculatePrice();
        } else if (v.getId() == R.id.activity_shopping_card_bottom_submitOrDel) {
            if (ShoppingCartActivity.editing) {
                // Collects the cart ids of lines marked "2" and drops them from the shown list
                // before the server replies. The i-- keeps the index on the element that slid into
                // the removed slot: with [A:2, B:2, C:1], A goes at 0, B moves to 0 and goes too,
                // leaving [C].
                List<String> detList = new ArrayList<>();
                for (int i = 0; i < shoppingCartListVos.size(); i++) {
                    if (shoppingCartListVos.get(i).getChooseStatue().equals("2")) {
                        detList.add(shoppingCartListVos.get(i).getPigcms_id());
                        shoppingCartListVos.remove(i);
                        i--;
                    }
                }
                // Sends a request only when at least one line was marked, so an empty delete never
                // reaches the server.
                if (detList != null && detList.size() > 0) {
                    delProduct(detList, storeId);
                }
                // Chooses between the list and the empty-cart view by what remains after the local
                // removal.
                if (shoppingCartListVos.size() > 0) {
                    view_shop_cart_has.setVisibility(View.VISIBLE);
                    view_shop_cart_null.setVisibility(View.GONE);
                    shoppingCartAdapter.notifyDataSetChanged();
                    calculatePrice();
                } else {
                    view_shop_cart_has.setVisibility(View.GONE);
                    view_shop_cart_null.setVisibility(View.VISIBLE);
                }
            } else {
                // Checks out the selection built by the most recent calculatePrice; the first
                // argument is passed as empty.
                payShopCart("", storeId);
            }
        } else if (v.getId() == R.id.view_shop_cart_null_gogogo) {
            // Opens MainActivity, closes this screen, then hands the activity to
            // BRDConstant.jumpMain.
            Intent intent = new Intent(activity, MainActivity.class);
            startActivity(intent);
            finish();
            BRDConstant.jumpMain(activity);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Called through ShoppingCartAdapter.SetStatue. The footer shows unselected as soon as any
     * line is "1"; otherwise it shows the mode's all-selected state, 2 when editing and 0
     * otherwise. Example: statuses ["0","1","0"] set 0 at the first line, then 1 at the second and
     * stop. With an empty list the loop never runs, so checkStatus and the icon keep their
     * previous values.
     */
    @Override
    public void setStatueFun() {
        //判断反选正选
        if (ShoppingCartActivity.editing) {
            for (int i = 0; i < shoppingCartListVos.size(); i++) {
                if (shoppingCartListVos.get(i).getChooseStatue().equals("1")) {
                    checkStatus = 1;
                    activity_shopping_card_bottom_check.setImageResource(R.drawable.icon_null);
                    break;
                } else {
                    checkStatus = 2;
                    activity_shopping_card_bottom_check.setImageResource(R.drawable.icon_minus);
                }
            }
        } else {
            for (int i = 0; i < shoppingCartListVos.size(); i++) {
                if (shoppingCartListVos.get(i).getChooseStatue().equals("1")) {
                    checkStatus = 1;
                    activity_shopping_card_bottom_check.setImageResource(R.drawable.icon_null);
                    break;
                } else {
                    checkStatus = 0;
                    activity_shopping_card_bottom_check.setImageResource(R.drawable.icon_check);
                }
            }
        }

        calculatePrice();
    }

    /**
     * 获取购物车列表
     */
    public void getGetShopCartList(String storeId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("store_id", storeId);
        params.addBodyParameter("openid", Constant.openid);
        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.SHOP_CART_LIST, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                // Shows the progress dialog for the request; onSuccess and onFailure each hide it
                // again.
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Reads err_code with getAsString, which gives the same text whether the server
                // sends it as a JSON number or a string.
                JsonObject jb = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                if (jb.get("err_code").getAsString().equals("30001")) {//检测店铺下架
                    if (jb.get("err_dom").getAsString().equals("2")) {//转到店铺页面
                        Intent intent = new Intent(activity, ShopDetailsActivity.class);
                        intent.putExtra("SHOP_ID", jb.get("err_msg").getAsString());
                        startActivity(intent);
                    } else if (jb.get("err_dom").getAsString().equals("1")) {//有同样上架的的店铺
                        // Repeats the load with the store id the server returned, and that reply
                        // fills the same list.
                        getGetShopCartList(jb.get("err_msg").getAsString());
                    }
                } else {
                    ResultManager<ShoppingCartVo> manager = new ResultManager<>();
                    List<ShoppingCartVo> shoppingCartVosList = manager.resolveEntity(ShoppingCartVo.class, responseInfo.result, "购物车列表请求");

                    // Only the first resolved entity is used; its cart_list decides whether the
                    // list or the empty-cart view is shown.
                    if (shoppingCartVosList != null && shoppingCartVosList.get(0) != null && shoppingCartVosList.get(0).getCart_list().size() > 0) {
                        view_shop_cart_has.setVisibility(View.VISIBLE);
                        view_shop_cart_null.setVisibility(View.GONE);

                        activity_shopping_card_dpmc.setText("店铺: " + shoppingCartVosList.get(0).getStore_name());

                        // The adapter reads this list directly, so notifyDataSetChanged just below
                        // is what makes the new rows appear.
                        shoppingCartListVos.addAll(shoppingCartVosList.get(0).getCart_list());

                        shoppingCartAdapter.notifyDataSetChanged();
                        ListviewHelper.getTotalHeightofListView(activity_shopping_card_listView);
                        calculatePrice();
                    } else {//页面空了
                        view_shop_cart_has.setVisibility(View.GONE);
                        view_shop_cart_null.setVisibility(View.VISIBLE);
                    }
                }
                // Runs for both the 30001 branch and the normal reply.
                hideProgressDialog();

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hideProgressDialog();
            }
        });

    }

    /**
     * 删除购物车里面的东西
     */
    private void delProduct(final List<String> detList, String storeId) {
        RequestParams params = new RequestParams();

        params.addBodyParameter("store_id", storeId);

        // Adds one repeated cart_id[] body field per id, so the server receives them as a single
        // array.
        for (int i = 0; i < detList.size(); i++) {
            params.addBodyParameter("cart_id[]", detList.get(i));
        }
        params.addBodyParameter("openid", Constant.openid);

        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.DELETE_PRODUCT, params, new RequestCallBack<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The body is parsed only when it mentions err_code; other replies are ignored
                // without any message.
                if (responseInfo.result.contains("err_code")) {
                    JsonObject jb = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                    // toString() gives the raw JSON text of the element, so this test matches an
                    // unquoted numeric 0.
                    if (jb.has("err_code") && jb.get("err_code").toString().equals("0")) {
                        Logs.e("TAG", detList.toString() + ">>>删除成功");
                        ListviewHelper.getTotalHeightofListView(activity_shopping_card_listView);
                    } else if (jb.has("err_code") && jb.get("err_code").toString().equals("30001")) {
                        if (jb.get("err_dom").getAsString().equals("2")) {//转到店铺页面
                            Intent intent = new Intent(activity, ShopDetailsActivity.class);
                            intent.putExtra("SHOP_ID", jb.get("err_msg").getAsString());
                            startActivity(intent);
                        } else if (jb.get("err_dom").getAsString().equals("1")) {//有同样上架的的店铺
                            // Sends the same ids again with the store id the server returned.
                            delProduct(detList, jb.get("err_msg").getAsString());
                        }
                    } else if (jb.has("err_msg")) {
                        Logs.e("TAG", jb.get("err_msg").toString());
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // The lines were taken off the screen before the reply; the cart is loaded again
                // so they show as the server still holds them.
                ToastTools.showShort(activity, msg);
                shoppingCartListVos.clear();
                getGetShopCartList(storeId);
            }
        });
    }

    /**
     * 更改购物车里面的东西的数量
     */
    private void changeShopCartNumber(final String cartId, String skuID, String productId, final String shopNum) {
        RequestParams params = new RequestParams();

        params.addBodyParameter("cart_id", cartId);
        params.addBodyParameter("sku_id", skuID);
        params.addBodyParameter("product_id", productId);
        params.addBodyParameter("number", shopNum);
        params.addBodyParameter("openid", Constant.openid);

        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.CHANGE_SHOP_CART_NUMBER, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("err_code")) {
                    JsonObject jb = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                    if (jb.has("err_code") && jb.get("err_code").toString().equals("0")) {
                        Logs.e("TAG", ">>>数量更改成功");
                        // On success the line with this cart id gets the new count, so a later
                        // comparison in onClick finds no difference for it.
                        for (ShoppingCartListVo line : shoppingCartListVos) {
                            if (line.getPigcms_id().equals(cartId)) {
                                line.setPro_num(shopNum);
                            }
                        }
                    } else if (jb.has("err_code") && jb.get("err_code").toString().equals("30001")) {
                        if (jb.get("err_dom").getAsString().equals("2")) {//转到店铺页面
                            Intent intent = new Intent(activity, ShopDetailsActivity.class);
                            intent.putExtra("SHOP_ID", jb.get("err_msg").getAsString());
                            startActivity(intent);
                        } else if (jb.get("err_dom").getAsString().equals("1")) {//有同样上架的的店铺

                        }
                    } else if (jb.has("err_msg")) {
                        Logs.e("TAG", jb.get("err_msg").toString());
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    /**
     * 购物车结算
     */
    private void payShopCart(String cartId, String storeId) {
        RequestParams params = new RequestParams();
        if (shoppingCartListSelectVos != null && shoppingCartListSelectVos.size() > 0) {
            for (int i = 0; i < shoppingCartListSelectVos.size(); i++) {
                // Numbers the fields explicitly, so the server receives cart_id[0], cart_id[1] and
                // so on in selection order.
                params.addBodyParameter("cart_id[" + i + "]", shoppingCartListSelectVos.get(i).getPigcms_id());
            }
            params.addBodyParameter("store_id", storeId);
            params.addBodyParameter("openid", Constant.openid);

            new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.PAY_SHOP_CART, params, new RequestCallBack<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {

                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (responseInfo.result.contains("err_code")) {
                        JsonObject jb = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                        if (jb.has("err_code") && jb.get("err_code").toString().equals("0")) {
                            if (jb.has("err_msg")) {
                                // toString() on a JSON string keeps its surrounding quotes, so
                                // substring(1, length - 1) strips them; the text "A1" with quotes
                                // becomes A1.
                                String order_no = jb.get("err_msg").toString().substring(1, jb.get("err_msg").toString().length() - 1);
                                // The order number and STATUS "0" go to OrderForGoodsActivity, and
                                // this screen closes so back does not return to the cart.
                                Intent intent = new Intent(ShoppingCartActivity.this, OrderForGoodsActivity.class);
                                intent.putExtra("ORDER_NO", order_no);
                                intent.putExtra("STATUS", "0");
                                startActivity(intent);
                                finish();
                            }
                        } else if (jb.has("err_code") && jb.get("err_code").toString().equals("1000")) {
                            if (jb.has("err_msg")) {
                                // Shows the server's err_msg to the user for err_code 1000.
                                ToastTools.showShort(ShoppingCartActivity.this.activity, jb.get("err_msg").toString());
                            }
                        } else if (jb.has("err_code") && jb.get("err_code").toString().equals("30001")) {
                            if (jb.get("err_dom").getAsString().equals("2")) {//转到店铺页面
                                Intent intent = new Intent(activity, ShopDetailsActivity.class);
                                intent.putExtra("SHOP_ID", jb.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (jb.get("err_dom").getAsString().equals("1")) {//有同样上架的的店铺
                                // Repeats checkout with the store id the server returned, using
                                // the same selected lines.
                                payShopCart("", jb.get("err_msg").getAsString());
                            }
                        } else if (jb.has("err_msg")) {
                            Logs.e("TAG", jb.get("err_msg").toString());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                }
            });
        } else {
            ToastTools.showShort(activity, "请选择商品");
        }
    }

    /**
     * 计算价格合计
     */
    private void calculatePrice() {
        float totalPrice = 0;
        int num = 0;
        shoppingCartListSelectVos.clear();
        quantityListSelect.clear();

        for (int i = 0; i < shoppingCartListVos.size(); i++) {
            // The size check keeps get(i) from being called on an empty quantityList before the
            // adapter has filled it.
            if (shoppingCartListVos.get(i).getChooseStatue().equals("0") && shoppingCartAdapter.quantityList.size() > 0) {
                shoppingCartListSelectVos.add(shoppingCartListVos.get(i));
                quantityListSelect.add(shoppingCartAdapter.quantityList.get(i));
            } else if (shoppingCartListVos.get(i).getChooseStatue().equals("0")) {
                shoppingCartListSelectVos.add(shoppingCartListVos.get(i));
            }
        }

        if (shoppingCartListSelectVos != null && shoppingCartListSelectVos.size() > 0) {
            for (int i = 0; i < shoppingCartListSelectVos.size(); i++) {
                if (shoppingCartListSelectVos.get(i).getChooseStatue().equals("0") && quantityListSelect.size() > 0) {
                    // Float.parseFloat throws NumberFormatException if a price or quantity is not
                    // numeric text.
                    float itemPrice = Float.parseFloat(shoppingCartListSelectVos.get(i).getPro_price());
                    totalPrice = totalPrice + itemPrice * Float.parseFloat(quantityListSelect.get(i));
                    // num counts selected lines, not units, so two lines of quantity 3 show as 2
                    // on the button.
                    num++;
                } else {
                    float itemPrice = Float.parseFloat(shoppingCartListSelectVos.get(i).getPro_price());
                    totalPrice = totalPrice + itemPrice * Float.parseFloat(shoppingCartListSelectVos.get(i).getPro_num());
                    num++;
                }
            }
        }
        activity_shopping_card_totalPrice.setText("合计：" + Util.formatMoney(String.valueOf(totalPrice)) + "元");

        //结算数字
        if (editing) {
            activity_shopping_card_bottom_submitOrDel.setText("删除");
        } else {
            activity_shopping_card_bottom_submitOrDel.setText("结算(" + num + ")");
        }

    }

    // 头部顶部导航
    private void InitImageView() {
        bmpW = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_cursor).getWidth();// 获取游标图片宽度
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取屏幕宽度
        offset = (screenW / 2 - bmpW) / 2;// 计算偏移量
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        view_shop_cart_top_cursor.setImageMatrix(matrix);// 设置游标初始位置

    }

    /**
     * Switches the pager to a fixed page; the cursor and tab colours then change in
     * onPageSelected.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        public void onClick(View v) {
            view_shop_cart_top_viewPage.setCurrentItem(index);
        }
    }

    /**
     * Serves the pre-inflated pages from a fixed list. instantiateItem adds the page view and
     * returns the view itself as its key, which isViewFromObject matches by identity, and
     * destroyItem removes that same view.
     */
    public class MyPagerAdapter extends PagerAdapter {

        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((MyViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((MyViewPager) container).addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Returns null, so the pager keeps no adapter state of its own across recreation.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Distance between the two cursor positions, equal to half the screen width: 220 * 2 + 100
         * = 540 on a 1080 px screen. It is read once when the listener is constructed.
         */
        int one = offset * 2 + bmpW;// 页卡

        /**
         * Colours the chosen tab and slides the cursor only when arriving from the other page;
         * fillAfter keeps the cursor where the 300 ms animation ends.
         */
        public void onPageSelected(int arg0) {
            Animation animation = null;
            switch (arg0) {
                case 0:
                    view_shop_cart_top_shopCart.setTextColor(getResources().getColor(R.color.main_buttom_textColor_down));
                    view_shop_cart_top_shopHistory.setTextColor(getResources().getColor(R.color.black_666));
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(one, 0, 0, 0);
                    }
                    break;
                case 1:
                    view_shop_cart_top_shopCart.setTextColor(getResources().getColor(R.color.black_666));
                    view_shop_cart_top_shopHistory.setTextColor(getResources().getColor(R.color.main_buttom_textColor_down));
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, one, 0, 0);
                    }
                    break;

            }
            // Updated after the animation is chosen, because the choice depends on the page being
            // left.
            currIndex = arg0;
            if (animation != null) {
                animation.setFillAfter(true);// 游标停在动画结束位置
                animation.setDuration(300);
                view_shop_cart_top_cursor.startAnimation(animation);
            }

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        public void onPageScrollStateChanged(int arg0) {

        }

    }

    /**
     * 全部订单页面
     */
    private void allOrderPage() {
        RequestParams params = new RequestParams();
        if ("1".equals(dom)) {
            params.addBodyParameter("store_id", otherStoreId);
        } else {
            params.addBodyParameter("store_id", storeId);
        }
        params.addBodyParameter("type", "all");
        params.addBodyParameter("page", String.valueOf(currPositonForQb));
        params.addBodyParameter("openid", Constant.openid);

        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.ALL_ORDER_LIST, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JsonObject jb = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                if (jb.get("err_code").getAsString().equals("30001")) {// 检测店铺下架
                    if (jb.get("err_dom").getAsString().equals("2")) {// 转到店铺页面
                        Intent intent = new Intent(activity, ShopDetailsActivity.class);
                        intent.putExtra("SHOP_ID", jb.get("err_msg").getAsString());
                        startActivity(intent);
                    } else if (jb.get("err_dom").getAsString().equals("1")) {// 有同样上架的的店铺
                        dom = "1";
                        otherStoreId = jb.get("err_msg").getAsString();
                        // Repeats the same page number with the new store id; dom keeps later
                        // pages on that id too.
                        allOrderPage();
                    }
                } else {
                    ResultManager<AllOrderListVo> manager = new ResultManager<AllOrderListVo>();
                    List<AllOrderListVo> allOrderListVos = manager.resolveEntity(AllOrderListVo.class, responseInfo.result, "全部订单页面");

                    if (allOrderListVos != null && allOrderListVos.get(0) != null && allOrderListVos.get(0).getOrder_list() != null && allOrderListVos.get(0).getOrder_list().size() > 0) {

                        // Rows are appended, not replaced, so each page adds to the ones already
                        // loaded.
                        for (int i = 0; i < allOrderListVos.get(0).getOrder_list().size(); i++) {
                            listDataForQb.add(allOrderListVos.get(0).getOrder_list().get(i));
                        }
                        adapterForQb.notifyDataSetChanged();
                        ListviewHelper.getTotalHeightofListView(XListViewForQb);
                        // Only the exact string "false" ends paging; any other next_page value
                        // keeps load-more active.
                        if (allOrderListVos.get(0).getNext_page().equals("false")) {
                            hasMoreForQb = false;
                        } else {
                            hasMoreForQb = true;
                        }
                    }

                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hideProgressDialog();
            }
        });

    }

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                onLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!hasMoreForQb) {// 已经到底部的数据
                    ToastTools.showShort(ShoppingCartActivity.this, getResString(R.string.alert_yiwugengduoshuju));
                    onLoad();
                } else {
                    currPositonForQb++;
                    allOrderPage();
                    onLoad();
                }

            }
        }, 1000);
    }

    /**
     * Ends both the refresh and load-more indicators and sets the list's refresh time label.
     */
    private void onLoad() {
        XListViewForQb.stopRefresh();
        XListViewForQb.stopLoadMore();
        XListViewForQb.setRefreshTime(getResString(R.string.pull_up_down_ganggang));
    }
}

/*
 * Shows the cart of the user identified by Constant.openid for one store, with a second list of
 * other stores' carts, and lets the user select lines, change quantities, delete lines and submit
 * the selection as an order. initData builds the line list and its adapter, then getPtzxWdgwcMsg
 * fetches the cart; its reply sets shopId, fills shoppingCartListVos and the other-store list, and
 * calls calculatePrice. Clicks and the adapter's setStatueFun2 callback change each line's
 * chooseStatue ("0" selected, "1" unselected, "2" marked for deletion) and checkStatus, then
 * recount the totals. Delete, quantity change and checkout are separate POSTs, and a cart-refresh
 * broadcast caught by mBroadcastReceiver clears the lists and reloads through mHandler. Most
 * requests read err_code 30001 as a redirect: err_dom "2" opens the store page, and err_dom "1"
 * can repeat the call for the store named in err_msg.
 */
package com.brarenix.axt.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.PersonalCenterWdgwcAdapter;
import com.brarenix.axt.adapter.ShoppingCart2Adapter;
import com.brarenix.axt.constants.BRDConstant;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.PersonalCenterWdgwcSCLVo;
import com.brarenix.axt.entity.PersonalCenterWdgwcVo;
import com.brarenix.axt.entity.ShoppingCartListVo;
import com.brarenix.axt.entity.ShoppingCartVo;
import com.brarenix.axt.utils.ListviewHelper;
import com.brarenix.axt.utils.Logs;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.Util;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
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
 * 购物车界面
 */

public class PersonalCenterWdgwcActivity extends BABaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, ShoppingCart2Adapter.SetStatue2 {

    private LinearLayout webview_title_leftLin;
    private TextView webview_title_text;
    private View webview_title_topView;
    /**
     * Container in the activity layout; initGui adds the separately inflated shopCartView to it,
     * so the cart lists, the empty view and the store name live inside that inflated view.
     */
    private LinearLayout view_shop_cart2;
    private View shopCartView;
    private RelativeLayout view_shop_cart2_has;
    private LinearLayout view_shop_cart2_null;
    private TextView view_shop_cart2_null_gogogo;
    private ListView activity_shopping_card2_listView;
    private TextView activity_shopping_card2_edit;
    private RelativeLayout activity_shopping_card2_bottom;
    /**
     * Select-all icon: icon_check when every line is selected, icon_null when some line is
     * unselected, icon_minus when every line is marked for deletion in edit mode.
     */
    private ImageView activity_shopping_card2_bottom_check;
    /**
     * Reads 结算(n) outside edit mode and 删除 in edit mode; calculatePrice rewrites it on each
     * recount.
     */
    private Button activity_shopping_card2_bottom_submitOrDel;
    private TextView activity_shopping_card2_totalPrice;
    /**
     * Every line of the current store's cart, handed to ShoppingCart2Adapter and changed in place,
     * each change followed by notifyDataSetChanged. Its indices must line up with the adapter's
     * quantityList, because calculatePrice and the edit-finish code read both lists with the same
     * index i.
     */
    private List<ShoppingCartListVo> shoppingCartListVos;
    /**
     * Lines whose chooseStatue is "0", rebuilt by each calculatePrice call; payShopCart submits
     * exactly these lines.
     */
    private List<ShoppingCartListVo> shoppingCartListSelectVos;
    private ShoppingCart2Adapter shoppingCart2Adapter;
    /**
     * Static, so one value is shared by every instance of this screen and outlives any one of
     * them; onResume sets it back to false. While true, the bottom button deletes marked lines
     * instead of checking out.
     */
    public static boolean editing = false;
    private int checkStatus = 0;// 0全选，1有未选，2编辑时全部标记删除
    /**
     * Quantities for the lines in shoppingCartListSelectVos at the same index, copied from the
     * adapter in calculatePrice; stays empty while the adapter holds no quantities.
     */
    private List<String> quantityListSelect = new ArrayList<String>();
    /**
     * Set from the store_cart of each successful cart reply and sent as store_id by the delete and
     * checkout requests.
     */
    private String shopId;// 店铺ID
    private TextView activity_shopping_card2_dpmc;
    private PersonalCenterWdgwcAdapter personalCenterWdgwcAdapter;
    private PersonalCenterWdgwcVo personalCenterWdgwcVo;
    /**
     * Carts of other stores from the same reply; it is created only by a reply that has a
     * store_cart, and mHandler clears it before a reload.
     */
    private List<PersonalCenterWdgwcSCLVo> store_cart_list;
    private ListView activity_center_wdgwc_lv;
    private LinearLayout activity_center_wdgwc_ly_1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_shopping_cart2;
    }

    @Override
    protected void initGui() {
        webview_title_topView = findViewById(R.id.webview_title_topView);
        setTransparent(webview_title_topView);
        webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
        webview_title_text = (TextView) findViewById(R.id.webview_title_text);
        view_shop_cart2 = (LinearLayout) findViewById(R.id.view_shop_cart2);
        // Inflated with no parent so it can be added to view_shop_cart2 at the end of this method;
        // the lookups below go through shopCartView because its views are not yet part of the
        // activity's hierarchy.
        shopCartView = LayoutInflater.from(activity).inflate(
                R.layout.view_shop_cart2, null);
        view_shop_cart2_has = (RelativeLayout) shopCartView
                .findViewById(R.id.view_shop_cart2_has);
        view_shop_cart2_null = (LinearLayout) shopCartView
                .findViewById(R.id.view_shop_cart2_null);
        view_shop_cart2_null_gogogo = (TextView) shopCartView
                .findViewById(R.id.view_shop_cart2_null_gogogo);
        activity_center_wdgwc_ly_1 = (LinearLayout) shopCartView
                .findViewById(R.id.activity_center_wdgwc_ly_1);
        activity_center_wdgwc_lv = (ListView) shopCartView
                .findViewById(R.id.activity_center_wdgwc_lv);
        activity_shopping_card2_listView = (ListView) shopCartView
                .findViewById(R.id.activity_shopping_card2_listView);
        activity_shopping_card2_edit = (TextView) shopCartView
                .findViewById(R.id.activity_shopping_card2_edit);
        activity_shopping_card2_dpmc = (TextView) shopCartView
                .findViewById(R.id.activity_shopping_card2_dpmc);
        // The bottom bar (select-all icon, total, submit or delete button) belongs to the activity
        // layout itself, so these views are found on the activity.
        activity_shopping_card2_bottom = (RelativeLayout) findViewById(R.id.activity_shopping_card2_bottom);
        activity_shopping_card2_bottom_check = (ImageView) findViewById(R.id.activity_shopping_card2_bottom_check);
        activity_shopping_card2_bottom_submitOrDel = (Button) findViewById(R.id.activity_shopping_card2_bottom_submitOrDel);
        activity_shopping_card2_totalPrice = (TextView) findViewById(R.id.activity_shopping_card2_totalPrice);
        view_shop_cart2.addView(shopCartView);
        // Paired with unregisterReceiver in onDestroy; the receiver drives the reloads that follow
        // deletes.
        registerBoradcastReceiver();
    }

    @Override
    protected void initAction() {
        // Every listener is this activity, so all clicks arrive in onClick, which branches on the
        // view id.
        webview_title_leftLin.setOnClickListener(this);
        activity_shopping_card2_bottom_check.setOnClickListener(this);
        activity_shopping_card2_edit.setOnClickListener(this);
        view_shop_cart2_null_gogogo.setOnClickListener(this);
        activity_shopping_card2_bottom_submitOrDel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        webview_title_text.setText(getResString(R.string.title_gouwuche));
        // Both lists must exist before the adapter is built on the line list and before the first
        // reply appends to it.
        shoppingCartListVos = new ArrayList<ShoppingCartListVo>();
        shoppingCartListSelectVos = new ArrayList<ShoppingCartListVo>();
        shoppingCart2Adapter = new ShoppingCart2Adapter(this,
                shoppingCartListVos, this);
        activity_shopping_card2_listView.setAdapter(shoppingCart2Adapter);
        // shopId has not been assigned at this point, so the first request carries the field's
        // initial value; the reply then stores the real store id for later calls.
        getPtzxWdgwcMsg(shopId);
    }

    // 获取购物车信息
    public void getPtzxWdgwcMsg(String storeId) {
        // Loads the cart for storeId together with the other stores' carts; the dialog shown in
        // onStart is hidden on success, on every reply branch, and on failure.
        RequestParams reParams = new RequestParams();
        reParams.addBodyParameter("store_id", storeId);
        reParams.addBodyParameter("openid", Constant.openid);
        APPRestClient client = new APPRestClient();
        client.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.PERSONAL_CENTER_WDGWC, reParams,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current,
                            boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // err_code is read with getAsString here, so a numeric or a quoted 30001
                        // both match, unlike the toString comparisons used by the other callbacks.
                        JsonObject jsonObject = new JsonParser().parse(
                                responseInfo.result).getAsJsonObject();
                        // A 30001 reply names another store in err_msg: err_dom "2" opens
                        // ShopDetailsActivity for it, and err_dom "1" sends this same request
                        // again with err_msg as the store id.
                        if (jsonObject.get("err_code").getAsString()
                                .equals("30001")) {
                            if (jsonObject.get("err_dom").getAsString()
                                    .equals("2")) {
                                // 跳转到店铺详情页
                                Intent intent = new Intent(activity,
                                        ShopDetailsActivity.class);
                                intent.putExtra("SHOP_ID", jsonObject.get(
                                        "err_msg").getAsString());
                                startActivity(intent);
                            } else if (jsonObject.get("err_dom").getAsString()
                                    .equals("1")) {
                                getPtzxWdgwcMsg(jsonObject.get("err_msg")
                                        .getAsString());
                            }
                        } else {
                            // Any other err_code is parsed by ResultManager into a list of
                            // PersonalCenterWdgwcVo, and only its first element is used.
                            ResultManager<PersonalCenterWdgwcVo> manager = new ResultManager<PersonalCenterWdgwcVo>();
                            List<PersonalCenterWdgwcVo> personalCenterWdgwcVos = manager
                                    .resolveEntity(PersonalCenterWdgwcVo.class,
                                            responseInfo.result, "我的购物车");
                            if (personalCenterWdgwcVos != null) {
                                personalCenterWdgwcVo = personalCenterWdgwcVos
                                        .get(0);
                                // A null store_cart means the cart is empty, so the else branch
                                // hides the list and bottom bar and shows the empty view.
                                if (personalCenterWdgwcVo.getStore_cart() != null) {
                                    // Later deletes and checkout send this store id.
                                    shopId = personalCenterWdgwcVo
                                            .getStore_cart().getStore_id();
                                    activity_shopping_card2_dpmc
                                            .setText("店铺: "
                                                    + personalCenterWdgwcVo
                                                            .getStore_cart()
                                                            .getStore_name());
                                    view_shop_cart2_has.setVisibility(View.VISIBLE);
                                    activity_shopping_card2_bottom
                                            .setVisibility(View.VISIBLE);
                                    view_shop_cart2_null
                                            .setVisibility(View.GONE);
                                    // Appends rather than replaces, so a reload has to clear
                                    // shoppingCartListVos first, as mHandler does.
                                    shoppingCartListVos
                                            .addAll(personalCenterWdgwcVo
                                                    .getStore_cart()
                                                    .getCart_list());
                                    shoppingCart2Adapter.notifyDataSetChanged();
                                    ListviewHelper
                                            .getTotalHeightofListView(
                                                    activity_shopping_card2_listView,
                                                    activity_center_wdgwc_ly_1,
                                                    80);

                                    // 其他店铺的购物车列表
                                    store_cart_list = new ArrayList<PersonalCenterWdgwcSCLVo>();
                                    store_cart_list
                                            .addAll(personalCenterWdgwcVo
                                                    .getStore_cart_list());
                                    // The other-store adapter is given the current store id and
                                    // store cart along with the list of other stores.
                                    personalCenterWdgwcAdapter = new PersonalCenterWdgwcAdapter(
                                            activity, store_cart_list, shopId,
                                            personalCenterWdgwcVo
                                                    .getStore_cart());
                                    activity_center_wdgwc_lv
                                            .setAdapter(personalCenterWdgwcAdapter);
                                    personalCenterWdgwcAdapter
                                            .notifyDataSetChanged();
                                    ListviewHelper
                                            .getTotalHeightofListView(
                                                    activity_center_wdgwc_lv,
                                                    activity_center_wdgwc_ly_1,
                                                    80);

                                    // Totals are computed after both lists are filled so the
                                    // button count matches the newly loaded lines.
                                    calculatePrice();
                                } else {
                                    view_shop_cart2_has.setVisibility(View.GONE);
                                    activity_shopping_card2_bottom
                                            .setVisibility(View.GONE);
                                    view_shop_cart2_null
                                            .setVisibility(View.VISIBLE);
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
    protected void onResume() {
        super.onResume();
        // Resets the mode state each time the screen returns to the foreground. A screen left in
        // edit mode finishes it first, as the 完成 button does, so views and items follow.
        if (editing) {
            // Has to run before editing is cleared below: the click handler reads editing, and
            // with it false the same click would enter edit mode instead of finishing it.
            activity_shopping_card2_edit.performClick();
        }
        checkStatus = 0;
        editing = false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.webview_title_leftLin) {
            onBackPressed();
        } else if (v.getId() == R.id.activity_shopping_card2_bottom_check) {
            // In edit mode the toggle flips every line between "1" and "2" (checkStatus 1 to 2 and
            // back); outside it, between "1" and "0" (1 to 0 and back). A checkStatus of 0 while
            // editing, or 2 while not, changes no line but still refreshes and recounts.
            if (editing) {
                if (checkStatus == 1) {
                    checkStatus = 2;
                    activity_shopping_card2_bottom_check
                            .setImageResource(R.drawable.icon_minus);
                    for (int i = 0; i < shoppingCartListVos.size(); i++) {
                        shoppingCartListVos.get(i).setChooseStatue("2");
                    }
                } else if (checkStatus == 2) {
                    checkStatus = 1;
                    activity_shopping_card2_bottom_check
                            .setImageResource(R.drawable.icon_null);
                    for (int i = 0; i < shoppingCartListVos.size(); i++) {
                        shoppingCartListVos.get(i).setChooseStatue("1");
                    }
                }
            } else {
                if (checkStatus == 0) {
                    checkStatus = 1;
                    activity_shopping_card2_bottom_check
                            .setImageResource(R.drawable.icon_null);
                    for (int i = 0; i < shoppingCartListVos.size(); i++) {
                        shoppingCartListVos.get(i).setChooseStatue("1");
                    }
                } else if (checkStatus == 1) {
                    checkStatus = 0;
                    activity_shopping_card2_bottom_check
                            .setImageResource(R.drawable.icon_check);
                    for (int i = 0; i < shoppingCartListVos.size(); i++) {
                        shoppingCartListVos.get(i).setChooseStatue("0");
                    }
                }
            }

            // Runs after every toggle, including one that changed nothing, so the list and the
            // button label follow the new statuses.
            shoppingCart2Adapter.notifyDataSetChanged();
            calculatePrice();
        } else if (v.getId() == R.id.activity_shopping_card2_edit) {
            // Finishing edit mode puts every line back to "0" with checkStatus 0, then sends each
            // quantity that was changed in the adapter to the server.
            if (editing) {
                editing = false;
                activity_shopping_card2_edit.setText("编辑");
                // The "(1)" label is temporary; calculatePrice at the end of this branch replaces
                // it with the real selected count.
                activity_shopping_card2_bottom_submitOrDel.setText("结算(1)");
                activity_shopping_card2_totalPrice.setVisibility(View.VISIBLE);
                activity_shopping_card2_bottom_check
                        .setImageResource(R.drawable.icon_check);
                checkStatus = 0;
                for (int i = 0; i < shoppingCartListVos.size(); i++) {
                    shoppingCartListVos.get(i).setChooseStatue("0");
                }

                // Posts only lines whose pro_num differs from the adapter's quantityList at the
                // same index, which assumes one quantity per line in the same order. Example:
                // pro_num "1" with quantityList "3" sends number 3 for that cart line, while equal
                // values send nothing.
                for (int i = 0; i < shoppingCartListVos.size(); i++) {
                    if (!shoppingCartListVos.get(i).getPro_num()
                            .equals(shoppingCart2Adapter.quantityList.get(i))) {
                        changeShopCartNumber(
                                shoppingCartListVos.get(i).getPigcms_id(),
                                shoppingCartListVos.get(i).getSku_id(),
                                shoppingCartListVos.get(i).getProduct_id(),
                                shoppingCart2Adapter.quantityList.get(i));
                    }
                }
            } else {
                // Entering edit mode starts every line at "1" (not marked) with checkStatus 1, and
                // hides the total because the bottom button now deletes.
                editing = true;
                activity_shopping_card2_edit.setText("完成");
                activity_shopping_card2_bottom_submitOrDel.setText("删除");
                activity_shopping_card2_totalPrice.setVisibility(View.INVISIBLE);
                activity_shopping_card2_bottom_check
                        .setImageResource(R.drawable.icon_null);
                checkStatus = 1;
                for (int i = 0; i < shoppingCartListVos.size(); i++) {
                    shoppingCartListVos.get(i).setChooseStatue("1");
                }
            }
            shoppingCart2Adapter.notifyDataSetChanged();
            calculatePrice();
        } else if (v.getId() == R.id.activity_shopping_card2_bottom_submitOrDel) {
            // 如果是编辑状态 执行删除
            if (editing) {
                // Gathers the cart ids of lines marked "2" and removes those lines from the list
                // in the same pass.
                List<String> detList = new ArrayList<String>();
                for (int i = 0; i < shoppingCartListVos.size(); i++) {
                    if (shoppingCartListVos.get(i).getChooseStatue()
                            .equals("2")) {
                        detList.add(shoppingCartListVos.get(i).getPigcms_id());
                        shoppingCartListVos.remove(i);
                        // Stepping i back rechecks the same slot, because the next line shifts
                        // into it after a removal. Example: [A "2", B "2", C "0"] removes A at 0,
                        // rechecks 0 and removes B, then keeps C, leaving [C] and sending the ids
                        // of A and B.
                        i--;
                    }
                }
                // The request goes out only when something was marked; the screen is updated from
                // the local removals without waiting for the reply.
                if (detList != null && detList.size() > 0) {
                    delProduct(detList, shopId);
                }
                if (shoppingCartListVos.size() > 0) {
                    view_shop_cart2_has.setVisibility(View.VISIBLE);
                    activity_shopping_card2_bottom.setVisibility(View.VISIBLE);
                    view_shop_cart2_null.setVisibility(View.GONE);
                    shoppingCart2Adapter.notifyDataSetChanged();
                    calculatePrice();
                } else {
                    view_shop_cart2_has.setVisibility(View.GONE);
                    activity_shopping_card2_bottom.setVisibility(View.GONE);
                    view_shop_cart2_null.setVisibility(View.VISIBLE);
                }
            } else {
                // Outside edit mode the button checks out the lines that calculatePrice last
                // gathered.
                payShopCart(shopId);
            }

        } else if (v.getId() == R.id.view_shop_cart2_null_gogogo) {
            // Opens the main screen and closes the cart.
            Intent intent = new Intent(activity, MainActivity.class);
            startActivity(intent);
            finish();
            BRDConstant.jumpMain(activity);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    }

    // 获取购物车列表
    public void getGetShopCartList() {
        // Loads the lines of the cart for shopId and appends the first returned cart's lines; it
        // clears neither list, so a caller that wants a fresh list has to clear it first.
        RequestParams reParams = new RequestParams();
        reParams.addBodyParameter("store_id", shopId);
        reParams.addBodyParameter("openid", Constant.openid);
        APPRestClient client = new APPRestClient();
        client.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.SHOP_CART_LIST, reParams,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current,
                            boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ResultManager<ShoppingCartVo> manager = new ResultManager<ShoppingCartVo>();
                        List<ShoppingCartVo> shoppingCartVosList = manager
                                .resolveEntity(ShoppingCartVo.class,
                                        responseInfo.result, "购物车列表请求");
                        // The null check comes first so get(0) is reached only on a parsed result;
                        // a cart_list of size zero shows the empty view.
                        if (shoppingCartVosList != null
                                && shoppingCartVosList.get(0) != null
                                && shoppingCartVosList.get(0).getCart_list()
                                        .size() > 0) {
                            view_shop_cart2_has.setVisibility(View.VISIBLE);
                            activity_shopping_card2_bottom
                                    .setVisibility(View.VISIBLE);
                            view_shop_cart2_null.setVisibility(View.GONE);
                            shoppingCartListVos
                                    .addAll(shoppingCartVosList.get(0)
                                            .getCart_list());
                            shoppingCart2Adapter.notifyDataSetChanged();
                            calculatePrice();
                        } else {
                            view_shop_cart2_has.setVisibility(View.GONE);
                            activity_shopping_card2_bottom
                                    .setVisibility(View.GONE);
                            view_shop_cart2_null.setVisibility(View.VISIBLE);
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        hideProgressDialog();
                    }
                });
    }

    // 删除商品网络请求
    private void delProduct(final List<String> detList, String shopId) {
        RequestParams reParams = new RequestParams();
        // The store_id sent here is the argument, so the err_dom "1" retry below can target a
        // different store than shopId.
        reParams.addBodyParameter("store_id", shopId);
        // Repeats the cart_id[] field once for each id in detList, in list order.
        for (int i = 0; i < detList.size(); i++) {
            reParams.addBodyParameter("cart_id[]", detList.get(i));
        }
        reParams.addBodyParameter("openid", Constant.openid);
        APPRestClient client = new APPRestClient();
        client.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.DELETE_PRODUCT, reParams,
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
                        // The reply is parsed only when its text contains err_code; any other
                        // reply is ignored.
                        if (responseInfo.result.contains("err_code")) {
                            JsonObject jsonObject = new JsonParser()
                                    .parse(responseInfo.result).getAsJsonObject();
                            // toString gives the element's JSON text, so equals("0") holds for a
                            // numeric 0 but not for the quoted string "0".
                            if (jsonObject.has("err_code")
                                    && jsonObject.get("err_code").toString()
                                            .equals("0")) {
                                // The same refresh broadcast that onFailure sends, so a successful
                                // delete also reloads the cart.
                                BRDConstant.personalCenterShopCartBRD(
                                        activity, "");
                                Logs.e("TAG", detList.toString() + ">>>删除成功");
                            } else if (jsonObject.has("err_code")
                                    && jsonObject.get("err_code").toString()
                                            .equals("30001")) {
                                if (jsonObject.get("err_dom").getAsString()
                                        .equals("2")) {
                                    // 跳转到店铺详情页
                                    Intent intent = new Intent(activity,
                                            ShopDetailsActivity.class);
                                    intent.putExtra("SHOP_ID", jsonObject.get(
                                            "err_msg").getAsString());
                                    startActivity(intent);
                                } else if (jsonObject.get("err_dom")
                                        .getAsString().equals("1")) {
                                    // err_dom "1" repeats the delete with the same ids for the
                                    // store named in err_msg.
                                    delProduct(detList, jsonObject
                                            .get("err_msg").getAsString());
                                }
                            } else {
                                if (jsonObject.has("err_msg")) {
                                    Logs.e("TAG", jsonObject.get("err_msg")
                                            .toString());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // The lines were taken off the screen before the reply; the cart-refresh
                        // broadcast loads it again so they show as the server still holds them.
                        ToastTools.showShort(activity, msg);
                        BRDConstant.personalCenterShopCartBRD(activity, "");
                    }
                });
    }

    /**
     * Callback from ShoppingCart2Adapter after a line's status changes; it rederives checkStatus
     * and the select-all icon from the lines. Any line at "1" gives checkStatus 1 and stops the
     * scan; with none, edit mode ends at 2 (minus icon) and normal mode at 0 (check icon). An
     * empty list leaves checkStatus and the icon as they were.
     */
    @Override
    public void setStatueFun2() {
        // 状态的改变
        if (editing) {
            // 在完成的情况下
            for (int i = 0; i < shoppingCartListVos.size(); i++) {
                // Example in edit mode with statuses ["2", "1", "2"]: i=0 sets 2, i=1 sets 1 and
                // breaks, so the result is 1 with the empty icon.
                if (shoppingCartListVos.get(i).getChooseStatue().equals("1")) {
                    checkStatus = 1;
                    activity_shopping_card2_bottom_check
                            .setImageResource(R.drawable.icon_null);
                    break;
                } else {
                    checkStatus = 2;
                    activity_shopping_card2_bottom_check
                            .setImageResource(R.drawable.icon_minus);
                }
            }
        } else {
            // 在编辑的情况下
            for (int i = 0; i < shoppingCartListVos.size(); i++) {
                if (shoppingCartListVos.get(i).getChooseStatue().equals("1")) {
                    checkStatus = 1;
                    activity_shopping_card2_bottom_check
                            .setImageResource(R.drawable.icon_null);
                    break;
                } else {
                    checkStatus = 0;
                    activity_shopping_card2_bottom_check
                            .setImageResource(R.drawable.icon_check);
                }
            }
        }
        // Recounts because a status change alters which lines are selected.
        calculatePrice();
    }

    // 修改购物车数量
    private void changeShopCartNumber(String cartId, String skuID,
            String productId, String shopNum) {
        // Posts the new number for one cart line; success is only logged and a failed request is
        // dropped without notice.
        RequestParams reParams = new RequestParams();
        reParams.addBodyParameter("cart_id", cartId);
        reParams.addBodyParameter("sku_id", skuID);
        reParams.addBodyParameter("product_id", productId);
        reParams.addBodyParameter("number", shopNum);
        reParams.addBodyParameter("openid", Constant.openid);
        APPRestClient client = new APPRestClient();
        client.getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.CHANGE_SHOP_CART_NUMBER, reParams,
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
                            JsonObject jsonObject = new JsonParser()
                                    .parse(responseInfo.result).getAsJsonObject();
                            if (jsonObject.has("err_code")
                                    && jsonObject.get("err_code").toString()
                                            .equals("0")) {
                                Logs.e("TAG", ">>>数量更改成功");
                            } else if (jsonObject.has("err_code")
                                    && jsonObject.get("err_code").toString()
                                            .equals("30001")) {
                                // Unlike the other requests, err_dom "1" is not retried here.
                                if (jsonObject.get("err_dom").getAsString()
                                        .equals("2")) {
                                    // 跳转到店铺详情页
                                    Intent intent = new Intent(activity,
                                            ShopDetailsActivity.class);
                                    intent.putExtra("SHOP_ID", jsonObject.get(
                                            "err_msg").getAsString());
                                    startActivity(intent);
                                } else if (jsonObject.get("err_dom")
                                        .getAsString().equals("1")) {
                                    // 此情况不做处理
                                }
                            } else {
                                if (jsonObject.has("err_msg")) {
                                    Logs.e("TAG", jsonObject.get("err_msg")
                                            .toString());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }
                });
    }

    // 提交购物车
    private void payShopCart(String storeId) {
        RequestParams reParams = new RequestParams();
        // Nothing is sent when no line is selected; the else branch shows a toast instead.
        if (shoppingCartListSelectVos != null
                && shoppingCartListSelectVos.size() > 0) {
            for (int i = 0; i < shoppingCartListSelectVos.size(); i++) {
                // Ids go out as indexed fields cart_id[0], cart_id[1] and so on, in selection
                // order.
                reParams.addBodyParameter("cart_id[" + i + "]",
                        shoppingCartListSelectVos.get(i).getPigcms_id());
            }
            reParams.addBodyParameter("store_id", storeId);
            reParams.addBodyParameter("openid", Constant.openid);
            APPRestClient client = new APPRestClient();
            client.getHttpClient().send(HttpRequest.HttpMethod.POST,
                    ServiceUrlManager.PAY_SHOP_CART, reParams,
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
                                JsonObject jsonObject = new JsonParser().parse(
                                        responseInfo.result).getAsJsonObject();
                                if (jsonObject.has("err_code")
                                        && jsonObject.get("err_code")
                                                .toString().equals("0")) {
                                    if (jsonObject.has("err_msg")) {
                                        // toString of err_msg keeps its surrounding JSON quotes,
                                        // and substring(1, length - 1) strips them. Example: text
                                        // "A1" with its quotes has length 4, and substring(1, 3)
                                        // gives A1, passed on as ORDER_NO.
                                        String str = jsonObject
                                                .get("err_msg")
                                                .toString()
                                                .substring(
                                                        1,
                                                        jsonObject
                                                                .get("err_msg")
                                                                .toString()
                                                                .length() - 1);
                                        Intent intent = new Intent(
                                                PersonalCenterWdgwcActivity.this,
                                                OrderForGoodsActivity.class);
                                        intent.putExtra("ORDER_NO", str);
                                        intent.putExtra("STATUS", "0");
                                        startActivity(intent);
                                        // The cart screen closes once the order screen has been
                                        // started.
                                        finish();
                                    }
                                } else if (jsonObject.has("err_code")
                                        && jsonObject.get("err_code")
                                                .toString().equals("1000")) {
                                    if (jsonObject.has("err_msg")) {
                                        // err_code 1000 shows err_msg as a toast; because toString
                                        // is used, the text shown keeps its JSON quotes.
                                        ToastTools
                                                .showShort(
                                                        activity,
                                                        jsonObject.get(
                                                                "err_msg")
                                                                .toString());
                                    }
                                } else if (jsonObject.has("err_code")
                                        && jsonObject.get("err_code")
                                                .toString().equals("30001")) {
                                    if (jsonObject.get("err_dom").getAsString()
                                            .equals("2")) {
                                        // 跳转到店铺详情页
                                        Intent intent = new Intent(activity,
                                                ShopDetailsActivity.class);
                                        intent.putExtra(
                                                "SHOP_ID",
                                                jsonObject.get("err_msg")
                                                        .getAsString());
                                        startActivity(intent);
                                    } else if (jsonObject.get("err_dom")
                                            .getAsString().equals("1")) {
                                        // err_dom "1" resubmits to the store that err_msg names. The
                                        // body is rebuilt from shoppingCartListSelectVos.
                                        payShopCart(jsonObject.get("err_msg")
                                                .getAsString());
                                    }
                                } else {
                                    if (jsonObject.has("err_msg")) {
                                        Logs.e("TAG", jsonObject.get("err_msg")
                                                .toString());
                                    }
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

    // 计算价格
    private void calculatePrice() {
        // 计算总价
        float totalPrice = 0;
        // Rebuilds the selection from lines at "0", then sums price times quantity, taking the
        // quantity from the adapter's quantityList when it has entries and from the line's pro_num
        // otherwise. Example: selected lines priced "12.5" and "3" with quantities "2" and "1"
        // give 12.5×2 + 3×1 = 28 and a count of 2, shown as 结算(2).
        int num = 0;
        // Cleared on each call so the selection always mirrors the current statuses; payShopCart
        // reads the result.
        shoppingCartListSelectVos.clear();
        quantityListSelect.clear();
        for (int i = 0; i < shoppingCartListVos.size(); i++) {
            // The adapter quantity is taken at index i of shoppingCartListVos, so
            // quantityListSelect stays aligned with shoppingCartListSelectVos only while
            // quantityList has an entry for every line.
            if (shoppingCartListVos.get(i).getChooseStatue().equals("0")
                    && shoppingCart2Adapter.quantityList.size() > 0) {
                shoppingCartListSelectVos.add(shoppingCartListVos.get(i));
                quantityListSelect.add(shoppingCart2Adapter.quantityList.get(i));
            } else if (shoppingCartListVos.get(i).getChooseStatue()
                    .equals("0")) {
                shoppingCartListSelectVos.add(shoppingCartListVos.get(i));
            }
        }
        if (shoppingCartListSelectVos != null
                && shoppingCartListSelectVos.size() > 0) {
            for (int i = 0; i < shoppingCartListSelectVos.size(); i++) {
                // Every entry here has status "0", so the branch is decided by whether quantities
                // were copied from the adapter.
                if (shoppingCartListSelectVos.get(i).getChooseStatue()
                        .equals("0") && quantityListSelect.size() > 0) {
                    float pro_price = Float
                            .parseFloat(shoppingCartListSelectVos.get(i)
                                    .getPro_price());
                    // Prices and quantities are parsed from strings with Float.parseFloat, so a
                    // non-numeric value throws NumberFormatException.
                    totalPrice += Float.parseFloat(quantityListSelect.get(i))
                            * pro_price;
                    num++;
                } else {
                    float pro_price = Float
                            .parseFloat(shoppingCartListSelectVos.get(i)
                                    .getPro_price());
                    totalPrice += Float.parseFloat(shoppingCartListSelectVos
                            .get(i).getPro_num()) * pro_price;
                    num++;
                }
            }
        }
        // The total is written even in edit mode, where its view is hidden.
        activity_shopping_card2_totalPrice.setText("合计："
                + Util.formatMoney(String.valueOf(totalPrice)) + "元");
        // Edit mode always labels the button 删除; otherwise it shows the count of selected lines.
        if (editing) {
            activity_shopping_card2_bottom_submitOrDel.setText("删除");
        } else {
            activity_shopping_card2_bottom_submitOrDel.setText("结算(" + num
                    + ")");
        }
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the cart-refresh action is handled; its STORE_ID extra is forwarded to
            // mHandler, which does the reload.
            if (action.equals(BRDConstant.PERSONAL_CENTER_SHOP_CART_BRD)) {
                String storeId = intent.getStringExtra("STORE_ID");
                // The store id rides in obj, and mHandler casts it back to String.
                Message msg = new Message();
                msg.obj = storeId;
                mHandler.sendMessage(msg);
            }
        }
    };

    /**
     * Registers the receiver for this one action; initGui calls it, and onDestroy removes it.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(BRDConstant.PERSONAL_CENTER_SHOP_CART_BRD);
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initGui so no broadcast reaches a destroyed screen.
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that created the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Clears the line list, the other-store list and the adapter quantities before
            // reloading, because getPtzxWdgwcMsg appends to them and the quantities must stay
            // aligned with the new lines. It relies on an earlier load having created
            // store_cart_list and its adapter.
            shoppingCartListVos.clear();
            shoppingCart2Adapter.notifyDataSetChanged();
            store_cart_list.clear();
            shoppingCart2Adapter.quantityList.clear();
            personalCenterWdgwcAdapter.notifyDataSetChanged();
            // The reload targets the store id carried by the broadcast rather than shopId.
            getPtzxWdgwcMsg((String) msg.obj);
        };
    };
}

/*
 * Builds the home tab from one main-message response and three location-based list requests.
 * getMainMsgInterface posts the openid, and its typed success callback passes the payload to
 * setMainMessageToView. That method fills the banner, shortcut menu, grids, article carousel,
 * activity strip and web view, keeps the payload's store, activity and product lists as fallbacks,
 * and then sends getNearbyInterface, getNearbyActivity and getNearbyProduct to fill the three
 * pager pages. currentType, kept equal to the pager index plus one, is shared by the tab labels,
 * page listener, item clicks, load-more and stop-loading code. A home-key watcher registered in
 * onResume decides whether onPause resets that paging state.
 */
package com.brarenix.axt.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.ClassifyDetailsActivity;
import com.brarenix.axt.activity.LoginActivity;
import com.brarenix.axt.activity.MainActivity;
import com.brarenix.axt.activity.PageCatDetailsActivity;
import com.brarenix.axt.activity.PageDetailsActivity;
import com.brarenix.axt.activity.ProductDetailsActivity;
import com.brarenix.axt.activity.ShopDetailArticleMoreActivity;
import com.brarenix.axt.activity.ShopDetailsActivity;
import com.brarenix.axt.activity.ShopPageGoodCatDetailsActivity;
import com.brarenix.axt.activity.ShopPersonalCenterActivity;
import com.brarenix.axt.activity.ShopPersonalCenterQdzxActivity;
import com.brarenix.axt.adapter.DynamicBannersViewFlowAdapter;
import com.brarenix.axt.adapter.HomeActivityListDefaultAdapter;
import com.brarenix.axt.adapter.HomeActivityListNearbyAdapter;
import com.brarenix.axt.adapter.HomeArticleViewFlowAdapter;
import com.brarenix.axt.adapter.HomePageButtomDiscountListAdapter;
import com.brarenix.axt.adapter.HomePageButtomFavorableListAdapter;
import com.brarenix.axt.adapter.HomePageButtomNearbyListAdapter01;
import com.brarenix.axt.adapter.HomePageButtomNearbyListAdapter02;
import com.brarenix.axt.adapter.HomeProductCatGridAdapter;
import com.brarenix.axt.adapter.HomeProductListDefaultAdapter;
import com.brarenix.axt.adapter.HomeProductListNearbyAdapter;
import com.brarenix.axt.adapter.HomeSliderActGridAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.FavorableAndDiscountVo01;
import com.brarenix.axt.entity.FavorableAndDiscountVo02;
import com.brarenix.axt.entity.home.ActivityRecommendListVo;
import com.brarenix.axt.entity.home.MainMsgVo;
import com.brarenix.axt.entity.home.ProductCategoryList;
import com.brarenix.axt.entity.home.ProductList;
import com.brarenix.axt.entity.home.SliderActList;
import com.brarenix.axt.entity.home.SliderNavListVo;
import com.brarenix.axt.entity.home.StoreListVo;
import com.brarenix.axt.entity.homenearbyactivity.ActivityNearbyList;
import com.brarenix.axt.entity.homenearbyactivity.HomeNearbyActivityVo;
import com.brarenix.axt.entity.homenearbyproduct.HomeNearbyProductVo;
import com.brarenix.axt.entity.homenearbyproduct.ProductNearbyList;
import com.brarenix.axt.entity.homenearbyshop.ShopStoreNearbyVo01;
import com.brarenix.axt.entity.homenearbyshop.ShopStoreNearbyVoAll;
import com.brarenix.axt.fragment.base.BaseFragment;
import com.brarenix.axt.fragment.gridview.FavorViewPager;
import com.brarenix.axt.plugin.NativePlugin;
import com.brarenix.axt.pulltorefresh.XListView;
import com.brarenix.axt.utils.ListviewHelper;
import com.brarenix.axt.utils.Logs;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.Util;
import com.brarenix.axt.utils.listener.HomeListener;
import com.brarenix.axt.utils.okhttp.HttpUtils;
import com.brarenix.axt.utils.okhttp.callback.XuRequestCallback;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;
import com.brarenix.axt.utils.viewflow.CircleFlowIndicator;
import com.brarenix.axt.utils.viewflow.ViewFlow;
import com.brarenix.axt.utils.viewflownoanimate.CircleFlowIndicatorNoAnimate;
import com.brarenix.axt.utils.viewflownoanimate.ViewFlowNoAnimate;
import com.brarenix.axt.utils.viewpage.MyViewPager;
import com.brarenix.axt.webview.WebViewManage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @describe 主界面-首页fragment
 */
public class HomeFragment extends BaseFragment implements
        AdapterView.OnItemClickListener,FavorViewPager.FavorMenuListener, XListView.IXListViewListener {

    private static final String TAG = "HomePageFragment";

    private LinearLayout ll_shopArticle;// 店铺文章布局
    private LinearLayout ll_hotCategory;// 热门分类布局
    private RelativeLayout rl_articleMore;// 点击更多文章
    private RelativeLayout rl_productCategoryMore;// 点击更多分类
    private ViewFlowNoAnimate viewflow_shopArticle;// 店铺文章循环轮播
    private CircleFlowIndicatorNoAnimate indicator_shopArticle;// 店铺文章轮播下方显示的圆点
    private GridView gv_productCategory;// 热门分类显示的列表

    /**
     * Auto-flowing advertisement banner. setMainMessageToView gives it a new
     * DynamicBannersViewFlowAdapter on every main response and links it to indic for the dots.
     */
    private ViewFlow viewFlow;
    private CircleFlowIndicator indic;
    /**
     * Underline image under the three tab labels. InitImageView sets its resting position with an
     * image matrix, and onPageSelected slides it between tabs with TranslateAnimation.
     */
    private ImageView viewPage_cursor;
    private LinearLayout ll_favorview;
    /**
     * Shortcut menu. This fragment is its FavorMenuListener, so a tap arrives in
     * onItemClick(FavorViewPager, int) with a position into mainMsgVo.getSlider_nav_list().
     */
    private FavorViewPager homepage_favorViewPager;
    private LinearLayout homepage_favorViewPager_lin;
    private LinearLayout homepage_today_sales_lin;
    private LinearLayout homepage_horizontalScrollView_linearLayout;
    /**
     * Container holding the tab labels and the pager. Whenever a page is selected or its list
     * content changes, it is passed to ListviewHelper.getTotalHeightofListView together with that
     * page's list and the value 80.
     */
    private LinearLayout homepage_nearby;
    private TextView homepage_nearby_fujin;
    private TextView homepage_nearby_youhui;
    private TextView homepage_nearby_zhekou;
    /**
     * Pager for the three list pages, added in the order nearby, favorable, discount. Index 0, 1
     * and 2 map to currentType 1, 2 and 3.
     */
    private MyViewPager homepage_nearby_viewPage;
    private GridView homepage_gridview;// 首页分类导航
    /**
     * Gets the SysClientJs bridge in initView and loads Constant.personalCenterUrl once the main
     * response has been rendered.
     */
    private WebView main_webview;

    /*附近列表数据*/
    private View homepage_list_nearby;
    /**
     * First pager page. It has no adapter until the first store response arrives, and each later
     * response replaces the adapter with nearbyAdapter01 or nearbyAdapter02.
     */
    private XListView homepage_list_nearby_list;
    /**
     * Wraps nearbyDataList, the located results. It is shown only when Constant.lontitude is not 0
     * and at least one store came back.
     */
    private HomePageButtomNearbyListAdapter01 nearbyAdapter01;
    /**
     * Wraps storeList from the main payload. It is the fallback when the location is 0 or the
     * located list is empty.
     */
    private HomePageButtomNearbyListAdapter02 nearbyAdapter02;
    /**
     * The two activity adapters replace whatever adapter the second page
     * (homepage_list_favorable_list) holds each time getNearbyActivity succeeds: the nearby one
     * wraps activity_list, the default one wraps activity_recommend_list.
     */
    private HomeActivityListNearbyAdapter activityNearbyAdapter;
    private HomeActivityListDefaultAdapter activityDefaultAdapter;
    /**
     * The two product adapters are installed on the third page (homepage_list_discount_list) by
     * getNearbyProduct: the nearby one wraps product_nearby_list, the default one wraps
     * product_list.
     */
    private HomeProductListNearbyAdapter productNearbyAdapter;
    private HomeProductListDefaultAdapter productDefaultAdapter;
    /*优惠列表数据*/
    private View homepage_list_favorable;
    private XListView homepage_list_favorable_list;
    /**
     * Set on the second page in initViewPager over favorableDataList. It is shown until
     * getNearbyActivity's first successful response swaps in an activity adapter.
     */
    private HomePageButtomFavorableListAdapter favorableAdapter;
    /*折扣列表数据*/
    private View homepage_list_discount;
    private XListView homepage_list_discount_list;
    /**
     * Set on the third page in initViewPager over discountDataList. It is shown until
     * getNearbyProduct's first successful response swaps in a product adapter.
     */
    private HomePageButtomDiscountListAdapter discountAdapter;


    /*附近列表数据*/
    private MainMsgVo mainMsgVo;
    private List<MainMsgVo> mainMsgVoData;
    /**
     * Located stores, accumulated across pages: getNearbyInterface only appends, so load-more adds
     * each new page below the earlier ones. onDestroy sets it to null, and late responses then
     * skip the list update.
     */
    private List<ShopStoreNearbyVo01> nearbyDataList;
    /**
     * Default stores taken from the main payload, possibly null. It backs nearbyAdapter02 and the
     * click lookup on the first page whenever the located list is not used.
     */
    private List<StoreListVo> storeList;
    /**
     * Located activities. Each getNearbyActivity response clears it and refills it, so it holds
     * one response at a time. onDestroy sets it to null.
     */
    private List<ActivityNearbyList> activity_list;
    /**
     * Recommended activities from the main payload. They are the fallback for the second page and
     * its click lookup.
     */
    private List<ActivityRecommendListVo> activity_recommend_list;
    /**
     * Located products, cleared and refilled by each getNearbyProduct response. product_list below
     * is the fallback from the main payload.
     */
    private List<ProductNearbyList> product_nearby_list;
    private List<ProductList> product_list;
    /*优惠列表数据*/
    private List<FavorableAndDiscountVo02> favorableDataList;
    /*折扣列表数据*/
    private List<FavorableAndDiscountVo02> discountDataList;

    /**
     * Kept equal to the pager index plus one by both the tab-label clicks and onPageSelected.
     * onItemClick, onLoadMore and onLoad read it to pick which list and data source they act on.
     */
    private int currentType = 1;// 定位类型,默认为1:附近 2:优惠 3:折扣

    /**
     * A new instance is created in every onResume and stopped in onPause. onPause therefore relies
     * on onResume having already assigned it.
     */
    private HomeListener mHomeWatcher;
    /**
     * Created when the fragment object is built, on that thread's Looper. It delays the
     * pull-to-refresh and load-more work by one second.
     */
    private Handler mHandler = new Handler();
    private List<View> viewPageListViews;// viewpager的页卡视图

    private MainActivity mainActivity;
    /**
     * Host callback that opens a title and URL in a web view. The category grid, the banner
     * adapter and skipUrl's catch-all branch all call jump(name, url, false, false) on it.
     */
    private DynamicBannersViewFlowAdapter.JumpWebView jumpWebView;

    /**
     * Both references are kept for the fragment's lifetime. mainActivity is handed to the banner
     * adapter and receives the activity-strip and second-page jumps.
     */
    public HomeFragment(MainActivity mainActivity, DynamicBannersViewFlowAdapter.JumpWebView jumpWebView) {
        this.mainActivity = mainActivity;
        this.jumpWebView = jumpWebView;
    }

    /*  数据显示相关       */
    private int currPositonForNearby = 1;
    private int currPositonForFavorable = 1;
    private int currPositonForDiscount = 1;

    /**
     * Join flags for two getFavorableAndDiscountInterface calls made with loadNearby. Whichever of
     * type 1 and type 2 finishes first, by success or failure, sets its own flag. The second one
     * finds the other flag set and calls getNearbyInterface, so the store request follows both.
     */
    private boolean resultFavorable = false;
    private boolean resultDiscount = false;

    /**
     * Set true by the home watcher and by any list item click, and cleared in onResume. When it is
     * true at onPause, the tab, cursor index and page counters are kept for the return.
     */
    public boolean isOnHomePressed = false;// 是否在点击了home键

    @Override
    public int getMianLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {

        /**
         * 第一部分：主界面上层
         */
        viewFlow = (ViewFlow) mainView.findViewById(R.id.viewFlow);
        // All lookups read mainView, so they need the inflated layout. initAction and initData
        // dereference these fields and must run after this method.
        indic = (CircleFlowIndicator) mainView.findViewById(R.id.viewFlowIndic);
        viewPage_cursor = (ImageView) mainView.findViewById(R.id.viewPage_cursor);
        ll_favorview = (LinearLayout) mainView.findViewById(R.id.ll_favorview);
        homepage_favorViewPager = (FavorViewPager) mainView.findViewById(R.id.homepage_favorViewPager);
        homepage_favorViewPager_lin = (LinearLayout) mainView.findViewById(R.id.homepage_favorViewPager_lin);

        homepage_gridview = (GridView) mainView.findViewById(R.id.homepage_gridview);

        // 正在进行的活动
        homepage_today_sales_lin = (LinearLayout) mainView.findViewById(R.id.homepage_today_sales_lin);
        homepage_horizontalScrollView_linearLayout = (LinearLayout) mainView.findViewById(R.id.homepage_horizontalScrollView_linearLayout);
        // 附近
        homepage_nearby = (LinearLayout) mainView.findViewById(R.id.homepage_nearby);
        homepage_nearby_fujin = (TextView) mainView.findViewById(R.id.homepage_nearby_fujin);
        homepage_nearby_youhui = (TextView) mainView.findViewById(R.id.homepage_nearby_youhui);
        homepage_nearby_zhekou = (TextView) mainView.findViewById(R.id.homepage_nearby_zhekou);

        homepage_nearby_viewPage = (MyViewPager) mainView.findViewById(R.id.homepage_nearby_viewPage);

        // 店铺文章
        ll_shopArticle = (LinearLayout) mainView.findViewById(R.id.ll_shopArticle);
        viewflow_shopArticle = (ViewFlowNoAnimate) mainView.findViewById(R.id.viewflow_shopArticle);
        indicator_shopArticle = (CircleFlowIndicatorNoAnimate) mainView.findViewById(R.id.indicator_shopArticle);
        rl_articleMore = (RelativeLayout) mainView.findViewById(R.id.rl_articleMore);

        // 热门分类
        ll_hotCategory = (LinearLayout) mainView.findViewById(R.id.ll_hotCategory);
        rl_productCategoryMore = (RelativeLayout) mainView.findViewById(R.id.rl_productCategoryMore);
        gv_productCategory = (GridView) mainView.findViewById(R.id.gv_productCategory);

        main_webview = (WebView) mainView.findViewById(R.id.main_webview);
        // 初始化JS交互对象
        NativePlugin nativPlugin = new NativePlugin(activity, main_webview);
        WebViewManage managerWv = new WebViewManage(activity, main_webview, nativPlugin, true);
        managerWv.addJavascriptInterface(nativPlugin, "SysClientJs");

    }

    @Override
    public void initAction() {
        // Indexes 0, 1 and 2 are the pager positions for nearby, favorable and discount, matching
        // the order of viewPageListViews.
        homepage_nearby_fujin.setOnClickListener(new MyOnClickListener(0));
        homepage_nearby_youhui.setOnClickListener(new MyOnClickListener(1));
        homepage_nearby_zhekou.setOnClickListener(new MyOnClickListener(2));

        /**
         * 短路径设置
         */
        homepage_favorViewPager.setFavorMenuListener(this, homepage_favorViewPager_lin ,activity);

        /*‘分类’导航的点击事件*/
        homepage_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The grid's adapter is the HomeSliderActGridAdapter built from the payload's
                // slider_act_list, so each item is a SliderActList carrying the name and URL to
                // open.
                SliderActList sliderActList = (SliderActList)parent.getAdapter().getItem(position);
                if (Constant.isLogin) {
                    jumpWebView.jump(sliderActList.getName(), sliderActList.getUrl(), false, false);
                } else {// 未登录
                    // Signed-out users are sent to login, and finish closes the hosting activity,
                    // so the login screen replaces the main screen instead of sitting above it.
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                    activity.finish();
                }
            }
        });

        /*********************************** 以下为店铺文章的事件监听 ******************************************/

        // 点击更多文章，跳转到店铺更多文章界面
        rl_articleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ShopDetailArticleMoreActivity.class);
                intent.putExtra("STORE_ID", "");// 商城首页店铺文章，首页没有storeId，故传空字符串
                startActivity(intent);
            }
        });

        // 点击更多分类，跳转到所有产品分类
        rl_productCategoryMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is started first and the JUMP_CAT broadcast is sent right after.
                // Both the action and its single extra use the same string, so any receiver must
                // match that action.
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                // 发广播，去跳转到分类页面
                Intent mIntent = new Intent("JUMP_CAT");
                mIntent.putExtra("JUMP_CAT", "JUMP_CAT");
                activity.sendBroadcast(mIntent);
            }
        });

        // 点击跳转到某一具体分类
        gv_productCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // HAS_ID true tells ClassifyDetailsActivity that GET_ID carries the category id,
                // with the category name passed as GET_KEY.
                ProductCategoryList productCategoryList = (ProductCategoryList) parent.getAdapter().getItem(position);
                Intent intent = new Intent(activity, ClassifyDetailsActivity.class);
                intent.putExtra("HAS_ID", true);
                intent.putExtra("GET_ID", productCategoryList.getCat_id());
                intent.putExtra("GET_KEY", productCategoryList.getCat_name());
                startActivity(intent);
            }
        });

    }

    @Override
    public void initData() {
        // The pager has to be built before the main request: when the main response arrives it
        // triggers the three list requests, and their callbacks set adapters on the list views
        // created here.
        initViewPager();
        getMainMsgInterface();
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        System.out.println("保存状态");
        // Copies the fragment's arguments into the outgoing state under the key "1".
        outState.putBundle("1", getArguments());
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        savedInstanceState.getBundle("1");
    }

    /**
     * 当点击返回键触发
     * @return
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 跳转页面onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
        Logs.i(TAG, "onPause");
        // 停止注册home
        mHomeWatcher.stopWatch();

         // Covers any pause not caused by the home key or a list item click. Returning then shows
         // page 0, currentType 1 and first pages again. nearbyDataList keeps its entries, so later
         // pages still append after them.
         if (!isOnHomePressed) {
             // The pager goes back to its first page with the tab state, so what it shows
             // matches currentType.
             homepage_nearby_viewPage.setCurrentItem(0);
             currentType = 1;
             currIndex = 0;
             currPositonForNearby = 1;
             currPositonForFavorable = 1;
             currPositonForDiscount = 1;
        }
    }

    /**
     * 返回此页面onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        // A new watcher is registered on every resume, matching the stopWatch in onPause. The flag
        // is cleared afterwards, so the next pause resets state unless something sets the flag
        // again.
        registerHomeListener();
        isOnHomePressed = false;
    }

    /**
     * 注册home事件
     */
    private void registerHomeListener() {

        // Both callbacks only set isOnHomePressed, which the following onPause reads to keep the
        // pager's state.
        mHomeWatcher = new HomeListener(activity);
        mHomeWatcher.setOnHomePressedListener(new HomeListener.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                Logs.i(TAG, "onHomePressed");
                isOnHomePressed = true;
            }

            @Override
            public void onHomeLongPressed() {
                Logs.i(TAG, "onHomeLongPressed");
                isOnHomePressed = true;
            }
        });
        mHomeWatcher.startWatch();
    }

    @Override
    public void onDestroy() {
        Logs.e(TAG, "onDestroy");
        super.onDestroy();
        // Store, activity and product callbacks test these lists for null before using them.
        // Responses that arrive after destruction therefore skip the list update and only hide the
        // progress dialog.
        nearbyDataList = null;
        activity_list = null;
        product_nearby_list = null;
        favorableDataList = null;
        discountDataList = null;
    }

    /* **************************************以下为附近列表******************************************* */

    /**
     * 初始化附近、优惠、折扣三个页卡
     */
    private void initViewPager() {
        // Must run before MyOnPageChangeListener is created further down. That listener computes
        // its one and two offsets from bmpW and offset when it is built, and would otherwise use
        // zeros.
        InitImageView();
        // The three page layouts are inflated with no parent. MyPagerAdapter adds them to the
        // pager and removes them again as pages come and go.
        homepage_list_nearby = LayoutInflater.from(activity).inflate(R.layout.homepage_list_nearby, null);
        homepage_list_favorable = LayoutInflater.from(activity).inflate(R.layout.homepage_list_favorable, null);
        homepage_list_discount = LayoutInflater.from(activity).inflate(R.layout.homepage_list_discount, null);
        homepage_list_nearby_list = (XListView) homepage_list_nearby.findViewById(R.id.homepage_list_nearby_list);
        homepage_list_favorable_list = (XListView) homepage_list_favorable.findViewById(R.id.homepage_list_favorable_list);
        homepage_list_discount_list = (XListView) homepage_list_discount.findViewById(R.id.homepage_list_discount_list);

        // Empty lists so adapters and response callbacks have something to fill before the main
        // payload arrives. setMainMessageToView later replaces storeList, activity_recommend_list
        // and product_list with the payload's lists.
        nearbyDataList = new ArrayList<>();
        activity_list = new ArrayList<>();
        product_nearby_list = new ArrayList<>();
        storeList = new ArrayList<>();
        activity_recommend_list = new ArrayList<>();
        product_list = new ArrayList<>();
        // Item clicks on all three lists go to this fragment's onItemClick. The XListView listener
        // routes pull-to-refresh and load-more to onRefresh and onLoadMore.
        homepage_list_nearby_list.setOnItemClickListener(this);
        homepage_list_nearby_list.setPullRefreshEnable(true);
        homepage_list_nearby_list.setPullLoadEnable(true);
        homepage_list_nearby_list.setXListViewListener(this);

        favorableDataList = new ArrayList<>();
        // The adapter holds favorableDataList itself, so appending to that list and calling
        // notifyDataSetChanged is enough to show new rows.
        favorableAdapter = new HomePageButtomFavorableListAdapter(activity, favorableDataList);
        homepage_list_favorable_list.setAdapter(favorableAdapter);
        homepage_list_favorable_list.setOnItemClickListener(this);
        homepage_list_nearby_list.setPullRefreshEnable(true);
        homepage_list_favorable_list.setPullLoadEnable(true);
        homepage_list_favorable_list.setXListViewListener(this);

        discountDataList = new ArrayList<>();
        discountAdapter = new HomePageButtomDiscountListAdapter(activity, discountDataList);
        homepage_list_discount_list.setAdapter(discountAdapter);
        homepage_list_discount_list.setOnItemClickListener(this);
        homepage_list_nearby_list.setPullRefreshEnable(true);
        homepage_list_discount_list.setPullLoadEnable(true);
        homepage_list_discount_list.setXListViewListener(this);

        // The order added here fixes the mapping from pager index to currentType and to the tab
        // label colours set in onPageSelected.
        viewPageListViews = new ArrayList<>();
        viewPageListViews.add(homepage_list_nearby);
        viewPageListViews.add(homepage_list_favorable);
        viewPageListViews.add(homepage_list_discount);
        homepage_nearby_viewPage.setAdapter(new MyPagerAdapter(viewPageListViews));
        homepage_nearby_viewPage.setCurrentItem(0);
        homepage_nearby_viewPage.setOnPageChangeListener(new MyOnPageChangeListener());
        // With reverse drawing order true, the pager draws later pages first. The page to the
        // right, which DepthPageTransformer shrinks and fades, therefore stays beneath the page
        // being dragged.
        homepage_nearby_viewPage.setPageTransformer(true, new DepthPageTransformer());
        // Highlights the first label to match page 0, since onPageSelected does not run for the
        // initial item.
        homepage_nearby_fujin.setTextColor(getResources().getColor(R.color.main_buttom_textColor_down));
        homepage_nearby_youhui.setTextColor(getResources().getColor(R.color.shopstore_black_color));
        homepage_nearby_zhekou.setTextColor(getResources().getColor(R.color.shopstore_black_color));
    }

    /**
     * 管理点击菜单类目的标题滚动条
     */
    private int bmpW;// 游标宽度
    private int offset = 0;// 动画图片偏移量
    private int currIndex = 0;// 当前页卡编号

    /**
     * Tab label click handler. setCurrentItem makes the pager run onPageSelected when the page
     * actually changes. currentType is also set here directly, mapping index 0, 1, 2 to 1, 2, 3.
     */
    public class MyOnClickListener implements View.OnClickListener {

        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            homepage_nearby_viewPage.setCurrentItem(index);

            if (index == 0) {
                currentType = 1;
            } else if (index == 1) {
                currentType = 2;
            } else if (index == 2) {
                currentType = 3;
            }
        }
    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Field initialisers run once, when the listener is created. Example: a 1080-pixel screen
         * and a 60-pixel cursor give offset 150, so one is 150*2+60 = 360, a third of the screen,
         * and two is 720.
         */
        int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
        int two = one * 2;// 页卡1 -> 页卡3 偏移量

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Stays null when the selected position equals currIndex, so reselecting the current
            // page does not move the cursor.
            Animation animation = null;
            switch (position) {
                case 0:
                    homepage_nearby_fujin.setTextColor(getResources().getColor(R.color.main_buttom_textColor_down));
                    homepage_nearby_youhui.setTextColor(getResources().getColor(R.color.shopstore_black_color));
                    homepage_nearby_zhekou.setTextColor(getResources().getColor(R.color.shopstore_black_color));
                    // Resizes the container to fit the list that has just become visible. Each
                    // case passes its own list.
                    ListviewHelper.getTotalHeightofListView(homepage_list_nearby_list, homepage_nearby, 80);
                    if (currIndex == 1) {
                        // TranslateAnimation x values are offsets from the cursor's layout
                        // position, so moving back to page 0 slides from one or two to 0.
                        animation = new TranslateAnimation(one, 0, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, 0, 0, 0);
                    }
                    break;
                case 1:
                    homepage_nearby_fujin.setTextColor(getResources().getColor(R.color.shopstore_black_color));
                    homepage_nearby_youhui.setTextColor(getResources().getColor(R.color.main_buttom_textColor_down));
                    homepage_nearby_zhekou.setTextColor(getResources().getColor(R.color.shopstore_black_color));
                    ListviewHelper.getTotalHeightofListView(homepage_list_favorable_list, homepage_nearby, 80);
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, one, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, one, 0, 0);
                    }
                    break;
                case 2:
                    homepage_nearby_fujin.setTextColor(getResources().getColor(R.color.shopstore_black_color));
                    homepage_nearby_youhui.setTextColor(getResources().getColor(R.color.shopstore_black_color));
                    homepage_nearby_zhekou.setTextColor(getResources().getColor(R.color.main_buttom_textColor_down));
                    ListviewHelper.getTotalHeightofListView(homepage_list_discount_list, homepage_nearby, 80);
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, two, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(one, two, 0, 0);
                    }
                    break;
            }
            // Updated only after the switch, because the cases read currIndex as the page the
            // cursor is leaving. Example: moving from page 2 to page 0 uses two as the start.
            currentType = position + 1;
            currIndex = position;
            if (animation != null) {
                // setFillAfter keeps the cursor at its end position after the 300 ms animation.
                // Without it the cursor would jump back to its start.
                animation.setFillAfter(true);
                animation.setDuration(300);
                viewPage_cursor.startAnimation(animation);
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

    /**
     * 初始化动画
     */
    private void InitImageView() {
        // Decodes the drawable only to read its pixel width. The value feeds offset here and the
        // one and two distances in MyOnPageChangeListener.
        bmpW = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_cursor).getWidth();// 获取图片宽度
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Centres the cursor in the first third of the screen. Example: 1080 pixels wide with a
        // 60-pixel cursor gives (360 - 60) / 2 = 150, so 150 + 60 + 150 fills the third.
        offset = (screenW / 3 - bmpW) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        viewPage_cursor.setImageMatrix(matrix);// 设置动画初始位置
    }

    /**
     * viewpage适配器
     */
    public class MyPagerAdapter extends PagerAdapter {

        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((MyViewPager) container).removeView(mListViews.get(position));// 删除页卡
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return mListViews.size();// 返回页卡的数量
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((MyViewPager) container).addView(mListViews.get(position), 0);// 添加页卡
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

    }

    /**
     * 跳转Viewpager切换效果
     */
    public class DepthPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.75f;

        /**
         * Pages left of the centre slide normally, while a page on the right stays in place, fades
         * and shrinks. Example: position 0.5 gives alpha 0.5, translationX of minus half the page
         * width, and scale 0.75 + 0.25 * 0.5 = 0.875.
         */
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 0) { // [-1,0]
                // Use the default slide transition when
                // moving to the left page
                view.setAlpha(1);
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);

            } else if (position <= 1) { // (0,1]
                // Fade the page out.
                view.setAlpha(1 - position);

                // Counteract the default slide transition
                view.setTranslationX(pageWidth * -position);

                // Scale the page down (between MIN_SCALE and 1)
                float scaleFactor = MIN_SCALE
                        + (1 - MIN_SCALE) * (1 - Math.abs(position));
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    /**************************************************************************************/

    /**
     * * 数据请求接口
     */

    /**
     * 获取主界面详解数据
     */
    public void getMainMsgInterface() {

        // The dialog shown here is hidden in each OnSuccess overload and in onFailure. Only
        // OnSuccess(MainMsgVo) with a non-null payload renders anything; the other overloads just
        // hide the dialog.
        showProgressDialog();

        String url = ServiceUrlManager.MAIN_MSG;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("openid",Constant.openid);
        // The callback is built with MainMsgVo.class, the type delivered to OnSuccess(MainMsgVo).
        HttpUtils.getInstance().Post(activity, url, params, false, new XuRequestCallback<MainMsgVo>(MainMsgVo.class) {
            @Override
            public void OnSuccess(String result, String introduction) {
                hideProgressDialog();
            }

            @Override
            public void OnSuccess(MainMsgVo t) {
                hideProgressDialog();
                if (t != null) {
                    // Kept for onItemClick(FavorViewPager, int), which looks up the tapped
                    // shortcut by position. The menu is filled from this same payload, so taps can
                    // only come after this assignment.
                    mainMsgVo = t;

                    setMainMessageToView(t);
                }
            }

            @Override
            public void OnSuccess(ArrayList<MainMsgVo> t) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                hideProgressDialog();
                ToastTools.showShort(activity, errorMsg);
            }

            @Override
            public void onFailure30001(String errorCode, String errorDom, String errorMsg) {
                 // Error code 30001 with domain "2" opens ShopDetailsActivity, using errorMsg as
                 // the SHOP_ID. Domain "1" takes no action.
                 if ("30001".equals(errorCode)) {
                     if ("2".equals(errorDom)){
                         Intent intent = new Intent(activity, ShopDetailsActivity.class);
                         intent.putExtra("SHOP_ID", errorMsg);
                         startActivity(intent);
                     }else if("1".equals(errorDom)){

                     }
                 }
            }
        });
    }

    /**
     * 用主界面数据初始化界面
     */
    private void setMainMessageToView(MainMsgVo voData){

        // 设置动态可循环轮播广告
        DynamicBannersViewFlowAdapter adapter = new DynamicBannersViewFlowAdapter(mainActivity, jumpWebView);
        adapter.setItems(voData.getAdver_list());
        viewFlow.setAdapter(adapter);
        viewFlow.setFlowIndicator(indic);
        viewFlow.setAutoFlow(true);

        // 短路径
        if (voData.getSlider_nav_list()!=null && voData.getSlider_nav_list().size() > 0) {
            ll_favorview.setVisibility(View.VISIBLE);
            homepage_favorViewPager.setMenuList(voData.getSlider_nav_list());
        }else {
            ll_favorview.setVisibility(View.GONE);
        }

        // 首页‘分类’导航
        if (voData.getSlider_act_list()!=null && voData.getSlider_act_list().size() > 0) {
            homepage_gridview.setVisibility(View.VISIBLE);
            homepage_gridview.setAdapter(new HomeSliderActGridAdapter(activity, voData.getSlider_act_list()));
        }else {
            homepage_gridview.setVisibility(View.GONE);
        }
        // Recomputes the grid height from its children, whether the grid was just filled or
        // hidden.
        ListviewHelper.setGridViewHeightBasedOnChildren(homepage_gridview);

        // 店铺文章设置
        if (voData.getArticle_list() != null && voData.getArticle_list().size() > 0) {
            HomeArticleViewFlowAdapter articleAdapter = new HomeArticleViewFlowAdapter(activity, null);
            articleAdapter.setItems(voData.getArticle_list());
            viewflow_shopArticle.setAdapter(articleAdapter);
            viewflow_shopArticle.setFlowIndicator(indicator_shopArticle);
            // A single article is shown without auto-flow. Two or more rotate automatically.
            if (voData.getArticle_list().size() == 1) {
                viewflow_shopArticle.setAutoFlow(false);
            } else {
                viewflow_shopArticle.setAutoFlow(true);
            }
        } else {
            // An empty or missing article list hides the whole block, including the link to more
            // articles.
            ll_shopArticle.setVisibility(View.GONE);
        }

        // 热门分类设置
        if (voData.getProduct_category_list() != null && voData.getProduct_category_list().size() > 0) {
            gv_productCategory.setAdapter(new HomeProductCatGridAdapter(activity, voData.getProduct_category_list()));
            ListviewHelper.setGridViewHeightBasedOnChildren(gv_productCategory);
        } else {
            ll_hotCategory.setVisibility(View.GONE);
        }

        // The URL is stored in the shared Constant field first, then loaded into the embedded web
        // view.
        Constant.personalCenterUrl = voData.getMy_url();
        main_webview.loadUrl(Constant.personalCenterUrl);

        // 正在进行的活动设置
        setTodaySales(voData.getActivity_list());
        // 附近列表
        storeList = voData.getStore_list();
        // 附近活动列表
        activity_recommend_list = voData.getActivity_recommend_list();
        // 附近商品列表
        product_list = voData.getProduct_list();

        if (storeList != null)
            Logs.i(TAG,"默认附近列表长度>>>："+storeList.size());

        // 根据点击的类型去请求对应的数据
        if (currentType == 1) {
            getNearbyActivity();
            getNearbyProduct();
            getNearbyInterface();
        } else if (currentType == 2) {
            getNearbyInterface();
            getNearbyProduct();
            getNearbyActivity();
        } else {
            getNearbyInterface();
            getNearbyActivity();
            getNearbyProduct();
        }
    }

    /**
     * 根据主界面数据列表重新设置界面与附近列表数据（店铺，活动，商品）
     * @param voData
     */
    private void setMainMsg(List<MainMsgVo> voData) {

        // 设置动态可循环轮播广告
        DynamicBannersViewFlowAdapter adapter = new DynamicBannersViewFlowAdapter(mainActivity, jumpWebView);
        adapter.setItems(voData.get(0).getAdver_list());
        viewFlow.setAdapter(adapter);
        viewFlow.setFlowIndicator(indic);
        viewFlow.setAutoFlow(true);

        // 短路径
        homepage_favorViewPager.setMenuList(voData.get(0).getSlider_nav_list());

        // 首页‘分类’导航
        homepage_gridview.setAdapter(new HomeSliderActGridAdapter(activity, voData.get(0).getSlider_act_list()));
        ListviewHelper.setGridViewHeightBasedOnChildren(homepage_gridview);

        // 店铺文章设置
        if (voData.get(0).getArticle_list() != null && voData.get(0).getArticle_list().size() > 0) {
            HomeArticleViewFlowAdapter articleAdapter = new HomeArticleViewFlowAdapter(activity, null);
            articleAdapter.setItems(voData.get(0).getArticle_list());
            viewflow_shopArticle.setAdapter(articleAdapter);
            viewflow_shopArticle.setFlowIndicator(indicator_shopArticle);
            if (voData.get(0).getArticle_list().size() == 1) {
                viewflow_shopArticle.setAutoFlow(false);
            } else {
                viewflow_shopArticle.setAutoFlow(true);
            }
        } else {
            ll_shopArticle.setVisibility(View.GONE);
        }

        // 热门分类设置
        if (voData.get(0).getProduct_category_list() != null && voData.get(0).getProduct_category_list().size() > 0) {
            gv_productCategory.setAdapter(new HomeProductCatGridAdapter(activity, voData.get(0).getProduct_category_list()));
            ListviewHelper.setGridViewHeightBasedOnChildren(gv_productCategory);
        } else {
            ll_hotCategory.setVisibility(View.GONE);
        }

        Constant.personalCenterUrl = voData.get(0).getMy_url();
        main_webview.loadUrl(Constant.personalCenterUrl);

        // 正在进行的活动设置
        setTodaySales(mainMsgVoData.get(0).getActivity_list());
        // 附近列表
        storeList = voData.get(0).getStore_list();
        // 附近活动列表
        activity_recommend_list = voData.get(0).getActivity_recommend_list();
        // 附近商品列表
        product_list = voData.get(0).getProduct_list();

        if (storeList != null)
            Logs.i(TAG,"默认附近列表长度>>>："+storeList.size());

        // 根据点击的类型去请求对应的数据
        if (currentType == 1) {
            getNearbyActivity();
            getNearbyProduct();
            getNearbyInterface();
        } else if (currentType == 2) {
            getNearbyInterface();
            getNearbyProduct();
            getNearbyActivity();
        } else {
            getNearbyInterface();
            getNearbyActivity();
            getNearbyProduct();
        }
    }

    /**
     * 主界面第二部分：正在进行的活动
     */
    private void setTodaySales(List<ActivityRecommendListVo> activity_recommend_list) {

        // Clears the strip before rebuilding, so a repeated call replaces the cards instead of
        // adding duplicates.
        homepage_horizontalScrollView_linearLayout.removeAllViews();

        // A null or empty list hides the whole "ongoing activities" section. Each entry becomes
        // one inflated card appended to the horizontal layout.
        if (activity_recommend_list != null && activity_recommend_list.size() > 0) {
            for (int i = 0; i < activity_recommend_list.size(); i++) {
                View homepage_today_sales_item = LayoutInflater.from(activity).inflate(R.layout.homepage_today_sales_item, null);

                ImageView homepage_today_sales_item_center_logo = (ImageView) homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_center_logo);

                TextView homepage_today_sales_item_left_text = (TextView) homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_left_text);
                ImageView homepage_today_sales_item_left_icon = (ImageView) homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_left_icon);

                TextView homepage_today_sales_item_text_01 = (TextView) homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_text_01);
                TextView homepage_today_sales_item_text_02 = (TextView) homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_text_02);
                TextView homepage_today_sales_item_text_03 = (TextView) homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_text_03);
                TextView homepage_today_sales_item_text_04 = (TextView) homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_text_04);
                ProgressBar homepage_today_sales_item_progressBar = (ProgressBar) homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_progressBar);// 进度条
                LinearLayout homepage_today_sales_item_timing = (LinearLayout) homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_timing);
                TextView homepage_today_sales_item_timing_01 = (TextView) homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_timing_01);
                TextView homepage_today_sales_item_timing_02 = (TextView) homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_timing_02);
                TextView homepage_today_sales_item_timing_03 = (TextView) homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_timing_03);
                TextView homepage_today_sales_item_timing_04 = (TextView) homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_timing_04);
                LinearLayout homepage_today_sales_item_text_05 = (LinearLayout) homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_text_05);
                TextView homepage_today_sales_item_text_05_l = (TextView) homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_text_05_l);
                TextView homepage_today_sales_item_text_05_r = (TextView) homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_text_05_r);
                TextView homepage_today_sales_item_text_06 = (TextView) homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_text_06);

                final ActivityRecommendListVo activityRecommendListVo = activity_recommend_list.get(i);
                if (activityRecommendListVo.getImage() != null) {// 活动图片
                    ImageLoader.getInstance().displayImage(activityRecommendListVo.getImage(), homepage_today_sales_item_center_logo);
                }else {
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.empty_photo, homepage_today_sales_item_center_logo);
                }

                // A non-empty per switches the card to progress mode: text_03, the bar and text_04
                // are shown, and text_02, the timer, the price row and the participant count are
                // hidden.
                if (activityRecommendListVo.getPer() != null && !"".equals(activityRecommendListVo.getPer())) {
                    homepage_today_sales_item_text_02.setVisibility(View.GONE);

                    homepage_today_sales_item_text_03.setVisibility(View.VISIBLE);

                    homepage_today_sales_item_progressBar.setVisibility(View.VISIBLE);

                    homepage_today_sales_item_text_04.setVisibility(View.VISIBLE);

                    homepage_today_sales_item_timing.setVisibility(View.GONE);
                    homepage_today_sales_item_text_05.setVisibility(View.GONE);
                    homepage_today_sales_item_text_06.setVisibility(View.GONE);


                    // Prefers price, which item_price may override. Example: item_price 1 and
                    // price 5999 give "1元夺宝   5999元". Otherwise collect is used. Any value equal
                    // to the text "null" counts as absent.
                    if (activityRecommendListVo.getPrice() != null && !activityRecommendListVo.getPrice().equals("null")) {
                        homepage_today_sales_item_text_03.setText("价值：" + activityRecommendListVo.getPrice());
                        if (activityRecommendListVo.getItem_price() != null && !activityRecommendListVo.getItem_price().equals("null")) {
                            homepage_today_sales_item_text_03.setText(activityRecommendListVo.getItem_price() + "元夺宝   " + activityRecommendListVo.getPrice() + "元");
                        }
                    } else if (activityRecommendListVo.getCollect() != null && !activityRecommendListVo.getCollect().equals("null")) {
                        homepage_today_sales_item_text_03.setText("筹到" + activityRecommendListVo.getCollect());
                    }

                    // 进度：带%的直接取数值，否则按小数换算成百分比
                    if (activityRecommendListVo.getPer().contains("%")) {
                        // A percent string is used as is. Example: "45%" becomes 45.0 and then 45.
                        // A per that is not a number throws NumberFormatException from this loop.
                        homepage_today_sales_item_progressBar.setProgress((int) Double.parseDouble(activityRecommendListVo.getPer().replace("%", "")));
                    } else {
                        // A plain fraction is scaled. Example: "0.45" times 100 gives 45. The int
                        // cast drops the fraction, so 0.456 gives 45.
                        homepage_today_sales_item_progressBar.setProgress((int) (Double.parseDouble(activityRecommendListVo.getPer()) * 100));
                    }

                    homepage_today_sales_item_text_04.setText("已完成" + activityRecommendListVo.getPer());

                } else {
                    // Without per, only the bar is hidden. The other views keep the visibility set
                    // by the item layout.
                    homepage_today_sales_item_progressBar.setVisibility(View.GONE);
                }

                // 活动名称
                homepage_today_sales_item_text_01.setText(activityRecommendListVo.getName());
                // 活动类型 前缀 小图标
                homepage_today_sales_item_left_text.setText(activityRecommendListVo.getType_name());

                // 参与人数
                if (activityRecommendListVo.getPerson_count() == null && activityRecommendListVo.getCount() == null) {
                    homepage_today_sales_item_text_06.setText("0人已参与");
                } else if (activityRecommendListVo.getPerson_count() != null) {
                    homepage_today_sales_item_text_06.setText(activityRecommendListVo.getPerson_count() + "人已参与");
                } else if (activityRecommendListVo.getCount() != null) {
                    homepage_today_sales_item_text_06.setText(activityRecommendListVo.getCount() + "人已参与");
                }

                // 价格
                if (activityRecommendListVo.getPrice() != null && !activityRecommendListVo.getPrice().equals("null")) {
                    homepage_today_sales_item_text_05_l.setText(activityRecommendListVo.getPrice() + "元 ");
                } else if (activityRecommendListVo.getStart_price() != null && !activityRecommendListVo.getStart_price().equals("null")) {
                    homepage_today_sales_item_text_05_l.setText(activityRecommendListVo.getStart_price() + "元");
                }

                // 原价
                if (activityRecommendListVo.getOriginal_price() != null && !activityRecommendListVo.getOriginal_price().equals("null")) {
                    homepage_today_sales_item_text_05_r.setText("原价" + activityRecommendListVo.getOriginal_price() + "元");
                } else if (activityRecommendListVo.getProduct_price() != null && !activityRecommendListVo.getProduct_price().equals("null")) {
                    homepage_today_sales_item_text_05_r.setText("原价" + activityRecommendListVo.getProduct_price() + "元");
                }

                // setFlags replaces the paint's whole flag set with just STRIKE_THRU_TEXT_FLAG.
                homepage_today_sales_item_text_05_r.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 加横线

                // 设置小图标
                if ("tuan".equals(activityRecommendListVo.getType())) {
                    homepage_today_sales_item_left_text.setBackgroundColor(this.getResources().getColor(R.color.today_sales_zajindan));
                    homepage_today_sales_item_left_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.today_sales_zajindan));
                } else if ("presale".equals(activityRecommendListVo.getType())) {
                    homepage_today_sales_item_left_text.setBackgroundColor(this.getResources().getColor(R.color.today_sales_shuiguoji));
                    homepage_today_sales_item_left_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.today_sales_shuiguoji));
                } else if ("bargain".equals(activityRecommendListVo.getType())) {
                    homepage_today_sales_item_left_text.setBackgroundColor(this.getResources().getColor(R.color.today_sales_jiugongge));
                    homepage_today_sales_item_left_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.today_sales_jiugongge));
                } else if ("seckill".equals(activityRecommendListVo.getType())) {
                    homepage_today_sales_item_left_text.setBackgroundColor(this.getResources().getColor(R.color.today_sales_guaguaka));
                    homepage_today_sales_item_left_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.today_sales_guaguaka));
                } else if ("crowdfunding".equals(activityRecommendListVo.getType())) {
                    homepage_today_sales_item_left_text.setBackgroundColor(this.getResources().getColor(R.color.today_sales_dazhuanpan));
                    homepage_today_sales_item_left_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.today_sales_dazhuanpan));
                } else if ("unitary".equals(activityRecommendListVo.getType())) {
                    homepage_today_sales_item_left_text.setBackgroundColor(this.getResources().getColor(R.color.today_sales_jiangjiapai));
                    homepage_today_sales_item_left_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.today_sales_jiangjiapai));
                } else if ("cutprice".equals(activityRecommendListVo.getType())) {
                    homepage_today_sales_item_left_text.setBackgroundColor(this.getResources().getColor(R.color.today_sales_yiyuanduobao));
                    homepage_today_sales_item_left_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.today_sales_yiyuanduobao));
                } else if("众筹".equals(activityRecommendListVo.getType())){
                    homepage_today_sales_item_left_text.setBackgroundColor(this.getResources().getColor(R.color.today_sales_zhongchou));
                    homepage_today_sales_item_left_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.today_sales_zhongchou));
                } else if ("秒杀".equals(activityRecommendListVo.getType())) {
                    homepage_today_sales_item_left_text.setBackgroundColor(this.getResources().getColor(R.color.today_sales_miaosha));
                    homepage_today_sales_item_left_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.today_sales_miaosha));
                } else if ("砍价".equals(activityRecommendListVo.getType())) {
                    homepage_today_sales_item_left_text.setBackgroundColor(this.getResources().getColor(R.color.today_sales_kanjia));
                    homepage_today_sales_item_left_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.today_sales_kanjia));
                }
                // The final local lets the listener use this card's own entry. Signed-in taps open
                // its wap_url through mainActivity.jump, and signed-out taps go to login and close
                // the host activity.
                homepage_today_sales_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { // 进入各个活动界面
                        if (Constant.isLogin) {
                            mainActivity.jump(activityRecommendListVo.getName(), activityRecommendListVo.getWap_url(), false, false);
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            startActivity(intent);
                            activity.finish();
                        }
                    }
                });
                homepage_horizontalScrollView_linearLayout.addView(homepage_today_sales_item);
            }
        } else {
            homepage_today_sales_lin.setVisibility(View.GONE);
        }
    }

    /**
     * 活动计时
     * @param tv01
     * @param tv02
     * @param tv03
     * @param tv04
     * @param backTime
     */
    private void setTimeBackView(final TextView tv01, final TextView tv02, final TextView tv03, final TextView tv04, final long backTime) {
        String[] timeStr = formatTime(backTime).split(":");
        tv01.setText(timeStr[0]);
        tv02.setText(timeStr[1]);
        tv03.setText(timeStr[2]);
        tv04.setText(timeStr[3]);
        if (backTime >= 1000) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTimeBackView(tv01, tv02, tv03, tv04, backTime - 1000);
                }
            }, 1000);
        }
    }

    /*
     * 功能描述：把毫秒转化成日:时:分:秒格式
     */
    public  String formatTime(Long ms) {
        // Splits milliseconds into day, hour, minute and second, two digits each, every one
        // followed by a colon. Example: 90061000 ms gives 1, 1, 1, 1 and returns "01:01:01:01:". A
        // null argument throws NullPointerException when unboxed.
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;
        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            if (day > 0 && day < 10) {
                sb.append("0" + day + ":");
            }else {
                sb.append(day + ":");
            }
        }else {
            sb.append("00" + ":");
        }
        if (hour > 0) {
            if (hour > 0 && hour < 10) {
                sb.append("0" + hour + ":");
            }else {
                sb.append(hour + ":");
            }
        }else {
            sb.append("00" + ":");
        }
        if (minute > 0) {
            if (minute > 0 && minute < 10) {
                sb.append("0" + minute + ":");
            }else {
                sb.append(minute + ":");
            }
        }else {
            sb.append("00" + ":");
        }
        if (second > 0) {
            if (second > 0 && second < 10) {
                sb.append("0" + second + ":");
            }else {
                sb.append(second + ":");
            }
        }else {
            sb.append("00" + ":");
        }

        return sb.toString();
    }

    /**
     * 第三步：
     * 获取附近的服务网点(店铺列表)
     */
    public void getNearbyInterface() {

        // Sends the nearby page counter with six items per page, the current coordinates,
        // is_product 1 and the openid, through the xUtils client.
        RequestParams reParams = new RequestParams();
        reParams.addBodyParameter("page", String.valueOf(currPositonForNearby));
        reParams.addBodyParameter("limit", "6");// 限制6个数据
        reParams.addBodyParameter("long", String.valueOf(Constant.lontitude));
        reParams.addBodyParameter("lat", String.valueOf(Constant.latitude));
        reParams.addBodyParameter("is_product", "1");
        reParams.addBodyParameter("openid",Constant.openid);

        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.NEARBY_SHOPSTORE, reParams, new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        Util.LogShitou("附近店铺", response.result);

                        // Parses the raw body first to look at err_code and err_dom. A 30001 error
                        // with domain 2 opens the shop named by err_msg and skips all list
                        // handling.
                        JsonObject jsonObject = new JsonParser().parse(response.result).getAsJsonObject();
                        if (jsonObject.get("err_code").getAsString().equals("30001")) {
                            if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                Intent intent = new Intent(activity, ShopDetailsActivity.class);
                                intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                            }
                        } else if (nearbyDataList != null) { // null once the page is destroyed
                            ResultManager<ShopStoreNearbyVoAll> manager = new ResultManager<>();
                            List<ShopStoreNearbyVoAll> nearbyDataLists = manager.resolveEntity(ShopStoreNearbyVoAll.class, response.result, "附近店铺数据请求接口");
                            if (nearbyDataLists != null && nearbyDataLists.size() > 0) {
                                // Appends, never clears, so repeated calls and load-more pages
                                // accumulate in nearbyDataList and in nearbyAdapter01's view of
                                // it.
                                nearbyDataList.addAll(nearbyDataLists.get(0).getStore_list());

                                // A longitude of exactly 0 is treated as having no location fix,
                                // and the default list from the main payload is shown instead of
                                // the located results.
                                if (Constant.lontitude == 0) {
                                    Logs.e(TAG, "定位失败，显示默认店铺列表");
                                    nearbyAdapter02 = new HomePageButtomNearbyListAdapter02(activity, storeList);
                                    nearbyAdapter02.notifyDataSetChanged();
                                    homepage_list_nearby_list.setAdapter(nearbyAdapter02);
                                } else {
                                    if (nearbyDataList.size() > 0) {
                                        Logs.e(TAG, "定位成功，显示附近店铺列表");
                                        nearbyAdapter01 = new HomePageButtomNearbyListAdapter01(activity, nearbyDataList);
                                        nearbyAdapter01.notifyDataSetChanged();
                                        homepage_list_nearby_list.setAdapter(nearbyAdapter01);
                                    } else {
                                        Logs.e(TAG, "定位成功但是附近没有店铺，显示默认店铺列表");
                                        nearbyAdapter02 = new HomePageButtomNearbyListAdapter02(activity, storeList);
                                        nearbyAdapter02.notifyDataSetChanged();
                                        homepage_list_nearby_list.setAdapter(nearbyAdapter02);
                                    }
                                }
                                // The adapter swap changes the list height, so the container is
                                // resized to match.
                                ListviewHelper.getTotalHeightofListView(homepage_list_nearby_list, homepage_nearby, 80);
                            } else {
                                // An empty or unparsable result leaves the list and adapter as
                                // they were, and only shows the "no more content" toast.
                                ToastTools.showLong(activity, "已无更多内容");
                            }

                            if (nearbyDataList != null)
                                Logs.e(TAG, "附近店铺数：" + nearbyDataList.size());
                        }
                        // The progress dialog is hidden after both branches. onFailure only hides
                        // it, with no retry and no message.
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        hideProgressDialog();
                    }
                });
    }

    /**
     * 第三步：
     * 获取附近的活动
     */
    public void getNearbyActivity() {

        // Sends no page or limit, so each call fetches one full set of nearby activities for the
        // second page.
        RequestParams reParams = new RequestParams();
        reParams.addBodyParameter("long", String.valueOf(Constant.lontitude));
        reParams.addBodyParameter("lat", String.valueOf(Constant.latitude));
        reParams.addBodyParameter("openid",Constant.openid);

        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.NEARBY_ACTIVITY, reParams, new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        Util.LogShitou("附近活动", response.result);

                        JsonObject jsonObject = new JsonParser().parse(response.result).getAsJsonObject();
                        if (jsonObject.get("err_code").getAsString().equals("30001")) {
                            if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                Intent intent = new Intent(activity, ShopDetailsActivity.class);
                                intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                            }
                        } else if (activity_list != null) { // null once the page is destroyed
                            ResultManager<HomeNearbyActivityVo> manager = new ResultManager<>();
                            List<HomeNearbyActivityVo> nearbyActivityVos = manager.resolveEntity(HomeNearbyActivityVo.class, response.result, "附近活动数据请求接口");
                            // Cleared before the result is checked, so a response with no
                            // activities leaves the list empty while the adapter on screen stays
                            // unchanged.
                            activity_list.clear();
                            if (nearbyActivityVos != null && nearbyActivityVos.size() > 0) {
                                activity_list.addAll(nearbyActivityVos.get(0).getActivity_list());

                                // Uses the same choice as the store request: longitude 0 or an
                                // empty located list shows activity_recommend_list from the main
                                // payload.
                                if (Constant.lontitude == 0) {
                                    Logs.e(TAG, "定位失败，显示默认活动列表");
                                    activityDefaultAdapter = new HomeActivityListDefaultAdapter(activity, activity_recommend_list);
                                    activityDefaultAdapter.notifyDataSetChanged();
                                    homepage_list_favorable_list.setAdapter(activityDefaultAdapter);
                                } else {
                                    if (activity_list.size() > 0) {
                                        Logs.e(TAG, "定位成功，显示附近活动列表");
                                        activityNearbyAdapter = new HomeActivityListNearbyAdapter(activity, activity_list);
                                        activityNearbyAdapter.notifyDataSetChanged();
                                        homepage_list_favorable_list.setAdapter(activityNearbyAdapter);
                                    } else {
                                        Logs.e(TAG, "定位成功但是附近没有店铺，显示默认活动列表");
                                        activityDefaultAdapter = new HomeActivityListDefaultAdapter(activity, activity_recommend_list);
                                        activityDefaultAdapter.notifyDataSetChanged();
                                        homepage_list_favorable_list.setAdapter(activityDefaultAdapter);
                                    }
                                }
                                ListviewHelper.getTotalHeightofListView(homepage_list_favorable_list, homepage_nearby, 80);
                            } else {
                                ToastTools.showLong(activity, "已无更多内容");
                            }

                            if (activity_list != null)
                                Logs.e(TAG, "附近活动数：" + activity_list.size());
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        hideProgressDialog();
                    }
                });
    }

    /**
     * 第三步：
     * 获取附近的商品
     */
    public void getNearbyProduct() {

        // Like the activity request, it sends only the coordinates and openid, and fills the third
        // page.
        RequestParams reParams = new RequestParams();
        reParams.addBodyParameter("long", String.valueOf(Constant.lontitude));
        reParams.addBodyParameter("lat", String.valueOf(Constant.latitude));

        reParams.addBodyParameter("openid",Constant.openid);


        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.NEARBY_PRODUCT, reParams, new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        Util.LogShitou("附近商品", response.result);

                        JsonObject jsonObject = new JsonParser().parse(response.result).getAsJsonObject();
                        if (jsonObject.get("err_code").getAsString().equals("30001")) {
                            if (jsonObject.get("err_dom").getAsString().equals("2")) {
                                Intent intent = new Intent(activity, ShopDetailsActivity.class);
                                intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
                                startActivity(intent);
                            } else if (jsonObject.get("err_dom").getAsString().equals("1")) {
                            }
                        } else if (product_nearby_list != null) { // null once the page is destroyed
                            ResultManager<HomeNearbyProductVo> manager = new ResultManager<>();
                            List<HomeNearbyProductVo> homeNearbyProductVos = manager.resolveEntity(HomeNearbyProductVo.class, response.result, "附近商品数据请求接口");
                            // Cleared before parsing, so each response replaces the previous
                            // located products instead of adding to them.
                            product_nearby_list.clear();
                            if (homeNearbyProductVos != null && homeNearbyProductVos.size() > 0) {
                                product_nearby_list.addAll(homeNearbyProductVos.get(0).getProduct_list());

                                // Longitude 0 or an empty located list puts product_list from the
                                // main payload on the third page. Otherwise the located products
                                // are shown.
                                if (Constant.lontitude == 0) {
                                    Logs.e(TAG, "定位失败，显示默认商品列表");
                                    productDefaultAdapter = new HomeProductListDefaultAdapter(activity, product_list);
                                    productDefaultAdapter.notifyDataSetChanged();
                                    homepage_list_discount_list.setAdapter(productDefaultAdapter);
                                } else {
                                    if (product_nearby_list.size() > 0) {
                                        Logs.e(TAG, "定位成功，显示附近商品列表");
                                        productNearbyAdapter = new HomeProductListNearbyAdapter(activity, product_nearby_list);
                                        productNearbyAdapter.notifyDataSetChanged();
                                        homepage_list_discount_list.setAdapter(productNearbyAdapter);
                                    } else {
                                        Logs.e(TAG, "定位成功但是附近没有商品，显示默认商品列表");
                                        productDefaultAdapter = new HomeProductListDefaultAdapter(activity, product_list);
                                        productDefaultAdapter.notifyDataSetChanged();
                                        homepage_list_discount_list.setAdapter(productDefaultAdapter);
                                    }
                                }
                                ListviewHelper.getTotalHeightofListView(homepage_list_discount_list, homepage_nearby, 80);
                            } else {
                                ToastTools.showLong(activity, "已无更多内容");
                            }

                            if (product_nearby_list != null)
                                Logs.e(TAG, "附近商品数：" + product_nearby_list.size());
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        hideProgressDialog();
                    }
                });
    }


    /**
     * 获取优惠和折扣信息
     */
    public void getFavorableAndDiscountInterface(final int type, final boolean loadNearby) {

        // Type 1 sends YOUHUI with the favorable page counter, and type 2 sends ZHEKOU with the
        // discount page counter. Any other type sends neither, only the limit and openid.
        RequestParams reParams = new RequestParams();
        if (type == 1) {
            reParams.addBodyParameter("type", "YOUHUI");
            reParams.addBodyParameter("page", String.valueOf(currPositonForFavorable));
        } else if (type == 2) {
            reParams.addBodyParameter("type", "ZHEKOU");
            reParams.addBodyParameter("page", String.valueOf(currPositonForDiscount));
        }
        reParams.addBodyParameter("limit", "6");// 限制6个数据
        reParams.addBodyParameter("openid",Constant.openid);

        new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST,
                ServiceUrlManager.FAVORABLE_DISCOUNT, reParams, new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        ResultManager<FavorableAndDiscountVo01> manager = new ResultManager<>();
                        // resolveEntity must return at least one element here, since voList.get(0)
                        // is read without a check.
                        List<FavorableAndDiscountVo01> voList = manager.resolveEntity(FavorableAndDiscountVo01.class, response.result, "获取优惠、折扣接口数据请求");

                        if (type == 1) {
                            // Appends every returned product to the list the adapter holds.
                            // Example: six existing entries plus six new ones leave twelve rows
                            // after notifyDataSetChanged.
                            if (favorableDataList != null && voList.get(0).getProduct_list() != null && voList.get(0).getProduct_list().size() > 0) {
                                for (int i = 0; i < voList.get(0).getProduct_list().size(); i++) {// 数据叠加
                                    favorableDataList.add(voList.get(0).getProduct_list().get(i));
                                }
                            } else {
                                ToastTools.showLong(activity, "已无更多内容");
                            }

                            if (favorableDataList != null)
                                Logs.i(TAG, "优惠最多数据长度：" + favorableDataList.size());
                            favorableAdapter.notifyDataSetChanged();
                            ListviewHelper.getTotalHeightofListView(homepage_list_favorable_list, homepage_nearby, 80);
                        } else if (type == 2) {
                            if (discountDataList != null && voList.get(0).getProduct_list() != null && voList.get(0).getProduct_list().size() > 0) {
                                for (int i = 0; i < voList.get(0).getProduct_list().size(); i++) {// 数据叠加
                                    discountDataList.add(voList.get(0).getProduct_list().get(i));
                                }
                            } else {
                                ToastTools.showLong(activity, "已无更多内容");
                            }

                            if (discountDataList != null)
                                Logs.i(TAG, "折扣最大数据长度：" + discountDataList.size());
                            discountAdapter.notifyDataSetChanged();
                            ListviewHelper.getTotalHeightofListView(homepage_list_discount_list, homepage_nearby, 80);
                        }

                        hideProgressDialog();
                        // Join step for two parallel calls. Example: the favorable call finishes
                        // first and sets resultFavorable. When the discount call finishes, it sees
                        // that flag and calls getNearbyInterface.
                        if (loadNearby) {
                            if (type == 1) {
                                if (resultDiscount) {
                                    getNearbyInterface();
                                } else {
                                    resultFavorable = true;
                                }
                            } else {
                                if (resultFavorable) {
                                    getNearbyInterface();
                                } else {
                                    resultDiscount = true;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        hideProgressDialog();
                        // A failure counts as finished for the join, so one failed call still lets
                        // the other one trigger the store request.
                        if (loadNearby) {
                            if (type == 1) {
                                if (resultDiscount) {
                                    getNearbyInterface();
                                } else {
                                    resultFavorable = true;
                                }
                            } else {
                                if (resultFavorable) {
                                    getNearbyInterface();
                                } else {
                                    resultDiscount = true;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 附近、优惠、折扣列表的条目点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The lists have a header row, so position 1 is the first data item.
        int i = position - 1;// 列表带有头部，位置减一
        if (currentType == 1) {
            Intent intent = new Intent(activity, ShopDetailsActivity.class);
            // The nearby results only when located, as the list shows them.
            if (Constant.lontitude != 0 && nearbyDataList != null && nearbyDataList.size() > 0) {
                intent.putExtra("SHOP_ID", nearbyDataList.get(i).getStore_id());
                intent.putExtra("SHOP_NAME", nearbyDataList.get(i).getName());
                intent.putExtra("SHOP_LOGO", nearbyDataList.get(i).getLogo());
            } else {
                intent.putExtra("SHOP_ID", storeList.get(i).getStore_id());
                intent.putExtra("SHOP_NAME", storeList.get(i).getName());
                intent.putExtra("SHOP_LOGO", storeList.get(i).getLogo());
            }
            startActivity(intent);
        } else if (currentType == 2) {
            if (Constant.isLogin) {
                // Same check as in getNearbyActivity: located activities when longitude is set and
                // the list is non-empty, otherwise the recommended list from the main payload.
                if (Constant.lontitude != 0 && activity_list != null && activity_list.size() > 0) {
                    mainActivity.jump(activity_list.get(i).getName(), activity_list.get(i).getWap_url(), false, false);
                } else {
                    mainActivity.jump(activity_recommend_list.get(i).getName(), activity_recommend_list.get(i).getWap_url(), false, false);
                }
            } else {
                Intent intent = new Intent(activity, LoginActivity.class);
                startActivity(intent);
                activity.finish();
            }
        } else if (currentType == 3) {
            Intent intent = new Intent(activity, ProductDetailsActivity.class);
            // Mirrors getNearbyProduct's adapter choice between located products and the payload's
            // product_list.
            if (Constant.lontitude != 0 && product_nearby_list != null && product_nearby_list.size() > 0) {
                intent.putExtra("PRODUCT_ID", product_nearby_list.get(i).getProduct_id());
                intent.putExtra("PRODUCT_NAME", product_nearby_list.get(i).getName());
                intent.putExtra("STORE_ID", product_nearby_list.get(i).getStore_id());
            } else {
                intent.putExtra("PRODUCT_ID", product_list.get(i).getProduct_id());
                intent.putExtra("PRODUCT_NAME", product_list.get(i).getName());
                intent.putExtra("STORE_ID", product_list.get(i).getStore_id());
            }
            startActivity(intent);
        }
        // Marks the coming pause as caused by opening a detail screen, so onPause keeps the tab
        // and page counters for the return.
        isOnHomePressed = true;
    }

    // 实现监听方法
    @Override
    public void clear() {

    }

    @Override
    public void onAddMenuClick(FavorViewPager viewPager) {

    }

    @Override
    public void onItemDelete(FavorViewPager viewPager, int position) {

    }

    /**
     * 自定义监听事件
     */
    @Override
    public void onItemClick(FavorViewPager viewPager, int position) {
        // Needs mainMsgVo, which is set before the menu is filled, and a non-null name on the
        // tapped entry. Signed-in taps go to skipUrl, and signed-out taps go to login and close
        // the host.
        if ((mainMsgVo.getSlider_nav_list() != null) && (((SliderNavListVo) mainMsgVo.getSlider_nav_list().get(position)).getName() != null)) {
            Logs.i(TAG, "分类点击>>>" + ((SliderNavListVo) mainMsgVo.getSlider_nav_list().get(position)).getName());
            if (Constant.isLogin) {
                skipUrl(((SliderNavListVo) mainMsgVo.getSlider_nav_list().get(position)).getName(),((SliderNavListVo) mainMsgVo.getSlider_nav_list().get(position)).getUrl());
            } else {
                Intent intent = new Intent(activity, LoginActivity.class);
                startActivity(intent);
                activity.finish();
            }
        }
    }

    /**
     * 跳转指定页面
     * @param name
     * @param url
     */
    private void skipUrl(String name,String url) {

        // Both markers are looked up once, up front. The id is read from after "?id=" (four
        // characters) up to "&store_id=", and the store id from after "&store_id=" (ten
        // characters) to the end. Example: "page.php?id=12&store_id=34" gives id "12" and store id
        // "34".
        int positionId = url.indexOf("?id=");
        int positionStoreId = url.indexOf("&store_id=");
        // 跳转自定义页面
        if (url.contains("page.php")) {
            if (url.contains("&store_id=")) {
                String id = url.substring(positionId + 4, positionStoreId);
                String storeId = url.substring(positionStoreId + 10);
                Log.e("id", id);
                Log.e("storeId", storeId);
                Intent intent = new Intent(activity, PageDetailsActivity.class);
                intent.putExtra("ID",id);
                intent.putExtra("SHOP_ID",storeId);
                startActivity(intent);
            }
            // 跳转自定义页面分类
        }else if (url.contains("pagecat.php")) {
            if (url.contains("&store_id=")) {
                String id = url.substring(positionId + 4, positionStoreId);
                String storeId = url.substring(positionStoreId + 10);
                Log.e("id", id);
                Log.e("storeId", storeId);
                Intent intent = new Intent(activity, PageCatDetailsActivity.class);
                intent.putExtra("ID",id);
                intent.putExtra("SHOP_ID",storeId);
                startActivity(intent);
            }else {
                // Without a store id, the pagecat id runs from "?id=" to the end of the URL, and
                // SHOP_ID is left out.
                String id = url.substring(positionId + 4);
                Intent intent = new Intent(activity, PageCatDetailsActivity.class);
                intent.putExtra("ID",id);
                startActivity(intent);
            }
            // 签到
        }else if (url.contains("checkin.php")) {
            // Check-in links pass only the text after "&store_id=", and expect that marker to be
            // present.
            String storeId = url.substring(positionStoreId + 10);
            Log.e("storeId", storeId);
            Intent intent = new Intent(activity, ShopPersonalCenterQdzxActivity.class);
            intent.putExtra("STORE_ID", storeId);
            startActivity(intent);

            // 跳转店铺地址
        }else if (url.contains("home.php")) {
            // Store home links pass the same id as both ID and SHOP_ID, taken from after "?id=" to
            // the end.
            String id = url.substring(positionId + 4);
            Log.e("id", id);
            Intent intent = new Intent(activity, ShopDetailsActivity.class);
            intent.putExtra("ID", id);
            intent.putExtra("SHOP_ID", id);
            startActivity(intent);
        }else if (url.contains("wap.php?c=store")) {
            if (url.contains("&store_id=")) {
                String storeId = url.substring(positionStoreId + 10);
                Log.e("storeId", storeId);
                Intent intent = new Intent(activity, ShopDetailsActivity.class);
                intent.putExtra("ID", storeId);
                intent.putExtra("SHOP_ID", storeId);
                startActivity(intent);
            }
        }else if (url.contains("ucenter.php")) {
            String id = url.substring(positionId + 4);
            Log.e("id", id);
            Intent intent = new Intent(activity, ShopPersonalCenterActivity.class);
            intent.putExtra("STORE_ID", id);
            startActivity(intent);
            // 跳转商品详情
        }else if (url.contains("good.php") || url.contains("wap.php?c=product")) {
            if (url.contains("&store_id=")) {
                String id = url.substring(positionId + 4, positionStoreId);
                String storeId = url.substring(positionStoreId + 10);
                Log.e("id", id);
                Log.e("storeId", storeId);
                Log.e("id", id);
                Intent intent = new Intent(activity, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_ID",id);
                intent.putExtra("PRODUCT_NAME", "商品");
                intent.putExtra("STORE_ID",storeId);
                startActivity(intent);
            }else {
                // Product links without a store id use the rest of the URL as the product id, with
                // STORE_ID "0" and the fixed name "商品". Example: "good.php?id=88" gives PRODUCT_ID
                // "88".
                String id = url.substring(positionId + 4);
                Intent intent = new Intent(activity, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_ID",id);
                intent.putExtra("PRODUCT_NAME", "商品");
                intent.putExtra("STORE_ID","0");
                startActivity(intent);
            }
            // 跳转商品分组
        }else if (url.contains("goodcat.php")) {
            String id;
            String storeId;
            if (url.contains("&selecteditems")) {
                // When "&selecteditems" follows the id, the id ends at that marker, and the store
                // id still starts after "&store_id=", which must also be present.
                int positionSelecteditems = url.indexOf("&selecteditems");
                id = url.substring(positionId + 4, positionSelecteditems);
                storeId = url.substring(positionStoreId + 10);
            } else if (positionStoreId < 0) {
                // Without a store id, the id runs to the end and "0" is sent, as for products.
                id = url.substring(positionId + 4);
                storeId = "0";
            }else {
                id = url.substring(positionId + 4, positionStoreId);
                storeId = url.substring(positionStoreId + 10);
            }
            Intent intent = new Intent(activity, ShopPageGoodCatDetailsActivity.class);
            intent.putExtra("ID",id);
            intent.putExtra("SHOP_ID",storeId);
            startActivity(intent);
            // 跳转成为分销商
        }else if (url.contains("drp_register.php")) {
            String id = url.substring(positionId + 4);
            Log.e("id", id);
            Intent intent = new Intent(activity, ShopPersonalCenterActivity.class);
            intent.putExtra("STORE_ID", id);
            startActivity(intent);

        }else {
            // Any URL matching none of the markers opens in the web view, with name passed as the
            // first argument of jump.
            jumpWebView.jump(name,url,false,false);
        }
    }

    /*************************  以下是监听方法 ***********************/


    @Override
    public void onRefresh() {
        // 任务延迟执行：第一个参数是执行线程，第二个参数是延迟时间
        mHandler.postDelayed(new Runnable() {
            // After one second this only stops the refresh indicator and stamps the refresh time.
            // No request is sent, and the lists keep their data.
            @Override
            public void run() {
                // 通知界面显示
                onLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        //  任务延迟执行：第一个参数是执行线程，第二个参数是延迟时间
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the first page loads more: its counter moves to the next page and the store
                // request appends the results. On the other two pages load-more only stops the
                // footer.
                if (currentType == 1) {
                    currPositonForNearby++;
                    // 获取最新数据
                    getNearbyInterface();
                } else if (currentType == 2) {
                } else if (currentType == 3) {
                }

                // 通知界面显示
                onLoad();
            }
        }, 1000);
    }

    /*
     * 停止加载
     */
    private void onLoad() {
        // Reads currentType when it runs, so it stops the indicators of whichever page is current
        // at that moment. On the first page it runs right after the request is sent, before the
        // response arrives.
        if (currentType == 1) {
            homepage_list_nearby_list.stopRefresh();
            homepage_list_nearby_list.stopLoadMore();
            homepage_list_nearby_list.setRefreshTime(activity.getResources().getString(R.string.pull_up_down_ganggang));
        } else if (currentType == 2) {
            homepage_list_favorable_list.stopRefresh();
            homepage_list_favorable_list.stopLoadMore();
            homepage_list_favorable_list.setRefreshTime(activity.getResources().getString(R.string.pull_up_down_ganggang));
        } else if (currentType == 3) {
            homepage_list_discount_list.stopRefresh();
            homepage_list_discount_list.stopLoadMore();
            homepage_list_discount_list.setRefreshTime(activity.getResources().getString(R.string.pull_up_down_ganggang));
        }
    }
}

/*
 * Builds the home screen of the shop app. It has a banner carousel, a navigation menu, a shortcut
 * grid, a today's-sales strip, article and category sections, a script-enabled web view and a
 * three-page bottom pager listing products, activities and stores. initData builds the pager
 * through initViewPager and then posts the home-message request. On success, setMainMessageToView
 * fills the upper sections, keeps the default lists and starts the product request. Each bottom
 * request refills one list and picks a nearby or default adapter by whether Constant.lontitude is
 * zero. The tab listeners, item clicks and the pause/resume pair share currentType, currIndex, the
 * page counters and isOnHomePressed.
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
import com.brarenix.axt.utils.viewpage.CustomerViewPaper;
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
 * Acts as listener for item clicks on all three bottom lists, for the navigation pager's menu
 * events and for the lists' refresh and load-more events. initViewPager and initAction register
 * this fragment with each of them.
 */
public class HomePageFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, FavorViewPager.FavorMenuListener,
		XListView.IXListViewListener {

	/**
	 * Tag passed to the Logs calls in this class.
	 */
	private final static String TAG = "HomePageFragment";

	// ----头部----
	private ViewFlow viewFlow;
	/**
	 * Dot indicator attached to viewFlow each time a banner adapter is set, so it follows
	 * whichever banners were set last.
	 */
	private CircleFlowIndicator indic;

	/**
	 * Its entries come from the home message's slider_nav_list. Its clicks arrive in
	 * onItemClick(FavorViewPager, int), which reads the same list from mainMsgVo.
	 */
	private FavorViewPager homepage_favorViewPager;// 导航

	private GridView gv_productCategory;// 商品分类

	/**
	 * Shortcut grid holding SliderActList items. A tap opens the item's url through jumpWebView
	 * when the user is logged in.
	 */
	private GridView homepage_gridview;// 活动入口
	/**
	 * Wrapper of the today's-sales strip. setTodaySales hides it when the home message has no
	 * activity entries.
	 */
	private LinearLayout homepage_today_sales_lin;
	/**
	 * setTodaySales empties this layout and adds one inflated card per entry.
	 */
	private LinearLayout homepage_horizontalScrollView_linearLayout; // 今日特卖动态添加的布局

	/**
	 * The three tab labels over the bottom pager. The selected one is coloured
	 * main_buttom_textColor_down and the others shopstore_black_color. fujin selects page 2,
	 * youhui page 1 and zhekou page 0.
	 */
	private TextView homepage_nearby_fujin;
	private TextView homepage_nearby_youhui;
	private TextView homepage_nearby_zhekou;
	/**
	 * Moved by the TranslateAnimation in onPageSelected. InitImageView places it at its starting
	 * offset.
	 */
	private ImageView viewPage_cursor;// 动画图片

	/**
	 * Holds the three list pages. initData calls setPagingEnabled(false) on it, and the tab labels
	 * move it with setCurrentItem.
	 */
	private CustomerViewPaper homepage_nearby_viewPage;

	private LinearLayout ll_shopArticle;// 店铺文章
	/**
	 * Article carousel. Auto-flow is turned off when it holds a single article.
	 */
	private ViewFlowNoAnimate viewflow_shopArticle;
	private CircleFlowIndicatorNoAnimate indicator_shopArticle;

	private LinearLayout ll_hotCategory;// 热门分类
	private RelativeLayout rl_articleMore;// 店铺文章查看多条
	private RelativeLayout rl_productCategoryMore;// 商品分类查看多条
	private LinearLayout ll_favorview;

	// 分页显示位置
	private LinearLayout homepage_nearby;

	// 头部的信息
	private MainMsgVo mainMsgVo;
	private List<MainMsgVo> mainMsgVoData;

	// 显示内容列表
	private XListView homepage_list_nearby_list;
	/**
	 * Despite its name, this list shows activities: getNearbyActivity sets its adapter, and it is
	 * page 1 of the pager.
	 */
	private XListView homepage_list_favorable_list;
	/**
	 * Shows products: getNearbyProduct sets its adapter, and it is page 0 of the pager.
	 */
	private XListView homepage_list_discount_list;

	// ----底部----
	// 条目布局
	private View homepage_list_nearby;
	/**
	 * Page layouts inflated in initViewPager that hold the three XListViews. MyPagerAdapter
	 * attaches these views to the pager.
	 */
	private View homepage_list_favorable;
	private View homepage_list_discount;
	// 条目数据源
	private List<ShopStoreNearbyVo01> nearbyDataList;
	/**
	 * Backing lists of the favorable and discount adapters built in initViewPager.
	 * getFavorableAndDiscountInterface appends each received page to them.
	 */
	private List<FavorableAndDiscountVo02> favorableDataList;
	private List<FavorableAndDiscountVo02> discountDataList;
	/**
	 * Nearby activities from getNearbyActivity. onDestroy sets it to null, and the request
	 * callback tests for that before writing.
	 */
	private List<ActivityNearbyList> activity_list;
	/**
	 * Default stores from the home message's store_list. They are shown when the longitude is 0 or
	 * no nearby store came back, and store clicks read from it in that case.
	 */
	private List<StoreListVo> storeList;
	/**
	 * Default activities from the home message, used the same way for the activity list and its
	 * clicks.
	 */
	private List<ActivityRecommendListVo> activity_recommend_list;
	/**
	 * Nearby products from getNearbyProduct. It is emptied at the start of each successful
	 * response.
	 */
	private List<ProductNearbyList> product_nearby_list;
	/**
	 * Default products from the home message, the fallback for the product list and its clicks.
	 */
	private List<ProductList> product_list;

	// 适配器
	private HomePageButtomNearbyListAdapter01 nearbyAdapter01;
	/**
	 * A new adapter is built on each response rather than reused, so each of these fields holds
	 * the one built last.
	 */
	private HomePageButtomNearbyListAdapter02 nearbyAdapter02;
	private HomePageButtomFavorableListAdapter favorableAdapter;
	private HomePageButtomDiscountListAdapter discountAdapter;
	private HomeActivityListNearbyAdapter activityNearbyAdapter;
	private HomeActivityListDefaultAdapter activityDefaultAdapter;
	private HomeProductListNearbyAdapter productNearbyAdapter;
	private HomeProductListDefaultAdapter productDefaultAdapter;
	// home监听器
	private HomeListener mHomeWatcher;

	/**
	 * Pager pages in index order: 0 discount (products), 1 favorable (activities), 2 nearby
	 * (stores). currentType is always set to the index plus one.
	 */
	private List<View> viewPageListViews;

	private int currentType = 1; // 显示pager项1.商品、2.活动、3.店铺
	/**
	 * Main-thread handler that delays onLoad and the load-more store request by one second.
	 */
	private Handler mHandler = new Handler();

	/**
	 * 1-based page number sent with the store request. onLoadMore raises it and onPause resets it
	 * to 1.
	 */
	private int currPositonForNearby = 1; // 当前页数
	private int currPositonForFavorable = 1;
	private int currPositonForDiscount = 1;

	/**
	 * When loadNearby is true, whichever of the favorable and discount requests finishes first
	 * sets its own flag. The one finishing second finds the other's flag set and starts the store
	 * request.
	 */
	private boolean resultFavorable = false;
	private boolean resultDiscount = false;

	/**
	 * Set by the home-key listener and by a list item click, and cleared in onResume. onPause
	 * keeps the tab, cursor and page counters only while it is true.
	 */
	public boolean isOnHomePressed = false;

	/**
	 * Web view bound to NativePlugin in initView and loaded with the home message's my_url.
	 */
	private WebView main_webview;

	/**
	 * Host activity whose jump method opens the today's-sales cards and the activity list entries.
	 */
	private MainActivity mainActivity;
	/**
	 * Opens banner, shortcut and unmatched navigation URLs. It is also handed to every banner
	 * adapter built here.
	 */
	private DynamicBannersViewFlowAdapter.JumpWebView jumpWebView;

	/**
	 * Only stores the two references. Views are looked up later in initView, and data arrives
	 * through initData.
	 */
	public HomePageFragment(MainActivity p_mainActivity,
							DynamicBannersViewFlowAdapter.JumpWebView p_jumpWebView) {
		this.mainActivity = p_mainActivity;
		this.jumpWebView = p_jumpWebView;
	}

	/**
	 * Layout resource for the page. initView looks up the header and tab views through mainView.
	 */
	@Override
	public int getMianLayout() {
		return R.layout.fragment_homepage;
	}

	/**
	 * Only the header, tab and web views are looked up here. The three bottom lists are not in
	 * this layout: initViewPager finds them in their own inflated pages.
	 */
	@Override
	public void initView() {
		viewFlow = (ViewFlow) mainView.findViewById(R.id.viewFlow);
		indic = (CircleFlowIndicator) mainView
				.findViewById(R.id.viewFlowIndic);
		viewPage_cursor = (ImageView) mainView
				.findViewById(R.id.viewPage_cursor);

		ll_favorview = (LinearLayout) mainView.findViewById(R.id.ll_favorview);
		homepage_favorViewPager = (FavorViewPager) mainView
				.findViewById(R.id.homepage_favorViewPager);
		// Container handed to the menu pager in initAction together with the activity.
		homepage_favorViewPager_lin = (LinearLayout) mainView.findViewById(R.id.homepage_favorViewPager_lin);

		homepage_gridview = (GridView) mainView
				.findViewById(R.id.homepage_gridview);
		homepage_today_sales_lin = (LinearLayout) mainView.findViewById(R.id.homepage_today_sales_lin);
		homepage_horizontalScrollView_linearLayout = (LinearLayout) mainView.findViewById(R.id.homepage_horizontalScrollView_linearLayout);
		


		homepage_nearby = (LinearLayout) mainView
				.findViewById(R.id.homepage_nearby);

		homepage_nearby_fujin = (TextView) mainView
				.findViewById(R.id.homepage_nearby_fujin);
		homepage_nearby_youhui = (TextView) mainView
				.findViewById(R.id.homepage_nearby_youhui);
		homepage_nearby_zhekou = (TextView) mainView
				.findViewById(R.id.homepage_nearby_zhekou);
		homepage_nearby_viewPage = (CustomerViewPaper) mainView
				.findViewById(R.id.homepage_nearby_viewPage);

		ll_shopArticle = (LinearLayout) mainView
				.findViewById(R.id.ll_shopArticle);
		viewflow_shopArticle = (ViewFlowNoAnimate) mainView
				.findViewById(R.id.viewflow_shopArticle);
		indicator_shopArticle = (CircleFlowIndicatorNoAnimate) mainView
				.findViewById(R.id.indicator_shopArticle);
		rl_articleMore = (RelativeLayout) mainView
				.findViewById(R.id.rl_articleMore);

		ll_hotCategory = (LinearLayout) mainView
				.findViewById(R.id.ll_hotCategory);
		rl_productCategoryMore = (RelativeLayout) mainView
				.findViewById(R.id.rl_productCategoryMore);
		gv_productCategory = (GridView) mainView
				.findViewById(R.id.gv_productCategory);
		main_webview = (WebView) mainView.findViewById(R.id.main_webview);
		// The same plugin is given to WebViewManage and registered under the name SysClientJs, so
		// scripts in main_webview reach this one instance.
		NativePlugin nativPlugin = new NativePlugin(activity, main_webview);

		WebViewManage wm = new WebViewManage(activity, main_webview,nativPlugin,true);
		wm.addJavascriptInterface(nativPlugin,"SysClientJs");
	}

	@Override
	public void initAction() {
		// Each label carries the pager index it selects, and MyOnClickListener turns that index
		// into currentType.
		homepage_nearby_fujin.setOnClickListener(new MyOnClickListener(2));
		homepage_nearby_youhui.setOnClickListener(new MyOnClickListener(1));
		homepage_nearby_zhekou.setOnClickListener(new MyOnClickListener(0));

		// 注册菜单监听
		homepage_favorViewPager.setFavorMenuListener(this,
				homepage_favorViewPager_lin, activity);

		// 快捷接口点击事件
		homepage_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SliderActList sliderActList = (SliderActList) parent.getAdapter().getItem(position);
				// A logged-in user opens the shortcut as a web page. Otherwise the login screen
				// starts and the host activity is finished.
				if (Constant.isLogin) {
					 (jumpWebView).jump(sliderActList.getName(), sliderActList.getUrl(), false, false);
				} else {
					Intent intent = new Intent(activity, LoginActivity.class);
					startActivity(intent);
					activity.finish();
				}
			}
		});

		// 店铺文章查看多条
		rl_articleMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,
						ShopDetailArticleMoreActivity.class);
				intent.putExtra("STORE_ID", "");
				startActivity(intent);
			}
		});
		// 商品分类查看多条
		rl_productCategoryMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starts MainActivity and then broadcasts a JUMP_CAT intent carrying a JUMP_CAT
				// extra for any receiver registered for that action.
				Intent intent = new Intent(activity, MainActivity.class);
				startActivity(intent);
				Intent mIntent = new Intent("JUMP_CAT");
				mIntent.putExtra("JUMP_CAT", "JUMP_CAT");
				activity.sendBroadcast(mIntent);
			}
		});

		gv_productCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid's adapter holds ProductCategoryList items. The category id and name go
				// to ClassifyDetailsActivity with HAS_ID set to true.
				ProductCategoryList productCategoryList = (ProductCategoryList) parent.getAdapter().getItem(position);
				Intent intent = new Intent(activity, ClassifyDetailsActivity.class);
				intent.putExtra("HAS_ID", true);
				intent.putExtra("GET_ID", productCategoryList.getCat_id());
				intent.putExtra("GET_KEY", productCategoryList.getCat_name());
				startActivity(intent);
			}
		});

		// 设置ListView是否可以下拉
		homepage_list_nearby_list.setPullRefreshEnable(false);
		homepage_list_favorable_list.setPullRefreshEnable(false);
		homepage_list_discount_list.setPullRefreshEnable(false);
	}

	@Override
	public void initData() {
		// initViewPager must come first: it creates the lists, adapters and cursor offsets that
		// the home-message callback and the page listener later use.
		initViewPager();
		getMainMsgInterface(); // 获取首页接口最新数据
		// Paging is switched off after the pager is built. The tab labels then move it through
		// setCurrentItem.
		homepage_nearby_viewPage.setPagingEnabled(false);

		homepage_list_nearby_list.hideFooter();
		homepage_list_favorable_list.hideFooter();
		homepage_list_discount_list.hideFooter();

	}

	@Override
	protected void onSaveState(Bundle outState) {
		super.onSaveState(outState);
		System.out.println("保存状态");
		// Saves the fragment arguments under key "1" in the outgoing state.
		outState.putBundle("1", getArguments());
	}

	@Override
	protected void onRestoreState(Bundle savedInstanceState) {
		super.onRestoreState(savedInstanceState);
		savedInstanceState.getBundle("1");
	}

	@Override
	public void onPause() {
		super.onPause();
		Logs.i(TAG, "onPause");
		// Stops the watcher that onResume created. Each resume registers a new one.
		mHomeWatcher.stopWatch();

		// The tab, cursor index and page counters go back to their defaults unless the pause came
		// from the home key or an item click. Both of those set isOnHomePressed. The pager goes
		// back to its first page with them, so what it shows matches currentType.
		if (!isOnHomePressed) {
			homepage_nearby_viewPage.setCurrentItem(0);
			currentType = 1;
			currIndex = 0;
			currPositonForNearby = 1; // 当前页数
			currPositonForFavorable = 1;
			currPositonForDiscount = 1;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 注册home监听器
		registerHomeListener();

		// Cleared after the watcher is registered, so the next pause resets the tab state unless a
		// home press or an item click sets the flag again.
		isOnHomePressed = false;
	}

	/**
	 * 注册home监听器
	 */
	private void registerHomeListener() {
		// Both a short and a long home press set isOnHomePressed, so onPause keeps the tab state
		// in either case.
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
		// The five lists set to null here are the ones the asynchronous callbacks test before
		// writing, so responses that arrive after destruction skip their list updates.
		Logs.e(TAG, "onDestroy");
		super.onDestroy();

		nearbyDataList = null;
		activity_list = null;
		product_nearby_list = null;
		favorableDataList = null;
		discountDataList = null;
	}

	// ***********底部列表内容***********
	private LinearLayout homepage_favorViewPager_lin;

	/** 初始化底部ViewPage */
	private void initViewPager() {
		// Runs before the page listener is created further down, because MyOnPageChangeListener
		// computes its slide distances from offset and bmpW when it is built.
		InitImageView();
		// Each page is inflated without a parent. MyPagerAdapter adds it to the pager when that
		// page is needed.
		homepage_list_nearby = LayoutInflater.from(activity).inflate(
				R.layout.homepage_list_nearby, null);
		homepage_list_favorable = LayoutInflater.from(activity).inflate(
				R.layout.homepage_list_favorable, null);
		homepage_list_discount = LayoutInflater.from(activity).inflate(
				R.layout.homepage_list_discount, null);

		homepage_list_nearby_list = (XListView) homepage_list_nearby
				.findViewById(R.id.homepage_list_nearby_list);
		homepage_list_favorable_list = (XListView) homepage_list_favorable
				.findViewById(R.id.homepage_list_favorable_list);
		homepage_list_discount_list = (XListView) homepage_list_discount
				.findViewById(R.id.homepage_list_discount_list);

		// Starts with empty lists so the callbacks have somewhere to write. setMainMessageToView
		// later replaces storeList, activity_recommend_list and product_list with the home
		// message's own lists.
		nearbyDataList = new ArrayList<ShopStoreNearbyVo01>();
		activity_list = new ArrayList<ActivityNearbyList>();
		product_nearby_list = new ArrayList<ProductNearbyList>();

		storeList = new ArrayList<StoreListVo>();
		activity_recommend_list = new ArrayList<ActivityRecommendListVo>();
		product_list = new ArrayList<ProductList>();

		homepage_list_nearby_list.setOnItemClickListener(this);
		homepage_list_nearby_list.setPullRefreshEnable(true);
		homepage_list_nearby_list.setPullLoadEnable(true);
		homepage_list_nearby_list.setXListViewListener(this);

		// The order added here decides which list each tab shows: page 0 is products, 1 activities
		// and 2 stores, matching currentType = index + 1.
		viewPageListViews = new ArrayList<View>();
		viewPageListViews.add(homepage_list_discount);
		viewPageListViews.add(homepage_list_favorable);
		viewPageListViews.add(homepage_list_nearby);

		homepage_nearby_viewPage.setAdapter(new MyPagerAdapter(
				viewPageListViews));
		homepage_nearby_viewPage.setCurrentItem(0);
		homepage_nearby_viewPage
				.setOnPageChangeListener(new MyOnPageChangeListener());

		// The true argument reverses drawing order, so the page on the right, which
		// DepthPageTransformer fades and shrinks, is drawn beneath the page on the left.
		homepage_nearby_viewPage.setPageTransformer(true, new DepthPageTransformer());
		// ***折扣列表循环***
		discountDataList = new ArrayList<FavorableAndDiscountVo02>();
		discountAdapter = new HomePageButtomDiscountListAdapter(activity,
				discountDataList);
		homepage_list_discount_list.setAdapter(discountAdapter);
		homepage_list_discount_list.setOnItemClickListener(this);
		homepage_list_nearby_list.setPullRefreshEnable(true);
		homepage_list_discount_list.setPullLoadEnable(true);
		homepage_list_discount_list.setXListViewListener(this);

		// ***优惠列表循环***
		favorableDataList = new ArrayList<FavorableAndDiscountVo02>();
		favorableAdapter = new HomePageButtomFavorableListAdapter(activity,
				favorableDataList);
		homepage_list_favorable_list.setAdapter(favorableAdapter);
		homepage_list_favorable_list.setOnItemClickListener(this);
		homepage_list_nearby_list.setPullRefreshEnable(true);
		homepage_list_favorable_list.setPullLoadEnable(true);
		homepage_list_favorable_list.setXListViewListener(this);

		// The starting colours mark zhekou, page 0, as selected, matching setCurrentItem(0) above.
		homepage_nearby_fujin.setTextColor(getResources().getColor(
				R.color.shopstore_black_color));
		homepage_nearby_youhui.setTextColor(getResources().getColor(
				R.color.shopstore_black_color));
		homepage_nearby_zhekou.setTextColor(getResources().getColor(
				R.color.main_buttom_textColor_down));
	}

	// 获取首页接口最新数据
	public void getMainMsgInterface() {

		// The dialog opened here is closed in each of the five callbacks below, on success and on
		// failure.
		showProgressDialog();
		String url = ServiceUrlManager.MAIN_MSG;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("openid", Constant.openid);
		// Posts the openid. XuRequestCallback maps the response to MainMsgVo and reports through
		// one of the overloads below.
		HttpUtils.getInstance().Post(activity, url, params, false,  new XuRequestCallback<MainMsgVo>(MainMsgVo.class) {
			@Override
			public void OnSuccess(String result,String introduction) {
				hideProgressDialog();
			}
			@Override
			public void OnSuccess(MainMsgVo t) {
				hideProgressDialog();
				// Only an object result updates the view, while the page is still there. String and
				// list results just close the progress dialog.
				if(t != null && isAdded()){
					// Kept for navigation clicks, which read slider_nav_list from it.
					mainMsgVo = t ;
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
				// Shows the server's error text as a short toast.
				ToastTools.showShort(activity, errorMsg);

			}

			@Override
			public void onFailure30001(String errorCode,String errorDom, String errorMsg) {
				hideProgressDialog();
				// Code 30001 with domain "2" carries a shop id in errorMsg, which opens
				// ShopDetailsActivity. Domain "1" starts nothing.
				if("30001".equals(errorCode)){
					if("2".equals(errorDom)){
						Intent intent = new Intent(activity, ShopDetailsActivity.class);
						intent.putExtra("SHOP_ID", errorMsg);
						startActivity(intent);
					} else if ("1".equals(errorDom)){

					}
				}
			}

		});
	}


	/**
	 * Fills the upper page from one MainMsgVo. Empty sections are hidden, the web view loads
	 * my_url, the today's-sales cards are built and the default store, activity and product lists
	 * are kept. Finally, only the product tab's request is started.
	 */
	private void setMainMessageToView(MainMsgVo voData){

		// A fresh banner adapter is set on each call, replacing the banners shown before.
		DynamicBannersViewFlowAdapter dynamicBAdapter = new DynamicBannersViewFlowAdapter(
				mainActivity,jumpWebView);
		dynamicBAdapter.setItems(voData.getAdver_list());
		viewFlow.setAdapter(dynamicBAdapter);
		viewFlow.setFlowIndicator(indic);
		viewFlow.setAutoFlow(true);
		// An empty or missing navigation list hides the whole navigation block rather than showing
		// an empty pager.
		if (voData.getSlider_nav_list() != null && voData.getSlider_nav_list().size() > 0) {
			Logs.e(TAG, "数据" + voData.getSlider_nav_list());
			ll_favorview.setVisibility(View.VISIBLE);
			homepage_favorViewPager.setMenuList(voData.getSlider_nav_list());
		} else {
			ll_favorview.setVisibility(View.GONE);
		}
		if (voData.getSlider_act_list() != null && voData.getSlider_act_list().size() > 0) {
			homepage_gridview.setVisibility(View.VISIBLE);
			homepage_gridview.setAdapter(new HomeSliderActGridAdapter(activity, voData.getSlider_act_list()));
		} else {
			homepage_gridview.setVisibility(View.GONE);

		}
		// Called after the adapter is set, so the helper works from the grid's new rows.
		ListviewHelper.setGridViewHeightBasedOnChildren(homepage_gridview);
		
		if (voData.getArticle_list() != null
				&& voData.getArticle_list().size() > 0) {
			HomeArticleViewFlowAdapter adapter = new HomeArticleViewFlowAdapter(
					activity, null);
			adapter.setItems(voData.getArticle_list());
			viewflow_shopArticle.setAdapter(adapter);
			viewflow_shopArticle.setFlowIndicator(indicator_shopArticle);
			// A single article does not auto-scroll. Two or more do.
			if (voData.getArticle_list().size() == 1) {
				viewflow_shopArticle.setAutoFlow(false);
			} else {
				viewflow_shopArticle.setAutoFlow(true);
			}
		} else {
			ll_shopArticle.setVisibility(View.GONE);
		}

		if (voData.getProduct_category_list() != null
				&& voData.getProduct_category_list().size() > 0) {
			gv_productCategory.setAdapter(new HomeProductCatGridAdapter(activity,
					voData.getProduct_category_list()));

			ListviewHelper.setGridViewHeightBasedOnChildren(gv_productCategory);
		} else {
			ll_hotCategory.setVisibility(View.GONE);
		}


		// 加载网页
		Constant.personalCenterUrl = voData.getMy_url();
		// The same URL is first kept in the shared Constant.personalCenterUrl, then loaded.
		main_webview.loadUrl(Constant.personalCenterUrl);
		
		// Passes the home message's activity_list to the today's-sales strip.
		setTodaySales(voData.getActivity_list());

		// These replace the empty lists made in initViewPager and may be null if the message lacks
		// them. The bottom adapters and the item clicks fall back to them.
		storeList = voData.getStore_list();
		activity_recommend_list = voData.getActivity_recommend_list();
		product_list = voData.getProduct_list();
		if (storeList != null) {
			Logs.i(TAG, "默认附近列表长度>>>：" + storeList.size());
		}

		// 显示附近默认列表
		getNearbyProduct();
	}

	/**
	 * Same filling as setMainMessageToView for a list result, using its first element, so the list
	 * must not be empty. The navigation and shortcut sections are filled without the emptiness
	 * checks, and all three bottom lists are requested.
	 */
	private void setMainMsg(List<MainMsgVo> voData) {
		DynamicBannersViewFlowAdapter dynamicBAdapter = new DynamicBannersViewFlowAdapter(
				mainActivity,jumpWebView);
		dynamicBAdapter.setItems(voData.get(0).getAdver_list());
		viewFlow.setAdapter(dynamicBAdapter);
		viewFlow.setFlowIndicator(indic);
		viewFlow.setAutoFlow(true);

		homepage_favorViewPager.setMenuList(voData.get(0).getSlider_nav_list());
		homepage_gridview.setAdapter(new HomeSliderActGridAdapter(activity,
				voData.get(0).getSlider_act_list()));
		ListviewHelper.setGridViewHeightBasedOnChildren(homepage_gridview);

		if (voData.get(0).getArticle_list() != null
				&& voData.get(0).getArticle_list().size() > 0) {
			HomeArticleViewFlowAdapter adapter = new HomeArticleViewFlowAdapter(
					activity, null);
			adapter.setItems(voData.get(0).getArticle_list());
			viewflow_shopArticle.setAdapter(adapter);
			viewflow_shopArticle.setFlowIndicator(indicator_shopArticle);
			if (voData.get(0).getArticle_list().size() == 1) {
				viewflow_shopArticle.setAutoFlow(false);
			} else {
				viewflow_shopArticle.setAutoFlow(true);
			}
		} else {
			ll_shopArticle.setVisibility(View.GONE);
		}

		if (voData.get(0).getProduct_category_list() != null
				&& voData.get(0).getProduct_category_list().size() > 0) {
			gv_productCategory.setAdapter(new HomeProductCatGridAdapter(
					activity, voData.get(0).getProduct_category_list()));
			ListviewHelper.setGridViewHeightBasedOnChildren(gv_productCategory);
		} else {
			ll_hotCategory.setVisibility(View.GONE);
		}

		// 加载网页
		Constant.personalCenterUrl = voData.get(0).getMy_url();
		main_webview.loadUrl(Constant.personalCenterUrl);
		setTodaySales(voData.get(0).getActivity_list());

		storeList = voData.get(0).getStore_list();
		activity_recommend_list = voData.get(0).getActivity_recommend_list();
		product_list = voData.get(0).getProduct_list();
		if (storeList != null) {
			Logs.i(TAG, "默认附近列表长度>>>：" + storeList.size());
		}

		// 显示附近默认列表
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
	 * Rebuilds the today's-sales strip from the given entries, one inflated card per entry, or
	 * hides the strip when there are none.
	 */
	private void setTodaySales(List<ActivityRecommendListVo> activity_recommend_list){
		
		// Old cards are removed first, so a later call does not add a second set beside the first.
		homepage_horizontalScrollView_linearLayout.removeAllViews();
		
		if (activity_recommend_list != null && activity_recommend_list.size() > 0) {
			for(int i = 0; i < activity_recommend_list.size(); i++){
				//添加布局
				View homepage_today_sales_item = LayoutInflater.from(activity).inflate(R.layout.homepage_today_sales_item, null);
				ImageView homepage_today_sales_item_center_logo = (ImageView)homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_center_logo);
				TextView homepage_today_sales_item_left_text = (TextView)homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_left_text);
				ImageView homepage_today_sales_item_left_icon = (ImageView)homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_left_icon);
				TextView homepage_today_sales_item_text_01 = (TextView)homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_text_01);
				TextView homepage_today_sales_item_text_02 = (TextView)homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_text_02);
				TextView homepage_today_sales_item_text_03 = (TextView)homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_text_03);
				TextView homepage_today_sales_item_text_04 = (TextView)homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_text_04);
				ProgressBar homepage_today_sales_item_progressBar = (ProgressBar)homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_progressBar);
				
				LinearLayout homepage_today_sales_item_timing = (LinearLayout)homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_timing);
				TextView homepage_today_sales_item_timing_01 = (TextView)homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_timing_01);
				TextView homepage_today_sales_item_timing_02 = (TextView)homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_timing_02);
				TextView homepage_today_sales_item_timing_03 = (TextView)homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_timing_03);
				TextView homepage_today_sales_item_timing_04= (TextView)homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_timing_04);
				
				LinearLayout homepage_today_sales_item_text_05 = (LinearLayout)homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_text_05);
				TextView homepage_today_sales_item_text_05_l = (TextView)homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_text_05_l);
				TextView homepage_today_sales_item_text_05_r = (TextView)homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_text_05_r);
				
				TextView homepage_today_sales_item_text_06 = (TextView)homepage_today_sales_item.findViewById(R.id.homepage_today_sales_item_text_06);
				
				// Declared final so each card's click listener captures its own entry.
				final ActivityRecommendListVo activityRecommendListVo = activity_recommend_list.get(i);
				//图片
				if(activityRecommendListVo.getImage()!=null){
					ImageLoader.getInstance().displayImage(activityRecommendListVo.getImage(), homepage_today_sales_item_center_logo);
				}else{
					ImageLoader.getInstance().displayImage("drawable://" + R.drawable.product_detais_default, homepage_today_sales_item_center_logo);
				}
				//进度条
				if(activityRecommendListVo.getPer()!=null&&!"".equals(activityRecommendListVo.getPer())){
					homepage_today_sales_item_text_02.setVisibility(View.GONE);
					homepage_today_sales_item_text_03.setVisibility(View.VISIBLE);
					homepage_today_sales_item_progressBar.setVisibility(View.VISIBLE);
					homepage_today_sales_item_text_04.setVisibility(View.VISIBLE);
	
					homepage_today_sales_item_timing.setVisibility(View.GONE);
					homepage_today_sales_item_text_05.setVisibility(View.GONE);
					homepage_today_sales_item_text_06.setVisibility(View.GONE);
	
					//价钱
					if(activityRecommendListVo.getPrice()!=null&&!activityRecommendListVo.getPrice().equals("null")){
						homepage_today_sales_item_text_03.setText("价值：" + activityRecommendListVo.getPrice());
						if(activityRecommendListVo.getItem_price()!=null&&!activityRecommendListVo.getItem_price().equals("null")){
							homepage_today_sales_item_text_03.setText(activityRecommendListVo.getItem_price() + "元夺宝   "+ 
								activityRecommendListVo.getPrice() + "元");
						}
					}else if(activityRecommendListVo.getCollect()!=null&&!activityRecommendListVo.getCollect().equals("null")){
						homepage_today_sales_item_text_03.setText("筹到" + activityRecommendListVo.getCollect());
					}
	
					// per comes either as a percent or as a fraction: "45%" gives 45, and "0.5"
					// gives 0.5 × 100 = 50 after the int cast. A value that neither form parses
					// throws NumberFormatException.
					if(activityRecommendListVo.getPer().contains("%")){
						homepage_today_sales_item_progressBar.setProgress((int)Double.parseDouble(activityRecommendListVo.getPer().replace("%", "")));
					}else{
						homepage_today_sales_item_progressBar.setProgress((int)(Double.parseDouble(activityRecommendListVo.getPer()) * 100));
					}
					// Shows per as received, e.g. "已完成45%".
					homepage_today_sales_item_text_04.setText("已完成" + activityRecommendListVo.getPer());
				}else{
					homepage_today_sales_item_progressBar.setVisibility(View.GONE);
				}
				
				//标题
				homepage_today_sales_item_text_01.setText(activityRecommendListVo.getName());
				//标签
				homepage_today_sales_item_left_text.setText(activityRecommendListVo.getType_name());
				//人数
				if(activityRecommendListVo.getPerson_count()==null && activityRecommendListVo.getCount()==null){
					homepage_today_sales_item_text_06.setText("0" + "人已参与");
				}else if(activityRecommendListVo.getPerson_count()!=null){
					homepage_today_sales_item_text_06.setText(activityRecommendListVo.getPerson_count() + "人已参与");
				}else if(activityRecommendListVo.getCount()!=null){
					homepage_today_sales_item_text_06.setText(activityRecommendListVo.getCount() + "人已参与");
				}
				//价格（原价、现价）
				if(activityRecommendListVo.getPrice()!=null&&!activityRecommendListVo.getPrice().equals("null")){
					homepage_today_sales_item_text_05_l.setText(activityRecommendListVo.getPrice()+ "元 ");
				}else if(activityRecommendListVo.getStart_price()!=null&&!activityRecommendListVo.getStart_price().equals("null")){
					homepage_today_sales_item_text_05_l.setText(activityRecommendListVo.getStart_price()+ "元");
				}
				
				if(activityRecommendListVo.getOriginal_price()!=null&&!activityRecommendListVo.getOriginal_price().equals("null")){
					homepage_today_sales_item_text_05_r.setText("原价" + activityRecommendListVo.getOriginal_price() + "元");
				}else if(activityRecommendListVo.getProduct_price()!=null&&!activityRecommendListVo.getProduct_price().equals("null")){
					homepage_today_sales_item_text_05_r.setText("原价" + activityRecommendListVo.getProduct_price() + "元");
				}
				
				
				homepage_today_sales_item_text_05_r.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				
				
				
				// The type picks the label colour and icon. Seven English codes and three Chinese
				// names are matched, and any other type keeps the layout defaults.
				if("tuan".equals(activityRecommendListVo.getType())){
					homepage_today_sales_item_left_text.setBackgroundColor(this.getResources().getColor(R.color.today_sales_zajindan));
					homepage_today_sales_item_left_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.today_sales_zajindan));
				}else if("presale".equals(activityRecommendListVo.getType())){
					homepage_today_sales_item_left_text.setBackgroundColor(this.getResources().getColor(R.color.today_sales_shuiguoji));
					homepage_today_sales_item_left_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.today_sales_shuiguoji));
				}else if("bargain".equals(activityRecommendListVo.getType())){
					homepage_today_sales_item_left_text.setBackgroundColor(this.getResources().getColor(R.color.today_sales_jiugongge));
					homepage_today_sales_item_left_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.today_sales_jiugongge));
				}else if("seckill".equals(activityRecommendListVo.getType())){
					homepage_today_sales_item_left_text.setBackgroundColor(this.getResources().getColor(R.color.today_sales_guaguaka));
					homepage_today_sales_item_left_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.today_sales_guaguaka));
				}else if("crowdfunding".equals(activityRecommendListVo.getType())){
					homepage_today_sales_item_left_text.setBackgroundColor(this.getResources().getColor(R.color.today_sales_dazhuanpan));
					homepage_today_sales_item_left_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.today_sales_dazhuanpan));
				}else if("unitary".equals(activityRecommendListVo.getType())){
					homepage_today_sales_item_left_text.setBackgroundColor(this.getResources().getColor(R.color.today_sales_jiangjiapai));
					homepage_today_sales_item_left_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.today_sales_jiangjiapai));
				}else if("cutprice".equals(activityRecommendListVo.getType())){
					homepage_today_sales_item_left_text.setBackgroundColor(this.getResources().getColor(R.color.today_sales_yiyuanduobao));
					homepage_today_sales_item_left_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.today_sales_yiyuanduobao));
				}else if("众筹".equals(activityRecommendListVo.getType())){
					homepage_today_sales_item_left_text.setBackgroundColor(this.getResources().getColor(R.color.today_sales_zhongchou));
					homepage_today_sales_item_left_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.today_sales_zhongchou));
				}else if("秒杀".equals(activityRecommendListVo.getType())){
					homepage_today_sales_item_left_text.setBackgroundColor(this.getResources().getColor(R.color.today_sales_miaosha));
					homepage_today_sales_item_left_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.today_sales_miaosha));
				}else if("砍价".equals(activityRecommendListVo.getType())){
					homepage_today_sales_item_left_text.setBackgroundColor(this.getResources().getColor(R.color.today_sales_kanjia));
					homepage_today_sales_item_left_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.today_sales_kanjia));
				}
				// 添加监听
				homepage_today_sales_item.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// A logged-in user opens wap_url through MainActivity.jump. Otherwise the
						// login screen starts and the host activity is finished.
						if (Constant.isLogin) {
							mainActivity.jump(activityRecommendListVo.getName(), activityRecommendListVo.getWap_url(), false, false);
						} else {
							Intent intent = new Intent(activity, LoginActivity.class);
							startActivity(intent);
							activity.finish();
						}
					}
				});
				// Cards are added in list order.
				homepage_horizontalScrollView_linearLayout.addView(homepage_today_sales_item);
				
			}
		}else{
			//隐藏布局
			homepage_today_sales_lin.setVisibility(View.GONE);
		}
		
	}

	/**
	 * 
	 * 设置倒计时
	 * */
	private void setTimeBackView(final TextView tv01,final TextView tv02,final TextView tv03,final TextView tv04,final long backTime){
		
		// formatTime returns "dd:hh:mm:ss:". split drops the trailing empty field, leaving exactly
		// four parts for the four views.
		String[] timeStr= formatTime(backTime).split(":");
		tv01.setText(timeStr[0]);
		tv02.setText(timeStr[1]);
		tv03.setText(timeStr[2]);
		tv04.setText(timeStr[3]);
		
		// Re-posts itself one second later with a second less until under a second remains. For
		// 2500 ms it shows seconds 02, then 01 at 1500, then 00 at 500, and stops. Each step posts
		// through a new Handler bound to the calling thread's looper.
		if(backTime >= 1000){
			new Handler().postDelayed(new Runnable() {
				public void run() {
					setTimeBackView(tv01,tv02,tv03,tv04,backTime - 1000);
				}
			}, 1000);
		}
		
	}
	
	/**
	 * 
	 * 将毫秒数格式化为"天:时:分:秒:"
	 * 
	 * @param ms
	 * @return
	 */
	public String formatTime(Long ms) {
		// Units in milliseconds: ss 1000, mi 60000, hh 3600000 and dd 86400000, all within int
		// range. The Long operand keeps the divisions in long arithmetic.
		Integer ss = 1000;
		Integer mi = ss * 60;
		Integer hh = mi * 60;
		Integer dd = hh * 24;
		
		// Each field is what remains after the larger units, divided by its own unit. For example,
		// 90061000 ms gives day 1, hour 1, minute 1 and second 1, formatted as "01:01:01:01:".
		Long day = ms / dd;
		Long hour = (ms - day * dd) / hh;
		Long minute = (ms - day * dd - hour * hh) / mi;
		Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
		StringBuffer sb = new StringBuffer(); 
		// Values 1 to 9 get a leading zero and values of 10 and up print as they are, so 120 days
		// prints "120". Zero or negative prints "00", and every field, the last included, ends
		// with a colon.
		if(day>0){
			if(day>0&&day<10){
				sb.append("0"+day+":");
			}else{
				sb.append(day+":");
			}
		}else{
			sb.append("00"+":");
		}
		
		if(hour>0){
			if(hour>0&&hour<10){
				sb.append("0"+hour+":");
			}else{
				sb.append(hour+":");
			}
		}else{
			sb.append("00"+":");
		}
		
		if(minute>0){
			if(minute>0&&minute<10){
				sb.append("0"+minute+":");
			}else{
				sb.append(minute+":");
			}
		}else{
			sb.append("00"+":");
		}
		
		if(second>0){
			if(second>0&&second<10){
				sb.append("0"+second+":");
			}else{
				sb.append(second+":");
			}
		}else{
			sb.append("00"+":");
		}
		
		return sb.toString();
	}
	
	// 获取附近店铺接口(底部列表显示内容)
	public void getNearbyInterface() {
		// Stores are paged six per request from currPositonForNearby. Longitude and latitude come
		// from the shared Constant fields, and is_product is sent as 1.
		RequestParams reParams = new RequestParams();
		reParams.addBodyParameter("page", String.valueOf(currPositonForNearby));
		reParams.addBodyParameter("limit", "6");
		reParams.addBodyParameter("long", String.valueOf(Constant.lontitude));
		reParams.addBodyParameter("lat", String.valueOf(Constant.latitude));
		reParams.addBodyParameter("is_product", "1");
		reParams.addBodyParameter("openid",Constant.openid);
		APPRestClient client = new APPRestClient();
		client.getHttpClient().send(HttpRequest.HttpMethod.POST,
				ServiceUrlManager.NEARBY_SHOPSTORE, reParams,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						// The dialog opened here is closed at the end of onSuccess or in
						// onFailure.
						showProgressDialog();
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Util.LogShitou("附近店铺", responseInfo.result);
						// The raw JSON is read before the typed parse to catch code 30001, whose
						// err_msg is a shop id opened when err_dom is "2". A body without err_code
						// throws here, since get returns null for a missing key.
						JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
						
						if(jsonObject.get("err_code").getAsString().equals("30001")){
							if(jsonObject.get("err_dom").getAsString().equals("2")){
								// 2表示店铺
								Intent intent = new Intent(activity, ShopDetailsActivity.class);
								intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
								startActivity(intent);
							}else if(jsonObject.get("err_dom").getAsString().equals("1")){
							}
						}else if(nearbyDataList != null){ // null once the page is destroyed
							
							// resolveEntity turns the body into a list, and only its first
							// element's store_list is used.
							ResultManager<ShopStoreNearbyVoAll> resultManagar = new ResultManager<ShopStoreNearbyVoAll>();
							List<ShopStoreNearbyVoAll> nearbyDataLists = resultManagar.resolveEntity(ShopStoreNearbyVoAll.class, responseInfo.result,
											"附近店铺数据请求接口");
							// A non-empty result replaces the list's contents. Raising the page
							// number therefore swaps in the next six stores rather than adding
							// them below the current ones.
							if (nearbyDataLists != null && nearbyDataLists.size() > 0) {
								nearbyDataList.clear();
								nearbyDataList.addAll(nearbyDataLists.get(0).getStore_list());
								
								// ***加载数据显示附近店铺列表***定位不成功
								if (Constant.lontitude == 0) {
									Logs.e(TAG, "定位失败，显示默认店铺列表");
									nearbyAdapter02 = new HomePageButtomNearbyListAdapter02(
											activity, storeList);
									nearbyAdapter02
											.notifyDataSetChanged();
									homepage_list_nearby_list
											.setAdapter(nearbyAdapter02);
								} else {
									if (nearbyDataList.size() > 0) {
										Logs.e(TAG, "定位成功，显示附近店铺列表");
										nearbyAdapter01 = new HomePageButtomNearbyListAdapter01(
												activity, nearbyDataList);
										nearbyAdapter01
												.notifyDataSetChanged();
										homepage_list_nearby_list
												.setAdapter(nearbyAdapter01);
									} else {
										Logs.e(TAG, "定位成功但是附近没有店铺，显示默认店铺列表");
										nearbyAdapter02 = new HomePageButtomNearbyListAdapter02(
												activity, storeList);
										nearbyAdapter02.notifyDataSetChanged();
										homepage_list_nearby_list.setAdapter(nearbyAdapter02);
									}
								}
								// onPageSelected calls the same helper with the same container and
								// value, so the container follows whichever list is on screen.
								ListviewHelper.getTotalHeightofListView(
										homepage_list_nearby_list,
										homepage_nearby, 80);// 调整布局
							} else {
								// An empty or unparsed result leaves the stores already shown in
								// place and only shows the toast.
								ToastTools.showLong(activity, "已无更多内容");
							}
							if (nearbyDataList != null)
								Logs.e(TAG,
										"附近店铺数：" + nearbyDataList.size());
						}

						// Runs after the 30001 branch too, and when the list was nulled by
						// onDestroy.
						hideProgressDialog();
					}

					@Override
					public void onFailure(HttpException exception,
							String message) {
						hideProgressDialog();
					}
				});
	}

	// 获取附近活动接口(底部列表显示内容)
	public void getNearbyActivity() {
		// Activities are not paged: only the location and openid are sent, and each non-empty
		// response replaces activity_list.
		RequestParams reParams = new RequestParams();
		reParams.addBodyParameter("long", String.valueOf(Constant.lontitude));
		reParams.addBodyParameter("lat", String.valueOf(Constant.latitude));
		reParams.addBodyParameter("openid",Constant.openid);
		APPRestClient client = new APPRestClient();
		client.getHttpClient().send(HttpRequest.HttpMethod.POST,
				ServiceUrlManager.NEARBY_ACTIVITY, reParams,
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
						Util.LogShitou("附近活动", responseInfo.result);
						
						JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
						
						// Handles code 30001 the same way the store request does.
						if(jsonObject.get("err_code").getAsString().equals("30001")){
							if(jsonObject.get("err_dom").getAsString().equals("2")){
								// 2表示店铺
								Intent intent = new Intent(activity, ShopDetailsActivity.class);
								intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
								startActivity(intent);
							}else if(jsonObject.get("err_dom").getAsString().equals("1")){
							}
						}else if(activity_list != null){ // null once the page is destroyed

							ResultManager<HomeNearbyActivityVo> resultManagar = new ResultManager<HomeNearbyActivityVo>();
							List<HomeNearbyActivityVo> nearbyActivityVos = resultManagar
									.resolveEntity(HomeNearbyActivityVo.class,
											responseInfo.result, "附近活动数据请求接口");
							if (nearbyActivityVos != null
									&& nearbyActivityVos.size() > 0) {
								// Same flow as the store request. The result goes to
								// homepage_list_favorable_list, and the fallback is the home
								// message's activity_recommend_list.
								activity_list.clear();
								activity_list.addAll(nearbyActivityVos.get(0).getActivity_list());
								// ***加载数据显示附近列表***定位不成功
								if (Constant.lontitude == 0) {
									Logs.e(TAG, "定位失败，显示默认活动列表");
									activityDefaultAdapter = new HomeActivityListDefaultAdapter(activity,
											activity_recommend_list);
									activityDefaultAdapter.notifyDataSetChanged();
									homepage_list_favorable_list
											.setAdapter(activityDefaultAdapter);
								} else {
									if (activity_list.size() > 0) {
										Logs.e(TAG, "定位成功，显示附近活动列表");
										activityNearbyAdapter = new HomeActivityListNearbyAdapter(
												activity, activity_list);
										activityNearbyAdapter.notifyDataSetChanged();
										homepage_list_favorable_list
												.setAdapter(activityNearbyAdapter);
									} else {
										Logs.e(TAG,
												"定位成功但是附近没有店铺，显示默认活动列表");
										activityDefaultAdapter = new HomeActivityListDefaultAdapter(
												activity, activity_recommend_list);
										activityDefaultAdapter
												.notifyDataSetChanged();
										homepage_list_favorable_list
												.setAdapter(activityDefaultAdapter);
									}
								}
								ListviewHelper.getTotalHeightofListView(
										homepage_list_favorable_list,
										homepage_nearby, 80);// 调整布局
							} else {
								// An empty or unparsed result keeps the activities already shown.
								ToastTools.showLong(activity, "已无更多内容");
							}
							if (activity_list != null)
								Logs.e(TAG,
										"附近活动数：" + activity_list.size());

						}
						
						
						
						
						
						hideProgressDialog();
					}

					@Override
					public void onFailure(HttpException exception,
							String message) {
						hideProgressDialog();
					}
				});
	}

	// 获取附近商品接口(底部列表显示内容)
	public void getNearbyProduct() {
		// Products are requested by location and openid only, without a page number.
		RequestParams reParams = new RequestParams();
		reParams.addBodyParameter("long", String.valueOf(Constant.lontitude));
		reParams.addBodyParameter("lat", String.valueOf(Constant.latitude));
		reParams.addBodyParameter("openid",Constant.openid);
		APPRestClient client = new APPRestClient();
		client.getHttpClient().send(HttpRequest.HttpMethod.POST,
				ServiceUrlManager.NEARBY_PRODUCT, reParams,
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
						Util.LogShitou("附近商品", responseInfo.result);
						
						JsonObject jsonObject = new JsonParser().parse(responseInfo.result).getAsJsonObject();
						
						if(jsonObject.get("err_code").getAsString().equals("30001")){
							if(jsonObject.get("err_dom").getAsString().equals("2")){
								// 2表示店铺
								Intent intent = new Intent(activity, ShopDetailsActivity.class);
								intent.putExtra("SHOP_ID", jsonObject.get("err_msg").getAsString());
								startActivity(intent);
							}else if(jsonObject.get("err_dom").getAsString().equals("1")){
							}
						}else if(product_nearby_list != null){ // null once the page is destroyed

							ResultManager<HomeNearbyProductVo> resultManagar = new ResultManager<HomeNearbyProductVo>();
							List<HomeNearbyProductVo> homeNearbyProductVos = resultManagar.resolveEntity(HomeNearbyProductVo.class,
											responseInfo.result, "附近商品数据请求接口");
							// Unlike the store and activity requests, the list is emptied before
							// the result is checked. An empty response therefore leaves it empty,
							// and product clicks then fall back to product_list.
							product_nearby_list.clear();
							if (homeNearbyProductVos != null && homeNearbyProductVos.size() > 0) {
								
								product_nearby_list.addAll(homeNearbyProductVos.get(0).getProduct_list());
								
								// ***加载数据显示附近商品列表***定位不成功
								if (Constant.lontitude == 0) {
									Logs.e(TAG, "定位失败，显示默认商品列表");
									productDefaultAdapter = new HomeProductListDefaultAdapter(activity, product_list);
									productDefaultAdapter.notifyDataSetChanged();
									homepage_list_discount_list.setAdapter(productDefaultAdapter);
								} else {
									if (product_nearby_list.size() > 0) {
										Logs.e(TAG, "定位成功，显示附近商品列表");
										productNearbyAdapter = new HomeProductListNearbyAdapter(
												activity, product_nearby_list);
										productNearbyAdapter.notifyDataSetChanged();
										homepage_list_discount_list.setAdapter(productNearbyAdapter);
									} else {
										Logs.e(TAG, "定位成功但是附近没有商品，显示默认商品列表");
										productDefaultAdapter = new HomeProductListDefaultAdapter(
												activity, product_list);
										productDefaultAdapter.notifyDataSetChanged();
										homepage_list_discount_list.setAdapter(productDefaultAdapter);
									}
								}
								ListviewHelper.getTotalHeightofListView(
										homepage_list_discount_list,
										homepage_nearby, 80);// 调整布局
							} else {
								ToastTools.showLong(activity, "已无更多内容");
							}
							if (product_nearby_list != null)
								Logs.e(TAG,
										"附近商品数：" + product_nearby_list.size());

						}
						
						
						
						
						
						hideProgressDialog();
					}

					@Override
					public void onFailure(HttpException exception,
							String message) {
						hideProgressDialog();
					}
				});
	}

	// 获取优惠和折扣接口(底部列表显示内容)
	public void getFavorableAndDiscountInterface(final int type,
			final boolean loadNearby) {
		// Type 1 asks for YOUHUI with the favorable page number, and type 2 asks for ZHEKOU with
		// the discount page number. Any other value sends neither field.
		RequestParams reParams = new RequestParams();
		if (type == 1) {
			reParams.addBodyParameter("type", "YOUHUI");
			reParams.addBodyParameter("page",
					String.valueOf(currPositonForFavorable));
		} else if (type == 2) {
			reParams.addBodyParameter("type", "ZHEKOU");
			reParams.addBodyParameter("page",
					String.valueOf(currPositonForDiscount));
		}
		reParams.addBodyParameter("limit", "6");
		reParams.addBodyParameter("openid",Constant.openid);
		APPRestClient client = new APPRestClient();
		client.getHttpClient().send(HttpRequest.HttpMethod.POST,
				ServiceUrlManager.FAVORABLE_DISCOUNT, reParams,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						showProgressDialog();
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {

					}

					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Each page is appended to the existing list rather than replacing it,
						// then the matching adapter is notified. The code reads voList.get(0), so
						// it expects resolveEntity to return at least one element.
						ResultManager<FavorableAndDiscountVo01> resultManagar = new ResultManager<FavorableAndDiscountVo01>();
						List<FavorableAndDiscountVo01> voList = resultManagar
								.resolveEntity(FavorableAndDiscountVo01.class,
										responseInfo.result, "获取优惠、折扣接口数据请求");
						if (type == 1) {
							if (favorableDataList != null
									&& voList.get(0).getProduct_list() != null
									&& voList.get(0).getProduct_list().size() > 0) {
								for (int i = 0; i < voList.get(0)
										.getProduct_list().size(); i++) {
									favorableDataList.add(voList.get(0)
											.getProduct_list().get(i));
								}
							} else {
								ToastTools.showLong(activity, "已无更多内容");
							}
							if (favorableDataList != null) {

								Logs.i(TAG,
										"优惠最多数据长度："
												+ favorableDataList.size());
							}
							favorableAdapter.notifyDataSetChanged();
							ListviewHelper.getTotalHeightofListView(
									homepage_list_favorable_list,
									homepage_nearby, 80);// 调整布局
						} else if (type == 2) {
							if (discountDataList != null
									&& voList.get(0).getProduct_list() != null
									&& voList.get(0).getProduct_list().size() > 0) {
								for (int i = 0; i < voList.get(0)
										.getProduct_list().size(); i++) {
									discountDataList.add(voList.get(0)
											.getProduct_list().get(i));
								}
							} else {
								ToastTools.showLong(activity, "已无更多内容");
							}
							if (discountDataList != null) {
								Logs.i(TAG,
										"折扣最大数据长度："
												+ discountDataList.size());
							}
							discountAdapter.notifyDataSetChanged();
							ListviewHelper.getTotalHeightofListView(
									homepage_list_discount_list, homepage_nearby,
									80);// 调整布局
						}
						hideProgressDialog();
						// With loadNearby, a type-1 and a type-2 call form a pair. The first to
						// finish sets its own flag, and the second finds that flag and starts the
						// store request. For example, if discount finishes first it sets
						// resultDiscount, and favorable then calls getNearbyInterface.
						if (loadNearby) {
							if (type == 1) {
								if (resultDiscount) {
									getNearbyInterface(); // 获取附近店铺接口(底部列表显示内容)
								} else {
									resultFavorable = true;
								}
							} else {
								if (resultFavorable) {
									getNearbyInterface(); // 获取附近店铺接口(底部列表显示内容)
								} else {
									resultDiscount = true;
								}
							}
						}
					}

					@Override
					public void onFailure(HttpException exception,
							String message) {
						hideProgressDialog();
						// Failure follows the same pairing, so a failed request still lets its
						// partner start the store request.
						if (loadNearby) {
							if (type == 1) {
								if (resultDiscount) {
									getNearbyInterface(); // 获取附近店铺接口(底部列表显示内容)
								} else {
									resultFavorable = true;
								}
							} else {
								if (resultFavorable) {
									getNearbyInterface(); // 获取附近店铺接口(底部列表显示内容)
								} else {
									resultDiscount = true;
								}
							}
						}
					}
				});
	}

	@Override
	public void clear() {
	}

	// *****点击监听器*****
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 1 maps to element 0 of the data lists after this shift.
		position = position - 1;
		// The branch follows currentType, not the list that was clicked, since all three lists
		// share this listener.
		if (currentType == 3) { // 点击进入店铺
			Intent intent = new Intent(activity, ShopDetailsActivity.class);
			// This uses the nearby results when located and any were loaded, as the list shows,
			// and otherwise the default list from the home message.
			if (Constant.lontitude != 0 && nearbyDataList != null && nearbyDataList.size() > 0) { // 定位成功
				// With a longitude and nearby stores loaded, the index reads nearbyDataList, the
				// list that adapter01 shows.
				intent.putExtra("SHOP_ID", nearbyDataList.get(position).getStore_id());
				intent.putExtra("SHOP_NAME", nearbyDataList.get(position).getName());
				intent.putExtra("SHOP_LOGO", nearbyDataList.get(position).getLogo());
				
			} else { // 定位失败
				// Otherwise the index reads storeList, the default list that adapter02 shows.
				intent.putExtra("SHOP_ID", storeList.get(position).getStore_id());
				intent.putExtra("SHOP_NAME", storeList.get(position).getName());
				intent.putExtra("SHOP_LOGO", storeList.get(position).getLogo());
			}
			startActivity(intent);
		} else if (currentType == 2) { // 点击进入活动
			if (Constant.isLogin) {
				// With a longitude and nearby activities loaded, the index reads activity_list.
				// Otherwise it reads the default activity_recommend_list, as the activity list
				// itself chooses.
				if (Constant.lontitude != 0 && activity_list != null && activity_list.size() > 0) {
					mainActivity.jump(activity_list.get(position).getName(),
							activity_list.get(position).getWap_url(), false, false);
				} else {
					mainActivity
							.jump(activity_recommend_list.get(position)
									.getName(),
									activity_recommend_list.get(position)
											.getWap_url(), false, false);
				}
			} else {
				Intent intent = new Intent(activity, LoginActivity.class);
				startActivity(intent);
				activity.finish();
			}

		} else { // 点击进入商品详情
			// Product details require login. The store id travels with the product id and name.
			if (Constant.isLogin) {
				Intent intent = new Intent(activity,
						ProductDetailsActivity.class);
				if (Constant.lontitude != 0 && product_nearby_list != null
						&& product_nearby_list.size() > 0) { // 定位成功
					intent.putExtra("PRODUCT_ID",product_nearby_list.get(position).getProduct_id());
					intent.putExtra("PRODUCT_NAME",product_nearby_list.get(position).getName());
					intent.putExtra("STORE_ID",product_nearby_list.get(position).getStore_id());
				} else { // 定位失败
					intent.putExtra("PRODUCT_ID", product_list.get(position).getProduct_id());
					intent.putExtra("PRODUCT_NAME",
							product_list.get(position).getName());
					intent.putExtra("STORE_ID",
							product_list.get(position).getStore_id());

				}
				startActivity(intent);
			} else {
				Intent intent = new Intent(activity, LoginActivity.class);
				startActivity(intent);
				activity.finish();
			}
		}
		// Set after every branch, including the login redirect, so the pause that follows keeps
		// the current tab and page counters.
		isOnHomePressed = true;
	}

	// 底部列表显示的内容
	public class MyOnClickListener implements View.OnClickListener {
		/**
		 * Pager index that this label selects. Indexes 0, 1 and 2 map to currentType 1, 2 and 3.
		 */
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// Pressing the label of the page already shown still re-sends that list's request.
			homepage_nearby_viewPage.setCurrentItem(index);
			if (index == 0) {
				currentType = 1;
			} else if (index == 1) {
				currentType = 2;
			} else if (index == 2) {
				currentType = 3;
			}
			// 显示不同内容
			if (currentType == 1) {
				getNearbyProduct();
			} else if (currentType == 2) {
				getNearbyActivity();
			} else {
				getNearbyInterface();
			}
		}
	}

	/**
	 * 构造适配器
	 */
	public class MyPagerAdapter extends PagerAdapter {
		/**
		 * The page views in pager index order. The same View objects are re-added on each
		 * instantiateItem rather than inflated again.
		 */
		public List<View> mListViews;

		// 构造方法，参数是页面的集合
		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		// 获取当前要显示的数据
		@Override
		public Object instantiateItem(View view, int position) {
			((CustomerViewPaper) view).addView(mListViews.get(position), 0);
			// The view itself serves as the page key, which is why isViewFromObject compares by
			// identity.
			return mListViews.get(position);
		}

		// 销毁选项卡
		@Override
		public void destroyItem(View view, int position, Object arg2) {
			((CustomerViewPaper) view).removeView(mListViews.get(position));
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// Returns no saved state, so the pager restores nothing from this adapter.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}

	/**
	 * On each page change it recolours the tab labels, resizes the container to the new list,
	 * slides the cursor and sets currentType and currIndex.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Cursor distances, fixed when the listener is built. With offset 150 and a 60-pixel
		 * cursor, one = 150 × 2 + 60 = 360 and two = 720.
		 */
		int one = offset * 2 + bmpW;
		// 页卡2的偏移量
		int two = one * 2;

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// currIndex still holds the previous page here, and each case picks the slide's start
			// point from it. Selecting the page that is already current leaves the animation null,
			// so the cursor does not move.
			Animation animation = null;
			switch (arg0) {
			case 0:
				homepage_nearby_fujin.setTextColor(getResources().getColor(
						R.color.shopstore_black_color));
				homepage_nearby_youhui.setTextColor(getResources().getColor(
						R.color.shopstore_black_color));
				homepage_nearby_zhekou.setTextColor(getResources().getColor(
						R.color.main_buttom_textColor_down));
				// Resizes the container to the list of the page now shown, before the cursor
				// moves.
				ListviewHelper.getTotalHeightofListView(
						homepage_list_discount_list, homepage_nearby, 80);
				if (currIndex == 1) {
					animation = new TranslateAnimation(one, 0, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, 0, 0, 0);
				}
				break;

			case 1:
				homepage_nearby_fujin.setTextColor(getResources().getColor(
						R.color.shopstore_black_color));
				homepage_nearby_youhui.setTextColor(getResources().getColor(
						R.color.main_buttom_textColor_down));
				homepage_nearby_zhekou.setTextColor(getResources().getColor(
						R.color.shopstore_black_color));
				ListviewHelper.getTotalHeightofListView(
						homepage_list_favorable_list, homepage_nearby, 80);
				if (currIndex == 0) {
					animation = new TranslateAnimation(offset, one, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, one, 0, 0);
				}
				break;

			case 2:
				homepage_nearby_fujin.setTextColor(getResources().getColor(
						R.color.main_buttom_textColor_down));
				homepage_nearby_youhui.setTextColor(getResources().getColor(
						R.color.shopstore_black_color));
				homepage_nearby_zhekou.setTextColor(getResources().getColor(
						R.color.shopstore_black_color));
				ListviewHelper.getTotalHeightofListView(
						homepage_list_nearby_list, homepage_nearby, 80);
				if (currIndex == 0) {
					animation = new TranslateAnimation(offset, two, 0, 0);
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, two, 0, 0);
				}
				break;

			}
			// The new page fixes currentType as index + 1, the same mapping MyOnClickListener
			// uses.
			currentType = arg0 + 1;
			currIndex = arg0;
			if (animation != null) {
				animation.setFillAfter(true);// true:图片停在动画结束位置
				animation.setDuration(300);
				viewPage_cursor.startAnimation(animation);
			}
		}
	}

	/**
	 * Depth effect: a page moving off to the left slides normally, while a page on the right stays
	 * in place, fading and shrinking towards MIN_SCALE.
	 */
	public class DepthPageTransformer implements ViewPager.PageTransformer {
		/**
		 * Smallest scale, reached by a page a full width to the right.
		 */
		private static final float MIN_SCALE = 0.75f;

		@Override
		public void transformPage(View view, float position) {
			// Used to cancel the pager's own slide for pages on the right.
			final int pageWidth = view.getWidth();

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
				float scaleFactor = MIN_SCALE + (1 - MIN_SCALE)
						* (1 - Math.abs(position));
				// At position 0.5, the page has alpha 0.5 and scale 0.75 + 0.25 × 0.5 = 0.875, and
				// is shifted left by half its width.
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);

			} else { // (1,+Infinity]
						// This page is way off-screen to the right.
				view.setAlpha(0);
			}
		}
	}

	// 导航栏点击事件
	@Override
	public void onAddMenuClick(FavorViewPager viewPager) {
	}

	@Override
	public void onItemDelete(FavorViewPager viewPager, int position) {
	}

	@Override
	public void onItemClick(FavorViewPager viewPager, int position) {
		// Needs the home message to have loaded, since mainMsgVo is only set in its success
		// callback. The entry at position is cast to SliderNavListVo and must have a name.
		if(mainMsgVo.getSlider_nav_list() != null && ((SliderNavListVo) mainMsgVo.getSlider_nav_list().get(position)).getName() != null){
			Logs.i(TAG, "分类点击>>>" + ((SliderNavListVo) mainMsgVo.getSlider_nav_list().get(position)).getName());
			if (Constant.isLogin) {
				skipUrl(((SliderNavListVo) mainMsgVo.getSlider_nav_list().get(position)).getName(),  ((SliderNavListVo) mainMsgVo.getSlider_nav_list().get(position)).getUrl());
			} else {
				Intent intent = new Intent(activity, LoginActivity.class);
				startActivity(intent);
				activity.finish();
			}
		}
	}
	
	/**
	 * 跳转url
	 * @param name
	 * @param url
	 */
	private void skipUrl(String name,String url){
		// Both indexes are found before the type checks. Slices skip fixed lengths: 4 for "?id="
		// and 10 for "&store_id=". For example, "page.php?id=12&store_id=34" gives id 12 and store
		// id 34.
		int positionId=url.indexOf("?id=");
		int positionStoreId=url.indexOf("&store_id=");
		
		// Checks run in order and the first matching file name wins. Anything unmatched opens in
		// the web view through jumpWebView.
		if(url.contains("page.php")){     //店铺自定义页面（单页面）
			// A single page without "&store_id=" starts no screen.
			if(url.contains("&store_id=")){ 
				String id = url.substring(positionId+4, positionStoreId );
				String storeId = url.substring(positionStoreId+10);
				Log.e("id", id);
				Log.e("storeId", storeId);
				Intent intent = new Intent(activity,PageDetailsActivity.class);
				intent.putExtra("ID", id);
				intent.putExtra("SHOP_ID", storeId);
				startActivity(intent);
			}
		}else if(url.contains("pagecat.php")){  //店铺自定义页面（分类页面）
			if(url.contains("&store_id=")){ 
				String id = url.substring(positionId+4, positionStoreId );
				String storeId = url.substring(positionStoreId+10);
				Log.e("id", id);
				Log.e("storeId", storeId);
				Intent intent = new Intent(activity,PageCatDetailsActivity.class);
				intent.putExtra("ID", id);
				intent.putExtra("SHOP_ID", storeId);
				startActivity(intent);
			}else{
				// Without a store id, the id runs to the end of the URL and only ID is sent.
				String id = url.substring(positionId+4);
				Intent intent = new Intent(activity,PageCatDetailsActivity.class);
				intent.putExtra("ID", id);
				startActivity(intent);
			}
		}else if(url.contains("checkin.php")){  //签到中心
			// Only the store id is read, from after "&store_id=" to the end.
			String storeId = url.substring(positionStoreId+10);
			Log.e("storeId", storeId);
			Intent intent = new Intent(activity,ShopPersonalCenterQdzxActivity.class);
			intent.putExtra("STORE_ID", storeId);
			startActivity(intent);
		}else if(url.contains("home.php")){  //店铺首页
			// The id after "?id=" runs to the end and is sent as both ID and SHOP_ID.
			String id = url.substring(positionId+4);
			Log.e("id", id);
			Intent intent = new Intent(activity,ShopDetailsActivity.class);
			intent.putExtra("ID", id);
			intent.putExtra("SHOP_ID", id);
			startActivity(intent);
		}else if(url.contains("wap.php?c=store")){  //店铺首页
			if(url.contains("&store_id=")){
				String storeId = url.substring(positionStoreId+10);
				Log.e("storeId", storeId);
				Intent intent = new Intent(activity,ShopDetailsActivity.class);
				intent.putExtra("ID", storeId);
				intent.putExtra("SHOP_ID", storeId);
				startActivity(intent);
			}
		}else if(url.contains("ucenter.php")){  //店铺个人中心
			// The id after "?id=" is sent as STORE_ID to the shop personal centre.
			String id = url.substring(positionId+4);
			Log.e("id", id);
			Intent intent = new Intent(activity,ShopPersonalCenterActivity.class);
			intent.putExtra("STORE_ID", id);
			startActivity(intent);
		}else if(url.contains("good.php") || url.contains("wap.php?c=product")){  //独立商品页
			// Product links send a fixed PRODUCT_NAME. Without a store id, STORE_ID is "0".
			if(url.contains("&store_id=")){
				String id = url.substring(positionId + 4, positionStoreId );
				String storeId = url.substring(positionStoreId+10);
				Log.e("id", id);
				Log.e("storeId", storeId);
				Log.e("id", id);
				Intent intent = new Intent(activity,ProductDetailsActivity.class);
				intent.putExtra("PRODUCT_ID", id);
				intent.putExtra("PRODUCT_NAME", "商品");
				intent.putExtra("STORE_ID",storeId);
				startActivity(intent);
			}else{
				String id = url.substring(positionId+4);
				Intent intent = new Intent(activity,ProductDetailsActivity.class);
				intent.putExtra("PRODUCT_ID", id);
				intent.putExtra("PRODUCT_NAME", "商品");
				intent.putExtra("STORE_ID","0");
				startActivity(intent);
			}
		}else if(url.contains("goodcat.php")){  //店铺商品分类页面
			String id;
			String storeId;
			// With "&selecteditems", the id ends where that parameter starts. For example,
			// "goodcat.php?id=5&selecteditems=1&store_id=9" gives id 5 and store id 9.
			if(url.contains("&selecteditems")){
				int positionSelecteditems=url.indexOf("&selecteditems");
				id = url.substring(positionId + 4, positionSelecteditems );
				storeId = url.substring(positionStoreId+10);
			}else if(positionStoreId < 0){
				// Without a store id, the id runs to the end and "0" is sent, as for products.
				id = url.substring(positionId + 4);
				storeId = "0";
			}else{
				id = url.substring(positionId + 4, positionStoreId );
				storeId = url.substring(positionStoreId+10);
			}
			Intent intent = new Intent(activity,ShopPageGoodCatDetailsActivity.class);
			intent.putExtra("ID", id);
			intent.putExtra("SHOP_ID", storeId);
			startActivity(intent);
		}else if(url.contains("drp_register.php")){  //分销邀请点
			// The invitation link opens the shop personal centre with the id as STORE_ID, as
			// ucenter.php does.
			String id = url.substring(positionId+4);
			Log.e("id", id);
			Intent intent = new Intent(activity,ShopPersonalCenterActivity.class);
			intent.putExtra("STORE_ID", id);
			startActivity(intent);
		}else{
			jumpWebView.jump(name, url, false, false);
		}
	}


	/*******************************/
	// 联动操作
	private int offset = 0;// 动画图片偏移量
	/**
	 * Page shown before the current change. onPageSelected reads it to pick the slide start, and
	 * onPause resets it to 0.
	 */
	private int currIndex = 0;// 当前页卡编号

	/*
	 * 初始化图片的位移像素
	 */
	private void InitImageView() {

		// Cursor width is the decoded bitmap's pixel width. Together with offset, it sets
		// MyOnPageChangeListener's distances.
		bmpW = BitmapFactory
				.decodeResource(activity.getResources(),
						R.drawable.icon_cursor).getWidth();

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Centres the cursor in the first third of the screen. On a 1080-pixel screen with a
		// 60-pixel cursor, (360 − 60) / 2 = 150.
		offset = (screenW / 3 - bmpW) / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		// Shifts the image inside its view through the image matrix. This takes effect when the
		// view's scale type is matrix.
		viewPage_cursor.setImageMatrix(matrix);// 设置动画初始位置
	}

	/**
	 * Set in InitImageView and read by MyOnPageChangeListener's field initialisers.
	 */
	private int bmpW;// 动画图片宽度

	@Override
	public boolean onBackPressed() {
		return false;
	}

	/**
	 * Pull-to-refresh reloads nothing: after one second it only stops the current list's
	 * indicator.
	 */
	@Override
	public void onRefresh() {

		mHandler.postDelayed(new Runnable() {
			public void run() {
				onLoad();
			}
		}, 1000);

	}

	@Override
	public void onLoadMore() {

		// The one-second delay applies to both the store request and onLoad.
		mHandler.postDelayed(new Runnable() {

			public void run() {

				// Only type 3, the stores, advances a page counter: it raises the store page and
				// reloads stores. Types 1 and 2 only stop the loading indicator.
				if (currentType == 3) {
					currPositonForNearby++;
					getNearbyInterface();
				} else if (currentType != 2 && currentType == 3) {
				}
				onLoad();
			}
		}, 1000);
	}

	/**
	 * This stops the indicator on the list that currentType names: 1 is the discount list, 2 the
	 * favorable list and 3 the nearby list, as the pages are ordered.
	 */
	private void onLoad() {
		// Stopping both refresh and load-more covers whichever of the two started the indicator.
		if (currentType == 3) {
			homepage_list_nearby_list.stopRefresh();
			homepage_list_nearby_list.stopLoadMore();
			homepage_list_nearby_list.setRefreshTime(activity.getResources()
					.getString(R.string.pull_up_down_ganggang));
		} else if (currentType == 2) {
			homepage_list_favorable_list.stopRefresh();
			homepage_list_favorable_list.stopLoadMore();
			homepage_list_favorable_list.setRefreshTime(activity.getResources()
					.getString(R.string.pull_up_down_ganggang));
		} else if (currentType == 1) {
			homepage_list_discount_list.stopRefresh();
			homepage_list_discount_list.stopLoadMore();
			homepage_list_discount_list.setRefreshTime(activity.getResources()
					.getString(R.string.pull_up_down_ganggang));
		}
	}
}

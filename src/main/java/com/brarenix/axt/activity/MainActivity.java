/*
 * Runs the app's main screen: a title bar, a content area holding one of four tab fragments, and a
 * bottom bar of four tabs. Bottom-bar clicks and two local broadcasts lead to bottomSelect, which
 * passes the current and target index to changeFragment and restyles the title and tab icons. The
 * field currBigPosition (0 home, 1 classify, 2 shop, 3 personal centre) is shared state: it picks
 * the fragment, the search target (shop search only at 2) and how back is handled. A
 * LoadUrlService is bound in onCreate, and the flag field keeps the unbinding at exit from running
 * twice.
 */
package com.brarenix.axt.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.DynamicBannersViewFlowAdapter;
import com.brarenix.axt.constants.BRDConstant;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.MyCookieStore;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.fragment.ClassifyFragment;
import com.brarenix.axt.fragment.HomePageFragment;
import com.brarenix.axt.fragment.PersonalCenterFragment02;
import com.brarenix.axt.fragment.ShopStoreFragment;
import com.brarenix.axt.fragment.base.BackHandledInterface;
import com.brarenix.axt.fragment.base.BaseFragment;
import com.brarenix.axt.fragment.base.FragmentListener;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.UtilsMethod;
import com.brarenix.axt.utils.VersionCheckUtil;
import com.brarenix.axt.utils.alert.MyDialog;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.LoadUrlService;
import com.brarenix.axt.utils.snowfall.SnowView;
import com.brarenix.axt.webview.BankWebViewClient;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * ///////////////////////////////////////////////////////////////////////////////////////////////////
 * 类说明： 程序主页
 * ///////////////////////////////////////////////////////////////////////////////////////////////////
 */
@SuppressLint("ClickableViewAccessibility")
public class MainActivity extends BABaseActivity implements
		View.OnClickListener, FragmentListener,
		BackHandledInterface, View.OnTouchListener,
		BankWebViewClient.ShowBack,
		DynamicBannersViewFlowAdapter.JumpWebView {

    private static final String TAG = "MainActivity";

	/*title***********************************************************************************************************/
	//TOP上方的黑条
	private View title_left_topView;

	//TOPBar返回上级
	private LinearLayout title_left_LeftLin;
	private ImageView title_left_LeftLin_icon;//back
	private ImageView title_left_left_back;//关闭web

	//TOPBar位置
	private LinearLayout title_left_location;
	private TextView title_left_location_text;//当前位置
	private ImageView title_left_location_img_down;//下箭头
	private ImageView title_left_location_img_up;//上箭头

	//TOPBar右边
	private ImageView title_right_icon;//登录&个人中心
	private ImageView title_right_share_icon;//分享
	private TextView title_left_LeftLin_text;//返回

	//标题显示区
	private LinearLayout title_lin;//搜索框
	private TextView title_text;//标题
	private ImageView title_main_search;//搜索按钮
	private EditText title_main_editText;//编辑框
	/*title***********************************************************************************************************/

	private FrameLayout mContains;//首页显示内容区
	private HomePageFragment homePageFragment;//首页Fragment
	private ClassifyFragment classifyFragment;//分类Fragment
	private ShopStoreFragment shopStoreFragment;//商铺Fragment
	private PersonalCenterFragment02 personalCenterFragment;//个人中心Fragment

	//底部按钮
	private LinearLayout activity_main_bottom_01;//首页
	private LinearLayout activity_main_bottom_02;//分类
	private LinearLayout activity_main_bottom_03;//店铺
	private LinearLayout activity_main_bottom_04;//个人中心
	//底部按钮文本
	private ImageView activity_main_bottom_01_image;//首页
	private ImageView activity_main_bottom_02_image;//分类
	private ImageView activity_main_bottom_03_image;//店铺
	private ImageView activity_main_bottom_04_image;//个人中心
	private TextView activity_main_bottom_01_text;//首页
	private TextView activity_main_bottom_02_text;//分类
	private TextView activity_main_bottom_03_text;//店铺
	private TextView activity_main_bottom_04_text;//个人中心
	private LinearLayout activity_main_bottom;

	//fragment
	private List<BaseFragment> List;
	//现在所在fragment
	private BaseFragment mBackHandedFragment;
	//项目地列表上箭头、下箭头
	private int up_down_tag = 0;
	public LoadUrlService loadUrlService;

	/**
	 * 0为首页，1为分类，2为店铺，3为个人中心
	 */
	private int currBigPosition = 0;

	private SnowView snow;
	Handler handlerSnow = new Handler();
	private boolean flag = false;//服务绑定标志

	/**
	 * Calls super.onCreate first, so anything the base class sets up (such as the activity
	 * reference used elsewhere) exists before the receiver is registered and the service is bound.
	 */
	@Override
	protected void onCreate(Bundle savedactivityState) {
		super.onCreate(savedactivityState);
		registerBoradcastReceiver();
		bindService();
	}

	//注册广播
	public void registerBoradcastReceiver() {
        Log.e(TAG,"注册广播");
		// The filter takes only the two jump actions, so onReceive never sees any other action and
		// needs no fallback branch.
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(BRDConstant.JUMP_MAIN);
		myIntentFilter.addAction(BRDConstant.JUMP_CAT);
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	/**
	 * 广播监听器
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		// Does not switch tabs itself; it turns each action into a message code (JUMP_MAIN to 0,
		// JUMP_CAT to 1) and hands it to mHandler.
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(BRDConstant.JUMP_MAIN)) {
				mHandler.sendEmptyMessage(0);
			} else if (action.equals(BRDConstant.JUMP_CAT)) {
				mHandler.sendEmptyMessage(1);
			}
		}
	};

	/**
	 * 广播接收处理器
	 */
	private Handler mHandler = new Handler() {
		// Created as a field initializer on the thread that builds the activity, so its messages
		// run on that thread's looper, where changing fragments and views is allowed. Codes 0 and
		// 1 map straight to tab indices, and any other code is ignored.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					bottomSelect(0);
					break;
				case 1:
					bottomSelect(1);
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected int getContentLayout() {
        Log.e(TAG,"getContentLayout()");
		return R.layout.activity_main;
	}

	@Override
	protected void initGui() {
		// Looks up every title, content and bottom-bar view once; initAction and initData read
		// these fields, so this lookup must run before them.
		title_left_topView = findViewById(R.id.title_left_topView);
		setTransparent(title_left_topView);
		title_left_LeftLin = (LinearLayout) findViewById(R.id.title_left_LeftLin);
		title_left_LeftLin_icon = (ImageView) findViewById(R.id.title_left_LeftLin_icon);
		title_left_left_back = (ImageView) findViewById(R.id.title_left_left_back);

		title_left_location = (LinearLayout) findViewById(R.id.title_left_location);
		title_left_location_text = (TextView) findViewById(R.id.title_left_location_text);
		title_left_location_img_down = (ImageView) findViewById(R.id.title_left_location_img_down);
		title_left_location_img_up = (ImageView) findViewById(R.id.title_left_location_img_up);

		title_right_icon = (ImageView) findViewById(R.id.title_right_icon);
		title_right_share_icon = (ImageView) findViewById(R.id.title_right_share_icon);
		title_left_LeftLin_text = (TextView) findViewById(R.id.title_left_LeftLin_text);
		title_lin = (LinearLayout) findViewById(R.id.title_lin);
		title_text = (TextView) findViewById(R.id.title_text);
		title_main_search = (ImageView) findViewById(R.id.title_main_search);
		title_main_editText = (EditText) findViewById(R.id.title_main_editText);

		mContains = (FrameLayout) findViewById(R.id.mContains);
		activity_main_bottom_01 = (LinearLayout) findViewById(R.id.activity_main_bottom_01);
		activity_main_bottom_02 = (LinearLayout) findViewById(R.id.activity_main_bottom_02);
		activity_main_bottom_03 = (LinearLayout) findViewById(R.id.activity_main_bottom_03);
		activity_main_bottom_04 = (LinearLayout) findViewById(R.id.activity_main_bottom_04);

		activity_main_bottom_01_image = (ImageView) findViewById(R.id.activity_main_bottom_01_image);
		activity_main_bottom_02_image = (ImageView) findViewById(R.id.activity_main_bottom_02_image);
		activity_main_bottom_03_image = (ImageView) findViewById(R.id.activity_main_bottom_03_image);
		activity_main_bottom_04_image = (ImageView) findViewById(R.id.activity_main_bottom_04_image);
		activity_main_bottom_01_text = (TextView) findViewById(R.id.activity_main_bottom_01_text);
		activity_main_bottom_02_text = (TextView) findViewById(R.id.activity_main_bottom_02_text);
		activity_main_bottom_03_text = (TextView) findViewById(R.id.activity_main_bottom_03_text);
		activity_main_bottom_04_text = (TextView) findViewById(R.id.activity_main_bottom_04_text);
		activity_main_bottom = (LinearLayout) findViewById(R.id.activity_main_bottom);

		snow = (SnowView) findViewById(R.id.snow);
	}

	@Override
	protected void initAction() {
		activity_main_bottom_01.setOnClickListener(this);
		activity_main_bottom_02.setOnClickListener(this);
		activity_main_bottom_03.setOnClickListener(this);
		activity_main_bottom_04.setOnClickListener(this);
		title_right_icon.setOnClickListener(this);
		title_left_location.setOnClickListener(this);
		title_main_search.setOnClickListener(this);
		title_left_LeftLin.setOnClickListener(this);
		title_right_share_icon.setOnClickListener(this);
		// Lets the keyboard's Enter or search key do what the search icon does in onClick, with
		// one difference: a blank query only shows a toast and does not shake the field.
		title_main_editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				// Two ways count as a submit: a hardware Enter key-down event, or an IME search
				// action, where event may be null. Anything else returns false so the field treats
				// it normally.
				if ((event != null && event
						.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)
						|| actionId == EditorInfo.IME_ACTION_SEARCH) {
					// 隐藏软键盘
					InputMethodManager imm = (InputMethodManager) title_main_editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					// Hides the keyboard using the window token of whatever view has focus, before
					// the query is checked, so it is dismissed even when the query turns out
					// blank.
					imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);

					// The text is trimmed before the check, so a query of only spaces counts as
					// empty. For example "  " trims to "" and only shows the toast.
					if ("".equals(title_main_editText.getText().toString().trim())) {
                        ToastTools.showShort(activity, getResString(R.string.alert_qingshurusousuoneirong));
					} else {//搜索按钮
						// The tab picks the target screen: at index 2 (shop) the query goes to
						// SearchShopActivity, and on any other tab to ClassifyDetailsActivity.
						// Both get KEY_WORD and HAS_ID=false.
						if (currBigPosition != 2) {//如果不是店铺模块，就是普通搜索
							// Sets a flag on the home fragment before leaving this screen. The
							// search icon path in onClick sets the same flag, so the two paths
							// match.
							homePageFragment.isOnHomePressed = true;
							Intent intent = new Intent(activity, ClassifyDetailsActivity.class);
							intent.putExtra(
									"KEY_WORD",
									title_main_editText.getText().toString().trim());
							intent.putExtra("HAS_ID", false);
							startActivity(intent);
						} else {//否则就是店铺搜索
							homePageFragment.isOnHomePressed = true;
							Intent intent = new Intent(activity, SearchShopActivity.class);
							intent.putExtra(
									"KEY_WORD",
									title_main_editText.getText().toString().trim());
							intent.putExtra("HAS_ID", false);
							startActivity(intent);
						}
					}
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Builds the four tab fragments once. Their order in the list is the index that bottomSelect
	 * and changeFragment use, so adding or reordering tabs means keeping this list and the switch
	 * cases in step.
	 */
	@Override
	protected void initData() {
		//4个主页面块
		homePageFragment = new HomePageFragment(this, this);
		classifyFragment = new ClassifyFragment();
		shopStoreFragment = new ShopStoreFragment(this);
		personalCenterFragment = new PersonalCenterFragment02();
		// Index 0 home, 1 classify, 2 shop, 3 personal centre. This matches the meaning of
		// currBigPosition.
		List = new ArrayList<BaseFragment>();
		List.add(homePageFragment);
		List.add(classifyFragment);
		List.add(shopStoreFragment);
		List.add(personalCenterFragment);
		//显示首页
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Home is put in with replace, so it is the first fragment added. changeFragment later
		// finds it with isAdded() true and only hides or shows it.
		transaction.replace(R.id.mContains, homePageFragment);
		transaction.commit();

		//设置现在区域/项目地（给上方TOP的）
		title_left_location_text.setText(Constant.area);

		//版本更新
		VersionCheckUtil.getInstance(activity).StartCheckVersion(activity, false);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * 回到主页清空编辑栏内容
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (title_main_editText != null) {
			title_main_editText.setText("");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration and binding done in onCreate. unBind checks the flag, so this is
		// harmless if the exit dialog or logout already unbound.
		unregisterReceiver(mBroadcastReceiver);
		unBind();
		// Clears the shared login data (openid and the cookie callback URL) so that values from
		// this session are not used after the screen is gone.
		Constant.openid = "";
		MyCookieStore.callBackUrl = "";
	}

	@Override
	public void onClick(View v) {
		// The tabs and title icons are told apart by view id. The share icon branch does nothing,
		// and the back area only acts while the personal centre tab is showing.
		if (v.getId() == R.id.activity_main_bottom_01) {
			bottomSelect(0);
		} else if (v.getId() == R.id.activity_main_bottom_02) {
			bottomSelect(1);
		} else if (v.getId() == R.id.activity_main_bottom_03) {
			bottomSelect(2);
		} else if (v.getId() == R.id.activity_main_bottom_04) {
			// The personal centre tab and the title's right icon act the same way. When logged in
			// they switch to tab 3. When not, they open LoginActivity and finish this activity, so
			// after login the main screen is built again from the start.
			if (Constant.isLogin) {
				bottomSelect(3);
			} else {
				startActivity(new Intent(activity, LoginActivity.class));
				finish();
			}
		} else if (v.getId() == R.id.title_right_icon) {
			if (Constant.isLogin) {
				bottomSelect(3);
			} else {
				startActivity(new Intent(activity, LoginActivity.class));
				finish();
			}
		} else if (v.getId() == R.id.title_main_search) {
			// Same routing as the keyboard submit: at index 2 it is a shop search, otherwise a
			// product search. A blank query shakes the field and shows a toast.
			if (currBigPosition != 2) {//普通搜索
				if ("".equals(title_main_editText.getText().toString().trim())) {
					UtilsMethod.shakeView(title_main_editText).start();
					ToastTools.showShort(activity, "请输入搜索内容");
				} else {
					//页面硬件状态发生变化
					homePageFragment.isOnHomePressed = true;
					Intent intent = new Intent(activity, ClassifyDetailsActivity.class);
					intent.putExtra("KEY_WORD", title_main_editText.getText()
							.toString().trim());
					intent.putExtra("HAS_ID", false);
					startActivity(intent);
				}
			} else {//店铺搜索
				if ("".equals(title_main_editText.getText().toString().trim())) {
					UtilsMethod.shakeView(title_main_editText).start();
					ToastTools.showShort(activity, "请输入搜索内容");
				} else {
					homePageFragment.isOnHomePressed = true;
					Intent intent = new Intent(activity, SearchShopActivity.class);
					intent.putExtra("KEY_WORD", title_main_editText.getText()
							.toString().trim());
					intent.putExtra("HAS_ID", false);
					startActivity(intent);
				}
			}
		} else if (v.getId() == R.id.title_left_LeftLin) {//个人中心返回
			// Passes the title back press to the personal centre fragment only while that tab is
			// current, the same as onBackPressed does for index 3.
			if (currBigPosition == 3) {
				personalCenterFragment.onBackPressed();
			}
		} else if (v.getId() == R.id.title_right_share_icon) {
		} else if (v.getId() == R.id.title_left_location) {//位置显示区
			Intent intent = new Intent(this, LBSAreaActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Each case first calls changeFragment with the old currBigPosition, then stores the new index
	 * and sets the title bar, content margin, icons and text colours for that tab. Only the
	 * selected tab gets the _d icon and the "down" colour; the other three get _u and "up". An
	 * index outside 0–3 changes nothing.
	 */
	@Override
	public void bottomSelect(int postion) {
		switch (postion) {
			case 0:
				// changeFragment has already set currBigPosition to 0 if a switch happened. The
				// next line stores it again, which also covers the case where changeFragment did
				// nothing because home was already current.
				changeFragment(currBigPosition, 0);//显示context
				currBigPosition = 0;//当前状态
				title_left_location.setVisibility(View.GONE);
				title_left_LeftLin.setVisibility(View.VISIBLE);
				title_left_LeftLin_text.setVisibility(View.GONE);
				title_left_LeftLin_icon.setVisibility(View.VISIBLE);
				title_left_left_back.setVisibility(View.GONE);
				title_right_icon.setVisibility(View.VISIBLE);
				title_right_share_icon.setVisibility(View.GONE);
				title_lin.setVisibility(View.VISIBLE);
				title_text.setVisibility(View.GONE);
				// Tabs 0–2 reset the bottom margin to 0. This undoes the negative margin that tab
				// 3 sets, so the content again ends above the bottom bar.
				setMargins(mContains, 0, 0, 0, 0);
				activity_main_bottom_01_image
						.setImageResource(R.drawable.icon_bottom_01_d);
				activity_main_bottom_02_image
						.setImageResource(R.drawable.icon_bottom_02_u);
				activity_main_bottom_03_image
						.setImageResource(R.drawable.icon_bottom_03_u);
				activity_main_bottom_04_image
						.setImageResource(R.drawable.icon_bottom_04_u);
				activity_main_bottom_01_text
						.setTextColor(getResources().getColor(R.color.main_buttom_textColor_down));
				activity_main_bottom_02_text
						.setTextColor(getResources().getColor(R.color.main_buttom_textColor_up));
				activity_main_bottom_03_text
						.setTextColor(getResources().getColor(R.color.main_buttom_textColor_up));
				activity_main_bottom_04_text
						.setTextColor(getResources().getColor(R.color.main_buttom_textColor_up));
				title_main_editText.setHint("输入商品名");
				break;
			case 1:
				changeFragment(currBigPosition, 1);
				currBigPosition = 1;
				title_left_location.setVisibility(View.GONE);
				title_left_LeftLin.setVisibility(View.VISIBLE);
				title_left_LeftLin_text.setVisibility(View.GONE);
				title_left_LeftLin_icon.setVisibility(View.VISIBLE);
				title_left_left_back.setVisibility(View.GONE);
				title_right_icon.setVisibility(View.VISIBLE);
				title_right_share_icon.setVisibility(View.GONE);
				title_lin.setVisibility(View.VISIBLE);
				title_text.setVisibility(View.GONE);
				setMargins(mContains, 0, 0, 0, 0);
				activity_main_bottom_01_image
						.setImageResource(R.drawable.icon_bottom_01_u);
				activity_main_bottom_02_image
						.setImageResource(R.drawable.icon_bottom_02_d);
				activity_main_bottom_03_image
						.setImageResource(R.drawable.icon_bottom_03_u);
				activity_main_bottom_04_image
						.setImageResource(R.drawable.icon_bottom_04_u);
				activity_main_bottom_01_text
						.setTextColor(getResources().getColor(R.color.main_buttom_textColor_up));
				activity_main_bottom_02_text
						.setTextColor(getResources().getColor(R.color.main_buttom_textColor_down));
				activity_main_bottom_03_text
						.setTextColor(getResources().getColor(R.color.main_buttom_textColor_up));
				activity_main_bottom_04_text
						.setTextColor(getResources().getColor(R.color.main_buttom_textColor_up));
				title_main_editText.setHint("输入商品名");
				break;
			case 2:
				changeFragment(currBigPosition, 2);
				currBigPosition = 2;
				title_left_location.setVisibility(View.GONE);
				title_left_LeftLin.setVisibility(View.VISIBLE);
				title_left_LeftLin_text.setVisibility(View.GONE);
				title_left_LeftLin_icon.setVisibility(View.VISIBLE);
				title_left_left_back.setVisibility(View.GONE);
				title_right_icon.setVisibility(View.VISIBLE);
				title_right_share_icon.setVisibility(View.GONE);
				title_lin.setVisibility(View.VISIBLE);
				title_text.setVisibility(View.GONE);
				setMargins(mContains, 0, 0, 0, 0);
				activity_main_bottom_01_image
						.setImageResource(R.drawable.icon_bottom_01_u);
				activity_main_bottom_02_image
						.setImageResource(R.drawable.icon_bottom_02_u);
				activity_main_bottom_03_image
						.setImageResource(R.drawable.icon_bottom_03_d);
				activity_main_bottom_04_image
						.setImageResource(R.drawable.icon_bottom_04_u);
				activity_main_bottom_01_text
						.setTextColor(getResources().getColor(R.color.main_buttom_textColor_up));
				activity_main_bottom_02_text
						.setTextColor(getResources().getColor(R.color.main_buttom_textColor_up));
				activity_main_bottom_03_text
						.setTextColor(getResources().getColor(R.color.main_buttom_textColor_down));
				activity_main_bottom_04_text
						.setTextColor(getResources().getColor(R.color.main_buttom_textColor_up));
				title_main_editText.setHint("输入店铺名");
				break;
			case 3:
				//切换个人中心正文
				changeFragment(currBigPosition, 3);
				currBigPosition = 3;//当前位置
				//显示个人中心Title图片描述
				title_left_location.setVisibility(View.GONE);
				title_left_LeftLin.setVisibility(View.INVISIBLE);
				title_left_LeftLin_text.setVisibility(View.VISIBLE);
				title_left_LeftLin_icon.setVisibility(View.GONE);
				//显示返回按钮
				title_left_left_back.setVisibility(View.VISIBLE);
				//隐藏右侧小人按钮
				title_right_icon.setVisibility(View.GONE);
				title_right_share_icon.setVisibility(View.GONE);
				title_lin.setVisibility(View.GONE);
				// Below, the content area gets a bottom margin of minus the bottom bar's height,
				// so it reaches down under the bar. For example, a 150 px bar gives
				// setMargins(mContains, 0, 0, 0, -150). If the bar has not been laid out yet,
				// getHeight() is 0 and no offset is applied.
				title_text.setVisibility(View.VISIBLE);
				//设置主内容区域margin
				setMargins(mContains, 0, 0, 0, -activity_main_bottom.getHeight());
				activity_main_bottom_01_image
						.setImageResource(R.drawable.icon_bottom_01_u);
				activity_main_bottom_02_image
						.setImageResource(R.drawable.icon_bottom_02_u);
				activity_main_bottom_03_image
						.setImageResource(R.drawable.icon_bottom_03_u);
				activity_main_bottom_04_image
						.setImageResource(R.drawable.icon_bottom_04_d);
				activity_main_bottom_01_text
						.setTextColor(getResources().getColor(R.color.main_buttom_textColor_up));
				activity_main_bottom_02_text
						.setTextColor(getResources().getColor(R.color.main_buttom_textColor_up));
				activity_main_bottom_03_text
						.setTextColor(getResources().getColor(R.color.main_buttom_textColor_up));
				activity_main_bottom_04_text
						.setTextColor(getResources().getColor(R.color.main_buttom_textColor_down));
				break;
		}

	}

	/**
	 * 自定义fragment
	 */
	@Override
	public void fragmentOnclick(int id) {
	}

	/**
	 * 自定义fragment
	 */
	@Override
	public void fragmentOnclick(String menuId) {
	}

	/**
	 * 切换fragment
	 *
	 * @param fromPosition
	 * @param toPosition
	 */
	public void changeFragment(int fromPosition, int toPosition) {

		// Asking for the tab that is already showing does nothing, so tapping the current tab
		// again neither animates nor commits a transaction.
		if (currBigPosition != toPosition) {//如果现在位置不是要切至的目标位置
			currBigPosition = toPosition;
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			// The slide direction follows the index order. Going from 0 to 2 slides the new
			// fragment in from the right; going from 3 to 1 slides it in from the left.
			if (fromPosition < toPosition) {
				transaction.setCustomAnimations(R.anim.slide_in_right,
						R.anim.slide_out_left);
			} else {
				transaction.setCustomAnimations(R.anim.slide_in_left,
						R.anim.slide_out_right);
			}
			// A fragment not added yet is added on top while the current one is hidden. One that
			// was added before is shown again with hide and show, so each tab keeps its state and
			// views instead of being rebuilt.
			if (!List.get(toPosition).isAdded()) {//如果fragment没有添加
				transaction.hide(List.get(fromPosition));//隐藏当前fragment
				transaction.add(R.id.mContains, List.get(toPosition));
				transaction.commit();
			} else {
				//显示目标fragment 隐藏现在fragment
				transaction.hide(List.get(fromPosition)).show(List.get(toPosition)).commit();
			}
		}
	}

	/**
	 * 后退fragment
	 *
	 * @param selectedFragment
	 */
	@Override
	public void setSelectedFragment(BaseFragment selectedFragment) {
		// Records the fragment that getCurrentShowFragment returns as the one asked first when
		// back is pressed. The passed fragment is not what gets stored.
		mBackHandedFragment = getCurrentShowFragment();
	}

	//后退
	@Override
	public void onBackPressed() {
		// Back is handled in three steps. On tab 3 it always goes to the personal centre fragment.
		// Otherwise the recorded fragment gets a chance to handle it. Only if there is none, or it
		// returns false, and the back stack is empty, is the exit dialog shown.
		// super.onBackPressed is never called, so a non-empty back stack leads to no action here.
		if (currBigPosition == 3) {
			personalCenterFragment.onBackPressed();
		} else if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()
				) {
			if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
				// 退出程序
				final MyDialog mDialog = new MyDialog(activity, R.style.MyDialog);
                mDialog.setTextTitle(getResString(R.string.dialog_wenxintishi));
				mDialog.setTextContent(getResString(R.string.dialog_ninquedingyaotuichu)+getResources().getString(R.string.app_name)+"？");
				mDialog.setOnResultListener(new MyDialog.OnResultListener() {
					@Override
					public void Ok() {
						// The dialog object is captured as a final local so the listener can
						// dismiss it. The check avoids dismissing a dialog that is no longer
						// showing.
						if (mDialog != null && mDialog.isShowing()) {
							mDialog.dismiss();
						}
						// Confirming exit clears the same login data as onDestroy and also marks
						// the user as logged out.
						Constant.openid = "";
						MyCookieStore.callBackUrl = "";
						Constant.isLogin = false;

						// Unbinding here resets flag, so the unBind call from onDestroy after
						// finish() does nothing.
						unBind();//服务解绑

						// Tells the Umeng analytics SDK that the process is ending so it can save
						// its data before the activity finishes.
						MobclickAgent.onKillProcess(activity);
						finish();
					}

					@Override
					public void Cancel() {
						mDialog.dismiss();
					}
				});
				mDialog.show();
			}
		}
	}

	//绑定服务时的回调接口
	private ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		// The binder must be the LoadUrlService.MyBinder type, or the cast fails. The service's
		// MyMethod runs once per connection, and only after that is flag set, so unBind unbinds
		// only a connection that actually came up.
		@Override
		public void onServiceConnected(ComponentName name, IBinder myBinder) {
			LoadUrlService.MyBinder binder = (LoadUrlService.MyBinder) myBinder;
			LoadUrlService boundService = binder.getService();
			boundService.MyMethod();
			flag = true;//服务绑定成功
		}
	};

	//绑定服务
	private void bindService() {
        Log.e(TAG,"绑定服务");
		Intent intent = new Intent(this, LoadUrlService.class);
		// BIND_AUTO_CREATE starts LoadUrlService if it is not running. The service stays alive as
		// long as this activity is bound.
		bindService(intent, conn, Context.BIND_AUTO_CREATE);
	}

	//解绑服务
	private void unBind() {
		// Android throws if a connection is unbound twice or was never bound. The flag check and
		// reset make repeated calls (dialog, logout, onDestroy) safe to chain.
		if (flag) {
			unbindService(conn);
			flag = false;
		}
	}

	/**
	 * 第三方请求登出个人中心
	 */
	public void getGrzxTCMsg() {
		// Sends the current openid as a form body field in a POST to the personal-centre logout
		// URL. The progress dialog shows in onStart and hides on both success and failure.
		RequestParams reParams = new RequestParams();
		reParams.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST,
				ServiceUrlManager.PERSONAL_CENTER_GRZX_TC, reParams,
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
					public void onSuccess(ResponseInfo<String> arg0) {
						// The response body is not read. Any success clears the login data,
						// unbinds, reports the process end to analytics and closes the screen, the
						// same as confirming the exit dialog.
						Constant.openid = "";
						MyCookieStore.callBackUrl = "";
						Constant.isLogin = false;
						unBind();
						MobclickAgent.onKillProcess(activity);
						hideProgressDialog();
						finish();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// On failure only the progress dialog is hidden. The user stays logged in
						// and the screen stays open.
						hideProgressDialog();
					}
				});
	}

	/**
	 * 修改布局参数
	 */
	public void setMargins(View view, int left, int top, int right, int bottom) {
		// Margins are set only when the view's layout params support them; for any other params
		// type the call does nothing. requestLayout is needed because changing the params object
		// alone does not trigger a new layout.
		if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view
					.getLayoutParams();
			p.setMargins(left, top, right, bottom);
			view.requestLayout();
		}
	}

	/**
	 * Returning false means this listener never consumes a touch, so the touch still reaches the
	 * view's normal handling.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;

	}

	//显示或隐藏标题返回与分享按钮
	@Override
	public void showTitleBack(boolean isShow) {
		// INVISIBLE is used instead of GONE when hiding, so the back area and share icon keep
		// their space and the title does not shift sideways.
		if (isShow) {
			title_left_LeftLin.setVisibility(View.VISIBLE);
			title_right_share_icon.setVisibility(View.VISIBLE);
		} else {
			title_left_LeftLin.setVisibility(View.INVISIBLE);
			title_right_share_icon.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void jump(String title, String url) {

	}

	/**
	 * Opens WebViewActivity with the URL, the title and two flags. The two Boolean flags are put
	 * as extras unchanged and may be null.
	 */
	@Override
    public void jump(String title, String url, Boolean needRemoveTitle, Boolean needRemoveTail) {
		Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("NEED_REMOVE_TITLE", needRemoveTitle);
        intent.putExtra("NEED_REMOVE_TAIL", needRemoveTail);
		intent.putExtra("URL", url);
		intent.putExtra("TITLE", title);
		startActivity(intent);
	}

	/**
	 * 点击空白处关闭键盘
	 *
	 * @param ev
	 * @return
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Runs only on ACTION_DOWN, so a keyboard is hidden once per touch and not on every move
		// event.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideKeyboard(v, ev)) {
				// A focused view that is not attached to a window has a null token, so the
				// keyboard is hidden only when there is a token.
				if (v.getWindowToken() != null) {
					InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					im.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		// Always passes the event on after the keyboard check, so a touch that closes the keyboard
		// still reaches the view under the finger.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Returns true only when the focused view is an EditText and the touch is outside its bounds.
	 * It returns false for a null or non-EditText focus and for touches inside the field.
	 */
	private boolean isShouldHideKeyboard(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] l = {0, 0};
			// Takes the field's position in the window and adds its width and height to get its
			// box. For example, at (40, 100) with size 600×80 the box is x 40–640, y 100–180.
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
			// The comparisons are strict, so a touch exactly on an edge counts as outside. With
			// the box above, a touch at (700, 120) is outside and closes the keyboard, while (300,
			// 150) is inside and keeps it open.
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				// 点击EditText的事件，忽略它。
				return false;
			} else {
				return true;
			}
		}
		// 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
		return false;
	}
}

/*
 * Shows the signed-in user's personal center and routes taps from it to order lists, other
 * activities, in-app web pages, cache clearing and logout. initView() looks up every widget from
 * the layout named by getMianLayout() and initAction() registers this fragment as their click
 * listener. initData() and onResume() POST the static Constant.openid to the profile endpoint, and
 * the parsed PersonalCenterVo is drawn by the initView(PersonalCenterVo) overload. onClick()
 * checks the view id against each branch in turn and returns on the first match. The static
 * Constant.openid and MyCookieStore.callBackUrl are blanked on a successful logout, on a confirmed
 * exit from the back dialog, and in onDestroy.
 */
package com.brarenix.axt.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.AllOrderActivity;
import com.brarenix.axt.activity.LoginActivity;
import com.brarenix.axt.activity.ModifyPwdActivity;
import com.brarenix.axt.activity.PersonalCenterLljlActivity;
import com.brarenix.axt.activity.PersonalCenterPttgActivity;
import com.brarenix.axt.activity.PersonalCenterShglActivity;
import com.brarenix.axt.activity.PersonalCenterWdgwcActivity;
import com.brarenix.axt.activity.PersonalCenterWdhykActivity;
import com.brarenix.axt.activity.PersonalCenterWdscActivity;
import com.brarenix.axt.activity.PersonalCenterWdthActivity;
import com.brarenix.axt.activity.PersonalCenterWdwqActivity;
import com.brarenix.axt.activity.ShopDetailsActivity;
import com.brarenix.axt.activity.SwitchAddressActivity;
import com.brarenix.axt.activity.WebViewActivity;
import com.brarenix.axt.adapter.DynamicBannersViewFlowAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.MyCookieStore;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.personalcenter.PersonalCenterVo;
import com.brarenix.axt.fragment.base.BaseFragment;
import com.brarenix.axt.utils.CircularImage;
import com.brarenix.axt.utils.CleanMessageUtil;
import com.brarenix.axt.utils.Util;
import com.brarenix.axt.utils.alert.MyDialog;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 个人中心
 * 
 */
public class PersonalCenterFragment02 extends BaseFragment implements
		View.OnClickListener, DynamicBannersViewFlowAdapter.JumpWebView{

	// 公共信息
	private CircularImage fragment_personalcenter_avatar;// [0]个人中心头像
	private TextView fragment_personalcenter_name;// [1]个人中心用户名
	private TextView fragment_personalcenter_tv_ptb_mc;// [2]个人中心平台币名称
	private TextView fragment_personalcenter_tv_ptb_xx;// [3]个人中心平台币信息
	private TextView fragment_personalcenter_tv_fxjf_xx;// [4]个人中心分享积分信息
	private LinearLayout fragment_personalcenter_ly_jfsc;// [5]个人中心积分商城
	private LinearLayout fragment_personalcenter_ly_tc;// [6]个人中心退出
	private LinearLayout fragment_personalcenter_ly_ptb_all;// [7]个人中心平台币
	private LinearLayout fragment_personalcenter_ly_ptb_xx;// [8]个人中心平台币信息
	private LinearLayout fragment_personalcenter_ly_fxjf_xx;// [9]个人中心分享积分
	private RelativeLayout fragment_personalcenter_ly_wdlljl;// [10]个人中心浏览记录
	private RelativeLayout fragment_personalcenter_ly_wdzh;// [11]个人中心我的账号
	private RelativeLayout fragment_personalcenter_ly_xgmm;// [12]个人中心修改密码
	private RelativeLayout fragment_personalcenter_ly_wdgwc;// [13]个人中心我的购物车
	private RelativeLayout fragment_personalcenter_ly_wdhd;// [14]个人中心我的活动
	private RelativeLayout fragment_personalcenter_ly_wdyx;// [15]个人中心我的游戏
	private RelativeLayout fragment_personalcenter_ly_pttg;// [16]个人中心普通团购
	private RelativeLayout fragment_personalcenter_ly_shgl;// [17]个人中心售货管理
	private RelativeLayout fragment_personalcenter_ly_wdth;// [18]个人中心我的提货
	private RelativeLayout fragment_personalcenter_ly_wdwq;// [19]个人中心我的围圈
	private RelativeLayout fragment_personalcenter_ly_wdhyk;// [20]个人中心我的会员卡
	private RelativeLayout fragment_personalcenter_ly_wdptb;// [21]个人中心我的平台币
	private RelativeLayout fragment_personalcenter_ly_wdgz;// [22]个人中心我的关注
	private RelativeLayout fragment_personalcenter_ly_wdsc;// [23]个人中心我的收藏
	private RelativeLayout fragment_personalcenter_ly_shdzgl;// [24]个人中心收货地址
	private RelativeLayout fragment_personalcenter_ly_qlhc;// [25]个人中心清理缓存
	private LinearLayout fragment_personalcenter_qb;// [26]个人中心全部待付待消费
	private LinearLayout fragment_personalcenter_dfk;// [27]个人中心待付款
	private LinearLayout fragment_personalcenter_dfh;// [28]个人中心待付消费
	private LinearLayout fragment_personalcenter_yfh;// [29]个人中心已付款
	private LinearLayout fragment_personalcenter_ywc;// [30]个人中心已完成
	private RelativeLayout rl_myOrder;// [31]个人中心 我的订单
	private TextView tv_cache;// [32]个人中心缓存

	// 数据对象(服务方,用户交互)
	private PersonalCenterVo personalCenterVo;// [0]个人中心(服务方,用于保存请求到的个人中心数据)

	private TextView tv_cash;// [33]个人中心 现金余额
	private TextView tv_pointBalance;// [34]个人中心 可用积分
	private TextView tv_pointGift;// [35]个人中心 累计分享积分
	/**
	 * Shown or hidden together with tv_pointBalance and tv_pointGift by
	 * initView(PersonalCenterVo), depending on the platform credit switch in the response.
	 */
	private LinearLayout ll_point; // [36]个人中心 可用积分及累计分享积分为布局

	@Override
	public int getMianLayout() {
		// Every id looked up in initView() must exist in this layout; findViewById returns null
		// for a missing id, and initAction() would then throw a NullPointerException when it sets
		// a listener.
		return R.layout.fragment_personalcenter02;
	}

	@Override
	public void initView() {
		// 初始化布局(公共界面)[0][1][2]
		fragment_personalcenter_avatar = (CircularImage) mainView
				.findViewById(R.id.fragment_personalcenter_avatar);// [0]
		fragment_personalcenter_name = (TextView) mainView
				.findViewById(R.id.fragment_personalcenter_name);// [1]
		fragment_personalcenter_tv_ptb_mc = (TextView) mainView
				.findViewById(R.id.fragment_personalcenter_tv_ptb_mc);// [2]
		fragment_personalcenter_tv_ptb_xx = (TextView) mainView
				.findViewById(R.id.fragment_personalcenter_tv_ptb_xx);// [3]
		fragment_personalcenter_tv_fxjf_xx = (TextView) mainView
				.findViewById(R.id.fragment_personalcenter_tv_fxjf_xx);// [4]
		fragment_personalcenter_ly_jfsc = (LinearLayout) mainView
				.findViewById(R.id.fragment_personalcenter_ly_jfsc);// [5]
		fragment_personalcenter_ly_tc = (LinearLayout) mainView
				.findViewById(R.id.fragment_personalcenter_ly_tc);// [6]
		fragment_personalcenter_ly_ptb_all = (LinearLayout) mainView
				.findViewById(R.id.fragment_personalcenter_ly_ptb_all);// [7]
		fragment_personalcenter_ly_ptb_xx = (LinearLayout) mainView
				.findViewById(R.id.fragment_personalcenter_ly_ptb_xx);// [8]
		fragment_personalcenter_ly_fxjf_xx = (LinearLayout) mainView
				.findViewById(R.id.fragment_personalcenter_ly_fxjf_xx);// [9]
		fragment_personalcenter_ly_wdlljl = (RelativeLayout) mainView
				.findViewById(R.id.fragment_personalcenter_ly_wdlljl);// [10]
		fragment_personalcenter_ly_wdzh = (RelativeLayout) mainView
				.findViewById(R.id.fragment_personalcenter_ly_wdzh);// [11]
		fragment_personalcenter_ly_xgmm = (RelativeLayout) mainView
				.findViewById(R.id.fragment_personalcenter_ly_xgmm);// [12]
		fragment_personalcenter_ly_wdgwc = (RelativeLayout) mainView
				.findViewById(R.id.fragment_personalcenter_ly_wdgwc);// [13]
		fragment_personalcenter_ly_wdhd = (RelativeLayout) mainView
				.findViewById(R.id.fragment_personalcenter_ly_wdhd);// [14]
		fragment_personalcenter_ly_wdyx = (RelativeLayout) mainView
				.findViewById(R.id.fragment_personalcenter_ly_wdyx);// [15]
		fragment_personalcenter_ly_pttg = (RelativeLayout) mainView
				.findViewById(R.id.fragment_personalcenter_ly_pttg);// [16]
		fragment_personalcenter_ly_shgl = (RelativeLayout) mainView
				.findViewById(R.id.fragment_personalcenter_ly_shgl);// [17]
		fragment_personalcenter_ly_wdth = (RelativeLayout) mainView
				.findViewById(R.id.fragment_personalcenter_ly_wdth);// [18]
		fragment_personalcenter_ly_wdwq = (RelativeLayout) mainView
				.findViewById(R.id.fragment_personalcenter_ly_wdwq);// [19]
		fragment_personalcenter_ly_wdhyk = (RelativeLayout) mainView
				.findViewById(R.id.fragment_personalcenter_ly_wdhyk);// [20]
		fragment_personalcenter_ly_wdptb = (RelativeLayout) mainView
				.findViewById(R.id.fragment_personalcenter_ly_wdptb);// [21]
		// Hidden right after lookup, so the platform-coin row never appears; initAction() still
		// registers it, but onClick() has no branch for its id.
		fragment_personalcenter_ly_wdptb.setVisibility(View.GONE);
		fragment_personalcenter_ly_wdgz = (RelativeLayout) mainView
				.findViewById(R.id.fragment_personalcenter_ly_wdgz);// [22]
		fragment_personalcenter_ly_wdsc = (RelativeLayout) mainView
				.findViewById(R.id.fragment_personalcenter_ly_wdsc);// [23]
		fragment_personalcenter_ly_shdzgl = (RelativeLayout) mainView
				.findViewById(R.id.fragment_personalcenter_ly_shdzgl);// [24]
		fragment_personalcenter_ly_qlhc = (RelativeLayout) mainView
				.findViewById(R.id.fragment_personalcenter_ly_qlhc);// [25]
		// Filled with the measured cache size in initData() and set to "0K" after the clear-cache
		// dialog is confirmed.
		tv_cache = (TextView) mainView.findViewById(R.id.tv_cache);// [32]

		fragment_personalcenter_qb = (LinearLayout) mainView
				.findViewById(R.id.fragment_personalcenter_qb);// [26]
		fragment_personalcenter_dfk = (LinearLayout) mainView
				.findViewById(R.id.fragment_personalcenter_dfk);// [27]
		fragment_personalcenter_dfh = (LinearLayout) mainView
				.findViewById(R.id.fragment_personalcenter_dfh);// [28]
		fragment_personalcenter_yfh = (LinearLayout) mainView
				.findViewById(R.id.fragment_personalcenter_yfh);// [29]
		fragment_personalcenter_ywc = (LinearLayout) mainView
				.findViewById(R.id.fragment_personalcenter_ywc);// [30]

		tv_cash = (TextView) mainView.findViewById(R.id.tv_cash);// [33]

		ll_point = (LinearLayout) mainView.findViewById(R.id.ll_point);// [36]
		tv_pointBalance = (TextView) mainView
				.findViewById(R.id.tv_pointBalance);// [34]
		tv_pointGift = (TextView) mainView.findViewById(R.id.tv_pointGift);// [35]
		rl_myOrder = (RelativeLayout) mainView.findViewById(R.id.rl_myOrder);// [31]
	}

	@Override
	public void initAction() {
		// 绑定事件(公共界面)[0][1][2]
		fragment_personalcenter_qb.setOnClickListener(this);// [26]
		// The five order-status buttons map to CURR_POSITION 0 to 4 in onClick(), in the order
		// they are registered here.
		fragment_personalcenter_dfk.setOnClickListener(this);// [27]
		fragment_personalcenter_dfh.setOnClickListener(this);// [28]
		fragment_personalcenter_yfh.setOnClickListener(this);// [29]
		fragment_personalcenter_ywc.setOnClickListener(this);// [30]
		// The avatar, name, the two info texts, jfsc, wdptb and wdgz get listeners, yet onClick()
		// has no branch for them, so a tap on them passes every check and does nothing.
		fragment_personalcenter_avatar.setOnClickListener(this);// [0]
		fragment_personalcenter_name.setOnClickListener(this);// [1]
		fragment_personalcenter_tv_ptb_xx.setOnClickListener(this);// [3]
		fragment_personalcenter_tv_fxjf_xx.setOnClickListener(this);// [4]
		fragment_personalcenter_ly_jfsc.setOnClickListener(this);// [5]
		fragment_personalcenter_ly_tc.setOnClickListener(this);// [6]
		fragment_personalcenter_ly_wdlljl.setOnClickListener(this);// [10]
		fragment_personalcenter_ly_wdzh.setOnClickListener(this);// [11]
		fragment_personalcenter_ly_xgmm.setOnClickListener(this);// [12]
		fragment_personalcenter_ly_wdgwc.setOnClickListener(this);// [13]
		fragment_personalcenter_ly_wdhd.setOnClickListener(this);// [14]
		fragment_personalcenter_ly_wdyx.setOnClickListener(this);// [15]
		fragment_personalcenter_ly_pttg.setOnClickListener(this);// [16]
		fragment_personalcenter_ly_shgl.setOnClickListener(this);// [17]
		fragment_personalcenter_ly_wdth.setOnClickListener(this);// [18]
		fragment_personalcenter_ly_wdwq.setOnClickListener(this);// [19]
		fragment_personalcenter_ly_wdhyk.setOnClickListener(this);// [20]
		fragment_personalcenter_ly_wdptb.setOnClickListener(this);// [21]
		fragment_personalcenter_ly_wdgz.setOnClickListener(this);// [22]
		fragment_personalcenter_ly_wdsc.setOnClickListener(this);// [23]
		fragment_personalcenter_ly_shdzgl.setOnClickListener(this);// [24]
		fragment_personalcenter_ly_qlhc.setOnClickListener(this);// [25]
		rl_myOrder.setOnClickListener(this);// [31]
	}

	@Override
	public void initData() {
		// The request is asynchronous, so the cache size below is set before the profile data
		// arrives.
		getGrzxMsg();
		try {
			// getTotalCacheSize's string is shown as returned; if it throws, the trace is printed
			// and tv_cache keeps the text from the layout.
			tv_cache.setText(CleanMessageUtil.getTotalCacheSize(activity));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the profile every time the fragment resumes, so changes made in activities
		// opened from here show up on return.
		getGrzxMsg();
	}

	@Override
	public void onClick(View v) {
		// Branches are checked in order and each ends with return, so only the first matching id
		// acts; rl_myOrder and the "all" button both open tab 0.
		if (v.getId() == R.id.rl_myOrder) {// [31]
			// 点击我的订单
			Intent intent = new Intent(activity, AllOrderActivity.class);
			intent.putExtra("CURR_POSITION", 0);
			startActivity(intent);
			return;
		}
		
		if (v.getId() == R.id.fragment_personalcenter_qb) {// [26]
			// 点击全部
			Intent intent = new Intent(activity, AllOrderActivity.class);
			intent.putExtra("CURR_POSITION", 0);
			startActivity(intent);
			return;
		}
		if (v.getId() == R.id.fragment_personalcenter_dfk) {// [27]
			// 点击待付款
			Intent intent = new Intent(activity, AllOrderActivity.class);
			// CURR_POSITION counts the status buttons from 0: qb 0, dfk 1, dfh 2, yfh 3, ywc 4.
			intent.putExtra("CURR_POSITION", 1);
			startActivity(intent);
			return;
		}
		if (v.getId() == R.id.fragment_personalcenter_dfh) {// [28]
			// 点击待付消费
			Intent intent = new Intent(activity, AllOrderActivity.class);
			intent.putExtra("CURR_POSITION", 2);
			startActivity(intent);
			return;
		}
		if (v.getId() == R.id.fragment_personalcenter_yfh) {// [29]
			// 点击已付款
			Intent intent = new Intent(activity, AllOrderActivity.class);
			intent.putExtra("CURR_POSITION", 3);
			startActivity(intent);
			return;
		}
		if (v.getId() == R.id.fragment_personalcenter_ywc) {// [30]
			// 点击已完成
			Intent intent = new Intent(activity, AllOrderActivity.class);
			intent.putExtra("CURR_POSITION", 4);
			startActivity(intent);
			return;
		}
		if (v.getId() == R.id.fragment_personalcenter_ly_tc) {// [6]
			// 点击退出
			getGrzxTCMsg();
			return;
		}
		if (v.getId() == R.id.fragment_personalcenter_ly_wdlljl) {// [10]
			// 点击浏览记录
			Intent intent_lljl = new Intent(activity,
					PersonalCenterLljlActivity.class);
			activity.startActivity(intent_lljl);
			return;
		}
		if (v.getId() == R.id.fragment_personalcenter_ly_shdzgl) {// [24]
			// 点击收货地址
			Intent intent = new Intent(activity, SwitchAddressActivity.class);
			activity.startActivity(intent);
			return;
		}
		if (v.getId() == R.id.fragment_personalcenter_ly_wdhyk) {// [20]
			// 点击我的会员卡
			Intent intent = new Intent(activity,
					PersonalCenterWdhykActivity.class);
			activity.startActivity(intent);
			return;
		}
		if (v.getId() == R.id.fragment_personalcenter_ly_pttg) {// [16]
			// 点击普通团购
			Intent intent = new Intent(activity,
					PersonalCenterPttgActivity.class);
			activity.startActivity(intent);
			return;
		}
		if (v.getId() == R.id.fragment_personalcenter_ly_wdsc) {// [23]
			// 点击我的收藏
			Intent intent = new Intent(activity, PersonalCenterWdscActivity.class);
			activity.startActivity(intent);
			return;
		}
		if (v.getId() == R.id.fragment_personalcenter_ly_shgl) {// [17]
			// 点击售货管理
			Intent intent = new Intent(activity,
					PersonalCenterShglActivity.class);
			activity.startActivity(intent);
			return;
		}
		if (v.getId() == R.id.fragment_personalcenter_ly_wdth) {// [18]
			// 点击我的提货
			Intent intent = new Intent(activity,
					PersonalCenterWdthActivity.class);
			activity.startActivity(intent);
			return;
		}
		if (v.getId() == R.id.fragment_personalcenter_ly_wdwq) {// [19]
			// 点击我的围圈
			Intent intent = new Intent(activity,
					PersonalCenterWdwqActivity.class);
			activity.startActivity(intent);
			return;
		}
		if (v.getId() == R.id.fragment_personalcenter_ly_wdgwc) {// [13]
			// 点击我的购物车
			Intent intent = new Intent(activity,
					PersonalCenterWdgwcActivity.class);
			activity.startActivity(intent);
			return;
		}
		if (v.getId() == R.id.fragment_personalcenter_ly_xgmm) {// [12]
			// 点击修改密码
			startActivity(new Intent(activity, ModifyPwdActivity.class));
			return;
		}
		if (v.getId() == R.id.fragment_personalcenter_ly_wdhd) {// [14]
			// 点击我的活动
			jump("我的活动", ServiceUrlManager.getServiceBaseUrl()
					+ "/webapp/wapindex/#/membershipActive/null", false, false);
			return;
		}
		if (v.getId() == R.id.fragment_personalcenter_ly_wdyx) {// [15]
			// 点击我的游戏
			jump("我的游戏", ServiceUrlManager.getServiceBaseUrl()
					+ "/wap/game_center.php?a=index", false, false);
			return;
		}
		if (v.getId() == R.id.fragment_personalcenter_ly_wdzh) {// [11]
			// 点击我的账户
			jump("我的账户", ServiceUrlManager.PERSONAL_CENTER_WDZH);
			return;
		}
		if (v.getId() == R.id.fragment_personalcenter_ly_qlhc) {// [25]
			// 点击清理缓存
			final MyDialog mDialog = new MyDialog(activity,
					R.style.MyDialog);
			mDialog.setTextTitle(activity.getResources().getString(
					R.string.dialog_wenxintishi));
			mDialog.setTextContent("是否清空缓存？");
			mDialog.setOnResultListener(new MyDialog.OnResultListener() {
				@Override
				public void Ok() {
					if (mDialog != null && mDialog.isShowing()) {
						mDialog.dismiss();
					}
					// The label is set to "0K" directly instead of measuring the cache again after
					// clearAllCache.
					CleanMessageUtil.clearAllCache(activity);
					tv_cache.setText("0K");
				}

				@Override
				public void Cancel() {
					mDialog.dismiss();
				}
			});
			mDialog.show();
		}
	}

	/**
	 * 获取个人中心信息
	 * 
	 */
	public void getGrzxMsg() {
		RequestParams reParams = new RequestParams();
		// Constant.openid is read when the call is made; after logout, exit or onDestroy it holds
		// an empty string, which is then sent as is.
		reParams.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient()
				.send(HttpRequest.HttpMethod.POST, ServiceUrlManager.PERSONAL_CENTER_GRZX,
				reParams, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						// Each request shows the progress dialog; onSuccess hides it at its end
						// and onFailure hides it at once.
						showProgressDialog();
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Util.LogShitou("个人中心", responseInfo.result);
						// The body has to be a JSON object with err_code; Gson's get returns null
						// for a missing key, so getAsString would throw before hideProgressDialog
						// is reached.
						JsonObject jsonObject = new JsonParser().parse(
								responseInfo.result).getAsJsonObject();
						// err_code "30001" means no profile is bound: err_dom "2" opens
						// ShopDetailsActivity with err_msg as SHOP_ID, while "1" or any other
						// value does nothing.
						if (jsonObject.get("err_code").getAsString()
								.equals("30001")) {
							if (jsonObject.get("err_dom").getAsString()
									.equals("2")) {
								// 正常商家,跳转到商家首页
								Intent intent = new Intent(activity,
										ShopDetailsActivity.class);
								intent.putExtra("SHOP_ID", jsonObject.get(
										"err_msg").getAsString());
								startActivity(intent);
							} else if (jsonObject.get("err_dom").getAsString()
									.equals("1")) {
							}
						} else {
							ResultManager<PersonalCenterVo> manager = new ResultManager<PersonalCenterVo>();
							// Every other err_code is handed to ResultManager, which parses the
							// body into a list of PersonalCenterVo.
							List<PersonalCenterVo> personalCenterVos = manager
									.resolveEntity(PersonalCenterVo.class,
											responseInfo.result, "个人中心");
							// get(0) is called without a size check, so the list must be null or
							// non-empty here; a null list or null first element leaves the
							// previous data on screen.
							if (personalCenterVos != null
									&& personalCenterVos.get(0) != null) {
								PersonalCenterFragment02.this.personalCenterVo = personalCenterVos
										.get(0);
								// Calls the overload that fills the widgets, not the no-argument
								// initView() that looks them up.
								initView(PersonalCenterFragment02.this.personalCenterVo);
							}
						}
						// Runs after both branches, so the dialog is hidden even after jumping to
						// the shop page.
						hideProgressDialog();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						hideProgressDialog();
					}
				});
	}

	/**
	 * 退出个人中心信息
	 * 
	 */
	public void getGrzxTCMsg() {
		// Uses the same request shape as getGrzxMsg, with openid as the only body parameter, but
		// posts to the logout endpoint.
		RequestParams reParams = new RequestParams();
		reParams.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient()
				.send(HttpRequest.HttpMethod.POST,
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
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The response body is not inspected; any successful HTTP reply clears the
						// openid, callback URL and login flag. On failure none of them change and
						// the user stays on this screen.
						Constant.openid = "";
						MyCookieStore.callBackUrl = "";
						Constant.isLogin = false;
						Intent intent = new Intent(PersonalCenterFragment02.this.activity,
								LoginActivity.class);
						startActivity(intent);
						// Finishing the host activity takes this screen off the back stack, so
						// Back from LoginActivity does not return here.
						PersonalCenterFragment02.this.activity.finish();
						hideProgressDialog();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						hideProgressDialog();
					}
				});
	}

	/**
	 * 给界面设置数据(个人中心)
	 */
	protected void initView(PersonalCenterVo personalCenterVo) {
		// Only the whole object is null-checked; getUser() and getCredit_setting() are
		// dereferenced directly, so both must be present.
		if (personalCenterVo != null) {
			ImageLoader.getInstance().displayImage(
					personalCenterVo.getUser().getAvatar(),
					fragment_personalcenter_avatar);// [0]
			fragment_personalcenter_name.setText(personalCenterVo.getUser()
					.getNickname());// [1]
			// With a credit name of "积分" this label reads "积分(可用)".
			fragment_personalcenter_tv_ptb_mc
					.setText(personalCenterVo.getCredit_setting()
							.getPlatform_credit_name() + "(可用)");// [2]
			fragment_personalcenter_tv_ptb_xx.setText(personalCenterVo
					.getUser().getPoint_balance());// [3]
			fragment_personalcenter_tv_fxjf_xx.setText(personalCenterVo
					.getUser().getPoint_gift());// [4]
			// 隐藏平台币
			fragment_personalcenter_ly_ptb_all.setVisibility(View.GONE);

			// "1".equals treats a null or missing flag as switched off, so a missing field hides
			// the cash line instead of throwing.
			// Each fetch shows or hides the line again, so a switch turned back on shows it.
			if ("1".equals(personalCenterVo.getIs_platform_cash_open())) {
				// A cash value of "12.50" is shown as "余额：¥12.50".
				tv_cash.setText("余额：¥" + personalCenterVo.getUser().getCash());
				tv_cash.setVisibility(View.VISIBLE);
			} else {
				tv_cash.setVisibility(View.GONE);
			}

			// The same "1" check as above, applied to the credit switch; any other value or null
			// hides the whole point row.
			if ("1".equals(personalCenterVo.getCredit_setting()
					.getPlatform_credit_open())) {
				// The name and balance are joined with no separator: name "积分" and balance "100"
				// give "积分100", and tv_pointGift gets "分享积分" followed by the gift value.
				tv_pointBalance.setText(personalCenterVo.getCredit_setting()
						.getPlatform_credit_name()
						+ personalCenterVo.getUser().getPoint_balance());
				tv_pointGift.setText("分享积分" + personalCenterVo.getUser().getPoint_gift());
				ll_point.setVisibility(View.VISIBLE);
			} else {
				ll_point.setVisibility(View.GONE);
			}

		}
	}

	@Override
	public void clear() {

	}

	@Override
	public void jump(String title, String url) {
		// Implements DynamicBannersViewFlowAdapter.JumpWebView and opens WebViewActivity with URL
		// and TITLE extras, with NEED_REMOVE_TAIL always false.
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("NEED_REMOVE_TAIL", false);
		intent.putExtra("URL", url);
		intent.putExtra("TITLE", title);
		startActivity(intent);
	}

	@Override
	public void jump(String title, String url, Boolean needRemoveTitle,
			Boolean needRemoveTail) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		// needRemoveTitle and needRemoveTail are never read, so this overload acts just like the
		// two-argument one; null Booleans are never unboxed here and cannot throw.
		intent.putExtra("NEED_REMOVE_TAIL", false);
		intent.putExtra("URL", url);
		intent.putExtra("TITLE", title);
		startActivity(intent);
	}

	@Override
	public boolean onBackPressed() {
		// Back always shows a confirmation dialog first; the exit itself happens only in Ok().
		final MyDialog mDialog = new MyDialog(activity,
				R.style.MyDialog);
		mDialog.setTextTitle(getResources().getString(
				R.string.dialog_wenxintishi));
		// The message is the string resource, then the app name, then a full-width question mark.
		mDialog.setTextContent(getResources().getString(
				R.string.dialog_ninquedingyaotuichu)
				+ getResources().getString(R.string.app_name) + "？");
		mDialog.setOnResultListener(new MyDialog.OnResultListener() {
			@Override
			public void Ok() {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				// Clears openid and the callback URL like logout, but leaves Constant.isLogin
				// unchanged and sends no request to the server.
				Constant.openid = "";
				MyCookieStore.callBackUrl = "";
				// Tells the Umeng analytics SDK that the process is ending before the host
				// activity is finished.
				MobclickAgent.onKillProcess(activity);
				hideProgressDialog();
				PersonalCenterFragment02.this.activity.finish();
			}

			@Override
			public void Cancel() {
				mDialog.dismiss();
			}
		});
		mDialog.show();
		return false;
	}

	@Override
	public void onDestroy() {
		// The static session values are blanked whenever this fragment is destroyed, not only on
		// logout or exit, so later requests send an empty openid until it is set again.
		super.onDestroy();
		Constant.openid = "";
		MyCookieStore.callBackUrl = "";
	}
}

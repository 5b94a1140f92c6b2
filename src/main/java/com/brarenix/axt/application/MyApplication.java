/*
 * Sets up process-wide services once, when the app starts: shared preferences, the image loader
 * with its default options, the WeChat API, a screen-off receiver and a location client. Results
 * are published through static fields here and in Constant, which other code reads.
 */
package com.brarenix.axt.application;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.brarenix.axt.R;
import com.brarenix.axt.activity.LockActivity;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.utils.SharedPreferenceUtil;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 应用入口：图片加载、本地存储、微信与定位；熄屏时打开锁屏页
 */
public class MyApplication extends Application {

	public static IWXAPI api;

	public static DisplayImageOptions options_cacheOnDisc;

	public LocationClient mLocationClient;

	@Override
	public void onCreate() {
		super.onCreate();
		SharedPreferenceUtil.init(this);

		// One placeholder drawable serves for loading, for an empty URI and for failure, and
		// images are cached in memory and on disk. These options also become the loader's default,
		// so displayImage calls that pass no options use them.
		options_cacheOnDisc = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.empty_photo)
				.showImageForEmptyUri(R.drawable.empty_photo)
				.showImageOnFail(R.drawable.empty_photo)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(options_cacheOnDisc)
				.build());

		// registerApp must run before the api is used to talk to WeChat, and api stays null until
		// onCreate has run.
		api = WXAPIFactory.createWXAPI(this, Constant.WEIXINAPPID, true);
		api.registerApp(Constant.WEIXINAPPID);

		// ACTION_SCREEN_OFF is only delivered to receivers registered at runtime, so it is
		// registered here in code. FLAG_ACTIVITY_NEW_TASK is needed because the activity is
		// started from a non-activity context.
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				startActivity(new Intent(context, LockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		}, new IntentFilter(Intent.ACTION_SCREEN_OFF));

		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				Constant.lontitude = location.getLongitude();
				Constant.latitude = location.getLatitude();
				// The district only replaces the stored area when it is present, so an earlier
				// area survives a fix that lacks one; the coordinates are always overwritten.
				if (!TextUtils.isEmpty(location.getDistrict())) {
					Constant.area = location.getDistrict();
				}
			}
		});
	}
}

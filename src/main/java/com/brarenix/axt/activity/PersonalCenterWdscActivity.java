/*
 * Lists the user's favourite products and favourite stores in one ListView with two tabs. Both
 * adapters are built once in initData over the two final lists. Each onResume refetches the
 * favourites, refills both lists in place and notifies both adapters. Switching tabs only swaps
 * which adapter the ListView shows, so the hidden tab is already current and needs no request.
 */
package com.brarenix.axt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.PersonalCenterWdscDpAdapter;
import com.brarenix.axt.adapter.PersonalCenterWdscSpAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.PersonalCenterWdscPLVo;
import com.brarenix.axt.entity.PersonalCenterWdscSLVo;
import com.brarenix.axt.entity.PersonalCenterWdscVo;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：商品与店铺两个页签
 */
public class PersonalCenterWdscActivity extends BABaseActivity implements View.OnClickListener {

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private TextView activity_personal_center_wdsc_tv_sszdpm;
	private TextView activity_personal_center_wdsc_tv_wztdzdpm;
	private ListView activity_personal_center_wdsc_lv;
	/**
	 * Final and refilled in place, so the adapters created in initData keep pointing at the same
	 * lists across reloads.
	 */
	private final List<PersonalCenterWdscPLVo> product_list = new ArrayList<PersonalCenterWdscPLVo>();
	private final List<PersonalCenterWdscSLVo> store_list = new ArrayList<PersonalCenterWdscSLVo>();
	private PersonalCenterWdscSpAdapter productAdapter;
	private PersonalCenterWdscDpAdapter storeAdapter;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_personal_center_wdsc;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		activity_personal_center_wdsc_tv_sszdpm = (TextView) findViewById(R.id.activity_personal_center_wdsc_tv_sszdpm);
		activity_personal_center_wdsc_tv_wztdzdpm = (TextView) findViewById(R.id.activity_personal_center_wdsc_tv_wztdzdpm);
		activity_personal_center_wdsc_lv = (ListView) findViewById(R.id.activity_personal_center_wdsc_lv);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
		activity_personal_center_wdsc_tv_sszdpm.setOnClickListener(this);
		activity_personal_center_wdsc_tv_wztdzdpm.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		webview_title_text.setText("我的收藏");
		// Both adapters must exist before the first onResume response arrives, because the handler
		// notifies both unconditionally.
		productAdapter = new PersonalCenterWdscSpAdapter(activity, product_list, "");
		storeAdapter = new PersonalCenterWdscDpAdapter(activity, store_list, "");
		// The product tab is the one shown first.
		activity_personal_center_wdsc_lv.setAdapter(productAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume picks up changes to the favourites made on other screens while
		// this one was in the background.
		getCollect();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		} else if (v.getId() == R.id.activity_personal_center_wdsc_tv_sszdpm) {
			activity_personal_center_wdsc_lv.setAdapter(productAdapter);
		} else if (v.getId() == R.id.activity_personal_center_wdsc_tv_wztdzdpm) {
			activity_personal_center_wdsc_lv.setAdapter(storeAdapter);
		}
	}

	private void getCollect() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.PERSONAL_CENTER_WDSC,
				params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						List<PersonalCenterWdscVo> result = new ResultManager<PersonalCenterWdscVo>()
								.resolveEntity(PersonalCenterWdscVo.class, responseInfo.result, "我的收藏");
						// On a null parse, both lists keep their previous contents.
						if (result == null) {
							return;
						}
						product_list.clear();
						// Both sub-lists of the single returned record are expected to be
						// non-null, since ArrayList.addAll throws on null.
						product_list.addAll(result.get(0).getProduct_list());
						store_list.clear();
						store_list.addAll(result.get(0).getStore_list());
						// Both adapters are notified even though only one is attached, so the
						// detached one already holds fresh data when it is set again.
						productAdapter.notifyDataSetChanged();
						storeAdapter.notifyDataSetChanged();
					}

					// A failed request leaves the current lists on screen unchanged.
					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}
}

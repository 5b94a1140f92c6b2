/*
 * Lists the user's return claims and opens a claim's detail page on tap. It also serves as the
 * base of the rights list, which overrides the layout, list id, title, endpoint and kind hooks.
 * initData binds a RowAdapter to claims, and onResume refetches the claims so the list is current
 * whenever the screen comes back to the front. Item clicks read claims by position, so the list
 * and the adapter must keep sharing the same object.
 */
package com.brarenix.axt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.PersonalCenterThwqVo;
import com.brarenix.axt.utils.Util;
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
 * 我的退货：申请列表，点击查看详情（可取消）
 */
public class PersonalCenterWdthActivity extends BABaseActivity implements View.OnClickListener {

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private ListView claimList;
	/**
	 * Shared by the adapter and the click handler; it is only ever cleared and refilled, never
	 * replaced.
	 */
	private final List<PersonalCenterThwqVo> claims = new ArrayList<PersonalCenterThwqVo>();
	private RowAdapter<PersonalCenterThwqVo> adapter;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_personal_center_wdth;
	}

	/**
	 * Hook overridden by PersonalCenterWdwqActivity so the same code finds the list inside its own
	 * layout.
	 */
	protected int getListId() {
		return R.id.activity_center_wdth_lv;
	}

	protected String getTitleText() {
		return "我的退货";
	}

	protected String getListUrl() {
		return ServiceUrlManager.PERSONAL_CENTER_WDTH;
	}

	/** 详情页的 TYPE：return 或 rights */
	protected String getKind() {
		return "return";
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		// getListId must name a view in the layout returned by getContentLayout, otherwise
		// findViewById gives null here.
		claimList = (ListView) findViewById(getListId());
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
		claimList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(activity, PersonalCenterThwqXxActivity.class);
				intent.putExtra("TYPE", getKind());
				// position indexes claims directly, which holds because the adapter renders
				// exactly this list.
				intent.putExtra("PIGCMS_ID", claims.get(position).getPigcms_id());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initData() {
		webview_title_text.setText(getTitleText());
		adapter = new RowAdapter<PersonalCenterThwqVo>(activity, claims, R.layout.adapter_personal_center_wdth) {
			@Override
			protected void bind(View row, PersonalCenterThwqVo item) {
				image(row, R.id.iv_img, item.getImage());
				text(row, R.id.tv_name, item.getProduct_name());
				text(row, R.id.tv_orderNo, "订单号：" + item.getOrder_no());
				// add_time must be a numeric string, because Long.parseLong throws otherwise.
				text(row, R.id.tv_time, Util.convert(Long.parseLong(item.getAdd_time())));
				text(row, R.id.tv_status, item.getStatus_txt());
			}
		};
		claimList.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		RequestParams params = new RequestParams();
		params.addBodyParameter("openid", Constant.openid);
		// Requested on every resume, so a claim cancelled on the detail page shows its new status
		// when the user returns.
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, getListUrl(), params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				List<PersonalCenterThwqVo> result = new ResultManager<PersonalCenterThwqVo>()
						.resolveEntity(PersonalCenterThwqVo.class, responseInfo.result, getTitleText());
				// Cleared before the null check, so an unparseable response empties the list
				// instead of keeping stale rows; a network failure keeps the old rows.
				claims.clear();
				if (result != null) {
					claims.addAll(result);
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		}
	}
}

/*
 * Shows one return or rights claim and lets the user cancel it while it is pending. The intent's
 * TYPE picks between two endpoint pairs and two sets of texts, and PIGCMS_ID names the claim; both
 * are read once in initData into rights and pigcmsId. A single send method serves both the detail
 * query and the cancel request, and its cancel flag switches how the response is read. Detail
 * responses fill the views through show, while cancel responses are toasted and close the screen
 * on success.
 */
package com.brarenix.axt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.PersonalCenterThwqVo;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.Util;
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

import java.util.List;

/**
 * 退货或维权详情（TYPE 为 return 或 rights，PIGCMS_ID 为申请号），处理中的申请可以取消
 */
public class PersonalCenterThwqXxActivity extends BABaseActivity implements View.OnClickListener {

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private ImageView activity_personal_center_thwq_xx_img_sptp;
	private TextView activity_personal_center_thwq_xx_tv_spmc;
	private TextView activity_personal_center_thwq_xx_tv_spjg;
	private TextView activity_personal_center_thwq_xx_tv_sl_xx;
	private TextView activity_personal_center_thwq_xx_tv_thlx;
	private TextView activity_personal_center_thwq_xx_tv_thly;
	private TextView activity_personal_center_thwq_xx_tv_sjh;
	private TextView activity_personal_center_thwq_xx_tv_sqsj;
	private TextView activity_personal_center_thwq_xx_tv_zt;
	private TextView activity_personal_center_thwq_tv_qtth;
	/**
	 * True only when TYPE equals "rights". Any other value, including a missing extra, selects the
	 * return endpoints and texts.
	 */
	private boolean rights;
	/**
	 * Claim id taken from PIGCMS_ID and sent as "id" with both the detail and the cancel request.
	 */
	private String pigcmsId;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_personal_center_thwq_xx;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		activity_personal_center_thwq_xx_img_sptp = (ImageView) findViewById(R.id.activity_personal_center_thwq_xx_img_sptp);
		activity_personal_center_thwq_xx_tv_spmc = (TextView) findViewById(R.id.activity_personal_center_thwq_xx_tv_spmc);
		activity_personal_center_thwq_xx_tv_spjg = (TextView) findViewById(R.id.activity_personal_center_thwq_xx_tv_spjg);
		activity_personal_center_thwq_xx_tv_sl_xx = (TextView) findViewById(R.id.activity_personal_center_thwq_xx_tv_sl_xx);
		activity_personal_center_thwq_xx_tv_thlx = (TextView) findViewById(R.id.activity_personal_center_thwq_xx_tv_thlx);
		activity_personal_center_thwq_xx_tv_thly = (TextView) findViewById(R.id.activity_personal_center_thwq_xx_tv_thly);
		activity_personal_center_thwq_xx_tv_sjh = (TextView) findViewById(R.id.activity_personal_center_thwq_xx_tv_sjh);
		activity_personal_center_thwq_xx_tv_sqsj = (TextView) findViewById(R.id.activity_personal_center_thwq_xx_tv_sqsj);
		activity_personal_center_thwq_xx_tv_zt = (TextView) findViewById(R.id.activity_personal_center_thwq_xx_tv_zt);
		activity_personal_center_thwq_tv_qtth = (TextView) findViewById(R.id.activity_personal_center_thwq_tv_qtth);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
		activity_personal_center_thwq_tv_qtth.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		rights = "rights".equals(getIntent().getStringExtra("TYPE"));
		pigcmsId = getIntent().getStringExtra("PIGCMS_ID");
		webview_title_text.setText(rights ? "维权详情" : "退货详情");
		activity_personal_center_thwq_tv_qtth.setText(rights ? "取消维权" : "取消退货");
		// Example: TYPE "return" gives rights false, so the title reads 退货详情 and the detail comes
		// from PERSONAL_CENTER_WDTH_THXQ.
		send(rights ? ServiceUrlManager.PERSONAL_CENTER_WDWQ_WQXQ : ServiceUrlManager.PERSONAL_CENTER_WDTH_THXQ, false);
	}

	private void show(PersonalCenterThwqVo vo) {
		ImageLoader.getInstance().displayImage(vo.getImage(), activity_personal_center_thwq_xx_img_sptp);
		activity_personal_center_thwq_xx_tv_spmc.setText(vo.getProduct_name());
		activity_personal_center_thwq_xx_tv_spjg.setText("¥" + vo.getPrice());
		activity_personal_center_thwq_xx_tv_sl_xx.setText("数量：" + vo.getPro_num());
		activity_personal_center_thwq_xx_tv_thlx.setText(vo.getType_txt());
		activity_personal_center_thwq_xx_tv_thly.setText(vo.getReason());
		activity_personal_center_thwq_xx_tv_sjh.setText(vo.getPhone());
		// add_time must be a string of decimal digits, because Long.parseLong throws on anything
		// else, including null, before Util.convert formats it.
		activity_personal_center_thwq_xx_tv_sqsj.setText(Util.convert(Long.parseLong(vo.getAdd_time())));
		activity_personal_center_thwq_xx_tv_zt.setText(vo.getStatus_txt());
		// Only status "1" shows the cancel control. Every other status, or a null one, hides it,
		// so a claim that is no longer pending cannot be cancelled from here.
		activity_personal_center_thwq_tv_qtth.setVisibility("1".equals(vo.getStatus()) ? View.VISIBLE : View.GONE);
	}

	/** 查询详情，或 cancel 为 true 时取消申请 */
	private void send(String url, final boolean cancel) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", pigcmsId);
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Cancel responses are read directly as a JSON object holding err_code and err_msg
				// instead of going through ResultManager.
				if (cancel) {
					JsonObject json = JsonParser.parseString(responseInfo.result).getAsJsonObject();
					// err_msg is toasted whatever the outcome, so the user sees the server's text
					// on both success and refusal.
					ToastTools.showShort(activity, json.get("err_msg").getAsString());
					// Only err_code "0" closes the screen; Gson's getAsString also turns a numeric
					// 0 into "0". PersonalCenterWdthActivity reloads its list in onResume, so a
					// cancelled claim shows its new status there.
					if ("0".equals(json.get("err_code").getAsString())) {
						finish();
					}
					return;
				}
				List<PersonalCenterThwqVo> result = new ResultManager<PersonalCenterThwqVo>()
						.resolveEntity(PersonalCenterThwqVo.class, responseInfo.result, "申请详情");
				// A null parse leaves the views untouched; otherwise the first record is assumed
				// to be present and is shown.
				if (result != null) {
					show(result.get(0));
				}
			}

			// Network failures are silent for both the detail query and the cancel request.
			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		} else if (v.getId() == R.id.activity_personal_center_thwq_tv_qtth) {
			// Uses the cancel endpoint of the same kind as the detail endpoint, for the claim
			// already held in pigcmsId.
			send(rights ? ServiceUrlManager.PERSONAL_CENTER_WDWQ_QXWQ : ServiceUrlManager.PERSONAL_CENTER_WDTH_QXTH, true);
		}
	}
}

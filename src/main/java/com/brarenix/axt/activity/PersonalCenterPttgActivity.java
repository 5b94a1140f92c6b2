/*
 * Shows the signed-in user's group-buy promotion record and lets them copy or share its link.
 * initData posts the stored openid to the promotion endpoint. It keeps the first parsed record in
 * promotion and fills the nickname, target, three counters, the link text and the QR image from
 * it. onClick reads that same record, so the copy and share buttons do nothing until a response
 * has been parsed, while the back control works at any time.
 */
package com.brarenix.axt.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.constants.Constant;
import com.brarenix.axt.constants.ServiceUrlManager;
import com.brarenix.axt.entity.PersonalCenterPttgVo;
import com.brarenix.axt.utils.ToastTools;
import com.brarenix.axt.utils.service.APPRestClient;
import com.brarenix.axt.utils.service.ResultManager;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 拼团推广：推广链接与二维码，复制链接或分享
 */
public class PersonalCenterPttgActivity extends BABaseActivity implements View.OnClickListener {

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private TextView activity_personal_center_pttg_tv_wdnc_xx;
	private TextView activity_personal_center_pttg_tv_tgdx_xx;
	private TextView activity_personal_center_pttg_tv_05;
	private TextView activity_personal_center_pttg_tv_06;
	private TextView activity_personal_center_pttg_tv_07;
	private TextView activity_personal_center_pttg_tv_08;
	private ImageView activity_personal_center_pttg_img_ys;
	private TextView activity_personal_center_pttg_tv_btn1;
	private TextView activity_personal_center_pttg_tv_btn2;
	/**
	 * Set only by a successful, non-null parse in initData. It is null before that and after a
	 * failed request, and onClick treats null as "not loaded yet".
	 */
	private PersonalCenterPttgVo promotion;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_personal_center_pttg;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		activity_personal_center_pttg_tv_wdnc_xx = (TextView) findViewById(R.id.activity_personal_center_pttg_tv_wdnc_xx);
		activity_personal_center_pttg_tv_tgdx_xx = (TextView) findViewById(R.id.activity_personal_center_pttg_tv_tgdx_xx);
		activity_personal_center_pttg_tv_05 = (TextView) findViewById(R.id.activity_personal_center_pttg_tv_05);
		activity_personal_center_pttg_tv_06 = (TextView) findViewById(R.id.activity_personal_center_pttg_tv_06);
		activity_personal_center_pttg_tv_07 = (TextView) findViewById(R.id.activity_personal_center_pttg_tv_07);
		activity_personal_center_pttg_tv_08 = (TextView) findViewById(R.id.activity_personal_center_pttg_tv_08);
		activity_personal_center_pttg_img_ys = (ImageView) findViewById(R.id.activity_personal_center_pttg_img_ys);
		activity_personal_center_pttg_tv_btn1 = (TextView) findViewById(R.id.activity_personal_center_pttg_tv_btn1);
		activity_personal_center_pttg_tv_btn2 = (TextView) findViewById(R.id.activity_personal_center_pttg_tv_btn2);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
		activity_personal_center_pttg_tv_btn1.setOnClickListener(this);
		activity_personal_center_pttg_tv_btn2.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		webview_title_text.setText("拼团推广");
		RequestParams params = new RequestParams();
		// The request carries only the openid held in Constant; no other parameter identifies the
		// user.
		params.addBodyParameter("openid", Constant.openid);
		new APPRestClient().getHttpClient().send(HttpRequest.HttpMethod.POST, ServiceUrlManager.PERSONAL_CENTER_PTTG, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						List<PersonalCenterPttgVo> result = new ResultManager<PersonalCenterPttgVo>()
								.resolveEntity(PersonalCenterPttgVo.class, responseInfo.result, "拼团推广");
						// A null parse ends here, leaving every label at its layout default and
						// promotion null, which keeps the copy and share buttons inert.
						if (result == null) {
							return;
						}
						// Assumes the parsed list holds at least one record; only its first entry
						// is used.
						promotion = result.get(0);
						activity_personal_center_pttg_tv_wdnc_xx.setText(promotion.getNickname());
						activity_personal_center_pttg_tv_tgdx_xx.setText(promotion.getTarget());
						// Counters are concatenated as they arrive: an invite count of 3 shows
						// "已邀请：3人", and a commission of 12.5 shows "累计佣金：¥12.5".
						activity_personal_center_pttg_tv_05.setText("已邀请：" + promotion.getInvite_count() + "人");
						activity_personal_center_pttg_tv_06.setText("推广订单：" + promotion.getOrder_count() + "笔");
						activity_personal_center_pttg_tv_07.setText("累计佣金：¥" + promotion.getCommission());
						activity_personal_center_pttg_tv_08.setText(promotion.getPromote_url());
						// The QR code is loaded from the record's URL by ImageLoader rather than
						// set directly.
						ImageLoader.getInstance().displayImage(promotion.getQrcode(), activity_personal_center_pttg_img_ys);
					}

					// A failed request is ignored: there is no message and no retry, and promotion
					// stays null.
					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		// Checked before the null guard so leaving the screen never depends on the request having
		// finished.
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		} else if (promotion == null) {
			return;
		} else if (v.getId() == R.id.activity_personal_center_pttg_tv_btn1) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// Copies the same promote URL that the link label shows, as plain text labelled
			// "promote_url".
			clipboard.setPrimaryClip(ClipData.newPlainText("promote_url", promotion.getPromote_url()));
			ToastTools.showShort(activity, "推广链接已复制");
		} else if (v.getId() == R.id.activity_personal_center_pttg_tv_btn2) {
			// Calls showShare, inherited from the base activity, with the fixed title, a text made
			// of the nickname followed by the invitation phrase, the promote URL as link and the
			// QR code URL as image.
			showShare(activity, "拼团推广", promotion.getNickname() + "邀请您一起拼团", promotion.getPromote_url(), promotion.getQrcode());
		}
	}
}

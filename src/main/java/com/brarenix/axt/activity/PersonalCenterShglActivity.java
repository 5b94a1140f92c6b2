/*
 * Routes the after-sales screen: it sets the title and sends taps on the two rows to the returns
 * list or the rights list, doing no network work of its own.
 */
package com.brarenix.axt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;

/**
 * 售后管理：进入我的退货与我的维权
 */
public class PersonalCenterShglActivity extends BABaseActivity implements View.OnClickListener {

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private LinearLayout ll_msgTh;
	private LinearLayout ll_msgWq;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_personal_center_shgl;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		ll_msgTh = (LinearLayout) findViewById(R.id.ll_msgTh);
		ll_msgWq = (LinearLayout) findViewById(R.id.ll_msgWq);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
		ll_msgTh.setOnClickListener(this);
		ll_msgWq.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		webview_title_text.setText("售后管理");
	}

	@Override
	public void onClick(View v) {
		// The two rows open PersonalCenterWdthActivity and PersonalCenterWdwqActivity. These share
		// one list implementation and differ only in layout, endpoint, title and the TYPE they
		// hand to the detail page.
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		} else if (v.getId() == R.id.ll_msgTh) {
			startActivity(new Intent(activity, PersonalCenterWdthActivity.class));
		} else if (v.getId() == R.id.ll_msgWq) {
			startActivity(new Intent(activity, PersonalCenterWdwqActivity.class));
		}
	}
}

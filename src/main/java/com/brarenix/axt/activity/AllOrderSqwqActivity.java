package com.brarenix.axt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;

/**
 * 申请维权
 */
public class AllOrderSqwqActivity extends BABaseActivity implements View.OnClickListener {

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private String order_no;
	private String pigcms_id;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_all_order_sqwq;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		webview_title_text.setText("申请维权");
		order_no = getIntent().getStringExtra("ORDER_NO");
		pigcms_id = getIntent().getStringExtra("PIGCMS_ID");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		}
	}
}

package com.brarenix.axt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;

/**
 * 店铺首页
 */
public class ShopDetailsActivity extends BABaseActivity implements View.OnClickListener {

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private String shop_id;
	private String shop_name;
	private String shop_logo;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_shop_main;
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
		webview_title_text.setText("店铺");
		shop_id = getIntent().getStringExtra("SHOP_ID");
		shop_name = getIntent().getStringExtra("SHOP_NAME");
		shop_logo = getIntent().getStringExtra("SHOP_LOGO");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		}
	}
}

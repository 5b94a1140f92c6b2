/*
 * Shows a titled list of one topic's products, all taken from the starting intent. The base
 * activity's hooks split the work: initGui finds the views and initAction wires the back button.
 * initData then reads TITLE, PRODUCT_LIST and STORE_ID and passes the list and store id to
 * SpecialNavigationDetailsAdapter, which builds the rows.
 */
package com.brarenix.axt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.SpecialNavigationDetailsAdapter;
import com.brarenix.axt.entity.SpecialNavigationDetailsProductListVo;

import java.util.List;

/**
 * 专题导航详情（TITLE、STORE_ID、PRODUCT_LIST）：专题中的商品，查看详情进入商品页
 */
public class SpecialNavigationDetailsActivity extends BABaseActivity implements View.OnClickListener {

	private LinearLayout webview_title_leftLin;
	private TextView webview_title_text;
	private ListView order_details_listView;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_special_navigation_details;
	}

	@Override
	protected void initGui() {
		setTransparent(findViewById(R.id.webview_title_topView));
		webview_title_leftLin = (LinearLayout) findViewById(R.id.webview_title_leftLin);
		webview_title_text = (TextView) findViewById(R.id.webview_title_text);
		order_details_listView = (ListView) findViewById(R.id.order_details_listView);
	}

	@Override
	protected void initAction() {
		webview_title_leftLin.setOnClickListener(this);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void initData() {
		webview_title_text.setText(getIntent().getStringExtra("TITLE"));
		// The cast is unchecked. Any List stored under PRODUCT_LIST passes here whatever its
		// elements are, so a wrong element type only fails later, when the adapter uses an
		// element.
		List<SpecialNavigationDetailsProductListVo> products =
				(List<SpecialNavigationDetailsProductListVo>) getIntent().getSerializableExtra("PRODUCT_LIST");
		order_details_listView.setAdapter(new SpecialNavigationDetailsAdapter(activity, products,
				getIntent().getStringExtra("STORE_ID")));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.webview_title_leftLin) {
			onBackPressed();
		}
	}
}

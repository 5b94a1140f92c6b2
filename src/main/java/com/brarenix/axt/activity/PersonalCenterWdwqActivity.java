/*
 * Reuses PersonalCenterWdthActivity unchanged for rights claims, swapping only its layout, list
 * id, title, endpoint and the "rights" TYPE passed to the detail page.
 */
package com.brarenix.axt.activity;

import com.brarenix.axt.R;
import com.brarenix.axt.constants.ServiceUrlManager;

/**
 * 我的维权：与我的退货相同，列出维权申请
 */
public class PersonalCenterWdwqActivity extends PersonalCenterWdthActivity {

	@Override
	protected int getContentLayout() {
		return R.layout.activity_personal_center_wdwq;
	}

	@Override
	protected int getListId() {
		return R.id.activity_center_wdwq_lv;
	}

	@Override
	protected String getTitleText() {
		return "我的维权";
	}

	@Override
	protected String getListUrl() {
		return ServiceUrlManager.PERSONAL_CENTER_WDWQ;
	}

	@Override
	protected String getKind() {
		return "rights";
	}
}

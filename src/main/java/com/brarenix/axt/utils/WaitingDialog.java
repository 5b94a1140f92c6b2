/*
 * A themed dialog whose content is the waiting layout; the layout is set in onCreate, so it is
 * applied when the dialog is first created or shown.
 */
package com.brarenix.axt.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.brarenix.axt.R;

/**
 * 加载中对话框
 */
public class WaitingDialog extends Dialog {

	public WaitingDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wait_content);
	}
}

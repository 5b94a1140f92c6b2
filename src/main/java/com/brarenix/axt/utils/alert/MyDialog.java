/*
 * Custom dialog with a title, a message and OK/cancel buttons inflated from R.layout.dialog;
 * callers set the texts after construction and register an OnResultListener. Both buttons go to
 * the one onClick, which tells them apart by reference.
 */
package com.brarenix.axt.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brarenix.axt.R;

/**
 * 提示对话框：标题、内容、确定与取消
 */
public class MyDialog extends Dialog implements View.OnClickListener {

	/**
	 * Callback for the two buttons. Once a listener is set, the dialog no longer dismisses itself,
	 * so implementations decide whether to close it.
	 */
	public interface OnResultListener {
		void Ok();

		void Cancel();
	}

	private final TextView title;
	private final TextView content;
	private final TextView ok;
	private final TextView cancel;
	private OnResultListener listener;

	public MyDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.dialog);
		title = (TextView) findViewById(R.id.adapter_alert_dialog_title);
		content = (TextView) findViewById(R.id.adapter_alert_dialog_text);
		ok = (TextView) findViewById(R.id.bt_ok);
		cancel = (TextView) findViewById(R.id.bt_cancel);
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	public void setTextTitle(String text) {
		title.setText(text);
	}

	public void setTextContent(String text) {
		content.setText(text);
	}

	public void setButtonOk(String text) {
		ok.setText(text);
	}

	/**
	 * Sets the cancel button's label.
	 */
	public void setButtonContent(String text) {
		cancel.setText(text);
	}

	/** 只保留确定按钮 */
	public void setOnlyOk(boolean onlyOk) {
		cancel.setVisibility(onlyOk ? View.GONE : View.VISIBLE);
	}

	public void setOnResultListener(OnResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// With no listener, either button just dismisses. With one, the OK view goes to Ok and
		// every other click goes to Cancel.
		if (listener == null) {
			dismiss();
		} else if (v == ok) {
			listener.Ok();
		} else {
			listener.Cancel();
		}
	}
}

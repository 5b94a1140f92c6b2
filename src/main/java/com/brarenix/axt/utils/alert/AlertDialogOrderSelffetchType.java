/*
 * Dialog for choosing delivery. The adapter receives this dialog for reporting a store pick, and
 * the text button reports null, meaning courier delivery.
 */
package com.brarenix.axt.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.brarenix.axt.R;
import com.brarenix.axt.adapter.AlertDialogOrderSelffetchTypeAdapter;
import com.brarenix.axt.entity.OrderPaySelffetchListVo;

import java.util.List;

/**
 * 配送方式：快递配送，或选一家门店自提（选中的门店交给 mListener，null 表示快递；选后对话框关闭）
 */
public class AlertDialogOrderSelffetchType extends Dialog {

	public interface OnChooseListener {
		void ChooseItem(OrderPaySelffetchListVo store);
	}

	public OnChooseListener mListener;

	public AlertDialogOrderSelffetchType(Context context, int theme, List<OrderPaySelffetchListVo> stores,
										 final OnChooseListener listener) {
		super(context, theme);
		// Wraps the caller's listener so every choice first dismisses the dialog and then forwards
		// it. mListener is public, so code holding the dialog, such as the adapter given this, can
		// report through the same wrapper.
		mListener = new OnChooseListener() {
			@Override
			public void ChooseItem(OrderPaySelffetchListVo store) {
				dismiss();
				listener.ChooseItem(store);
			}
		};
		setContentView(R.layout.alert_dialog_oeder_selffetch_type);
		((ListView) findViewById(R.id.dialog_switch_address_list))
				.setAdapter(new AlertDialogOrderSelffetchTypeAdapter(context, stores, this));
		findViewById(R.id.tv_txt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.ChooseItem(null);
			}
		});
	}
}

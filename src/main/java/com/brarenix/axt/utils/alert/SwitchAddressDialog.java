/*
 * Dialog that lists the addresses through SwitchAddressListAdapter, which receives the dialog
 * itself, plus an add button. The add button closes the dialog before calling mListener.onAdd.
 */
package com.brarenix.axt.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.brarenix.axt.R;
import com.brarenix.axt.adapter.SwitchAddressListAdapter;
import com.brarenix.axt.entity.OrderPayUserAddressVo;

import java.util.List;

/**
 * 结算时切换收货地址；选中的地址交给 mListener，“新增地址”交给 onAdd
 */
public class SwitchAddressDialog extends Dialog {

	public interface OnChooseListener {
		void ChooseItem(OrderPayUserAddressVo address);

		void onAdd();
	}

	/**
	 * Public and never null-checked here; the add button calls onAdd on it directly, so a non-null
	 * listener is required.
	 */
	public OnChooseListener mListener;

	public SwitchAddressDialog(Context context, int theme, List<OrderPayUserAddressVo> addresses, OnChooseListener listener) {
		super(context, theme);
		mListener = listener;
		setContentView(R.layout.switch_address_dialog);
		((ListView) findViewById(R.id.dialog_switch_address_list))
				.setAdapter(new SwitchAddressListAdapter(context, addresses, this));
		findViewById(R.id.activity_switch_address_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismiss runs before onAdd, so the dialog is already closed when the callback
				// starts.
				dismiss();
				mListener.onAdd();
			}
		});
	}
}

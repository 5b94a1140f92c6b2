/*
 * Dialog listing the region names for one level; the title follows type, with 1 for province, 2
 * for city and anything else for district. A tap reports the row position and the close button
 * reports Cancel, both through the listener. The dialog never dismisses itself, so the listener
 * must do it.
 */
package com.brarenix.axt.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.R;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.utils.address.AreaVo;

import java.util.List;

/**
 * 选择省（type 1）、市（2）或区县（3）
 */
public class AlertDialogAddress extends Dialog {

	public interface OnResultListener {
		void Cancel();

		void onItemClick(int position);
	}

	private OnResultListener listener;

	public AlertDialogAddress(Context context, int theme, List<AreaVo> list, int type) {
		super(context, theme);
		setContentView(R.layout.alert_dialog_address);
		((TextView) findViewById(R.id.tv_title)).setText(type == 1 ? "选择省份" : type == 2 ? "选择城市" : "选择区县");
		ListView areas = (ListView) findViewById(R.id.dialog_switch_address_list);
		areas.setAdapter(new RowAdapter<AreaVo>(context, list, R.layout.adapter_aert_dialog_address) {
			@Override
			protected void bind(View row, AreaVo item) {
				// Each row shows only the name; the caller maps the reported position back to the
				// matching entry in its own list.
				text(row, R.id.adapter_aert_dialog_address_text, item.getName());
			}
		});
		areas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The listener is called without a null check, so setOnResultListener must run
				// before the dialog is shown.
				listener.onItemClick(position);
			}
		});
		findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.Cancel();
			}
		});
	}

	public void setOnResultListener(OnResultListener listener) {
		this.listener = listener;
	}
}

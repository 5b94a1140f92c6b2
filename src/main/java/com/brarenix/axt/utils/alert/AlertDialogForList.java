/*
 * Single-choice string list in a dialog. The caller supplies the items through setList and learns
 * the tapped position, or a cancel, through the listener. Listener calls are null-guarded, so it
 * may be set late or not at all.
 */
package com.brarenix.axt.utils.alert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brarenix.axt.R;

import java.util.List;

/**
 * 底部弹出的单选列表
 */
public class AlertDialogForList extends Dialog {

	public interface OnResultListener {
		void itemClick(int position);

		void close();
	}

	private final ListView list;
	private OnResultListener listener;

	public AlertDialogForList(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.layout_alert_list);
		list = (ListView) findViewById(R.id.layout_alert_title_list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listener != null) {
					listener.itemClick(position);
				}
			}
		});
		// close fires only when the dialog is cancelled (back key, or touching outside when
		// cancelable), not on a plain dismiss.
		setOnCancelListener(dialog -> {
			if (listener != null) {
				listener.close();
			}
		});
	}

	public void setList(Activity activity, List<String> items) {
		// Each item's text goes into the text view with that id inside the row layout.
		list.setAdapter(new ArrayAdapter<String>(activity, R.layout.adapter_alert_dialog_list_item,
				R.id.adapter_alert_dialog_list_item_text, items));
	}

	public void setOnResultListener(OnResultListener listener) {
		this.listener = listener;
	}
}

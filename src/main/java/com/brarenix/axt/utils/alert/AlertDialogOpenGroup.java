/*
 * Offers two group-start options with their prices, plus a close button. Each button reports
 * through the listener and passes both prices in the same order, whichever one is tapped.
 */
package com.brarenix.axt.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brarenix.axt.R;

/**
 * 开团方式：人气开团（topPrice）或最优开团（bottomPrice），或取消
 */
public class AlertDialogOpenGroup extends Dialog {

	public interface OnResultListener {
		void Cancel();

		void Popularity(String renyuanPrice, String zuiyouPrice);

		void Optimal(String renyuanPrice, String zuiyouPrice);
	}

	private OnResultListener listener;

	public AlertDialogOpenGroup(Context context, int theme, final String topPrice, final String bottomPrice) {
		super(context, theme);
		setContentView(R.layout.alert_dialog_open_group);
		TextView popularity = (TextView) findViewById(R.id.tv_all);
		TextView optimal = (TextView) findViewById(R.id.tv_use);
		popularity.setText("人气开团 ¥" + topPrice);
		optimal.setText("最优开团 ¥" + bottomPrice);
		popularity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both prices are passed on every choice, top price first; the listener must be
				// set before any tap because it is not null-checked.
				listener.Popularity(topPrice, bottomPrice);
			}
		});
		optimal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.Optimal(topPrice, bottomPrice);
			}
		});
		findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No button dismisses the dialog itself; closing is left to the listener.
				listener.Cancel();
			}
		});
	}

	public void setOnResultListener(OnResultListener listener) {
		this.listener = listener;
	}
}

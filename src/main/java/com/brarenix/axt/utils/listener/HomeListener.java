/*
 * Detects the Home and recent-apps keys by listening for the close-system-dialogs broadcast and
 * reading its "reason" extra. startWatch and stopWatch register and unregister one receiver, and
 * the watching flag keeps those calls paired.
 */
package com.brarenix.axt.utils.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听 Home 键（系统关闭对话框广播）
 */
public class HomeListener {

	public interface OnHomePressedListener {
		void onHomePressed();

		void onHomeLongPressed();
	}

	private final Context context;
	private OnHomePressedListener listener;
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String reason = intent.getStringExtra("reason");
			// Broadcasts without a reason, or arriving before a listener is set, are ignored, as
			// are reasons other than the two below.
			if (listener == null || reason == null) {
				return;
			}
			if ("homekey".equals(reason)) {
				listener.onHomePressed();
			} else if ("recentapps".equals(reason)) {
				listener.onHomeLongPressed();
			}
		}
	};
	/**
	 * True while the receiver is registered. Repeated startWatch calls do not register twice, and
	 * stopWatch without a prior start never calls unregisterReceiver, which throws for a receiver
	 * that is not registered.
	 */
	private boolean watching;

	public HomeListener(Context context) {
		this.context = context;
	}

	public void setOnHomePressedListener(OnHomePressedListener listener) {
		this.listener = listener;
	}

	public void startWatch() {
		if (!watching) {
			context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), Context.RECEIVER_EXPORTED);
			watching = true;
		}
	}

	public void stopWatch() {
		if (watching) {
			context.unregisterReceiver(receiver);
			watching = false;
		}
	}
}

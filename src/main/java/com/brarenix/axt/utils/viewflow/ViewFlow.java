/*
 * Shows one adapter item at a time as its only child, rebuilt on every change. setSelection,
 * flings, the auto-advance timer and adapter data changes all go through show, which picks the
 * adapter index and updates the optional CircleFlowIndicator. position has no upper clamp and is
 * wrapped by modulo only when shown, so advancing loops back to the first item.
 */
package com.brarenix.axt.utils.viewflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

import com.brarenix.axt.R;
import com.brarenix.axt.adapter.base.BABaseAdapter;

/**
 * 横向翻页的轮播：一次显示适配器的一项，左右滑动或定时自动翻到下一项
 */
public class ViewFlow extends FrameLayout {

	private Adapter adapter;
	private CircleFlowIndicator indicator;
	private int position;
	private boolean autoFlow;
	private int timeSpan;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final GestureDetector gestures;
	/**
	 * Advances one item and, while autoFlow stays on, reposts itself, so the timer runs until
	 * setAutoFlow(false) or detachment.
	 */
	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			setSelection(position + 1);
			if (autoFlow) {
				handler.postDelayed(this, timeSpan);
			}
		}
	};
	private final DataSetObserver changes = new DataSetObserver() {
		@Override
		public void onChanged() {
			show();
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewFlow);
		timeSpan = a.getInt(R.styleable.ViewFlow_autoTimeSpan, 3000);
		a.recycle();
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				View current = getChildAt(0);
				return current != null && current.performClick();
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// A leftward fling (negative X velocity) goes to the next item and a rightward one
				// to the previous. setSelection clamps at 0, so flinging right on the first item
				// re-shows it.
				setSelection(position + (velocityX < 0 ? 1 : -1));
				return true;
			}
		});
	}

	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(changes);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(changes);
		}
		position = 0;
		show();
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		show();
	}

	public void setAutoFlow(boolean autoFlow) {
		this.autoFlow = autoFlow;
		// Removing any pending step first keeps repeated calls from stacking several timers.
		handler.removeCallbacks(next);
		if (autoFlow) {
			handler.postDelayed(next, timeSpan);
		}
	}

	/** 实际的项数（无限循环的适配器按其数据计） */
	public int getViewsCount() {
		// For BABaseAdapter the count comes from its item list, so an endless adapter whose
		// getCount is Integer.MAX_VALUE still reports its real size; a null list counts as 0.
		if (adapter instanceof BABaseAdapter) {
			return ((BABaseAdapter) adapter).getItems() == null ? 0 : ((BABaseAdapter) adapter).getItems().size();
		}
		return adapter == null ? 0 : adapter.getCount();
	}

	public int getSelectedItemPosition() {
		return position;
	}

	public void setSelection(int position) {
		if (adapter == null || getViewsCount() == 0) {
			return;
		}
		// Negative positions become 0; large ones are kept and wrapped in show.
		this.position = Math.max(0, position);
		show();
	}

	private void show() {
		removeAllViews();
		if (adapter == null || getViewsCount() == 0) {
			return;
		}
		// Endless adapters are indexed by position directly, while others wrap: with 3 items,
		// position 4 gives index 1, and the indicator shows dot 4 % 3 = 1.
		int index = adapter.getCount() == Integer.MAX_VALUE ? position : position % adapter.getCount();
		// No convertView is passed, so the adapter builds a new view on every step.
		addView(adapter.getView(index, null, this));
		if (indicator != null) {
			indicator.onSwitched(position % getViewsCount(), getViewsCount());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		gestures.onTouchEvent(ev);
		// Every event reaches the detector, but only a move is intercepted, so taps still reach
		// the child while drags come to onTouchEvent.
		return ev.getAction() == MotionEvent.ACTION_MOVE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestures.onTouchEvent(event);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(next);
	}
}

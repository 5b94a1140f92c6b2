/*
 * Extends ListView with pull-to-refresh and load-more triggers. Touch events add up the vertical
 * drag. On release, a downward pull past the threshold while the top row shows starts a refresh,
 * and an upward pull with the last row in view loads more. Scrolling to rest at the end, or
 * tapping the footer, also loads more. The refreshing and loading flags block repeat callbacks
 * until the caller calls stopRefresh or stopLoadMore when its work is done.
 */
package com.brarenix.axt.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarenix.axt.R;

/**
 * 下拉刷新、上拉加载更多的列表。头部占第 0 行，数据从第 1 行开始。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Threshold in dp, multiplied by screen density at release, so on a density-2 screen the drag
	 * must exceed 120 pixels.
	 */
	private static final float PULL_DISTANCE = 60;
	/** 底部空闲时的提示；加载中显示 listview_loading */
	private static final String FOOTER_IDLE = "点击加载更多";

	private final View header;
	private final View headerContent;
	private final TextView headerHint;
	private final TextView headerTime;
	private final View footer;
	private final TextView footerHint;

	private IXListViewListener listener;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = false;
	private boolean refreshing;
	private boolean loading;
	/**
	 * -1 means there is no baseline, so a move event that arrives before any down event adds
	 * nothing to pulled.
	 */
	private float lastY = -1;
	/**
	 * Net vertical drag in raw pixels since the last down event: positive is downward, negative is
	 * upward.
	 */
	private float pulled;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		header = inflater.inflate(R.layout.xlistview_header, this, false);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		// The header row always stays in the list, but its content is hidden until a refresh
		// starts.
		headerContent.setVisibility(View.GONE);
		// Added as not selectable, so it can't be tapped as a data row; this is why data positions
		// start at 1.
		addHeaderView(header, null, false);
		footer = inflater.inflate(R.layout.xlistview_footer, this, false);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footerHint.setText(FOOTER_IDLE);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);
		// The footer stays hidden until setPullLoadEnable(true), and startLoadMore refuses to run
		// while it is hidden.
		footer.setVisibility(View.GONE);
		setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void hideFooter() {
		footer.setVisibility(View.GONE);
	}

	public void stopRefresh() {
		refreshing = false;
		headerContent.setVisibility(View.GONE);
	}

	public void stopLoadMore() {
		loading = false;
		footerHint.setText(FOOTER_IDLE);
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	private void startRefresh() {
		if (!refreshing && pullRefreshEnable) {
			refreshing = true;
			headerContent.setVisibility(View.VISIBLE);
			headerHint.setText(R.string.listview_loading);
			if (listener != null) {
				listener.onRefresh();
			}
		}
	}

	private void startLoadMore() {
		// All three conditions must hold, so hideFooter also stops further loads even while
		// pullLoadEnable stays true.
		if (!loading && pullLoadEnable && footer.getVisibility() == View.VISIBLE) {
			loading = true;
			footerHint.setText(R.string.listview_loading);
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				pulled = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				if (lastY >= 0) {
					pulled += ev.getRawY() - lastY;
				}
				lastY = ev.getRawY();
				break;
			// Up, cancel and any other action end the gesture and decide whether to trigger.
			// Example at density 2: pulled 150 with row 0 visible starts a refresh; pulled -150
			// with the last row visible starts a load.
			default:
				float density = getResources().getDisplayMetrics().density;
				if (pulled > PULL_DISTANCE * density && getFirstVisiblePosition() == 0) {
					startRefresh();
				} else if (pulled < -PULL_DISTANCE * density && getLastVisiblePosition() >= getCount() - 1) {
					startLoadMore();
				}
				lastY = -1;
				pulled = 0;
				break;
		}
		// The event is always passed on, so normal scrolling still works alongside the pull
		// tracking.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires when a fling or drag settles with the last row in view; that row is the footer
		// whenever the footer is attached.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}

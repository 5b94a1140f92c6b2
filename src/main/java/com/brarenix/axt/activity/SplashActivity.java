/*
 * Pages through four bundled guide images and then leads to the login screen. initData gives the
 * pager a GalleryAdapter over the GUIDE asset paths and lights the first dot. From then on the
 * page-change listener keeps the four dots in step with the current page. A GestureDetector, fed
 * from the pager's touch listener, turns a single tap on the last page into starting LoginActivity
 * and finishing this one, so Back does not return to the guide. onDestroy asks the adapter to
 * clear its heap.
 */
package com.brarenix.axt.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.base.BABaseActivity;
import com.brarenix.axt.adapter.GalleryAdapter;

/**
 * 启动页：翻看引导图，圆点标出当前页，在最后一页点击进入登录
 */
public class SplashActivity extends BABaseActivity {

	/**
	 * These are asset paths, one per guide page. markDot matches pages to the four dot views by
	 * index, so every page needs a dot view of its own for it to be marked.
	 */
	private static final String[] GUIDE = {"guide/guide_1.png", "guide/guide_2.png", "guide/guide_3.png", "guide/guide_4.png"};

	private ViewPager gallery_page;
	private ImageView[] dots;
	private GalleryAdapter adapter;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_splash;
	}

	@Override
	protected void initGui() {
		gallery_page = (ViewPager) findViewById(R.id.gallery_page);
		dots = new ImageView[]{(ImageView) findViewById(R.id.newguideactivity_dot_0),
				(ImageView) findViewById(R.id.newguideactivity_dot_1),
				(ImageView) findViewById(R.id.newguideactivity_dot_2),
				(ImageView) findViewById(R.id.newguideactivity_dot_3)};
	}

	@Override
	protected void initAction() {
		gallery_page.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				markDot(position);
			}
		});
		final GestureDetector taps = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// GUIDE.length - 1 is 3, the last of the four pages. A tap on pages 0 to 2 returns
				// false and does nothing.
				if (gallery_page.getCurrentItem() == GUIDE.length - 1) {
					startActivity(new Intent(activity, LoginActivity.class));
					finish();
					return true;
				}
				return false;
			}
		});
		gallery_page.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				taps.onTouchEvent(event);
				// Returning false leaves every event to the pager, so swiping still works while
				// the detector only watches the stream.
				return false;
			}
		});
	}

	@Override
	protected void initData() {
		adapter = new GalleryAdapter(this, GUIDE);
		gallery_page.setAdapter(adapter);
		// The page-change listener runs only on a change, so the first page's dot is marked by
		// hand here.
		markDot(0);
	}

	private void markDot(int page) {
		for (int i = 0; i < dots.length; i++) {
			dots[i].setImageResource(i == page ? R.drawable.point_down : R.drawable.point_up);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adapter.clearHeap();
	}
}

/*
 * Lays out a flat menu list as pages of GridViews, PAGE_SIZE items each. Taps are reported to the
 * listener with their position in the full list, not in the page. A row of dot ImageViews mirrors
 * the pages and is re-marked on every page change. setFavorMenuListener must run before
 * setMenuList, which inflates with activity and fills dots.
 */
package com.brarenix.axt.fragment.gridview;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarenix.axt.R;
import com.brarenix.axt.adapter.base.RowAdapter;
import com.brarenix.axt.entity.home.SliderNavListVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页的图标菜单：每页 8 个，页下方的圆点标出当前页
 */
public class FavorViewPager extends ViewPager {

	public interface FavorMenuListener {
		void onAddMenuClick(FavorViewPager viewPager);

		void onItemDelete(FavorViewPager viewPager, int position);

		void onItemClick(FavorViewPager viewPager, int position);
	}

	private static final int PAGE_SIZE = 8;

	private FavorMenuListener listener;
	private LinearLayout dots;
	private Activity activity;

	public FavorViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Stores the listener, the dot container and the inflation activity. All three are used by
	 * setMenuList.
	 */
	public void setFavorMenuListener(FavorMenuListener listener, LinearLayout dots, Activity activity) {
		this.listener = listener;
		this.dots = dots;
		this.activity = activity;
	}

	/**
	 * Every element must be a SliderNavListVo, because each one is cast while building the pages.
	 */
	public void setMenuList(List menus) {
		final List<View> pages = new ArrayList<View>();
		for (int start = 0; start < menus.size(); start += PAGE_SIZE) {
			// offset keeps this page's first index for the click handler. With 19 menus, pages
			// start at 0, 8 and 16, the last holding 3 items, and a tap on its third item reports
			// 16 + 2 = 18.
			final int offset = start;
			GridView grid = (GridView) LayoutInflater.from(activity).inflate(R.layout.favor_main_gridview, this, false);
			List<SliderNavListVo> page = new ArrayList<SliderNavListVo>();
			for (int i = start; i < Math.min(menus.size(), start + PAGE_SIZE); i++) {
				page.add((SliderNavListVo) menus.get(i));
			}
			grid.setAdapter(new RowAdapter<SliderNavListVo>(activity, page, R.layout.menu_gridview_item) {
				@Override
				protected void bind(View row, SliderNavListVo item) {
					image(row, R.id.iv_image, item.getPic());
					text(row, R.id.image_item_text, item.getName());
				}
			});
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (listener != null) {
						listener.onItemClick(FavorViewPager.this, offset + position);
					}
				}
			});
			pages.add(grid);
		}
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Pages are built once and reused. instantiateItem attaches the stored view, and
				// destroyItem only detaches it.
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		dots.removeAllViews();
		// Dots are added only when there are two or more pages. One page, or none, leaves the dot
		// row empty.
		for (int i = 0; i < pages.size() && pages.size() > 1; i++) {
			dots.addView(new ImageView(activity));
		}
		// Marks page 0 at once. With no dots, markDot loops zero times.
		markDot(0);
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				markDot(position);
			}
		});
	}

	private void markDot(int page) {
		for (int i = 0; i < dots.getChildCount(); i++) {
			((ImageView) dots.getChildAt(i)).setImageResource(i == page ? R.drawable.point_down : R.drawable.point_up);
		}
	}
}

/*
 * Feeds a banner that scrolls without end. A huge reported count plus a modulo lookup lets
 * positions run on forever while cycling through the real items. Each view opens its item's name
 * and url through the JumpWebView callback supplied by the host, with both remove flags false.
 */
package com.brarenix.axt.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarenix.axt.R;
import com.brarenix.axt.activity.MainActivity;
import com.brarenix.axt.adapter.base.BABaseAdapter;
import com.brarenix.axt.entity.home.SliderNavListVo;
import com.brarenix.axt.utils.universalimageloader.core.ImageLoader;

/**
 * 首页广告无限轮播，点击在网页中打开广告链接
 */
public class DynamicBannersViewFlowAdapter extends BABaseAdapter {

	private final JumpWebView jumpWebView;

	public DynamicBannersViewFlowAdapter(MainActivity activity, JumpWebView jumpWebView) {
		this.context = activity;
		this.jumpWebView = jumpWebView;
	}

	@Override
	public int getCount() {
		// A null or empty list reports 0 items, so getItem is never asked to take a modulo by
		// zero.
		return items == null || items.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// With 3 items, position 7 gives 7 % 3 = 1, the second item.
		return items.get(position % items.size());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_viewflow_image, parent, false);
		}
		final SliderNavListVo vo = (SliderNavListVo) getItem(position);
		ImageLoader.getInstance().displayImage(vo.getPic(), (ImageView) convertView.findViewById(R.id.iv_image));
		// The listener is replaced on every call, so a reused view opens the banner it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jumpWebView.jump(vo.getName(), vo.getUrl(), false, false);
			}
		});
		return convertView;
	}

	/**
	 * 跳转网页
	 */
	public interface JumpWebView {
		void jump(String title, String url);

		void jump(String title, String url, Boolean needRemoveTitle, Boolean needRemoveTail);
	}
}

/*
 * One navigation or ad item. FavorViewPager pages these into grids, showing pic and name.
 */
package com.brarenix.axt.entity.home;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 导航菜单与广告：名称、链接、图片
 */
public class SliderNavListVo extends BABaseVo {
	private String name;
	private String url;
	private String pic;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getPic() {
		return pic;
	}
}

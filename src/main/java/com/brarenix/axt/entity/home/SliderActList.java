/*
 * One shortcut entry on the home page, with a name, a link url and a pic.
 */
package com.brarenix.axt.entity.home;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 快捷入口
 */
public class SliderActList extends BABaseVo {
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

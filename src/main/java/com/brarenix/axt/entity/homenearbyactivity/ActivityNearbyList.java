/*
 * One nearby activity, with its name, wap_url, image and type name. juli is a string shown without
 * parsing.
 */
package com.brarenix.axt.entity.homenearbyactivity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 附近活动
 */
public class ActivityNearbyList extends BABaseVo {
	private String name;
	private String wap_url;
	private String image;
	private String type_name;
	private String juli;

	public String getName() {
		return name;
	}

	public String getWap_url() {
		return wap_url;
	}

	public String getImage() {
		return image;
	}

	public String getType_name() {
		return type_name;
	}

	public String getJuli() {
		return juli;
	}
}

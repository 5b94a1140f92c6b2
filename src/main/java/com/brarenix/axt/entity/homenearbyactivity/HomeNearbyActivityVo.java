/*
 * Wraps the nearby activity response. It holds a single list, which may be null.
 */
package com.brarenix.axt.entity.homenearbyactivity;

import com.brarenix.axt.entity.base.BABaseVo;
import java.util.List;

/**
 * 附近活动
 */
public class HomeNearbyActivityVo extends BABaseVo {
	private List<ActivityNearbyList> activity_list;

	public List<ActivityNearbyList> getActivity_list() {
		return activity_list;
	}
}

/*
 * One logistics tracking entry: the time string, and context text describing that step.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 物流跟踪的一条记录
 */
public class OrderDetailsWlcxDataVo extends BABaseVo {
	private String time;
	private String context;

	public String getTime() {
		return time;
	}

	public String getContext() {
		return context;
	}
}

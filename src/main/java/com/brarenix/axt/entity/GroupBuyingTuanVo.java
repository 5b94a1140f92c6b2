/*
 * Time window and rule text of one group buy. start_time and end_time are raw strings in whatever
 * format the response supplies.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 团购的时间与规则
 */
public class GroupBuyingTuanVo extends BABaseVo {
	private String tuan_id;
	private String start_time;
	private String end_time;
	private String info;

	public String getTuan_id() {
		return tuan_id;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getInfo() {
		return info;
	}
}

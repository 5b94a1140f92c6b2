/*
 * Read-only pair of a region code and a display name, as read from the area table and shown in
 * pickers.
 */
package com.brarenix.axt.utils.address;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 省市区：代码与名称
 */
public class AreaVo extends BABaseVo {
	private String pcode;
	private String name;

	public AreaVo(String pcode, String name) {
		this.pcode = pcode;
		this.name = name;
	}

	public String getPcode() {
		return pcode;
	}

	public String getName() {
		return name;
	}
}

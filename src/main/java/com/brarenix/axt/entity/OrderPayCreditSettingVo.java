/*
 * Carries three string settings read and written by plain accessors, each null until set; the open
 * flag is text rather than a boolean, so callers compare its value.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 功能：OrderPayCreditSettingVo
 */

public class OrderPayCreditSettingVo extends BABaseVo {
	private String platform_credit_open;
	private String platform_credit_name;

	public String getPlatform_credit_open() {
		return platform_credit_open;
	}

	public void setPlatform_credit_open(String platform_credit_open) {
		this.platform_credit_open = platform_credit_open;
	}

	public String getPlatform_credit_name() {
		return platform_credit_name;
	}

	public void setPlatform_credit_name(String platform_credit_name) {
		this.platform_credit_name = platform_credit_name;
	}

	public String getPlatform_credit_use_value() {
		return platform_credit_use_value;
	}

	public void setPlatform_credit_use_value(String platform_credit_use_value) {
		this.platform_credit_use_value = platform_credit_use_value;
	}

	/**
	 * Declared after the accessors that use it, which Java allows for fields; it starts null like
	 * the other two.
	 */
	private String platform_credit_use_value;
}

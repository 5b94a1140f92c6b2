/*
 * Carries the points figures for paying an order: point and price together with percent and limit
 * settings, all kept as strings with plain accessors and null until set.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 功能：支付订单-获取用户可用积分vo类
 */

public class OrderPayPointsDataVo extends BABaseVo {
	private String point;
	private String price;
    /**
     * is_percent and is_limit are text flags, not booleans, and nothing here applies percent or
     * offset_limit, so parsing them and weighing them against their flags falls to the caller.
     */
    private String is_percent;
    private String percent;
    private String is_limit;
    private String offset_limit;
	
	public String getPoint() {
		return point;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
    
    public String getIs_percent() {
        return is_percent;
    }

    public void setIs_percent(String is_percent) {
        this.is_percent = is_percent;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
    public String getIs_limit() {
        return is_limit;
    }

    public void setIs_limit(String is_limit) {
        this.is_limit = is_limit;
    }
    public String getOffset_limit() {
        return offset_limit;
    }

    public void setOffset_limit(String offset_limit) {
        this.offset_limit = offset_limit;
    }
}

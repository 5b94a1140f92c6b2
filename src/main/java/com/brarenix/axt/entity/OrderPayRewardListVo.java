/*
 * Holds one reward line of a pay-confirmation result: a money string, its content text and an
 * is_self flag, each null until set.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 功能：支付订单-显示确认支付-奖品列表vo类
 */

public class OrderPayRewardListVo extends BABaseVo {
	private String money;
	private String reward_content;
    /**
     * is_self is a string, not a boolean, so it is tested by its text value.
     */
    private String is_self;
	
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getReward_content() {
		return reward_content;
	}
	public void setReward_content(String reward_content) {
		this.reward_content = reward_content;
	}

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }
}

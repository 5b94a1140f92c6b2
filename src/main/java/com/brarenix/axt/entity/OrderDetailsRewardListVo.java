/*
 * Holds one reward entry of an order-details result: a cash value and a reward text, both stored
 * as strings without parsing and null until set.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 功能：订单详情-显示订单详情-奖品列表vo类
 */

public class OrderDetailsRewardListVo extends BABaseVo {
    private String cash;
    private String reward_str;

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getReward_str() {
        return reward_str;
    }

    public void setReward_str(String reward_str) {
        this.reward_str = reward_str;
    }
}

/*
 * Represents one coupon entry in a pay-order coupon list: name, face value, is_self flag and a
 * choose flag, plus store and coupon ids filled in later through setters.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 功能：订单支付-获取代金券列表
 */

public class OrderPayUserCouponListVo extends BABaseVo {
    private String store_id;
    private String coupon_id;

    /**
     * The only constructor fills four fields, so there is no no-argument constructor and store_id
     * and coupon_id stay null until their setters run. The choose=false initializer runs before
     * this body, so the choose argument always wins.
     */
    public OrderPayUserCouponListVo(String cname, String face_money, String is_self, boolean choose) {
        this.cname = cname;
        this.face_money = face_money;
        this.is_self = is_self;
        this.choose = choose;
    }

    private boolean choose=false;
    private String cname;
    private String face_money;
	private String is_self;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getFace_money() {
        return face_money;
    }

    public void setFace_money(String face_money) {
        this.face_money = face_money;
    }

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}

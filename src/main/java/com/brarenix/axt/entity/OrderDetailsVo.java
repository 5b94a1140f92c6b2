/*
 * Aggregates the parts of one order-details result: store, order, address, point and configuration
 * objects, lists of products, rewards, peer payments, packages and coupons, and two date strings.
 * Each part is reached through a plain getter and setter that store the reference passed in, so a
 * caller that later mutates a list it set also changes what this object returns. Nothing is
 * created by default, so every field, list or not, is null until set and readers check before
 * iterating. Coupons use the nested OrderCouponListBean.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

import java.util.List;

/**
 * 功能：订单详情-显示订单详情vo类
 */

public class OrderDetailsVo extends BABaseVo {

    private OrderDetailsStoreVo store;
    private OrderDetailsOrderVo order;
    private OrderDetailsAddressVo address;
    /**
     * The list setters keep the caller's list itself by plain assignment with no null or empty
     * check, so an empty list and null stay distinct for readers.
     */
    private List<OrderDetailsProductListVo> product_list;
    private List<OrderDetailsRewardListVo> reward_list;
    private OrderDetailsOrderPointVo order_point;
    private List<OrderDetailsOrderPeerpayListVo> order_peerpay_list;
    private OrderDetailsOrderConfVo order_conf;
    private List<OrderDetailsPackageListVo> package_list;
    /**
     * order_return_date and order_complete_date are plain strings with no parsing or ordering
     * check.
     */
    private String order_return_date;

    private String order_complete_date;
    /**
     * Declared after the other fields but handled the same way: null until setOrder_coupon_list is
     * called.
     */
    private List<OrderCouponListBean> order_coupon_list;

    public List<OrderCouponListBean> getOrder_coupon_list() {
        return order_coupon_list;
    }

    public void setOrder_coupon_list(List<OrderCouponListBean> order_coupon_list) {
        this.order_coupon_list = order_coupon_list;
    }

    public OrderDetailsStoreVo getStore() {
        return store;
    }

    public void setStore(OrderDetailsStoreVo store) {
        this.store = store;
    }

    public OrderDetailsOrderVo getOrder() {
        return order;
    }

    public void setOrder(OrderDetailsOrderVo order) {
        this.order = order;
    }

    public OrderDetailsAddressVo getAddress() {
        return address;
    }

    public void setAddress(OrderDetailsAddressVo address) {
        this.address = address;
    }

    public List<OrderDetailsProductListVo> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<OrderDetailsProductListVo> product_list) {
        this.product_list = product_list;
    }

    public List<OrderDetailsRewardListVo> getReward_list() {
        return reward_list;
    }

    public void setReward_list(List<OrderDetailsRewardListVo> reward_list) {
        this.reward_list = reward_list;
    }

    public OrderDetailsOrderPointVo getOrder_point() {
        return order_point;
    }

    public void setOrder_point(OrderDetailsOrderPointVo order_point) {
        this.order_point = order_point;
    }

    public List<OrderDetailsOrderPeerpayListVo> getOrder_peerpay_list() {
        return order_peerpay_list;
    }

    public void setOrder_peerpay_list(List<OrderDetailsOrderPeerpayListVo> order_peerpay_list) {
        this.order_peerpay_list = order_peerpay_list;
    }

    public OrderDetailsOrderConfVo getOrder_conf() {
        return order_conf;
    }

    public void setOrder_conf(OrderDetailsOrderConfVo order_conf) {
        this.order_conf = order_conf;
    }

    public List<OrderDetailsPackageListVo> getPackage_list() {
        return package_list;
    }

    public void setPackage_list(List<OrderDetailsPackageListVo> package_list) {
        this.package_list = package_list;
    }

    public String getOrder_return_date() {
        return order_return_date;
    }

    public void setOrder_return_date(String order_return_date) {
        this.order_return_date = order_return_date;
    }

    public String getOrder_complete_date() {
        return order_complete_date;
    }

    public void setOrder_complete_date(String order_complete_date) {
        this.order_complete_date = order_complete_date;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing OrderDetailsVo and is
     * created as outer.new OrderCouponListBean(); a plain new OrderCouponListBean() outside the
     * outer class does not compile.
     */
    public class OrderCouponListBean extends BABaseVo {

        /**
         * All nine coupon fields are strings that start null; id, coupon_id and user_coupon_id are
         * independent, and nothing checks them against one another or against the enclosing order.
         */
        private String id;
        private String order_id;
        private String uid;
        private String coupon_id;
        private String store_id;
        private String name;
        private String user_coupon_id;
        /**
         * money is text, so a caller sums coupon amounts only after parsing each value.
         */
        private String money;
        private String card_code;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUser_coupon_id() {
            return user_coupon_id;
        }

        public void setUser_coupon_id(String user_coupon_id) {
            this.user_coupon_id = user_coupon_id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCard_code() {
            return card_code;
        }

        public void setCard_code(String card_code) {
            this.card_code = card_code;
        }
    }
}

/*
 * Holds the order section of a pay-confirmation result as plain string properties, each with one
 * getter and one setter that store and return the value unchanged. Its fields are the same as
 * OrderDetailsOrderVo's except that verify_image_code, comment and is_comment are absent. The two
 * classes share no type beyond BABaseVo, so an object of one cannot stand in for the other, and
 * values move between them only field by field. All fields start null and none is derived from
 * another.
 */
package com.brarenix.axt.entity;

import com.brarenix.axt.entity.base.BABaseVo;

/**
 * 功能：订单支付-显示确认支付vo类
 */

public class OrderPayOrderVo extends BABaseVo {
	/**
	 * The shipping method and its send_other_* details are independent strings; nothing checks
	 * that they agree.
	 */
	private String shipping_method;
	private String send_other_type;
	private String send_other_number;
	private String send_other_per_number;
	private String send_other_hour;
	private String send_other_comment;
	/**
	 * postage, sub_total and total are kept as text and never recomputed, so setting postage
	 * leaves total as it was; a caller that changes an amount updates total too.
	 */
	private String postage;
	private String sub_total;
	private String total;
	
	/**
	 * Ids compare as text, so "7" and "07" count as different ids under String.equals.
	 */
	private String store_id;
	private String trade_no;
	private String order_id;
	private String uid;
	private String peerpay_type;
	private String peerpay_content;
	private String type;
	private String data_id;
	private String data_type;
	private String data_item_id;
	private String data_money;
	private String status;
	/**
	 * Each *_time value is stored unparsed; nothing checks their order, and an unset one is null.
	 */
	private String add_time;
	private String paid_time;
	private String send_time;
	private String delivery_time;
	private String receive_time;
	private String cancel_time;
	private String complate_time;
	/**
	 * Point amounts and point2money_rate stay strings; no conversion between points and money
	 * happens in this class.
	 */
	private String cash_point;
	private String return_point;
	private String point2money_rate;
	/**
	 * is_offline is text rather than a boolean, so callers test its string value.
	 */
	private String is_offline;
	/**
	 * order_no_txt and pay_type_txt are separate strings set independently of order_id and the
	 * other fields.
	 */
	private String order_no_txt;
	private String pay_type_txt;
	/**
	 * One get and one set per field follow, with no validation, so any setter accepts null or
	 * empty text.
	 */
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getStore_id() {
		return store_id;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	public String getTrade_no() {
		return trade_no;
	}
	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getPostage() {
		return postage;
	}
	public void setPostage(String postage) {
		this.postage = postage;
	}
	public String getSub_total() {
		return sub_total;
	}
	public void setSub_total(String sub_total) {
		this.sub_total = sub_total;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	/**
	 * peerpay_type and peerpay_content are stored apart and never checked against each other.
	 */
	public String getPeerpay_type() {
		return peerpay_type;
	}
	public void setPeerpay_type(String peerpay_type) {
		this.peerpay_type = peerpay_type;
	}
	public String getPeerpay_content() {
		return peerpay_content;
	}
	public void setPeerpay_content(String peerpay_content) {
		this.peerpay_content = peerpay_content;
	}
	public String getShipping_method() {
		return shipping_method;
	}
	public void setShipping_method(String shipping_method) {
		this.shipping_method = shipping_method;
	}
	public String getSend_other_type() {
		return send_other_type;
	}
	public void setSend_other_type(String send_other_type) {
		this.send_other_type = send_other_type;
	}
	public String getSend_other_number() {
		return send_other_number;
	}
	public void setSend_other_number(String send_other_number) {
		this.send_other_number = send_other_number;
	}
	public String getSend_other_per_number() {
		return send_other_per_number;
	}
	public void setSend_other_per_number(String send_other_per_number) {
		this.send_other_per_number = send_other_per_number;
	}
	public String getSend_other_hour() {
		return send_other_hour;
	}
	public void setSend_other_hour(String send_other_hour) {
		this.send_other_hour = send_other_hour;
	}
	public String getSend_other_comment() {
		return send_other_comment;
	}
	public void setSend_other_comment(String send_other_comment) {
		this.send_other_comment = send_other_comment;
	}
	/**
	 * type and data_type are two separate strings; setting one leaves the other untouched.
	 */
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getData_id() {
		return data_id;
	}
	public void setData_id(String data_id) {
		this.data_id = data_id;
	}
	public String getData_type() {
		return data_type;
	}
	public void setData_type(String data_type) {
		this.data_type = data_type;
	}
	public String getData_item_id() {
		return data_item_id;
	}
	public void setData_item_id(String data_item_id) {
		this.data_item_id = data_item_id;
	}
	public String getData_money() {
		return data_money;
	}
	public void setData_money(String data_money) {
		this.data_money = data_money;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getPaid_time() {
		return paid_time;
	}
	public void setPaid_time(String paid_time) {
		this.paid_time = paid_time;
	}
	public String getSend_time() {
		return send_time;
	}
	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}
	public String getDelivery_time() {
		return delivery_time;
	}
	public void setDelivery_time(String delivery_time) {
		this.delivery_time = delivery_time;
	}
	public String getReceive_time() {
		return receive_time;
	}
	public void setReceive_time(String receive_time) {
		this.receive_time = receive_time;
	}
	public String getCancel_time() {
		return cancel_time;
	}
	public void setCancel_time(String cancel_time) {
		this.cancel_time = cancel_time;
	}
	public String getComplate_time() {
		return complate_time;
	}
	public void setComplate_time(String complate_time) {
		this.complate_time = complate_time;
	}
	public String getCash_point() {
		return cash_point;
	}
	public void setCash_point(String cash_point) {
		this.cash_point = cash_point;
	}
	public String getReturn_point() {
		return return_point;
	}
	public void setReturn_point(String return_point) {
		this.return_point = return_point;
	}
	public String getPoint2money_rate() {
		return point2money_rate;
	}
	public void setPoint2money_rate(String point2money_rate) {
		this.point2money_rate = point2money_rate;
	}
	public String getIs_offline() {
		return is_offline;
	}
	public void setIs_offline(String is_offline) {
		this.is_offline = is_offline;
	}
	public String getOrder_no_txt() {
		return order_no_txt;
	}
	public void setOrder_no_txt(String order_no_txt) {
		this.order_no_txt = order_no_txt;
	}
	public String getPay_type_txt() {
		return pay_type_txt;
	}
	public void setPay_type_txt(String pay_type_txt) {
		this.pay_type_txt = pay_type_txt;
	}
}

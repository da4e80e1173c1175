/*
 * Holds the fields of a payment request as plain strings with getters and setters. It applies no
 * checks, so any field may be null or empty until a validator reads it. It is Serializable, and
 * toString prints every field, sign included, on one line.
 */
package com.dalvibex.p3.paycenter.vo;

import java.io.Serializable;

/**
 * 支付基础基类
 * 
 * <p>Title: PayBaseVo</p>
 */
public class PayBaseVo implements Serializable {

	/**
	 * The fixed value keeps earlier serialized instances loadable when the class changes in
	 * compatible ways; changing it makes those instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 2710399433765996944L;
	/**
	 * 支付请求号，用于标识每一个请求
	 */
	private String requestNo;
	
	/**
	 * 对接系统码
	 */
	private String sysCode;
	
	/**
	 * 商户订单号
	 */
	private String orderNo;

	/**
	 * 合作伙伴分配的ID 不同支付方式获取的用户ID格式不同
	 */
	private String jwid;

	/**
	 * Stored and printed by toString; no other method in this class reads it.
	 */
	private String openid;

	/**
	 * 支付总额
	 */
	private String total_money;

	/**
	 *  支付类型
	 */
	private String payType;
	
	/**
	 * 支付说明
	 */
	private String desc;

	/**
	 * 签名
	 */
	private String sign;
	
	/**
	 * 支付完成后回调的服务器地址
	 */
	private String backCallUrl;
	
	/**
	 * 支付前检验订单地址
	 */
	private String preCallUrl;


	public String getRequestNo() {
		return requestNo;
	}


	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}


	public String getSysCode() {
		return sysCode;
	}


	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}


	public String getOrderNo() {
		return orderNo;
	}


	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}


	public String getJwid() {
		return jwid;
	}


	public void setJwid(String jwid) {
		this.jwid = jwid;
	}


	public String getOpenid() {
		return openid;
	}


	public void setOpenid(String openid) {
		this.openid = openid;
	}


	/**
	 * The underscore makes the bean property total_money rather than totalMoney, which matters to
	 * any code that copies or maps properties by name.
	 */
	public String getTotal_money() {
		return total_money;
	}


	public void setTotal_money(String total_money) {
		this.total_money = total_money;
	}


	public String getPayType() {
		return payType;
	}


	public void setPayType(String payType) {
		this.payType = payType;
	}


	public String getDesc() {
		return desc;
	}


	public void setDesc(String desc) {
		this.desc = desc;
	}


	public String getSign() {
		return sign;
	}


	public void setSign(String sign) {
		this.sign = sign;
	}


	public String getBackCallUrl() {
		return backCallUrl;
	}


	public void setBackCallUrl(String backCallUrl) {
		this.backCallUrl = backCallUrl;
	}


	public String getPreCallUrl() {
		return preCallUrl;
	}


	public void setPreCallUrl(String preCallUrl) {
		this.preCallUrl = preCallUrl;
	}

	@Override
	public String toString() {
		// Fields print in a different order from their declaration, and an unset field appears as
		// the text null, for example "PayBaseVo [orderNo=null, desc=null, ...".
		StringBuilder builder = new StringBuilder();
		builder.append("PayBaseVo [orderNo=");
		builder.append(orderNo);
		builder.append(", desc=");
		builder.append(desc);
		builder.append(", total_money=");
		builder.append(total_money);
		builder.append(", payType=");
		builder.append(payType);
		builder.append(", jwid=");
		builder.append(jwid);
		builder.append(", openid=");
		builder.append(openid);
		builder.append(", sign=");
		builder.append(sign);
		builder.append(", backCallUrl=");
		builder.append(backCallUrl);
		builder.append(", preCallUrl=");
		builder.append(preCallUrl);
		builder.append(", requestNo=");
		builder.append(requestNo);
		builder.append(", sysCode=");
		builder.append(sysCode);
		builder.append("]");
		return builder.toString();
	}
}

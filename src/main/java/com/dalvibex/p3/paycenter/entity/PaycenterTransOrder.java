/*
 * Carries a payment order's id, the connected system's code and that system's payment request
 * number, with plain getters and setters and no other logic.
 */
package com.dalvibex.p3.paycenter.entity;

/**
 * 支付订单
 */
public class PaycenterTransOrder {

	private String id;

	/**
	 * 对接系统码
	 */
	private String sysCode;

	/**
	 * 支付请求号
	 */
	private String transRequestNo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public String getTransRequestNo() {
		return transRequestNo;
	}

	public void setTransRequestNo(String transRequestNo) {
		this.transRequestNo = transRequestNo;
	}
}

/*
 * Carries a refund order's id, the connected system's code and that system's refund request
 * number, with plain getters and setters and no other logic.
 */
package com.dalvibex.p3.paycenter.entity;

/**
 * 退款订单
 */
public class PaycenterRefundOrder {

	private String id;

	/**
	 * 对接系统码
	 */
	private String sysCode;

	/**
	 * 退款请求号
	 */
	private String refundRequestNo;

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

	public String getRefundRequestNo() {
		return refundRequestNo;
	}

	public void setRefundRequestNo(String refundRequestNo) {
		this.refundRequestNo = refundRequestNo;
	}
}

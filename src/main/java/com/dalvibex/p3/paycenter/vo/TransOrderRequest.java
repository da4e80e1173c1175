/*
 * Holds a query for one trade order. The validation test shows that
 * AlipayValidateUtil.validateQueryRequest accepts it with only transOrderNo set, and rejects it
 * when both requestNo and transOrderNo are null.
 */
package com.dalvibex.p3.paycenter.vo;

/**
 * 订单查询请求
 */
public class TransOrderRequest {

	/**
	 * 对接系统码
	 */
	private String sysCode;

	/**
	 * 支付请求号
	 */
	private String requestNo;

	/**
	 * 交易订单号
	 */
	private String transOrderNo;

	/**
	 * 签名
	 */
	private String sign;

	public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public String getRequestNo() {
		return requestNo;
	}

	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}

	public String getTransOrderNo() {
		return transOrderNo;
	}

	public void setTransOrderNo(String transOrderNo) {
		this.transOrderNo = transOrderNo;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}

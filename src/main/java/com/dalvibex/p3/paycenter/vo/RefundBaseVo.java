/*
 * Carries a refund request: three identifiers, the amount as a BigDecimal, the callback address
 * and the sign. It has no checks of its own; validateRefundParam and checkRefundSign read these
 * fields. Unlike PayBaseVo, it is not Serializable.
 */
package com.dalvibex.p3.paycenter.vo;

import java.math.BigDecimal;

/**
 * 退款信息
 */
public class RefundBaseVo {

	private String sysCode;
	
	private String requestNo;
	
	/**
	 * validateRefundParam requires this field to be non-empty, and checkRefundSign signs it under
	 * the key transOrderNo.
	 */
	private String transOrderNo;
	
	/**
	 * 退款金额
	 */
	private BigDecimal refundTotal;
	
	/**
	 * 退款处理结果回调地址
	 */
	private String backCallUrl;
	
	/**
	 * 签名
	 */
	private String sign;

	public BigDecimal getRefundTotal() {
		return refundTotal;
	}
	
	public void setRefundTotal(BigDecimal refundTotal) {
		this.refundTotal = refundTotal;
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

	public String getBackCallUrl() {
		return backCallUrl;
	}

	public void setBackCallUrl(String backCallUrl) {
		this.backCallUrl = backCallUrl;
	}

	@Override
	public String toString() {
		// The output looks like JSON, but every value, refundTotal included, is wrapped in quotes.
		// An unset field therefore prints as "null" in quotes, and the amount prints as text such
		// as "10.50".
		StringBuilder builder = new StringBuilder();
		builder.append("RefundBaseVo {\"sysCode\":\"");
		builder.append(sysCode);
		builder.append("\", \"requestNo\":\"");
		builder.append(requestNo);
		builder.append("\", \"transOrderNo\":\"");
		builder.append(transOrderNo);
		builder.append("\", \"refundTotal\":\"");
		builder.append(refundTotal);
		builder.append("\", \"backCallUrl\":\"");
		builder.append(backCallUrl);
		builder.append("\", \"sign\":\"");
		builder.append(sign);
		builder.append("\"}");
		return builder.toString();
	}
}

/*
 * Holds the same sysCode, requestNo, transOrderNo and refundTotal fields as RefundBaseVo, without
 * backCallUrl and sign, plus returnCode and returnMsg. It is a plain holder with no checks or
 * defaults, so every field stays null until it is set.
 */
package com.dalvibex.p3.paycenter.vo;

import java.math.BigDecimal;

/**
 * 返回信息
 */
public class RefundResponse {

	private String sysCode;
	
	private String requestNo;
	
	private String transOrderNo;
	
	/**
	 * 退款金额
	 */
	private BigDecimal refundTotal;
	
	/**
	 * 返回代码
	 */
	private String returnCode;
	
	/**
	 * 返回信息
	 */
	private String returnMsg;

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
	
	/**
	 * No code values are defined or checked in this class; whatever text is set is returned
	 * unchanged.
	 */
	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}

	@Override
	public String toString() {
		// Uses the same quoted, JSON-like layout as RefundBaseVo.toString. Null fields print as
		// "null" in quotes, and quote characters inside returnMsg are written unescaped.
		StringBuilder builder = new StringBuilder();
		builder.append("RefundResponse {\"sysCode\":\"");
		builder.append(sysCode);
		builder.append("\", \"requestNo\":\"");
		builder.append(requestNo);
		builder.append("\", \"transOrderNo\":\"");
		builder.append(transOrderNo);
		builder.append("\", \"refundTotal\":\"");
		builder.append(refundTotal);
		builder.append("\", \"returnCode\":\"");
		builder.append(returnCode);
		builder.append("\", \"returnMsg\":\"");
		builder.append(returnMsg);
		builder.append("\"}");
		return builder.toString();
	}
	
}

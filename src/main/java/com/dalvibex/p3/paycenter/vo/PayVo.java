/*
 * Carries a payment request: the connected system's code and its data string. It is a plain holder
 * with getters and setters only.
 */
package com.dalvibex.p3.paycenter.vo;

/**
 * 支付请求
 */
public class PayVo {

	/**
	 * 对接系统码
	 */
	private String sysCode;

	/**
	 * 加密信息
	 */
	private String data;

	public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}

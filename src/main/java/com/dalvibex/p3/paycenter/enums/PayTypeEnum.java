/*
 * Lists the payment methods. Each constant carries the code stored in a route's pay_type column,
 * and weixinpay is the only one.
 */
package com.dalvibex.p3.paycenter.enums;

/**
 * 支付方式
 */
public enum PayTypeEnum {

	/**
	 * 微信支付
	 */
	weixinpay("weixinpay");

	/**
	 * 路由表 pay_type 的取值
	 */
	private final String code;

	private PayTypeEnum(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}

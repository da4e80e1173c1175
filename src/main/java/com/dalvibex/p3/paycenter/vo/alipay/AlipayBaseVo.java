/*
 * Adds Alipay's amount, product name and display URL to PayBaseVo's fields. The validation test
 * fills it from a request's JSON data through populateAlipayBaseVo.
 */
package com.dalvibex.p3.paycenter.vo.alipay;

import com.dalvibex.p3.paycenter.vo.PayBaseVo;

/**
 * 支付宝支付信息
 */
public class AlipayBaseVo extends PayBaseVo {

	private static final long serialVersionUID = 1L;

	/**
	 * 支付金额
	 */
	private String totalMoney;

	/**
	 * 商品名称
	 */
	private String subject;

	/**
	 * 商品展示网址
	 */
	private String showUrl;

	public String getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getShowUrl() {
		return showUrl;
	}

	public void setShowUrl(String showUrl) {
		this.showUrl = showUrl;
	}
}

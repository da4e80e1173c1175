/*
 * Carries one cash red-packet send request as plain string fields with getters and setters.
 * Nothing here checks or defaults a field, so any field may be null or empty. Number parsing,
 * validation and signature checks are left to the code that uses the object.
 */
package com.dalvibex.p3.paycenter.vo;

/**
 * 微信现金红包发放请求
 */
public class SendRedPackBaseVo {

	/**
	 * 对接系统码
	 */
	private String sysCode;

	/**
	 * 红包请求号，用于标识每一个请求
	 */
	private String requestNo;

	/**
	 * 合作伙伴分配的ID
	 */
	private String jwid;

	/**
	 * 接收红包的用户openid
	 */
	private String openid;

	/**
	 * 红包金额，单位分
	 */
	private String totalAmount;

	/**
	 * 商户名称
	 */
	private String sendName;

	/**
	 * 红包祝福语
	 */
	private String wishing;

	/**
	 * 活动名称
	 */
	private String actName;

	/**
	 * 备注
	 */
	private String remark;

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

	public String getTotalAmount() {
		return totalAmount;
	}

	/**
	 * Kept as text, with no check that it is a whole, positive number, so a value like "1.5" is
	 * stored unchanged.
	 */
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getSendName() {
		return sendName;
	}

	public void setSendName(String sendName) {
		this.sendName = sendName;
	}

	public String getWishing() {
		return wishing;
	}

	public void setWishing(String wishing) {
		this.wishing = wishing;
	}

	public String getActName() {
		return actName;
	}

	public void setActName(String actName) {
		this.actName = actName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSign() {
		return sign;
	}

	/**
	 * Stored as given; nothing here recomputes or compares it.
	 */
	public void setSign(String sign) {
		this.sign = sign;
	}
}

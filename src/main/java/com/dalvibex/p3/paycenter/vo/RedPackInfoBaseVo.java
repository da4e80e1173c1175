/*
 * Holds a red-packet query request. validateRedPackInfoParam requires all four fields, and
 * validateQueryRedPackInfoSign checks sign against sysCode, requestNo and jwid signed with the
 * system's key.
 */
package com.dalvibex.p3.paycenter.vo;

/**
 * 微信红包查询请求
 */
public class RedPackInfoBaseVo {

	/**
	 * 对接系统码
	 */
	private String sysCode;

	/**
	 * 红包请求号
	 */
	private String requestNo;

	/**
	 * 合作伙伴分配的ID
	 */
	private String jwid;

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

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}

/*
 * Describes one payment route: for a partner id (jwid) and a pay type code, whether it is in use
 * and its channel settings as JSON text. PaycenterRouteServiceImpl stores it in paycenter_route
 * and looks it up by jwid and payType.
 */
package com.dalvibex.p3.paycenter.entity;

/**
 * 支付路由
 */
public class PaycenterRoute {

	private String id;

	/**
	 * 合作伙伴分配的ID
	 */
	private String jwid;

	/**
	 * 支付方式，见 PayTypeEnum
	 */
	private String payType;

	/**
	 * 是否启用，1 启用
	 */
	private Integer isUsed;

	/**
	 * 支付通道配置（JSON）
	 */
	private String payJson;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJwid() {
		return jwid;
	}

	public void setJwid(String jwid) {
		this.jwid = jwid;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public Integer getIsUsed() {
		return isUsed;
	}

	public void setIsUsed(Integer isUsed) {
		this.isUsed = isUsed;
	}

	public String getPayJson() {
		return payJson;
	}

	public void setPayJson(String payJson) {
		this.payJson = payJson;
	}
}

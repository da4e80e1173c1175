/*
 * Holds one connected system's row from paycenter_config: its id, its system code and its signing
 * key. PaycenterConfigServiceImpl maps each property to the column of the same name in underscore
 * form.
 */
package com.dalvibex.p3.paycenter.entity;

/**
 * 支付中心对接系统配置
 */
public class PaycenterConfig {

	private String id;

	/**
	 * 对接系统码
	 */
	private String sysCode;

	/**
	 * 签名密钥
	 */
	private String signKey;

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

	public String getSignKey() {
		return signKey;
	}

	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}
}

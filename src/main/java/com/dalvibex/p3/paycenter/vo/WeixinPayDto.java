/*
 * Holds one WeChat Pay channel's settings as strings. The controller test stores them in a route's
 * payJson as a JSON object whose keys match these property names.
 */
package com.dalvibex.p3.paycenter.vo;

/**
 * 微信支付通道配置，存于路由的 payJson
 */
public class WeixinPayDto {

	/**
	 * 公众号appid
	 */
	private String appid;

	/**
	 * 商户号
	 */
	private String mchId;

	/**
	 * 商户API密钥
	 */
	private String mchKey;

	/**
	 * 商户证书（PKCS12）路径，密码为商户号
	 */
	private String certPath;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getMchId() {
		return mchId;
	}

	public void setMchId(String mchId) {
		this.mchId = mchId;
	}

	public String getMchKey() {
		return mchKey;
	}

	/**
	 * In the controller test, a route whose key differs from the server's gets 签名错误 back.
	 */
	public void setMchKey(String mchKey) {
		this.mchKey = mchKey;
	}

	public String getCertPath() {
		return certPath;
	}

	public void setCertPath(String certPath) {
		this.certPath = certPath;
	}
}

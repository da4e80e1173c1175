package com.dalvibex.p3.paycenter.util.alipay;

/* *
 *类名：AlipayConfig
 *功能：基础配置类
 */

public class AlipayConfig {
	
	// 签名方式 不需修改
	public static String sign_type = "MD5";

	// 字符编码格式
	public static String input_charset = "utf-8";
	
	//支付类型 ，无需修改
	public static String payment_type = "1";

	//调用的接口名，无需修改
	public static String service = "alipay.wap.create.direct.pay.by.user";
	
	//退款的接口名称，无需修改
	public static String refund_service = "refund_fastpay_by_platform_pwd";
}

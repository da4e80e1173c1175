/*
 * Checks incoming pay, refund and query requests and throws BusinessException with a message at
 * the first rule that fails, so a normal return means the request passed. For payment, the
 * numbered steps run in order. validatePayParam checks the outer request, and populateAlipayBaseVo
 * reads the JSON payload into an AlipayBaseVo. validatePayBaseParam then requires its fields, and
 * checkSign compares the sign against the other fields. Refund and query requests each have one
 * validation method and one signature method, and each validation method must run before its
 * signature check.
 */
package com.dalvibex.p3.paycenter.util.alipay;

import com.dalvibex.p3.paycenter.exception.BusinessException;
import com.dalvibex.p3.paycenter.util.SignatureUtil;
import com.dalvibex.p3.paycenter.vo.PayVo;
import com.dalvibex.p3.paycenter.vo.RefundBaseVo;
import com.dalvibex.p3.paycenter.vo.TransOrderRequest;
import com.dalvibex.p3.paycenter.vo.alipay.AlipayBaseVo;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.jeecgframework.p3.core.common.utils.StringUtil;

/**
 * 支付宝验证工具类
 */
public class AlipayValidateUtil {

	/**
	 * 1.验证支付必要参数是否传入，并且加密数据不为空
	 * @param payVo 请求对像
	 */
	public static void validatePayParam(PayVo payVo) {
		
		// Only the outer envelope is checked here; the fields inside data are checked later by
		// validatePayBaseParam.
		if(StringUtil.isEmpty(payVo.getSysCode())) {
			throw new BusinessException("开发者系统标识不能为空");
		}
		
		if(StringUtil.isEmpty(payVo.getData())) {
			throw new BusinessException("加密信息不能为空");
		}
	}
	
	/**
	 * 2.根据解密数据创建基础数据对像
	 * @param json 解密后的数据
	 * @return 支付基本支付信息对像
	 */
	public static AlipayBaseVo populateAlipayBaseVo(String json) {
		
		AlipayBaseVo payBaseVo = new AlipayBaseVo();
		// Text that cannot be parsed as a JSON object fails here, while an absent key only leaves
		// the matching field null.
		JSONObject obj = JSONObject.fromObject(json);
		payBaseVo.setBackCallUrl(getJsonValue(obj, "backCallUrl"));
		payBaseVo.setDesc(getJsonValue(obj, "desc"));
		payBaseVo.setJwid(getJsonValue(obj, "jwid"));
		payBaseVo.setOrderNo(getJsonValue(obj, "orderNo"));
		payBaseVo.setPayType(getJsonValue(obj, "payType"));
		payBaseVo.setPreCallUrl(getJsonValue(obj, "preCallUrl"));
		payBaseVo.setRequestNo(getJsonValue(obj, "requestNo"));
		payBaseVo.setSign(getJsonValue(obj, "sign"));
		payBaseVo.setSysCode(getJsonValue(obj, "sysCode"));
		payBaseVo.setTotalMoney(getJsonValue(obj, "totalMoney"));
		payBaseVo.setSubject(getJsonValue(obj, "subject"));
		payBaseVo.setShowUrl(getJsonValue(obj, "showUrl"));
		
		return payBaseVo;
	}
	
	private static String getJsonValue(JSONObject obj, String key) {
		
		// The containsKey guard turns missing keys into null instead of an error, so a payload
		// holding only orderNo yields a vo with eleven null fields, which validatePayBaseParam
		// then rejects.
		if(obj != null && obj.containsKey(key)) {
			return obj.getString(key);
		}else {
			return null;
		}
	}
	
	/**
	 * 3.验证必要参数是否传入
	 * @param payBaseVo 请求对像
	 */
	public static void validatePayBaseParam(AlipayBaseVo payBaseVo) {
		
		// Every field except desc and preCallUrl must be non-empty; the checks run in this order,
		// so the message names only the first missing field.
		if(StringUtil.isEmpty(payBaseVo.getSysCode())) {
			throw new BusinessException("开发者系统标识不能为空");
		}
		if (StringUtil.isEmpty(payBaseVo.getRequestNo())){
			throw new BusinessException("支付请求号不能为空");
		}
		if (StringUtil.isEmpty(payBaseVo.getOrderNo())) {
			throw new BusinessException("商户订单号不能为空");
		}
		if(StringUtil.isEmpty(payBaseVo.getSubject())) {
			throw new BusinessException("商品名称不能为空");
		}
		if(StringUtil.isEmpty(payBaseVo.getJwid())) {
			throw new BusinessException("支付宝合作身份者ID不能为空");
		}
		if(StringUtil.isEmpty(payBaseVo.getTotalMoney())) {
			throw new BusinessException("支付金额不能为空");
		}
		if(StringUtil.isEmpty(payBaseVo.getPayType())) {
			throw new BusinessException("支付类型不能为空");
		}
		if(StringUtil.isEmpty(payBaseVo.getShowUrl())) {
			throw new BusinessException("商品展示网址不能为空");
		}
		if(StringUtil.isEmpty(payBaseVo.getBackCallUrl())) {
			throw new BusinessException("支付回调地址不能为空");
		}
		if(StringUtil.isEmpty(payBaseVo.getSign())) {
			throw new BusinessException("签名不能为空");
		}
	}

	/**
	 * 4.用签名码验证签名
	 * @param payBaseVo 基础信息对像
	 * @param signKey 签名码
	 */
	public static void checkSign(AlipayBaseVo payBaseVo, String signKey) {
		
		// The map holds the eleven signed fields, which is every pay field except sign itself.
		// desc and preCallUrl may be null here because validatePayBaseParam allows that. Adding,
		// removing or renaming a key changes the input given to SignatureUtil.
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("backCallUrl", payBaseVo.getBackCallUrl());
		paramMap.put("desc", payBaseVo.getDesc());
		paramMap.put("jwid", payBaseVo.getJwid());
		paramMap.put("orderNo", payBaseVo.getOrderNo());
		paramMap.put("payType", payBaseVo.getPayType());
		paramMap.put("preCallUrl", payBaseVo.getPreCallUrl());
		paramMap.put("requestNo", payBaseVo.getRequestNo());
		paramMap.put("sysCode", payBaseVo.getSysCode());
		paramMap.put("totalMoney", payBaseVo.getTotalMoney());
		paramMap.put("subject", payBaseVo.getSubject());
		paramMap.put("showUrl", payBaseVo.getShowUrl());
		
		// Any false result gives the same message, so a wrong key and an altered field cannot be
		// told apart from the exception.
		if (!SignatureUtil.checkSign(paramMap, signKey, payBaseVo.getSign())) {
			throw new BusinessException("签名验证失败");
		}
	}
	
	/**
	 * 验证退款参数
	 */
	public static void validateRefundParam(RefundBaseVo refundBaseVo) {
		
		if(StringUtil.isEmpty(refundBaseVo.getSysCode())) {
			throw new BusinessException("开发者系统标识不能为空");
		}
		if(StringUtil.isEmpty(refundBaseVo.getRequestNo())) {
			throw new BusinessException("退款请求号不能为空");
		}
		// backCallUrl below is only checked for null, so an empty string passes, unlike the other
		// text fields.
		if(StringUtils.isEmpty(refundBaseVo.getTransOrderNo())) {
			throw new BusinessException("交易订单号不能为空");
		}
		if(refundBaseVo.getRefundTotal() == null) {
			throw new BusinessException("退款金额不能为空");
		}
		if(refundBaseVo.getBackCallUrl() == null) {
			throw new BusinessException("服务器通知地址不能为空");
		}
		if(StringUtils.isEmpty(refundBaseVo.getSign())) {
			throw new BusinessException("签名不能为空");
		}
	}
	/**
	 * 验证查询参数
	 */
	public static void validateQueryRequest(TransOrderRequest requert) {
		
		if(StringUtil.isEmpty(requert.getSysCode())) {
			throw new BusinessException("第三方开发者标识不能为空");
		}
		// The request passes when either number is present and fails only when both are empty.
		if(StringUtil.isEmpty(requert.getRequestNo()) && StringUtil.isEmpty(requert.getTransOrderNo())) {
			throw new BusinessException("支付请求号或者交易订单号不能同时为空");
		}
		if(StringUtil.isEmpty(requert.getSign())) {
			throw new BusinessException("签名不能为空");
		}
	}

	/**
	 * 用签名码验证查询请求签名
	 * @param signKey 签名码
	 */
	public static void checkQueryOrderSign(TransOrderRequest requert, String signKey) {
		
		// After validateQueryRequest one of requestNo and transOrderNo may still be null, and that
		// null goes into the map under its key.
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("sysCode", requert.getSysCode());
		paramMap.put("requestNo", requert.getRequestNo());
		paramMap.put("transOrderNo", requert.getTransOrderNo());
		
		if (!SignatureUtil.checkSign(paramMap, signKey, requert.getSign())) {
			throw new BusinessException("签名验证失败");
		}
	}
	
	/**
	 * 用签名码验证退款请求签名
	 * @param refundBaseVo 参数信息
	 * @param signKey 签名码
	 */
	public static void checkRefundSign(RefundBaseVo refundBaseVo, String signKey) {
		
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("sysCode", refundBaseVo.getSysCode());
		paramMap.put("requestNo", refundBaseVo.getRequestNo());
		paramMap.put("transOrderNo", refundBaseVo.getTransOrderNo());
		paramMap.put("backCallUrl", refundBaseVo.getBackCallUrl());
		// BigDecimal.toString keeps the scale, so 10.5 signs as "10.5" but 10.50 signs as "10.50",
		// and the two give different inputs. A null refundTotal throws NullPointerException here,
		// which is why validateRefundParam must run first.
		paramMap.put("refundTotal", refundBaseVo.getRefundTotal().toString());
		
		if (!SignatureUtil.checkSign(paramMap, signKey, refundBaseVo.getSign())) {
			throw new BusinessException("签名验证失败");
		}
	}
}

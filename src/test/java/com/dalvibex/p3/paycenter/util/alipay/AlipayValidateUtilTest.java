/*
 * Checks AlipayValidateUtil on pay, refund and order-query requests, built from fixed values and
 * fixed signatures. Failures are matched on the exact BusinessException message, so rewording a
 * message in the checks breaks these tests.
 */
package com.dalvibex.p3.paycenter.util.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.dalvibex.p3.paycenter.exception.BusinessException;
import com.dalvibex.p3.paycenter.vo.PayVo;
import com.dalvibex.p3.paycenter.vo.RefundBaseVo;
import com.dalvibex.p3.paycenter.vo.TransOrderRequest;
import com.dalvibex.p3.paycenter.vo.alipay.AlipayBaseVo;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/**
 * 支付宝请求校验；签名值由外部按签名规则算出（密钥 k1）
 */
public class AlipayValidateUtilTest {

	/**
	 * The sign matches only this exact content under k1. The tests derive variants from it, such
	 * as renaming the showUrl key so that the field goes missing.
	 */
	private static final String PAY_JSON = "{\"sysCode\":\"S1\",\"requestNo\":\"R1\",\"orderNo\":\"O1\",\"subject\":\"红包\","
			+ "\"jwid\":\"2088\",\"totalMoney\":\"0.01\",\"payType\":\"alipay\",\"showUrl\":\"http://m.example/show\","
			+ "\"backCallUrl\":\"http://m.example/cb\",\"desc\":\"\",\"sign\":\"EBE5178EBC508C651EEEB48CEAAF3FA2\"}";

	/**
	 * Passes only if check throws BusinessException with exactly this message; no throw, or
	 * another exception type, fails the test.
	 */
	private static void assertMessage(String message, ThrowingRunnable check) {
		assertEquals(message, assertThrows(BusinessException.class, check).getMessage());
	}

	@Test
	public void signedPayRequestPassesEveryCheck() {
		PayVo payVo = new PayVo();
		payVo.setSysCode("S1");
		payVo.setData(PAY_JSON);
		AlipayValidateUtil.validatePayParam(payVo);
		AlipayBaseVo vo = AlipayValidateUtil.populateAlipayBaseVo(payVo.getData());
		AlipayValidateUtil.validatePayBaseParam(vo);
		AlipayValidateUtil.checkSign(vo, "k1");
		assertEquals("0.01", vo.getTotalMoney());
	}

	@Test
	public void missingFieldsAndBadSignAreRejected() {
		PayVo payVo = new PayVo();
		payVo.setSysCode("S1");
		// Data was never set, so this check fails even though sysCode is present.
		assertMessage("加密信息不能为空", () -> AlipayValidateUtil.validatePayParam(payVo));
		AlipayBaseVo noShowUrl = AlipayValidateUtil.populateAlipayBaseVo(PAY_JSON.replace("showUrl", "other"));
		assertMessage("商品展示网址不能为空", () -> AlipayValidateUtil.validatePayBaseParam(noShowUrl));
		AlipayBaseVo vo = AlipayValidateUtil.populateAlipayBaseVo(PAY_JSON);
		assertMessage("签名验证失败", () -> AlipayValidateUtil.checkSign(vo, "k2"));
	}

	@Test
	public void refundAndQuerySigns() {
		RefundBaseVo refund = new RefundBaseVo();
		refund.setSysCode("S1");
		refund.setRequestNo("R1");
		refund.setTransOrderNo("T1");
		refund.setBackCallUrl("http://m.example/cb");
		refund.setRefundTotal(new BigDecimal("10.00"));
		refund.setSign("CDFFF171AAD696FD3311075874DA92D0");
		AlipayValidateUtil.validateRefundParam(refund);
		AlipayValidateUtil.checkRefundSign(refund, "k1");
		// BigDecimal.TEN has scale 0 and prints as "10", not "10.00". This equal amount still
		// fails, so the signed text depends on the amount's scale.
		refund.setRefundTotal(BigDecimal.TEN);
		assertMessage("签名验证失败", () -> AlipayValidateUtil.checkRefundSign(refund, "k1"));

		TransOrderRequest query = new TransOrderRequest();
		query.setSysCode("S1");
		query.setTransOrderNo("T1");
		query.setSign("6296832C5E921A18E980F97624E553F3");
		AlipayValidateUtil.validateQueryRequest(query);
		AlipayValidateUtil.checkQueryOrderSign(query, "k1");
		// requestNo was never set, so clearing transOrderNo leaves both empty.
		query.setTransOrderNo(null);
		assertMessage("支付请求号或者交易订单号不能同时为空", () -> AlipayValidateUtil.validateQueryRequest(query));
	}
}

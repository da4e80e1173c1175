/*
 * Drives the red-packet send and query endpoints through MockMvc inside the project's Spring
 * context, against a local WeChat Pay server started once for the class. Before each test it
 * inserts a config and three WeChat Pay routes under a fresh random suffix: one enabled, one
 * disabled, and one enabled route whose merchant key the server rejects. Requests are signed with
 * the config's key unless a test passes another, and results are read from the JSON fields success
 * and return_msg.
 */
package com.dalvibex.p3.paycenter.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvibex.p3.paycenter.entity.PaycenterRedpackOrder;
import com.dalvibex.p3.paycenter.entity.PaycenterRoute;
import com.dalvibex.p3.paycenter.entity.PaycenterConfig;
import com.dalvibex.p3.paycenter.enums.PayTypeEnum;
import com.dalvibex.p3.paycenter.service.PaycenterConfigService;
import com.dalvibex.p3.paycenter.service.PaycenterRedpackOrderService;
import com.dalvibex.p3.paycenter.service.PaycenterRouteService;
import com.dalvibex.p3.paycenter.util.SignatureUtil;
import com.sun.net.httpserver.HttpsServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.sf.json.JSONObject;

import org.jeecgframework.p3.core.utils.common.PageList;
import org.jeecgframework.p3.core.utils.common.PageQuery;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import weixin.WeixinPayStandIn;

/**
 * 红包发放与查询，经项目自己的 Spring 配置、MariaDB 与微信支付替身
 */
@RunWith(SpringRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:spring-paycenter.xml")
public class PaycenterRedPackControllerTest {

	/**
	 * Signing key stored in each test's config; a request signed with any other key gets 签名验证失败.
	 */
	private static final String SIGN_KEY = "merchantSignKey";

	/**
	 * 微信支付替身启动时的商户API密钥
	 */
	private static final String MCH_KEY = "standinMchKey0123456789abcdefABC";

	/**
	 * One server serves the whole class. It binds port 443, so it is started before all tests and
	 * stopped after them.
	 */
	private static HttpsServer weixin;

	@Autowired
	private WebApplicationContext context;

	@Autowired
	private PaycenterConfigService paycenterConfigService;

	@Autowired
	private PaycenterRouteService paycenterRouteService;

	@Autowired
	private PaycenterRedpackOrderService paycenterRedpackOrderService;

	private MockMvc mockMvc;

	private String sysCode;

	private String jwid;

	@BeforeClass
	public static void startWeixin() throws Exception {
		weixin = WeixinPayStandIn.start(MCH_KEY);
	}

	@AfterClass
	public static void stopWeixin() {
		weixin.stop(0);
	}

	@Before
	public void setUp() {
		mockMvc = MockMvcBuilders.webAppContextSetup(context).build();
		// Eight characters of a random UUID keep each test's config and routes apart from earlier
		// ones. For example, suffix "3f2a9c01" gives config id "3f2a9c01", sysCode "S3f2a9c01" and
		// jwid "J3f2a9c01".
		String suffix = UUID.randomUUID().toString().substring(0, 8);
		sysCode = "S" + suffix;
		jwid = "J" + suffix;
		PaycenterConfig config = new PaycenterConfig();
		config.setId(suffix);
		config.setSysCode(sysCode);
		config.setSignKey(SIGN_KEY);
		paycenterConfigService.doAdd(config);
		// The route under test uses the server's key. The D route is disabled, and the K route
		// carries a key that fails the server's signature check. Tests reach these two by swapping
		// jwid's leading J.
		addRoute(jwid, 1, MCH_KEY);
		addRoute("D" + suffix, 0, MCH_KEY);
		addRoute("K" + suffix, 1, "otherMchKey");
	}

	/**
	 * Only isUsed and mchKey vary. appid, mchId and certPath are fixed, and mchId starts every
	 * mchBillno checked below.
	 */
	private void addRoute(String routeJwid, int isUsed, String mchKey) {
		PaycenterRoute route = new PaycenterRoute();
		route.setId(UUID.randomUUID().toString().replace("-", ""));
		route.setJwid(routeJwid);
		route.setPayType(PayTypeEnum.weixinpay.getCode());
		route.setIsUsed(isUsed);
		route.setPayJson("{\"appid\":\"wx8888888888888888\",\"mchId\":\"1900000109\",\"mchKey\":\"" + mchKey
				+ "\",\"certPath\":\"stubs/weixin/merchant.p12\"}");
		paycenterRouteService.doAdd(route);
	}

	private Map<String, String> sendParams(String requestNo, String routeJwid) {
		Map<String, String> params = queryParams(requestNo, routeJwid);
		params.put("openid", "oUser0001");
		params.put("totalAmount", "100");
		params.put("sendName", "商户");
		params.put("wishing", "恭喜发财");
		params.put("actName", "活动");
		params.put("remark", "备注");
		return params;
	}

	private Map<String, String> queryParams(String requestNo, String routeJwid) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("sysCode", sysCode);
		params.put("requestNo", requestNo);
		params.put("jwid", routeJwid);
		return params;
	}

	/**
	 * Signs exactly the entries being sent, so tests can drop or change entries freely and the
	 * signature still matches; only a wrong signKey yields a bad one. The response body is parsed
	 * as JSON.
	 */
	private JSONObject post(String path, Map<String, String> params, String signKey) throws Exception {
		MockHttpServletRequestBuilder request = MockMvcRequestBuilders.post("/paycenter/redpack/" + path);
		params.forEach((name, value) -> request.param(name, value));
		request.param("sign", SignatureUtil.createSign(params, signKey));
		return JSONObject.fromObject(mockMvc.perform(request).andReturn().getResponse().getContentAsString());
	}

	/**
	 * Requires success to read "false" and return_msg to equal message exactly.
	 */
	private void assertFails(String message, String path, Map<String, String> params, String signKey) throws Exception {
		JSONObject result = post(path, params, signKey);
		assertEquals("false", result.getString("success"));
		assertEquals(message, result.getString("return_msg"));
	}

	/**
	 * Each case breaks one input and expects its own message: missing wishing, unknown sysCode,
	 * wrong signing key, unknown jwid, then the disabled route.
	 */
	@Test
	public void sendRedPackChecksBeforeWeixin() throws Exception {
		Map<String, String> params = sendParams("R1", jwid);
		params.remove("wishing");
		assertFails("红包祝福语不能为空", "sendRedPack", params, SIGN_KEY);
		params = sendParams("R1", jwid);
		params.put("sysCode", "nobody");
		assertFails("密钥获取失败", "sendRedPack", params, SIGN_KEY);
		assertFails("签名验证失败", "sendRedPack", sendParams("R1", jwid), "wrongKey");
		// "nojwid" has no route at all, unlike the D route, which exists with isUsed 0.
		assertFails("该支付方式暂未开通", "sendRedPack", sendParams("R1", "nojwid"), SIGN_KEY);
		assertFails("微信支付通道暂未启用", "sendRedPack", sendParams("R1", "D" + jwid.substring(1)), SIGN_KEY);
	}

	@Test
	public void queryRedPackinfoChecksBeforeWeixin() throws Exception {
		// An empty requestNo is still sent and signed, and is rejected as blank.
		assertFails("红包请求号不能为空", "queryRedPackinfo", queryParams("", jwid), SIGN_KEY);
		assertFails("签名验证失败", "queryRedPackinfo", queryParams("R1", jwid), "wrongKey");
		assertFails("微信支付方式暂未开通", "queryRedPackinfo", queryParams("R1", "nojwid"), SIGN_KEY);
		// Nothing was sent for this test's fresh sysCode, so this query finds no result.
		assertFails("没有查询到结果", "queryRedPackinfo", queryParams("R1", jwid), SIGN_KEY);
	}

	/**
	 * Uses the services directly: turns the route off, finds it again by jwid through a one-page
	 * query, then deletes it. The count of 1 is exact because no other route has this jwid.
	 */
	@Test
	public void recordServicesWorkAgainstTheDatabase() {
		assertEquals(SIGN_KEY, paycenterConfigService.queryBySysCode(sysCode).getSignKey());
		PaycenterRoute route = paycenterRouteService.queryByJwidAndPayType(jwid, PayTypeEnum.weixinpay.getCode());
		route.setIsUsed(0);
		paycenterRouteService.doEdit(route);
		PageQuery<PaycenterRoute> pageQuery = new PageQuery<PaycenterRoute>();
		pageQuery.setPageNo(1);
		pageQuery.setPageSize(10);
		pageQuery.setQuery(new PaycenterRoute());
		pageQuery.getQuery().setJwid(jwid);
		PageList<PaycenterRoute> page = paycenterRouteService.queryPageList(pageQuery);
		assertEquals(1, page.getCount());
		assertEquals(Integer.valueOf(0), page.getValues().get(0).getIsUsed());
		paycenterRouteService.doDelete(route.getId());
		assertNull(paycenterRouteService.queryById(route.getId()));
	}

	@Test
	public void sendRedPackThroughWeixinOnce() throws Exception {
		JSONObject result = post("sendRedPack", sendParams("R1", jwid), SIGN_KEY);
		assertEquals("true", result.getString("success"));
		String mchBillno = result.getString("mchBillno");
		// mchBillno is the route's mchId, then today's date as yyyyMMdd, then ten more digits: 28
		// digits in all.
		assertTrue(mchBillno.matches("1900000109" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "\\d{10}"));
		PaycenterRedpackOrder order = paycenterRedpackOrderService.queryByReqNoAndSysCode("R1", sysCode);
		// Status is "2" after a successful send; the refused send in the next test leaves "3".
		assertEquals("2", order.getStatus());
		assertNotNull(order.getSendListid());
		assertNotNull(order.getSendTime());
		// Sending R1 again returns the first bill number, not a new one.
		assertEquals(mchBillno, post("sendRedPack", sendParams("R1", jwid), SIGN_KEY).getString("mchBillno"));
	}

	@Test
	public void sendRedPackRefusedByWeixinIsStoredAsFailed() throws Exception {
		// The K route's key differs from the server's, so the server's message 签名错误 comes back as
		// return_msg.
		assertFails("签名错误", "sendRedPack", sendParams("R1", "K" + jwid.substring(1)), SIGN_KEY);
		assertEquals("3", paycenterRedpackOrderService.queryByReqNoAndSysCode("R1", sysCode).getStatus());
	}

	@Test
	public void queryRedPackinfoThroughWeixin() throws Exception {
		post("sendRedPack", sendParams("R1", jwid), SIGN_KEY);
		// Amount 100 is the totalAmount sent above, and both values are also written to the order
		// row.
		JSONObject hbinfo = post("queryRedPackinfo", queryParams("R1", jwid), SIGN_KEY).getJSONObject("hbinfo");
		assertEquals("SENT", hbinfo.getString("hbStatus"));
		assertEquals("100", hbinfo.getString("amount"));
		PaycenterRedpackOrder order = paycenterRedpackOrderService.queryByReqNoAndSysCode("R1", sysCode);
		assertEquals("SENT", order.getHbStatus());
		assertEquals(Integer.valueOf(100), order.getAmount());

		// Once the row is set to RECEIVED by hand, the next query reports RECEIVED even though the
		// server never leaves SENT. So here the stored status is what comes back.
		order.setHbStatus("RECEIVED");
		paycenterRedpackOrderService.doEdit(order);
		hbinfo = post("queryRedPackinfo", queryParams("R1", jwid), SIGN_KEY).getJSONObject("hbinfo");
		assertEquals("RECEIVED", hbinfo.getString("hbStatus"));
	}
}

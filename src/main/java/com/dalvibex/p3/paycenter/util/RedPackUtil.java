/*
 * Provides the helper steps of the red-packet flow. It checks that a connected system's request is
 * complete and correctly signed, builds the signed XML sent to WeChat Pay to send or query a
 * packet, and posts it over HTTPS with the merchant certificate. It also writes JSON results and
 * turns stored orders into query results. Both request signatures and WeChat signatures come from
 * SignatureUtil.createSign: the first use the system's sign key, the second the merchant key.
 * Failures meant for the caller are thrown as BusinessException.
 */
package com.dalvibex.p3.paycenter.util;

import com.dalvibex.p3.paycenter.entity.PaycenterRedpackOrder;
import com.dalvibex.p3.paycenter.exception.BusinessException;
import com.dalvibex.p3.paycenter.vo.RedPackInfoBaseVo;
import com.dalvibex.p3.paycenter.vo.RedPackInfoResponse;
import com.dalvibex.p3.paycenter.vo.SendRedPackBaseVo;
import com.dalvibex.p3.paycenter.vo.WeixinPayDto;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.jeecgframework.p3.core.common.utils.StringUtil;
import org.springframework.util.StreamUtils;

/**
 * 微信现金红包工具类
 */
public class RedPackUtil {

	/**
	 * 验证红包发放参数
	 */
	public static void validateSendRedPackParam(SendRedPackBaseVo vo) {
		// Fields are checked in a fixed order and the first empty one decides the message. A
		// request missing both sysCode and sign reports only the sysCode error.
		if (StringUtil.isEmpty(vo.getSysCode())) {
			throw new BusinessException("开发者系统标识不能为空");
		}
		if (StringUtil.isEmpty(vo.getRequestNo())) {
			throw new BusinessException("红包请求号不能为空");
		}
		if (StringUtil.isEmpty(vo.getJwid())) {
			throw new BusinessException("合作伙伴ID不能为空");
		}
		if (StringUtil.isEmpty(vo.getOpenid())) {
			throw new BusinessException("用户openid不能为空");
		}
		// Only emptiness is checked here. A non-numeric amount passes and fails later in
		// Integer.valueOf.
		if (StringUtil.isEmpty(vo.getTotalAmount())) {
			throw new BusinessException("红包金额不能为空");
		}
		if (StringUtil.isEmpty(vo.getSendName())) {
			throw new BusinessException("商户名称不能为空");
		}
		if (StringUtil.isEmpty(vo.getWishing())) {
			throw new BusinessException("红包祝福语不能为空");
		}
		if (StringUtil.isEmpty(vo.getActName())) {
			throw new BusinessException("活动名称不能为空");
		}
		if (StringUtil.isEmpty(vo.getRemark())) {
			throw new BusinessException("备注不能为空");
		}
		if (StringUtil.isEmpty(vo.getSign())) {
			throw new BusinessException("签名不能为空");
		}
	}

	/**
	 * 验证红包查询参数
	 */
	public static void validateRedPackInfoParam(RedPackInfoBaseVo vo) {
		// Uses the same first-failure-wins order as the send check, over the four fields a query
		// needs.
		if (StringUtil.isEmpty(vo.getSysCode())) {
			throw new BusinessException("开发者系统标识不能为空");
		}
		if (StringUtil.isEmpty(vo.getRequestNo())) {
			throw new BusinessException("红包请求号不能为空");
		}
		if (StringUtil.isEmpty(vo.getJwid())) {
			throw new BusinessException("合作伙伴ID不能为空");
		}
		if (StringUtil.isEmpty(vo.getSign())) {
			throw new BusinessException("签名不能为空");
		}
	}

	/**
	 * 用签名码验证红包发放签名
	 */
	public static void validateSendRedPackSign(SendRedPackBaseVo vo, String signKey) {
		// Keys are the request's camel-case field names. createSign sorts the keys itself, so
		// HashMap order does not matter, and the signature covers every field except sign.
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("sysCode", vo.getSysCode());
		paramMap.put("requestNo", vo.getRequestNo());
		paramMap.put("jwid", vo.getJwid());
		paramMap.put("openid", vo.getOpenid());
		paramMap.put("totalAmount", vo.getTotalAmount());
		paramMap.put("sendName", vo.getSendName());
		paramMap.put("wishing", vo.getWishing());
		paramMap.put("actName", vo.getActName());
		paramMap.put("remark", vo.getRemark());
		// createSign drops null or empty values and produces upper-case MD5 hex. A lower-case sign
		// from the caller therefore fails this case-sensitive equals check.
		if (!SignatureUtil.checkSign(paramMap, signKey, vo.getSign())) {
			throw new BusinessException("签名验证失败");
		}
	}

	/**
	 * 用签名码验证红包查询签名
	 */
	public static void validateQueryRedPackInfoSign(RedPackInfoBaseVo vo, String signKey) {
		// Covers only sysCode, requestNo and jwid, the fields a query carries besides sign.
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("sysCode", vo.getSysCode());
		paramMap.put("requestNo", vo.getRequestNo());
		paramMap.put("jwid", vo.getJwid());
		if (!SignatureUtil.checkSign(paramMap, signKey, vo.getSign())) {
			throw new BusinessException("签名验证失败");
		}
	}

	/**
	 * 拼装微信现金红包发放请求 xml
	 */
	public static String populationSendRedPackXml(WeixinPayDto dto, PaycenterRedpackOrder order) throws SocketException {
		Map<String, String> params = new HashMap<String, String>();
		// A fresh random nonce for each request: the 32 hex digits of a UUID without dashes.
		params.put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
		params.put("mch_billno", order.getMchBillno());
		params.put("mch_id", dto.getMchId());
		params.put("wxappid", dto.getAppid());
		params.put("send_name", order.getSendName());
		params.put("re_openid", order.getOpenid());
		params.put("total_amount", String.valueOf(order.getTotalAmount()));
		// Each request sends exactly one red packet.
		params.put("total_num", "1");
		params.put("wishing", order.getWishing());
		// This machine's first non-loopback IPv4 address. A SocketException from the lookup is
		// passed on to the caller.
		params.put("client_ip", localIp());
		params.put("act_name", order.getActName());
		params.put("remark", order.getRemark());
		// Signed with the merchant key, not with the connected system's sign key.
		return toSignedXml(params, dto.getMchKey());
	}

	/**
	 * 拼装微信红包查询请求 xml
	 */
	public static String populationRedPackInfoXml(WeixinPayDto dto, PaycenterRedpackOrder order) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
		params.put("mch_billno", order.getMchBillno());
		params.put("mch_id", dto.getMchId());
		params.put("appid", dto.getAppid());
		// Fixed query type for looking up a packet by merchant bill number.
		params.put("bill_type", "MCHT");
		return toSignedXml(params, dto.getMchKey());
	}

	private static String toSignedXml(Map<String, String> params, String mchKey) {
		// The signature is computed from the map before sign is added, so it never covers itself.
		// The map is then written as flat elements in HashMap iteration order, with each value
		// wrapped in CDATA.
		params.put("sign", SignatureUtil.createSign(params, mchKey));
		StringBuilder xml = new StringBuilder("<xml>");
		for (Map.Entry<String, String> entry : params.entrySet()) {
			xml.append('<').append(entry.getKey()).append("><![CDATA[").append(entry.getValue())
					.append("]]></").append(entry.getKey()).append('>');
		}
		return xml.append("</xml>").toString();
	}

	/**
	 * 本机的 IPv4 地址，不按机器名解析
	 */
	private static String localIp() throws SocketException {
		// Walks the interfaces and their addresses in the order the JDK lists them, and returns
		// the first IPv4 address that is not loopback. With several network cards, the result
		// depends on that order.
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			for (InetAddress address : Collections.list(ni.getInetAddresses())) {
				if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
					return address.getHostAddress();
				}
			}
		}
		// Fallback when no such address exists, for example on a machine with only the loopback
		// interface.
		return "127.0.0.1";
	}

	/**
	 * 以商户证书（密码为商户号）发送 HTTPS POST 请求，返回响应内容
	 */
	public static String sslResquest(String url, String xml, WeixinPayDto dto) throws Exception {
		// The merchant id serves as both the PKCS12 file password and the private key password.
		char[] password = dto.getMchId().toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		// The certificate file is read on every call and closed right after loading.
		try (InputStream in = new FileInputStream(dto.getCertPath())) {
			keyStore.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, password);
		SSLContext sslContext = SSLContext.getInstance("TLS");
		// Only the client key is custom. Passing null for the trust managers and the random source
		// leaves the JDK defaults in place for checking the server.
		sslContext.init(kmf.getKeyManagers(), null, null);
		HttpsURLConnection conn = (HttpsURLConnection) new URL(url).openConnection();
		// The custom socket factory applies to this connection only, not to other HTTPS calls in
		// the JVM.
		conn.setSSLSocketFactory(sslContext.getSocketFactory());
		conn.setRequestMethod("POST");
		// Must be set before getOutputStream, which otherwise refuses to send a body.
		conn.setDoOutput(true);
		try (OutputStream out = conn.getOutputStream()) {
			out.write(xml.getBytes(StandardCharsets.UTF_8));
		}
		// For an HTTP error status, getInputStream throws IOException, so the method throws
		// instead of returning the error body.
		try (InputStream in = conn.getInputStream()) {
			return StreamUtils.copyToString(in, StandardCharsets.UTF_8);
		}
	}

	/**
	 * 以 JSON 输出结果
	 */
	public static void outResultMap(Map<String, Object> map, HttpServletResponse response) {
		// The content type with its charset must be set before getWriter, so that the writer
		// encodes in UTF-8.
		response.setContentType("application/json;charset=UTF-8");
		try {
			response.getWriter().write(JSONObject.fromObject(map).toString());
		} catch (IOException e) {
			// A write failure is only printed, and the caller is not told.
			e.printStackTrace();
		}
	}

	/**
	 * 数据库中的红包订单转为查询结果
	 */
	public static RedPackInfoResponse populationRedPackInfoResponse(PaycenterRedpackOrder order) {
		// Builds the result from stored values without calling WeChat. sendTimeStr becomes
		// sendTime, and the Integer amounts become decimal strings, with null kept as null; for
		// example, amount 100 becomes "100".
		RedPackInfoResponse res = new RedPackInfoResponse();
		res.setSysCode(order.getSysCode());
		res.setRequestNo(order.getRequestNo());
		res.setMchBillno(order.getMchBillno());
		res.setHbStatus(order.getHbStatus());
		res.setSendTime(order.getSendTimeStr());
		res.setAmount(order.getAmount() != null ? order.getAmount().toString() : null);
		res.setRcvTime(order.getRcvTime());
		res.setRefundAmount(order.getRefundAmount() != null ? order.getRefundAmount().toString() : null);
		res.setRefundTime(order.getRefundTime());
		res.setReason(order.getReason());
		return res;
	}
}

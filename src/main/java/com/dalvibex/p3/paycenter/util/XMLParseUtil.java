/*
 * Parses a WeChat red-packet query reply into nested maps and reads the query result from them. A
 * reply that reports failure becomes a BusinessException.
 */
package com.dalvibex.p3.paycenter.util;

import com.dalvibex.p3.paycenter.exception.BusinessException;
import com.dalvibex.p3.paycenter.vo.RedPackInfoResponse;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 微信红包查询结果解析
 */
public class XMLParseUtil {

	/**
	 * 解析 XML：有子元素的元素成为嵌套的 Map，其余为 name -&gt; text
	 */
	public static Map<String, Object> xml2map(String xml) throws Exception {
		return toMap(XMLUtil.parseRoot(xml));
	}

	/**
	 * Only element children are kept, so text and whitespace nodes between them are ignored.
	 * Children with the same name overwrite each other, leaving only the last one.
	 */
	private static Map<String, Object> toMap(Element element) {
		Map<String, Object> map = new HashMap<String, Object>();
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element child = (Element) node;
				// getElementsByTagName("*") counts all descendant elements. Any element that
				// contains another element therefore becomes a nested map and loses its own text.
				boolean nested = child.getElementsByTagName("*").getLength() > 0;
				map.put(child.getNodeName(), nested ? toMap(child) : child.getTextContent());
			}
		}
		return map;
	}

	/**
	 * 红包查询结果转为 RedPackInfoResponse，通信或业务失败时抛出 BusinessException
	 */
	@SuppressWarnings("unchecked")
	public static RedPackInfoResponse getRedPackInfoResponse(Map<String, Object> map) {
		// return_code is checked first, so a communication failure reports return_msg even if
		// result_code is also missing.
		if (!"SUCCESS".equals(map.get("return_code"))) {
			throw new BusinessException((String) map.get("return_msg"));
		}
		if (!"SUCCESS".equals(map.get("result_code"))) {
			throw new BusinessException((String) map.get("err_code_des"));
		}
		RedPackInfoResponse res = new RedPackInfoResponse();
		res.setMchBillno((String) map.get("mch_billno"));
		res.setHbStatus((String) map.get("status"));
		res.setSendTime((String) map.get("send_time"));
		res.setRefundTime((String) map.get("refund_time"));
		res.setRefundAmount((String) map.get("refund_amount"));
		res.setReason((String) map.get("reason"));
		// For example, <hblist><hbinfo><amount>100</amount></hbinfo></hblist> parses to hblist ->
		// {hbinfo -> {amount -> 100}}, so amount and rcv_time are read from the hbinfo map. If
		// either level is missing, both stay null; with several hbinfo elements, the last one is
		// used.
		Object hblist = map.get("hblist");
		if (hblist instanceof Map) {
			Object hbinfo = ((Map<String, Object>) hblist).get("hbinfo");
			if (hbinfo instanceof Map) {
				res.setAmount((String) ((Map<String, Object>) hbinfo).get("amount"));
				res.setRcvTime((String) ((Map<String, Object>) hbinfo).get("rcv_time"));
			}
		}
		return res;
	}
}

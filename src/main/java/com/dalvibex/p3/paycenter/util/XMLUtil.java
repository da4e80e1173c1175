/*
 * Parses XML text with the JDK DOM parser. It returns either a flat map of the root's child
 * elements, or the root element itself for XMLParseUtil.
 */
package com.dalvibex.p3.paycenter.util;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XML 解析工具类
 */
public class XMLUtil {

	/**
	 * 解析 XML，返回根元素的子元素 name -&gt; text
	 */
	public static Map<String, String> doXMLParse(String xml) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		NodeList nodes = parseRoot(xml).getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				// getTextContent joins the text of all descendants, so a nested element's children
				// merge into one string. A repeated name keeps the last value.
				map.put(node.getNodeName(), node.getTextContent());
			}
		}
		return map;
	}

	/**
	 * 解析 XML，返回根元素
	 */
	static Element parseRoot(String xml) throws Exception {
		// The string is encoded as UTF-8 bytes before parsing. The method is package-private, so
		// only this package's helpers use it.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
	}
}

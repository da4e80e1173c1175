/*
 * Serves local HTTPS copies of the red-packet send and info endpoints. It checks each request's
 * MD5 signature against one merchant key and keeps sent packets only in a static in-memory map
 * keyed by mch_billno.
 */
package weixin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * 替身（stand-in）：微信支付现金红包接口（sendredpack、gethbinfo）的本机 HTTPS 服务，不是微信支付。
 * 以商户API密钥启动，监听 127.0.0.1:443，证书 stubs/weixin/api.p12 签给 api.mch.weixin.qq.com；
 * 发出的红包只记在内存里。在项目根目录运行：java stubs/weixin/weixin/WeixinPayStandIn.java 商户API密钥
 */
public class WeixinPayStandIn {

	private static final String[] SEND_FIELDS = {"nonce_str", "mch_billno", "mch_id", "wxappid", "send_name",
			"re_openid", "total_amount", "total_num", "wishing", "client_ip", "act_name", "remark"};

	private static final Map<String, Map<String, String>> PACKETS = new ConcurrentHashMap<>();

	public static void main(String[] args) throws Exception {
		start(args[0]);
	}

	public static HttpsServer start(String mchKey) throws Exception {
		char[] password = "changeit".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("stubs/weixin/api.p12")) {
			keyStore.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, password);
		SSLContext sslContext = SSLContext.getInstance("TLS");
		sslContext.init(kmf.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		// No client certificate is requested here, unlike WeChat Pay, whose red-packet API
		// requires the merchant's certificate.
		server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
		server.createContext("/mmpaymkttransfers/sendredpack", exchange -> answer(exchange, mchKey, true));
		server.createContext("/mmpaymkttransfers/gethbinfo", exchange -> answer(exchange, mchKey, false));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, String mchKey, boolean send) throws IOException {
		String reply;
		try {
			Map<String, String> request = parse(exchange.getRequestBody());
			if (!sign(request, mchKey).equals(request.get("sign"))) {
				reply = "<return_code>FAIL</return_code><return_msg>签名错误</return_msg>";
			} else {
				reply = send ? send(request) : query(request);
			}
		} catch (Exception e) {
			reply = "<return_code>FAIL</return_code><return_msg>" + e + "</return_msg>";
		}
		byte[] body = ("<xml>" + reply + "</xml>").getBytes(UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static String send(Map<String, String> request) {
		for (String name : SEND_FIELDS) {
			if (request.get(name) == null || request.get(name).isEmpty()) {
				return "<return_code>SUCCESS</return_code><result_code>FAIL</result_code><err_code>PARAM_ERROR"
						+ "</err_code><err_code_des>参数错误：" + name + "不能为空</err_code_des>";
			}
		}
		// Status stays SENT for good, unlike WeChat Pay, where it later changes, for example to
		// RECEIVED.
		request.put("status", "SENT");
		request.put("send_listid", String.valueOf(System.nanoTime()));
		request.put("send_time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		PACKETS.put(request.get("mch_billno"), request);
		return "<return_code>SUCCESS</return_code><result_code>SUCCESS</result_code>" + tags(request, "mch_billno",
				"mch_id", "wxappid", "re_openid", "total_amount", "send_listid", "send_time");
	}

	private static String query(Map<String, String> request) {
		Map<String, String> packet = PACKETS.get(request.get("mch_billno"));
		if (packet == null) {
			return "<return_code>SUCCESS</return_code><result_code>FAIL</result_code><err_code>NOT_FOUND</err_code>"
					+ "<err_code_des>指定单号数据不存在</err_code_des>";
		}
		return "<return_code>SUCCESS</return_code><result_code>SUCCESS</result_code><send_type>API</send_type>"
				+ "<hb_type>NORMAL</hb_type>" + tags(packet, "mch_billno", "status", "total_num", "total_amount",
				"send_time") + "<hblist><hbinfo><openid>" + packet.get("re_openid") + "</openid><amount>"
				+ packet.get("total_amount") + "</amount></hbinfo></hblist>";
	}

	private static String tags(Map<String, String> values, String... names) {
		StringBuilder xml = new StringBuilder();
		for (String name : names) {
			xml.append('<').append(name).append("><![CDATA[").append(values.get(name)).append("]]></").append(name).append('>');
		}
		return xml.toString();
	}

	private static Map<String, String> parse(InputStream body) throws Exception {
		Map<String, String> map = new TreeMap<>();
		NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(body).getDocumentElement().getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				map.put(nodes.item(i).getNodeName(), nodes.item(i).getTextContent());
			}
		}
		return map;
	}

	/**
	 * 微信的签名规则：参数名排序，空值与 sign 不参与，末尾拼 key，MD5 大写
	 */
	private static String sign(Map<String, String> request, String mchKey) throws Exception {
		StringBuilder text = new StringBuilder();
		request.forEach((name, value) -> {
			if (!name.equals("sign") && !value.isEmpty()) {
				text.append(name).append('=').append(value).append('&');
			}
		});
		byte[] digest = MessageDigest.getInstance("MD5").digest((text + "key=" + mchKey).getBytes(UTF_8));
		return String.format("%032X", new BigInteger(1, digest));
	}
}

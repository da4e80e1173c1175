package com.dalvibex.p3.paycenter.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 签名工具类：对接系统的请求与发往微信的请求用同一规则签名
 */
public class SignatureUtil {

	/**
	 * 生成签名：参数名排序，去掉空值，name=value 以 &amp; 连接，再拼上 &amp;key=密钥，取 UTF-8 字节的 MD5 大写十六进制
	 * @param params 参数（不含 sign）
	 * @param key 密钥
	 * @return 签名
	 */
	public static String createSign(Map<String, String> params, String key) {
		StringBuilder builder = new StringBuilder();
		// TreeMap sorts keys in String order, e.g. actName before jwid. The caller's map is not
		// changed.
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			// Null and empty values are skipped, so they do not affect the sign.
			if (entry.getValue() != null && entry.getValue().length() > 0) {
				builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
			}
		}
		builder.append("key=").append(key);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes(StandardCharsets.UTF_8));
			// %032X keeps the leading zeros that BigInteger drops, giving 32 uppercase hex digits.
			return String.format("%032X", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 验证签名
	 * @param params 参数（不含 sign）
	 * @param key 密钥
	 * @param sign 请求带来的签名
	 * @return 是否一致
	 */
	public static boolean checkSign(Map<String, String> params, String key, String sign) {
		// Case-sensitive, so a lowercase sign never matches. A null sign returns false.
		return createSign(params, key).equals(sign);
	}
}

package org.jeecgframework.p3.core.common.utils;

/**
 * 替身（stand-in）：框架 p3 core 的字符串工具，只含本项目调用的方法。
 */
public class StringUtil {

	/**
	 * null 或空串为空
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}

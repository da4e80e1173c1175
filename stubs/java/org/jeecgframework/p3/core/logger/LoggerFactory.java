/*
 * Hands out java.util.logging-backed loggers named after the class.
 */
package org.jeecgframework.p3.core.logger;

/**
 * 替身（stand-in）：框架 p3 core 的日志工厂。
 */
public class LoggerFactory {

	public static Logger getLogger(Class<?> clazz) {
		return new Logger(java.util.logging.Logger.getLogger(clazz.getName()));
	}
}

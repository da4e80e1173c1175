package org.jeecgframework.p3.core.logger;

/**
 * 替身（stand-in）：框架 p3 core 的日志，交给 java.util.logging 输出。
 */
public class Logger {

	private final java.util.logging.Logger logger;

	Logger(java.util.logging.Logger logger) {
		this.logger = logger;
	}

	public void info(String msg) {
		logger.info(msg);
	}
}

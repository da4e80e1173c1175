/*
 * Unchecked, so any method can throw it without declaring it. Its message is the text shown to the
 * caller.
 */
package com.dalvibex.p3.paycenter.exception;

/**
 * 业务异常，消息作为 return_msg 返回给调用方
 */
public class BusinessException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BusinessException(String message) {
		super(message);
	}
}

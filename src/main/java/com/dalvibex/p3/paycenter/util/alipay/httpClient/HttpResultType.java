package com.dalvibex.p3.paycenter.util.alipay.httpClient;

/**
 * 
 * <p>Title: HttpResultType</p>
 * <p>Description: 返回结果类型</p>
 */
public enum HttpResultType {
	
	/**
	 * 字符串
	 */
    STRING,
    
    /**
     * 字节数组 返回二进制内容使用。
     */
    BYTES;
}

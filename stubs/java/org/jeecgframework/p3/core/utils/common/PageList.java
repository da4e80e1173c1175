/*
 * Holds one page of records and a total count.
 */
package org.jeecgframework.p3.core.utils.common;

import java.util.List;

/**
 * 替身（stand-in）：框架 p3 core 的分页结果。
 */
public class PageList<T> {

	/**
	 * 本页记录
	 */
	private List<T> values;

	/**
	 * 总条数
	 */
	private int count;

	public List<T> getValues() {
		return values;
	}

	public void setValues(List<T> values) {
		this.values = values;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}

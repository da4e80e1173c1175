/*
 * Carries a page number, a page size and a filter object.
 */
package org.jeecgframework.p3.core.utils.common;

/**
 * 替身（stand-in）：框架 p3 core 的分页查询条件。
 */
public class PageQuery<T> {

	/**
	 * 页码，从 1 开始
	 */
	private int pageNo;

	/**
	 * 每页条数
	 */
	private int pageSize;

	/**
	 * 查询对象，其非空的查找字段作为过滤条件
	 */
	private T query;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public T getQuery() {
		return query;
	}

	public void setQuery(T query) {
		this.query = query;
	}
}

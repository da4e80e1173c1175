/*
 * Provides single-table insert, update, delete, lookup by id and paged query for a subclass. The
 * subclass passes its table name, entity class, column list and filter columns to the constructor.
 * Every statement is built from that column list, and each column's parameter or property name is
 * the camel-case form of the column, so entity properties must follow that rule. Spring injects
 * the NamedParameterJdbcTemplate, so only instances created as beans can run queries.
 */
package com.dalvibex.p3.paycenter.service.impl;

import java.util.List;
import java.util.StringJoiner;

import org.jeecgframework.p3.core.utils.common.PageList;
import org.jeecgframework.p3.core.utils.common.PageQuery;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * 单表记录的增删改查，各记录服务共用；列名为实体字段的下划线形式
 */
public abstract class JdbcRecordService<T> {

	@Autowired
	private NamedParameterJdbcTemplate jdbcTemplate;

	private final String table;

	private final BeanPropertyRowMapper<T> rowMapper;

	/**
	 * 全部列，含主键 id
	 */
	private final String[] columns;

	/**
	 * 分页查询时，查询对象中非空即作为过滤条件的列
	 */
	private final String[] filters;

	/**
	 * columns and filters must be comma-separated with no spaces, because split keeps any space as
	 * part of the name.
	 */
	protected JdbcRecordService(String table, Class<T> type, String columns, String filters) {
		this.table = table;
		this.rowMapper = BeanPropertyRowMapper.newInstance(type);
		this.columns = columns.split(",");
		this.filters = filters.split(",");
	}

	/**
	 * Worked example with columns id,sys_code,sign_key: the statement is insert into
	 * paycenter_config (id,sys_code,sign_key) values (:id,:sysCode,:signKey). Each :name is read
	 * from the record's matching getter.
	 */
	public void doAdd(T record) {
		jdbcTemplate.update("insert into " + table + " (" + join("%s") + ") values (" + join(":%2$s") + ")",
				new BeanPropertySqlParameterSource(record));
	}

	/**
	 * Sets every listed column from the record, id included, so a null property overwrites the
	 * stored value with NULL. Pass a fully loaded record.
	 */
	public void doEdit(T record) {
		jdbcTemplate.update("update " + table + " set " + join("%s=:%s") + " where id=:id",
				new BeanPropertySqlParameterSource(record));
	}

	public void doDelete(String id) {
		jdbcTemplate.update("delete from " + table + " where id=:id", new MapSqlParameterSource("id", id));
	}

	public T queryById(String id) {
		return queryOne("id=:id", new MapSqlParameterSource("id", id));
	}

	/**
	 * Builds one where clause from the filter columns whose query value is neither null nor empty.
	 * It runs that clause once for the total count and once for the page, ordered by id so the
	 * paging order is stable.
	 */
	public PageList<T> queryPageList(PageQuery<T> pageQuery) {
		StringBuilder where = new StringBuilder(" where 1=1");
		MapSqlParameterSource params = new MapSqlParameterSource();
		if (pageQuery.getQuery() != null) {
			BeanWrapper query = new BeanWrapperImpl(pageQuery.getQuery());
			for (String column : filters) {
				// For example, column sys_code becomes property sysCode, which is both read from
				// the query object and used as the named parameter.
				String property = JdbcUtils.convertUnderscoreNameToPropertyName(column);
				Object value = query.getPropertyValue(property);
				if (value != null && !"".equals(value)) {
					where.append(" and ").append(column).append("=:").append(property);
					params.addValue(property, value);
				}
			}
		}
		PageList<T> pageList = new PageList<T>();
		pageList.setCount(jdbcTemplate.queryForObject("select count(*) from " + table + where, params, Integer.class));
		// offset and size are added only after the count query. pageNo starts at 1: pageNo 3 with
		// pageSize 10 gives offset 20, which is rows 21 to 30.
		params.addValue("offset", (pageQuery.getPageNo() - 1) * pageQuery.getPageSize());
		params.addValue("size", pageQuery.getPageSize());
		// Uses the limit offset,count form, with the offset first.
		pageList.setValues(jdbcTemplate.query("select * from " + table + where + " order by id limit :offset,:size",
				params, rowMapper));
		return pageList;
	}

	/**
	 * 按条件查询一条记录，没有时返回 null
	 */
	protected T queryOne(String where, MapSqlParameterSource params) {
		// When more than one row matches, the first row the database returns is used.
		List<T> list = jdbcTemplate.query("select * from " + table + " where " + where, params, rowMapper);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * 逐列按格式拼接，%1$s 为列名，%2$s 为字段名
	 */
	private String join(String format) {
		// For example, the format "%s=:%s" on column sys_code yields sys_code=:sysCode. The format
		// ":%2$s" skips the column name and yields :sysCode.
		StringJoiner joiner = new StringJoiner(",");
		for (String column : columns) {
			joiner.add(String.format(format, column, JdbcUtils.convertUnderscoreNameToPropertyName(column)));
		}
		return joiner.toString();
	}
}

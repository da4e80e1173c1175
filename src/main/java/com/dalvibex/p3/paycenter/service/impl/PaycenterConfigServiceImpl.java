/*
 * Reads and writes paycenter_config rows through JdbcRecordService, and finds a connected system's
 * settings by its code.
 */
package com.dalvibex.p3.paycenter.service.impl;

import com.dalvibex.p3.paycenter.entity.PaycenterConfig;
import com.dalvibex.p3.paycenter.service.PaycenterConfigService;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Service;

/**
 * 对接系统配置服务
 */
@Service("paycenterConfigService")
public class PaycenterConfigServiceImpl extends JdbcRecordService<PaycenterConfig> implements PaycenterConfigService {

	public PaycenterConfigServiceImpl() {
		// Paged queries filter only on sys_code.
		super("paycenter_config", PaycenterConfig.class, "id,sys_code,sign_key", "sys_code");
	}

	@Override
	public PaycenterConfig queryBySysCode(String sysCode) {
		// Returns null when no row has this code.
		return queryOne("sys_code=:sysCode", new MapSqlParameterSource("sysCode", sysCode));
	}
}

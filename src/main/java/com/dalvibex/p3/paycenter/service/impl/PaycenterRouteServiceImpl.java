/*
 * Stores payment routes in paycenter_route and finds the route for a partner id and pay type.
 */
package com.dalvibex.p3.paycenter.service.impl;

import com.dalvibex.p3.paycenter.entity.PaycenterRoute;
import com.dalvibex.p3.paycenter.service.PaycenterRouteService;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Service;

/**
 * 支付路由服务
 */
@Service("paycenterRouteService")
public class PaycenterRouteServiceImpl extends JdbcRecordService<PaycenterRoute> implements PaycenterRouteService {

	public PaycenterRouteServiceImpl() {
		// Paged queries filter on jwid and pay_type.
		super("paycenter_route", PaycenterRoute.class, "id,jwid,pay_type,is_used,pay_json", "jwid,pay_type");
	}

	@Override
	public PaycenterRoute queryByJwidAndPayType(String jwid, String payType) {
		// Returns null when no route matches. isUsed is not checked here, so a route that is not
		// in use is still returned.
		return queryOne("jwid=:jwid and pay_type=:payType",
				new MapSqlParameterSource("jwid", jwid).addValue("payType", payType));
	}
}

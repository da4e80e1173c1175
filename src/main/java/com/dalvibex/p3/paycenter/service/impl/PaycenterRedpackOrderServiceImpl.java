/*
 * Stores red-packet orders in paycenter_redpack_order and finds one by a connected system's
 * request number.
 */
package com.dalvibex.p3.paycenter.service.impl;

import com.dalvibex.p3.paycenter.entity.PaycenterRedpackOrder;
import com.dalvibex.p3.paycenter.service.PaycenterRedpackOrderService;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Service;

/**
 * 微信现金红包订单服务
 */
@Service("paycenterRedpackOrderService")
public class PaycenterRedpackOrderServiceImpl extends JdbcRecordService<PaycenterRedpackOrder>
		implements PaycenterRedpackOrderService {

	public PaycenterRedpackOrderServiceImpl() {
		// The column list must name every persisted field of PaycenterRedpackOrder in underscore
		// form. Paged queries filter on request_no and sys_code.
		super("paycenter_redpack_order", PaycenterRedpackOrder.class, "id,sys_code,request_no,mch_billno,openid,"
				+ "total_amount,send_name,wishing,act_name,remark,status,return_code,return_msg,result_code,err_code,"
				+ "send_time,send_listid,finish_time,hb_status,refund_amount,amount,refund_time,send_time_str,rcv_time,"
				+ "reason", "request_no,sys_code");
	}

	@Override
	public PaycenterRedpackOrder queryByReqNoAndSysCode(String requestNo, String sysCode) {
		// Matches on both values, so the same request number under two system codes gives two
		// separate orders. Returns null when none match.
		return queryOne("request_no=:requestNo and sys_code=:sysCode",
				new MapSqlParameterSource("requestNo", requestNo).addValue("sysCode", sysCode));
	}
}

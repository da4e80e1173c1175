/*
 * Creates and saves a pending red-packet order from a send request, then later writes the updated
 * order back, using PaycenterRedpackOrderService for storage.
 */
package com.dalvibex.p3.paycenter.service.impl;

import com.dalvibex.p3.paycenter.entity.PaycenterRedpackOrder;
import com.dalvibex.p3.paycenter.service.PayCenterRedPackService;
import com.dalvibex.p3.paycenter.service.PaycenterRedpackOrderService;
import com.dalvibex.p3.paycenter.vo.SendRedPackBaseVo;
import com.dalvibex.p3.paycenter.vo.WeixinPayDto;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 微信支付-发送红包 服务
 */
@Service("payCenterRedPackService")
public class PayCenterRedPackServiceImpl implements PayCenterRedPackService {

	/**
	 * 商户订单号末 10 位的序号，以启动时的毫秒数起算，保证不重复
	 */
	private static final AtomicLong SEQUENCE = new AtomicLong(System.currentTimeMillis());

	@Autowired
	private PaycenterRedpackOrderService paycenterRedpackOrderService;

	/**
	 * Builds the order, inserts it and returns it, so the caller can send it and pass the same
	 * object to postTransOrderRedPack. The bill number is mchId, then today's yyyyMMdd, then the
	 * shared counter mod 10^10 padded to 10 digits. For example, counter 12345678901235 gives
	 * 5678901235, and counter 42 gives 0000000042.
	 */
	@Override
	public PaycenterRedpackOrder preTransOrderRedPack(WeixinPayDto weixinPayDto, SendRedPackBaseVo sendRedPackBaseVo) {
		PaycenterRedpackOrder order = new PaycenterRedpackOrder();
		order.setId(UUID.randomUUID().toString().replace("-", ""));
		order.setStatus("1");
		order.setSysCode(sendRedPackBaseVo.getSysCode());
		order.setRequestNo(sendRedPackBaseVo.getRequestNo());
		order.setOpenid(sendRedPackBaseVo.getOpenid());
		// Integer.valueOf throws NumberFormatException for a non-numeric amount, before anything
		// is saved.
		order.setTotalAmount(Integer.valueOf(sendRedPackBaseVo.getTotalAmount()));
		order.setSendName(sendRedPackBaseVo.getSendName());
		order.setWishing(sendRedPackBaseVo.getWishing());
		order.setActName(sendRedPackBaseVo.getActName());
		order.setRemark(sendRedPackBaseVo.getRemark());
		//商户订单号：商户号 + yyyyMMdd + 10 位不重复数字
		order.setMchBillno(weixinPayDto.getMchId() + new SimpleDateFormat("yyyyMMdd").format(new Date())
				+ String.format("%010d", SEQUENCE.incrementAndGet() % 10000000000L));
		paycenterRedpackOrderService.doAdd(order);
		return order;
	}

	@Override
	public void postTransOrderRedPack(PaycenterRedpackOrder redpackOrder) {
		// doEdit writes every column, so the order passed in must still carry all the fields set
		// at creation.
		paycenterRedpackOrderService.doEdit(redpackOrder);
	}
}

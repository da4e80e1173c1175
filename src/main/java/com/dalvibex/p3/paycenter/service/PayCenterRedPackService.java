/*
 * Declares a red-packet service whose first method returns a PaycenterRedpackOrder from a
 * WeixinPayDto and a SendRedPackBaseVo, and whose second accepts such an order.
 */
package com.dalvibex.p3.paycenter.service;

import com.dalvibex.p3.paycenter.entity.PaycenterRedpackOrder;
import com.dalvibex.p3.paycenter.vo.SendRedPackBaseVo;
import com.dalvibex.p3.paycenter.vo.WeixinPayDto;

/**
 * 微信支付-发送红包 服务类
 *
 */
public interface PayCenterRedPackService {

    PaycenterRedpackOrder preTransOrderRedPack(WeixinPayDto weixinPayDto, SendRedPackBaseVo sendRedPackBaseVo);
    
    void postTransOrderRedPack(PaycenterRedpackOrder redpackOrder);
}

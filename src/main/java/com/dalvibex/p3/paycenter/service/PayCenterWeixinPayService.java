/*
 * Declares a WeChat Pay service with payment, notification and refund entry points, each taking
 * the current HttpServletRequest.
 */
package com.dalvibex.p3.paycenter.service;

import com.dalvibex.p3.paycenter.entity.PaycenterRoute;
import com.dalvibex.p3.paycenter.vo.PayBaseVo;
import com.dalvibex.p3.paycenter.vo.RefundBaseVo;
import com.dalvibex.p3.paycenter.vo.RefundResponse;

import javax.servlet.http.HttpServletRequest;

/**
 * 微信支付-第三方支付接口
 *
 */
public interface  PayCenterWeixinPayService {

    /**
     * Returns a String for a payment described by PayBaseVo under the given PaycenterRoute.
     */
    String weixinpay(HttpServletRequest request, PayBaseVo params, PaycenterRoute route);

    void doNotify(HttpServletRequest request, String resp, String sign);
  
    void refund(HttpServletRequest request, RefundBaseVo params, RefundResponse resp);
}

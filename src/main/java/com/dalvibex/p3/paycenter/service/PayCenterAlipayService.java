package com.dalvibex.p3.paycenter.service;

import com.dalvibex.p3.paycenter.entity.PaycenterRoute;
import com.dalvibex.p3.paycenter.vo.RefundBaseVo;
import com.dalvibex.p3.paycenter.vo.alipay.AlipayBaseVo;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 支付宝接口
 */
public interface PayCenterAlipayService {
    /**
     * 支付
     * @param request
     * @param params
     * @param route
     * @return
     */
    public String alipay(HttpServletRequest request, AlipayBaseVo params, PaycenterRoute route);

    /**
     * 支付结果通知
     * @param request
     * @param respParams
     * @param respBody
     * @return
     */
    public Map<String, String> doNotify(HttpServletRequest request, String respParams, String respBody);

    /**
     * 退款
     * @param request
     * @param params
     * @return
     */
    public String refund(HttpServletRequest request, RefundBaseVo params);

    /**
     * 退款结果通知
     * @param request
     * @param respParams
     * @param respBody
     * @return
     */
    public Map<String, String> doRefundNotify(HttpServletRequest request, String respParams, String respBody);

}

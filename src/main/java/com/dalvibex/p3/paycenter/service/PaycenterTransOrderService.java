package com.dalvibex.p3.paycenter.service;

import com.dalvibex.p3.paycenter.entity.PaycenterTransOrder;

import org.jeecgframework.p3.core.utils.common.PageList;
import org.jeecgframework.p3.core.utils.common.PageQuery;

/**
 * Trans orders are found by id or by transRequestNo together with sysCode. Refund and red-packet
 * orders use the same request-number-plus-sysCode lookup pattern.
 */
public interface PaycenterTransOrderService {
    /**
     * 新增支付订单
     * @param transOrder
     */
    public void doAdd(PaycenterTransOrder transOrder);

    /**
     * 修改支付订单
     * @param transOrder
     */
    public void doEdit(PaycenterTransOrder transOrder);

    /**
     * 删除支付订单
     * @param id
     */
    public void doDelete(String id);
    
    /**
     * 根据id获取支付订单
     * @param id
     * @return
     */
    public PaycenterTransOrder queryById(String id);

    /**
     * 获取支付订单
     * @param pageQuery
     * @return
     */
    public PageList<PaycenterTransOrder> queryPageList(PageQuery<PaycenterTransOrder> pageQuery);
    
    /**
     * 查询交易订单
     * @param transRequestNo
     * @param sysCode
     * @return
     */
    public PaycenterTransOrder queryTransOrderByReqNoSysCode(String transRequestNo, String sysCode);
}

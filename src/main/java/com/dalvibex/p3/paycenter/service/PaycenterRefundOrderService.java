package com.dalvibex.p3.paycenter.service;

import com.dalvibex.p3.paycenter.entity.PaycenterRefundOrder;

import org.jeecgframework.p3.core.utils.common.PageList;
import org.jeecgframework.p3.core.utils.common.PageQuery;

/**
 * Refund orders are found by id or by refundRequestNo together with sysCode. No method takes the
 * refund request number alone, so both values must be supplied for that lookup.
 */
public interface PaycenterRefundOrderService {
    /**
     * 新增退款订单
     * @param order
     */
    public void doAdd(PaycenterRefundOrder order);

    /**
     * 修改退款订单
     * @param order
     */
    public void doEdit(PaycenterRefundOrder order);

    /**
     * 删除退款订单
     * @param id
     */
    public void doDelete(String id);
    
    /**
     * 根据id获取退款订单
     * @param id
     * @return
     */
    public PaycenterRefundOrder queryById(String id);

    /**
     * 获取退款订单
     * @param pageQuery
     * @return
     */
    public PageList<PaycenterRefundOrder> queryPageList(PageQuery<PaycenterRefundOrder> pageQuery);
    
    /**
     * 查询退款订单
     * @param refundRequestNo
     * @param sysCode
     * @return
     */
    public PaycenterRefundOrder queryRefundOrderByReqNoSysCode(String refundRequestNo, String sysCode);
}

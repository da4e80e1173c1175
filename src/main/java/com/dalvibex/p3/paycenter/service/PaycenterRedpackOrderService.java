package com.dalvibex.p3.paycenter.service;

import com.dalvibex.p3.paycenter.entity.PaycenterRedpackOrder;

import org.jeecgframework.p3.core.utils.common.PageList;
import org.jeecgframework.p3.core.utils.common.PageQuery;

/**
 * Red-packet orders are found by id or by requestNo together with sysCode. No method takes
 * requestNo alone, so callers must supply both values for that lookup.
 */
public interface PaycenterRedpackOrderService {
    /**
     * 新增红包订单
     * @param order
     */
    public void doAdd(PaycenterRedpackOrder order);

    /**
     * 修改红包订单
     * @param order
     */
    public void doEdit(PaycenterRedpackOrder order);

    /**
     * 删除红包订单
     * @param id
     */
    public void doDelete(String id);
    
    /**
     * 根据id获取红包订单
     * @param id
     * @return
     */
    public PaycenterRedpackOrder queryById(String id);

    /**
     * 获取红包订单
     * @param pageQuery
     * @return
     */
    public PageList<PaycenterRedpackOrder> queryPageList(PageQuery<PaycenterRedpackOrder> pageQuery);
    
    /**
     * 查询红包订单
     * @param requestNo
     * @param sysCode
     * @return
     */
    public PaycenterRedpackOrder queryByReqNoAndSysCode(String requestNo, String sysCode);
}

package com.dalvibex.p3.paycenter.service;

import com.dalvibex.p3.paycenter.entity.PaycenterRoute;

import org.jeecgframework.p3.core.utils.common.PageList;
import org.jeecgframework.p3.core.utils.common.PageQuery;

/**
 * Besides id, a route is found by jwid and payType. The weixinpay and alipay calls take a
 * PaycenterRoute, which such a lookup can supply.
 */
public interface PaycenterRouteService {
    /**
     * 新增路由
     * @param route
     */
    public void doAdd(PaycenterRoute route);

    /**
     * 修改路由
     * @param route
     */
    public void doEdit(PaycenterRoute route);

    /**
     * 删除路由
     * @param id
     */
    public void doDelete(String id);
    
    /**
     * 根据id获取路由
     * @param id
     * @return
     */
    public PaycenterRoute queryById(String id);

    /**
     * 获取路由列表
     * @param pageQuery
     * @return
     */
    public PageList<PaycenterRoute> queryPageList(PageQuery<PaycenterRoute> pageQuery);
    
    /**
     * 根据jwid和支付方式获取路由
     * @param jwid
     * @param payType
     * @return
     */
    public PaycenterRoute queryByJwidAndPayType(String jwid, String payType);
}

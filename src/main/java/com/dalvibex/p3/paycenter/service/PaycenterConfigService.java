package com.dalvibex.p3.paycenter.service;

import com.dalvibex.p3.paycenter.entity.PaycenterConfig;

import org.jeecgframework.p3.core.utils.common.PageList;
import org.jeecgframework.p3.core.utils.common.PageQuery;

/**
 * Configs are found by record id or by sysCode. The same sysCode also keys the refund, red-packet
 * and trans order lookups alongside a request number.
 */
public interface PaycenterConfigService {
    /**
     * 新增配置
     * @param config
     */
    public void doAdd(PaycenterConfig config);

    /**
     * 修改配置
     * @param config
     */
    public void doEdit(PaycenterConfig config);

    /**
     * 删除配置
     * @param id
     */
    public void doDelete(String id);
    
    /**
     * 根据id获取配置
     * @param id
     * @return
     */
    public PaycenterConfig queryById(String id);

    /**
     * 获取配置列表
     * @param pageQuery
     * @return
     */
    public PageList<PaycenterConfig> queryPageList(PageQuery<PaycenterConfig> pageQuery);
    
    /**
     * 根据系统编码获取配置
     * @param sysCode
     * @return
     */
    public PaycenterConfig queryBySysCode(String sysCode);
}

package cn.com.talrevex.stockcenter.service;

import java.util.Date;

/**
 * No method here declares StockException, so callers only handle RpcException.
 */
public interface StockQueryService
{
        /**
         * 功能：获取库存数量
         * 入参：
         * 入参1 : type 必填，库存对象类型
         * 入参2 : obId 必填，库存对象id
         * */
        long getStock(String type, Long obId);

        /**获取时间段内的最大消耗库存
         * @param type 关联类型，如绑定商品，绑定虚拟商品等
         * @param obId 关联业务id
         * @param start 起始
         * @param end 结束
         * @return 时间段内的最大消耗库存
         * */
        long getTimeBetweenSales(String type,Long obId,Date start,Date end);
}

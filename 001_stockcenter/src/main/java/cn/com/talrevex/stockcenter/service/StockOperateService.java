package cn.com.talrevex.stockcenter.service;

import cn.com.talrevex.stockcenter.exception.StockException;

public interface StockOperateService
{
     /**
     * 功能：创建新的库存单位
     * 入参：
     * 入参1 : type 必填，库存对象类型
     * 入参2 : objectId 必填，库存对象id
     * @return stockId 库存单位id
    * */
    long newStock(String type,Long objectId)throws StockException;

    /**
     * 功能：增加库存
     * 入参：
     * 入参1 : bizId 必填，业务id
     * 入参2 : type 必填，库存对象类型
     * 入参3 : obId 必填，库存对象id
     * 入参4 : quantity 必填,增加值
     * */
    boolean addStockQuantity(Long bizId,String type,Long obId,Long quantity)throws StockException;

    /**
     * 功能：扣减库存
     * 入参：
     * 入参1 : bizId 必填，业务id
     * 入参2 : type 必填，库存对象类型
     * 入参3 : obId 必填，库存对象id
     * 入参4 : quantity 必填,扣减值
     * */
    boolean reduceStockQuantity(Long bizId,String type,Long obId,Long quantity)throws StockException;

}

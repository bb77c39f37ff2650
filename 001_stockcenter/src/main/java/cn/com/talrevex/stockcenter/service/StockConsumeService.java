package cn.com.talrevex.stockcenter.service;

import cn.com.talrevex.stockcenter.exception.StockException;
import cn.com.talrevex.stockcenter.params.StockUnit;

import java.util.List;

public interface StockConsumeService
{
    /**
    * 消耗库存
    * @param bizId 必填,业务id
    * @param main {@link StockUnit} 必填,主要消耗库存相关信息
    * @param others {@link StockUnit} 非必填，其他需要一起消耗的库存
    * @param consumerId 消费者id
    * @return 消耗记录id，可以通过这个id退还库存
    **/
    Long consumeStock(Long bizId,StockUnit main, List<StockUnit> others,long consumerId)throws StockException;

    /**退还库存
     * @param stockRecordId 消耗库存的记录id，退还的是此记录所消耗的库存。
     * {@link #consumeStock(Long, StockUnit, List, long)}的返回值是消耗记录id
     * @return 是否退还成功
     * */
    boolean paybackStock(Long stockRecordId) throws StockException;
}

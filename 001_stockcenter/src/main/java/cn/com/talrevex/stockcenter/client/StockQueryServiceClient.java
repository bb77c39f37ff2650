/*
 * Adapts the stock query service for reading the current stock and the sales over a time range.
 * Only RpcException is turned into a failed StockRpcResult, because the query interface declares
 * no checked exception.
 */
package cn.com.talrevex.stockcenter.client;

import cn.com.talrevex.stockcenter.service.StockQueryService;

import com.alibaba.dubbo.rpc.RpcException;

import java.util.Date;

/**使用库存查询功能的rpc封装类*/
public class StockQueryServiceClient
{
    private StockQueryService stockQueryService;

    /**获取当前库存的rpc适配方法*/
    public StockRpcResult<Long> getStock(String relationType, Long relationId)
    {
        try
        {
            // The long from the service is boxed, so a successful result always holds a number.
            Long stock = stockQueryService.getStock(relationType, relationId);
            return new StockRpcResult<Long>(stock);
        }
        catch (RpcException e)
        {
            return new StockRpcResult<Long>(e);
        }
    }

    /**获取当前业务一段时间的最大消耗*/
    public StockRpcResult<Long> getTimeBetweenSales(String relationType,Long relationId,Date start,Date end)
    {
        try
        {
            // The start and end dates are passed to the service unchanged, with no null or order
            // check here.
            Long sales = stockQueryService.getTimeBetweenSales(relationType, relationId, start, end);
            return new StockRpcResult<Long>(sales);
        }
        catch (RpcException e)
        {
            return new StockRpcResult<Long>(e);
        }
    }


    /**
     * Must be called before any query.
     */
    public void setStockQueryService(StockQueryService stockQueryService)
    {
        this.stockQueryService = stockQueryService;
    }
}

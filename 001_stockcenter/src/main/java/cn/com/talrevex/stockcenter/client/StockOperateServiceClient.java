/*
 * Adapts the stock operation service for creating stock units and adding or reducing quantity.
 * Each outcome becomes a StockRpcResult: a service return becomes a successful result. An
 * RpcException is returned unchanged, and a StockException is wrapped as a business RpcException.
 * The service must be injected through the setter before any method is used.
 */
package cn.com.talrevex.stockcenter.client;

import cn.com.talrevex.stockcenter.exception.StockException;
import cn.com.talrevex.stockcenter.service.StockOperateService;

import com.alibaba.dubbo.rpc.RpcException;

/**使用库存操作接口的rpc封装类，提供更方便的使用方式*/
public class StockOperateServiceClient
{
    private StockOperateService stockOperateService;

    /**
     * Creates a stock unit for a relation type and id and returns its id; RelationTypes holds the
     * type strings.
     */
    public StockRpcResult<Long> newStock(String relationType,Long relationId)
    {
        try
        {
            // The service returns a primitive long, which is boxed here, so a successful result
            // never holds a null id.
            Long stockId = stockOperateService.newStock(relationType,relationId);
            return new StockRpcResult<Long>(stockId);
        }
        catch (RpcException e)
        {
            return new StockRpcResult<Long>(e);
        }
        catch (StockException se)
        {
            RpcException rpc = new RpcException(RpcException.BIZ_EXCEPTION,se);
            return new StockRpcResult<Long>(rpc);
        }
    }

    /**
     * The quantity change is passed on unchanged, together with the business id; checking values
     * is left to the service.
     */
    public StockRpcResult<Boolean> addStockQuantity(Long bizId,String relationType,Long relationId,Long quantity)
    {
        try
        {
            // The primitive boolean from the service is boxed, so the result is TRUE or FALSE and
            // never null.
            Boolean success = stockOperateService.addStockQuantity(bizId,relationType,relationId, quantity);
            return new StockRpcResult<Boolean>(success);
        }
        catch (RpcException e)
        {
            return new StockRpcResult<Boolean>(e);
        }
        catch (StockException se)
        {
            RpcException rpc = new RpcException(RpcException.BIZ_EXCEPTION,se);
            return new StockRpcResult<Boolean>(rpc);
        }
    }

    /**
     * Same wrapping as addStockQuantity, but the service lowers the quantity instead.
     */
    public StockRpcResult<Boolean> reduceStockQuantity(Long bizId,String relationType,Long relationId,Long quantity)
    {
        try
        {
            Boolean success = stockOperateService.reduceStockQuantity(bizId,relationType,relationId, quantity);
            return new StockRpcResult<Boolean>(success);
        }
        catch (RpcException e)
        {
            return new StockRpcResult<Boolean>(e);
        }
        catch (StockException se)
        {
            RpcException rpc = new RpcException(RpcException.BIZ_EXCEPTION,se);
            return new StockRpcResult<Boolean>(rpc);
        }
    }


    /**
     * Injection point; calls made before it runs throw NullPointerException.
     */
    public void setStockOperateService(StockOperateService stockOperateService)
    {
        this.stockOperateService = stockOperateService;
    }


}

/*
 * Wraps the stock consumption service so that callers get a StockRpcResult instead of exceptions.
 * Each method calls the injected service and puts the return value into a successful result. A
 * StockException is wrapped as a Dubbo business RpcException, and an RpcException is passed
 * through as it is. Other runtime exceptions still propagate.
 */
package cn.com.talrevex.stockcenter.client;

import cn.com.talrevex.stockcenter.exception.StockException;
import cn.com.talrevex.stockcenter.params.StockUnit;
import cn.com.talrevex.stockcenter.service.StockConsumeService;

import com.alibaba.dubbo.rpc.RpcException;

import java.util.List;

/**使用库存消费接口的rpc客户端封装类*/
public class StockConsumeServiceClient
{
    /**
     * Injected through the setter; it must be set before any call, or the service call throws
     * NullPointerException.
     */
    private StockConsumeService stockConsumeService;

    /**消费库存RPC适配方法
     * @param bizId 业务id
     * @param main {@link StockUnit}
     * @param others {@link StockUnit}
     * */
    public StockRpcResult<Long> consumeStock(Long bizId,StockUnit main, List<StockUnit> others)
    {
        try
        {
            // The consumer id is always the fixed value 1L, whatever the caller is.
            Long recordId = stockConsumeService.consumeStock(bizId, main, others, 1L);
            return new StockRpcResult<Long>(recordId);
        }
        catch (StockException se)
        {//捕获库存异常，包装成dubbo的异常返回给客户端
            // BIZ_EXCEPTION marks the failure as a business error rather than a network or timeout
            // one, and the StockException is kept as its cause.
            RpcException rpc = new RpcException(RpcException.BIZ_EXCEPTION,se);
            return new StockRpcResult<Long>(rpc);
        }
        catch (RpcException e)
        {
            return new StockRpcResult<Long>(e);
        }
    }

    /**退还库存的rpc适配方法
     * @return 是否退还成功
     * */
    public StockRpcResult<Boolean> paybackStock(Long stockRecordId)
    {
        try
        {
            // A false return still counts as a completed call, so opSuccess is true and the result
            // holds false.
            boolean success = stockConsumeService.paybackStock(stockRecordId);
            return new StockRpcResult<Boolean>(success);
        }
        catch (StockException e)
        {
            RpcException rpc = new RpcException(RpcException.BIZ_EXCEPTION,e);
            return new StockRpcResult<Boolean>(rpc);
        }
        catch (RpcException e2)
        {
            return new StockRpcResult<Boolean>(e2);
        }
    }

    /**
     * Setter injection; the client holds no other state, so one instance can be shared once this
     * is set.
     */
    public void setStockConsumeService(StockConsumeService stockConsumeService)
    {
        this.stockConsumeService = stockConsumeService;
    }
}

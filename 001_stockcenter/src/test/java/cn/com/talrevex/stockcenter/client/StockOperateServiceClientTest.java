/*
 * Tests StockOperateServiceClient against a fake StockOperateService that the client gets before
 * each test in place of a dubbo reference. Each fake method first calls throwFailure, so setting
 * the failure field turns that call into a thrown exception. Otherwise newStock gives objectId +
 * 100, addStockQuantity gives true for a positive quantity, and reduceStockQuantity gives true up
 * to 5. The tests check that plain answers, false included, come back as successful results, and
 * that StockException and RpcException each become failed results.
 */
package cn.com.talrevex.stockcenter.client;

import static org.junit.Assert.*;

import cn.com.talrevex.stockcenter.constant.RelationTypes;
import cn.com.talrevex.stockcenter.exception.StockException;
import cn.com.talrevex.stockcenter.service.StockOperateService;

import com.alibaba.dubbo.rpc.RpcException;

import org.junit.Before;
import org.junit.Test;

public class StockOperateServiceClientTest
{
    private final StockOperateServiceClient client = new StockOperateServiceClient();
    /**thrown by every call of the service once set*/
    private Exception failure;

    @Before
    public void setUp()
    {
        client.setStockOperateService(new StockOperateService()
        {
            public long newStock(String type, Long objectId) throws StockException
            {
                throwFailure();
                return objectId + 100;
            }

            public boolean addStockQuantity(Long bizId, String type, Long obId, Long quantity) throws StockException
            {
                throwFailure();
                return quantity > 0;
            }

            public boolean reduceStockQuantity(Long bizId, String type, Long obId, Long quantity) throws StockException
            {
                throwFailure();
                return quantity <= 5;
            }
        });
    }

    /**
     * Rethrows failure as a type the fake's methods may throw. A StockException is thrown as is.
     * Anything else is cast to the unchecked RpcException, since the methods declare only
     * StockException. With failure null it returns, and the fake answers normally.
     */
    private void throwFailure() throws StockException
    {
        if (failure instanceof StockException)
        {
            throw (StockException) failure;
        }
        if (failure != null)
        {
            throw (RpcException) failure;
        }
    }

    @Test
    public void newStockGivesTheNewId()
    {
        StockRpcResult<Long> ret = client.newStock(RelationTypes.RTObject, 7L);
        assertTrue(ret.isOpSuccess());
        assertEquals(Long.valueOf(107), ret.getResult());
    }

    @Test
    public void addStockQuantityGivesTrue()
    {
        StockRpcResult<Boolean> ret = client.addStockQuantity(1L, RelationTypes.RTObject, 7L, 3L);
        assertTrue(ret.isOpSuccess());
        assertTrue(ret.getResult());
    }

    @Test
    public void reduceStockQuantityBeyondTheStockGivesFalseAsASuccessfulCall()
    {
        assertTrue(client.reduceStockQuantity(1L, RelationTypes.RTObject, 7L, 5L).getResult());
        // 6 is above the fake's limit of 5, so the answer is false, yet the call itself succeeded
        // and opSuccess stays true.
        StockRpcResult<Boolean> ret = client.reduceStockQuantity(2L, RelationTypes.RTObject, 7L, 6L);
        assertTrue(ret.isOpSuccess());
        assertFalse(ret.getResult());
    }

    @Test
    public void stockExceptionBecomesAFailedResultWithCode3()
    {
        failure = new StockException("type is required");
        StockRpcResult<Long> ret = client.newStock(null, 7L);
        assertFalse(ret.isOpSuccess());
        assertEquals(RpcException.BIZ_EXCEPTION, ret.getRpcException().getCode());
        // The very StockException object set above must be the cause. The null type plays no part,
        // since the fake throws whatever failure is set.
        assertSame(failure, ret.getRpcException().getCause());
    }

    @Test
    public void rpcExceptionBecomesAFailedResultHoldingIt()
    {
        failure = new RpcException("provider down");
        StockRpcResult<Boolean> ret = client.reduceStockQuantity(1L, RelationTypes.RTObject, 7L, 2L);
        assertFalse(ret.isOpSuccess());
        assertSame(failure, ret.getRpcException());
    }
}

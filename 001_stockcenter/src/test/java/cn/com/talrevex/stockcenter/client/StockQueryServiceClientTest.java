/*
 * Tests StockQueryServiceClient with a fake StockQueryService set before each test. It checks that
 * answers come back as successful StockRpcResults, and that an RpcException from getStock becomes
 * a failed result holding it.
 */
package cn.com.talrevex.stockcenter.client;

import static org.junit.Assert.*;

import cn.com.talrevex.stockcenter.constant.RelationTypes;
import cn.com.talrevex.stockcenter.service.StockQueryService;

import com.alibaba.dubbo.rpc.RpcException;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;

public class StockQueryServiceClientTest
{
    private final StockQueryServiceClient client = new StockQueryServiceClient();
    /**thrown by every call of the service once set*/
    private RpcException failure;

    @Before
    public void setUp()
    {
        client.setStockQueryService(new StockQueryService()
        {
            public long getStock(String type, Long obId)
            {
                if (failure != null)
                {
                    throw failure;
                }
                // Doubling obId ties the answer to the argument passed: 21 gives 42.
                return obId * 2;
            }

            public long getTimeBetweenSales(String type, Long obId, Date start, Date end)
            {
                // Whole seconds between the two dates, ignoring type and obId: 1000 ms to 6000 ms
                // gives 5. No failure is thrown here.
                return (end.getTime() - start.getTime()) / 1000;
            }
        });
    }

    @Test
    public void getStockGivesTheQuantity()
    {
        StockRpcResult<Long> ret = client.getStock(RelationTypes.RTVirtual, 21L);
        assertTrue(ret.isOpSuccess());
        assertEquals(Long.valueOf(42), ret.getResult());
    }

    @Test
    public void getTimeBetweenSalesGivesWhatWasConsumed()
    {
        StockRpcResult<Long> ret = client.getTimeBetweenSales(RelationTypes.RTVirtual, 21L, new Date(1000), new Date(6000));
        assertTrue(ret.isOpSuccess());
        assertEquals(Long.valueOf(5), ret.getResult());
    }

    @Test
    public void rpcExceptionBecomesAFailedResultHoldingIt()
    {
        // Only the fake's getStock checks failure, so this test has to go through getStock.
        failure = new RpcException("provider down");
        StockRpcResult<Long> ret = client.getStock(RelationTypes.RTVirtual, 21L);
        assertFalse(ret.isOpSuccess());
        assertSame(failure, ret.getRpcException());
    }
}

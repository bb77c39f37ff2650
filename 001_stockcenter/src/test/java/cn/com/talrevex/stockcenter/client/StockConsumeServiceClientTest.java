/*
 * Tests StockConsumeServiceClient against an in-process fake StockConsumeService that is installed
 * before each test, so no dubbo call is made. The fake's consumeStock throws the failure field
 * when it is set, and its paybackStock accepts only record 11. Each test reads the client's
 * StockRpcResult. A normal answer must come back as a success holding the result. A StockException
 * must come back as a failure with the business code, and an RpcException as a failure holding
 * that same exception.
 */
package cn.com.talrevex.stockcenter.client;

import static org.junit.Assert.*;

import cn.com.talrevex.stockcenter.constant.RelationTypes;
import cn.com.talrevex.stockcenter.exception.StockException;
import cn.com.talrevex.stockcenter.params.StockUnit;
import cn.com.talrevex.stockcenter.service.StockConsumeService;

import com.alibaba.dubbo.rpc.RpcException;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class StockConsumeServiceClientTest
{
    private final StockConsumeServiceClient client = new StockConsumeServiceClient();
    private final StockUnit main = new StockUnit(RelationTypes.RTObject, 7L);
    private final List<StockUnit> others = Collections.singletonList(new StockUnit(RelationTypes.RTVirtual, 8L));
    /**thrown by every call of the service once set*/
    private RuntimeException failure;

    @Before
    public void setUp()
    {
        client.setStockConsumeService(new StockConsumeService()
        {
            public Long consumeStock(Long bizId, StockUnit unit, List<StockUnit> units, long consumerId)
            {
                if (failure != null)
                {
                    throw failure;
                }
                // Identity checks, not equals: the answer 11 for bizId 1 comes back only if the
                // client passes main and others through unchanged, and any other pair gives null.
                // The fourth argument, which the client fills in itself, is ignored.
                return unit == main && units == others ? bizId + 10 : null;
            }

            public boolean paybackStock(Long stockRecordId) throws StockException
            {
                if (stockRecordId != 11L)
                {
                    throw new StockException("unknown record " + stockRecordId);
                }
                return true;
            }
        });
    }

    @Test
    public void consumeStockGivesTheRecordId()
    {
        StockRpcResult<Long> ret = client.consumeStock(1L, main, others);
        assertTrue(ret.isOpSuccess());
        assertEquals(Long.valueOf(11), ret.getResult());
    }

    @Test
    public void paybackStockGivesTrue()
    {
        StockRpcResult<Boolean> ret = client.paybackStock(11L);
        assertTrue(ret.isOpSuccess());
        assertTrue(ret.getResult());
    }

    @Test
    public void stockExceptionBecomesAFailedResultWithCode3()
    {
        StockRpcResult<Boolean> ret = client.paybackStock(12L);
        assertFalse(ret.isOpSuccess());
        assertEquals(RpcException.BIZ_EXCEPTION, ret.getRpcException().getCode());
        // The StockException thrown by the fake must be the cause of the RpcException that the
        // result holds; the message shows it is that exception.
        assertEquals("unknown record 12", ret.getRpcException().getCause().getMessage());
    }

    @Test
    public void rpcExceptionBecomesAFailedResultHoldingIt()
    {
        failure = new RpcException("provider down");
        StockRpcResult<Long> ret = client.consumeStock(1L, main, others);
        assertFalse(ret.isOpSuccess());
        assertSame(failure, ret.getRpcException());
    }
}

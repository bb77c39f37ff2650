/*
 * Holds either a value or an RpcException, together with a flag telling which constructor built
 * it.
 */
package cn.com.talrevex.stockcenter.client;

import com.alibaba.dubbo.rpc.RpcException;

public class StockRpcResult<RESULT>
{
    private RpcException rpcException;
    private RESULT result;
    /**
     * Only the value constructor sets this to true; a null value still counts as success.
     */
    private boolean opSuccess = false;

    public StockRpcResult(RESULT value)
    {
        this.result =  value;
        opSuccess = true;
    }

    /**
     * Leaves opSuccess false and result null.
     */
    public StockRpcResult(RpcException rpcException)
    {
        this.rpcException = rpcException;
    }

    public RpcException getRpcException()
    {
        return rpcException;
    }

    /**
     * Changes only the exception; opSuccess keeps its value from construction.
     */
    public void setRpcException(RpcException rpcException)
    {
        this.rpcException = rpcException;
    }

    public RESULT getResult()
    {
        return result;
    }

    public boolean isOpSuccess()
    {
        return opSuccess;
    }
}

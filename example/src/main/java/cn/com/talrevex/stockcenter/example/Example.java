/*
 * Runs the stock services end to end. StockCenterStub.export starts an in-memory dubbo provider in
 * this JVM, and one direct reference per service interface is then handed to each of the three
 * clients. The calls create, change, consume, give back and query stock, printing each
 * StockRpcResult; the last two show failures. export must run before the references are made, and
 * stop before the final call.
 */
package cn.com.talrevex.stockcenter.example;

import cn.com.talrevex.stockcenter.client.StockConsumeServiceClient;
import cn.com.talrevex.stockcenter.client.StockOperateServiceClient;
import cn.com.talrevex.stockcenter.client.StockQueryServiceClient;
import cn.com.talrevex.stockcenter.client.StockRpcResult;
import cn.com.talrevex.stockcenter.constant.RelationTypes;
import cn.com.talrevex.stockcenter.params.DateLimitParam;
import cn.com.talrevex.stockcenter.params.StockUnit;
import cn.com.talrevex.stockcenter.service.StockConsumeService;
import cn.com.talrevex.stockcenter.service.StockOperateService;
import cn.com.talrevex.stockcenter.service.StockQueryService;
import cn.com.talrevex.stockcenter.stub.StockCenterStub;

import com.alibaba.dubbo.config.ApplicationConfig;
import com.alibaba.dubbo.config.ReferenceConfig;
import com.alibaba.dubbo.rpc.RpcException;

import java.util.Collections;
import java.util.Date;

/**示例：经dubbo连到库存中心替身，通过三个客户端调用各功能*/
public class Example
{
    public static void main(String[] args)
    {
        StockCenterStub.export();
        // Same property and default as the provider's port, so both sides meet at one address.
        String url = "dubbo://localhost:" + Integer.getInteger("stockcenter.port", 20880);
        ApplicationConfig application = new ApplicationConfig("stockcenter-example");
        StockOperateServiceClient operate = new StockOperateServiceClient();
        operate.setStockOperateService(refer(StockOperateService.class, application, url));
        StockQueryServiceClient query = new StockQueryServiceClient();
        query.setStockQueryService(refer(StockQueryService.class, application, url));
        StockConsumeServiceClient consume = new StockConsumeServiceClient();
        consume.setStockConsumeService(refer(StockConsumeService.class, application, url));

        String object = RelationTypes.RTObject;
        String virtual = RelationTypes.RTVirtual;
        show("newStock(object, 1)", operate.newStock(object, 1L));
        show("newStock(virtual, 2)", operate.newStock(virtual, 2L));
        show("addStockQuantity(object, 1, 10)", operate.addStockQuantity(100L, object, 1L, 10L));
        show("addStockQuantity(virtual, 2, 5)", operate.addStockQuantity(101L, virtual, 2L, 5L));
        show("reduceStockQuantity(object, 1, 3)", operate.reduceStockQuantity(102L, object, 1L, 3L));
        // 20 is more than the 7 left after adding 10 and taking 3, so the provider answers false
        // and leaves the stock unchanged.
        show("reduceStockQuantity(object, 1, 20), short", operate.reduceStockQuantity(103L, object, 1L, 20L));
        show("getStock(object, 1)", query.getStock(object, 1L));

        Date start = new Date(System.currentTimeMillis() - 60000);
        Date end = new Date(System.currentTimeMillis() + 60000);
        // Takes one of object 1 and one of virtual 2; the result holds the record id that
        // paybackStock needs below.
        StockRpcResult<Long> record = consume.consumeStock(200L, new StockUnit(object, 1L),
                Collections.singletonList(new StockUnit(virtual, 2L)));
        show("consumeStock(object 1, [virtual 2])", record);
        StockUnit limited = new StockUnit(virtual, 2L);
        limited.setDateLimitParam(new DateLimitParam(start, end, 1L));
        // The consumption above already took 1 of virtual 2 inside this two-minute window, so a
        // limit of 1 makes this call fail.
        show("consumeStock(virtual 2 at most 1 this period)", consume.consumeStock(201L, limited, null));
        show("getTimeBetweenSales(object, 1, this period)", query.getTimeBetweenSales(object, 1L, start, end));
        // The first payback returns the stock and gives true; the second finds the record already
        // paid back and gives false.
        show("paybackStock(" + record.getResult() + ")", consume.paybackStock(record.getResult()));
        show("paybackStock(" + record.getResult() + ") again", consume.paybackStock(record.getResult()));
        show("getStock(object, 1)", query.getStock(object, 1L));

        show("addStockQuantity(bizId null, object, 1, 1)", operate.addStockQuantity(null, object, 1L, 1L));
        StockCenterStub.stop();
        // The provider's servers are closed, so this call is expected to come back as a failed
        // result holding an RpcException.
        show("getStock(object, 1), provider stopped", query.getStock(object, 1L));
    }

    private static <T> T refer(Class<T> type, ApplicationConfig application, String url)
    {
        ReferenceConfig<T> reference = new ReferenceConfig<T>();
        reference.setApplication(application);
        reference.setInterface(type);
        reference.setUrl(url);
        // The proxy sends each call straight to url; the provider registers nowhere, so no
        // registry lookup could find it.
        return reference.get();
    }

    private static void show(String call, StockRpcResult<?> ret)
    {
        RpcException e = ret.getRpcException();
        // Code and cause are printed only for failures, where the result carries an RpcException.
        System.out.println(call + ": opSuccess=" + ret.isOpSuccess() + ", result=" + ret.getResult()
                + (e == null ? "" : ", code=" + e.getCode() + ", cause=" + e.getCause()));
    }
}

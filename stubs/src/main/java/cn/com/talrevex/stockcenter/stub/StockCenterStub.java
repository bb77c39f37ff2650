/* Stand-in for the stock center server, which can't be had here: the Dubbo provider of the three
 * stock services, kept in memory. */
package cn.com.talrevex.stockcenter.stub;

import cn.com.talrevex.stockcenter.exception.StockException;
import cn.com.talrevex.stockcenter.params.DateLimitParam;
import cn.com.talrevex.stockcenter.params.StockUnit;
import cn.com.talrevex.stockcenter.service.StockConsumeService;
import cn.com.talrevex.stockcenter.service.StockOperateService;
import cn.com.talrevex.stockcenter.service.StockQueryService;

import com.alibaba.dubbo.config.ApplicationConfig;
import com.alibaba.dubbo.config.ProtocolConfig;
import com.alibaba.dubbo.config.RegistryConfig;
import com.alibaba.dubbo.config.ServiceConfig;
import com.alibaba.dubbo.remoting.exchange.ExchangeServer;
import com.alibaba.dubbo.rpc.protocol.dubbo.DubboProtocol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockCenterStub implements StockOperateService, StockQueryService, StockConsumeService
{
    /**stock unit ids by (type, obId)*/
    private final Map<List<Object>, Long> stockIds = new HashMap<List<Object>, Long>();
    /**quantities by stock unit id*/
    private final Map<Long, Long> quantities = new HashMap<Long, Long>();
    /**consumption records by id*/
    private final Map<Long, Record> records = new HashMap<Long, Record>();
    private long lastId;

    /**what one consumption took of each stock unit id, and when*/
    private static class Record
    {
        private final Map<Long, Long> taken;
        private final Date time = new Date();
        private boolean paidBack;

        Record(Map<Long, Long> taken)
        {
            this.taken = taken;
        }
    }

    /**Exports the three services over dubbo, no registry, on system property stockcenter.port (default 20880).*/
    public static void export()
    {
        StockCenterStub stub = new StockCenterStub();
        ApplicationConfig application = new ApplicationConfig("stockcenter-stub");
        ProtocolConfig protocol = new ProtocolConfig("dubbo", Integer.getInteger("stockcenter.port", 20880));
        RegistryConfig registry = new RegistryConfig(RegistryConfig.NO_AVAILABLE);
        for (Class<?> type : new Class<?>[] {StockOperateService.class, StockQueryService.class, StockConsumeService.class})
        {
            ServiceConfig<Object> service = new ServiceConfig<Object>();
            service.setApplication(application);
            service.setProtocol(protocol);
            service.setRegistry(registry);
            service.setInterface(type);
            service.setRef(stub);
            service.export();
        }
    }

    /**Stops the provider: closes its dubbo servers.*/
    public static void stop()
    {
        for (ExchangeServer server : DubboProtocol.getDubboProtocol().getServers())
        {
            server.close();
        }
    }

    public synchronized long newStock(String type, Long objectId) throws StockException
    {
        required("type", type);
        required("objectId", objectId);
        List<Object> key = Arrays.<Object>asList(type, objectId);
        if (stockIds.containsKey(key))
        {
            throw new StockException("stock unit exists: " + key);
        }
        stockIds.put(key, ++lastId);
        quantities.put(lastId, 0L);
        return lastId;
    }

    public synchronized boolean addStockQuantity(Long bizId, String type, Long obId, Long quantity) throws StockException
    {
        return change(bizId, type, obId, quantity, 1);
    }

    public synchronized boolean reduceStockQuantity(Long bizId, String type, Long obId, Long quantity) throws StockException
    {
        return change(bizId, type, obId, quantity, -1);
    }

    /**false, changing nothing, when the stock would fall below 0*/
    private boolean change(Long bizId, String type, Long obId, Long quantity, long sign) throws StockException
    {
        required("bizId", bizId);
        required("quantity", quantity);
        Long id = stockId(type, obId);
        long stock = quantities.get(id) + sign * quantity;
        if (stock < 0)
        {
            return false;
        }
        quantities.put(id, stock);
        return true;
    }

    public synchronized long getStock(String type, Long obId)
    {
        Long id = stockIds.get(Arrays.<Object>asList(type, obId));
        return id == null ? 0 : quantities.get(id);
    }

    public synchronized long getTimeBetweenSales(String type, Long obId, Date start, Date end)
    {
        Long id = stockIds.get(Arrays.<Object>asList(type, obId));
        return id == null ? 0 : sales(id, start, end);
    }

    /**consumed in [start, end] and not given back*/
    private long sales(Long id, Date start, Date end)
    {
        long sales = 0;
        for (Record record : records.values())
        {
            if (!record.paidBack && record.taken.containsKey(id) && !record.time.before(start) && !record.time.after(end))
            {
                sales += record.taken.get(id);
            }
        }
        return sales;
    }

    public synchronized Long consumeStock(Long bizId, StockUnit main, List<StockUnit> others, long consumerId) throws StockException
    {
        required("bizId", bizId);
        required("main", main);
        List<StockUnit> units = new ArrayList<StockUnit>();
        units.add(main);
        if (others != null)
        {
            units.addAll(others);
        }
        Map<Long, Long> taken = new HashMap<Long, Long>();
        for (StockUnit unit : units)
        {
            Long id = stockId(unit.getRelationType(), unit.getRelationId());
            long n = taken.containsKey(id) ? taken.get(id) + 1 : 1;
            if (quantities.get(id) < n)
            {
                throw new StockException("stock is short: " + unit.getRelationType() + " " + unit.getRelationId());
            }
            DateLimitParam limit = unit.getDateLimitParam();
            if (limit != null && sales(id, limit.getStart(), limit.getEnd()) + n > limit.getMaxStock())
            {
                throw new StockException("date limit reached: " + unit.getRelationType() + " " + unit.getRelationId());
            }
            taken.put(id, n);
        }
        move(taken, -1);
        records.put(++lastId, new Record(taken));
        return lastId;
    }

    public synchronized boolean paybackStock(Long stockRecordId) throws StockException
    {
        Record record = records.get(stockRecordId);
        if (record == null)
        {
            throw new StockException("unknown stock record: " + stockRecordId);
        }
        if (record.paidBack)
        {
            return false;
        }
        record.paidBack = true;
        move(record.taken, 1);
        return true;
    }

    private void move(Map<Long, Long> taken, long sign)
    {
        for (Map.Entry<Long, Long> entry : taken.entrySet())
        {
            quantities.put(entry.getKey(), quantities.get(entry.getKey()) + sign * entry.getValue());
        }
    }

    private Long stockId(String type, Long obId) throws StockException
    {
        required("type", type);
        required("obId", obId);
        Long id = stockIds.get(Arrays.<Object>asList(type, obId));
        if (id == null)
        {
            throw new StockException("unknown stock unit: " + type + " " + obId);
        }
        return id;
    }

    private static void required(String name, Object value) throws StockException
    {
        if (value == null)
        {
            throw new StockException(name + " is required");
        }
    }
}

/*
 * Serializable stock limit over a date range, holding a start, an end and a maximum stock. The
 * full constructor rejects any null field at once. The no-argument constructor and the setters
 * skip that check, so a value built or changed that way may hold nulls.
 */
package cn.com.talrevex.stockcenter.params;

import java.io.Serializable;
import java.util.Date;

/**按日期的库存限制参数*/
public class DateLimitParam implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**开始时间*/
    private Date start;
    /**结束时间*/
    private Date end;
    /**最大库存*/
    private Long maxStock;

    /**
     * Builds an empty instance with all fields null and runs no check.
     */
    public DateLimitParam(){}

    public DateLimitParam(Date start, Date end, Long maxStock)
    {
        this.start = start;
        this.end = end;
        this.maxStock = maxStock;
        // Runs after all three fields are set, so a null in any of them fails before the object
        // can be used.
        check();
    }

    /**
     * Tests start, end and maxStock in that order and throws a RuntimeException naming the first
     * null it finds. It checks only for null, not the date order or the sign of maxStock.
     */
    private void check()
    {
        if (start == null)
        {
            throw new RuntimeException("start can't be null");
        }
        if (end == null)
        {
            throw new RuntimeException("end can't be null");
        }
        if (maxStock == null)
        {
            throw new RuntimeException("maxStock can't be null");
        }
    }

    public Date getStart()
    {
        return start;
    }

    public void setStart(Date start)
    {
        this.start = start;
    }

    public Date getEnd()
    {
        return end;
    }

    public void setEnd(Date end)
    {
        this.end = end;
    }

    public Long getMaxStock()
    {
        return maxStock;
    }

    /**
     * Like the other setters, this does not run check, so null can be set here.
     */
    public void setMaxStock(Long maxStock)
    {
        this.maxStock = maxStock;
    }
}

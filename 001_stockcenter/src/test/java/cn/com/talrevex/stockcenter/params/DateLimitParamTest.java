/*
 * Checks that DateLimitParam's constructor throws a RuntimeException when start, end or maxStock
 * is null, one at a time.
 */
package cn.com.talrevex.stockcenter.params;

import static org.junit.Assert.*;

import java.util.Date;

import org.junit.Test;

public class DateLimitParamTest
{
    @Test
    public void constructorRefusesANullField()
    {
        Date now = new Date();
        assertRefused(null, now, 1L);
        assertRefused(now, null, 1L);
        assertRefused(now, now, null);
    }

    private static void assertRefused(Date start, Date end, Long maxStock)
    {
        try
        {
            new DateLimitParam(start, end, maxStock);
            // fail throws an AssertionError, which is an Error, so the catch below does not
            // swallow it.
            fail("accepted a null field");
        }
        catch (RuntimeException expected)
        {
        }
    }
}

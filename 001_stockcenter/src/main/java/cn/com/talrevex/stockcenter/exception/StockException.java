/*
 * Checked exception holding only a message; stock service methods declare it.
 */
package cn.com.talrevex.stockcenter.exception;

/**库存业务异常，由库存中心抛出*/
public class StockException extends Exception
{
    private static final long serialVersionUID = 1L;

    public StockException(String message)
    {
        super(message);
    }
}

/*
 * String constants for the relation types that identify which kind of object a stock unit is bound
 * to.
 */
package cn.com.talrevex.stockcenter.constant;

public class RelationTypes
{
    /**绑定商品*/
    public static final String RTObject = "object";
    /**绑定虚拟类型*/
    public static final String RTVirtual = "virtual";

    /**
     * The constants below are for the turntable, single-lottery and hdtool options.
     */
    public static final String RTTurntableOption="turntable-option";

    public static final String RTSingleLotteryOption="singlelottery-option";

    public static final String RTHdtoolOption="hdtool-option";
}

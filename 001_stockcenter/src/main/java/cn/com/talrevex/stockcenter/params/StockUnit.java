/*
 * Identifies one stock unit by relation type and relation id, both fixed at construction with no
 * setters, plus an optional date limit that can be set afterwards; units are passed as arguments
 * of dubbo calls, so the class is Serializable.
 */
package cn.com.talrevex.stockcenter.params;

import java.io.Serializable;

/**库存单位：由关联类型和关联id确定*/
public class StockUnit implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**关联类型，见RelationTypes*/
    private String relationType;
    /**关联id*/
    private Long relationId;
    /**非必填，按日期的消耗限制*/
    private DateLimitParam dateLimitParam;

    public StockUnit(String relationType, Long relationId)
    {
        this.relationType = relationType;
        this.relationId = relationId;
    }

    public String getRelationType()
    {
        return relationType;
    }

    public Long getRelationId()
    {
        return relationId;
    }

    public DateLimitParam getDateLimitParam()
    {
        return dateLimitParam;
    }

    public void setDateLimitParam(DateLimitParam dateLimitParam)
    {
        this.dateLimitParam = dateLimitParam;
    }
}

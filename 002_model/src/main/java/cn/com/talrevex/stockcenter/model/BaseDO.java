package cn.com.talrevex.stockcenter.model;

public class BaseDO {

    protected transient Boolean toBeInsert;

    public Boolean getToBeInsert() {
        // Unset flag becomes false and is stored, so this never returns null.
        if (toBeInsert == null) {
            this.toBeInsert = false;
        }
        return toBeInsert;
    }

}

/*
 * Stores an obtained score against an item id as a LitePal record; extending LitePalSupport gives
 * the bean LitePal's save and delete operations, with its fields mapped to columns.
 */
package com.vellalor.main.bean.checkform.score;

import org.litepal.crud.LitePalSupport;

/**
 * 保存分数数据
 */
public class ScoreSaveBean extends LitePalSupport {

    /**
     * The only constructor, so each instance is created with both an item id and a score.
     */
    public ScoreSaveBean(long itemId, long getscore) {
        this.itemId = itemId;
        this.getscore = getscore;
    }

    /**
     * Package-private instance fields that LitePal maps to columns; the getters and setters are
     * the access path from outside this package.
     */
    long itemId;
    long getscore;

    public long getGetscore() {
        return getscore;
    }

    public long getItemId() {
        return itemId;
    }

    public void setGetscore(long getscore) {
        this.getscore = getscore;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    @Override
    public String toString() {
        return "ScoreSaveBean{" +
                "itemId=" + itemId +
                ", getscore=" + getscore +
                '}';
    }
}

/*
 * Describes one function entry: an int image id, label text, a target Class, an optional Intent,
 * and an unread count that defaults to 0.
 */
package com.vellalor.main.bean;

import android.content.Intent;

public class FunctionBean {

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    int unReadNum = 0;

    int imgId;
    String itemText;
    Class tClass;
    Intent intent;

    /**
     * Stores an Intent along with the target class. The unread count starts at 0.
     */
    public FunctionBean(int imgId, String itemText, Class tClass, Intent intent) {
        this.imgId = imgId;
        this.itemText = itemText;
        this.tClass = tClass;
        this.intent = intent;
        this.unReadNum = 0;
    }

    /**
     * Leaves intent null, so getIntent returns null for entries built this way.
     */
    public FunctionBean(int imgId, String itemText, Class tClass) {
        this.imgId = imgId;
        this.itemText = itemText;
        this.tClass = tClass;
        this.unReadNum = 0;

    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public Class gettClass() {
        return tClass;
    }

    public void settClass(Class tClass) {
        this.tClass = tClass;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * The only constructor that sets a starting unread count. Its intent stays null.
     */
    public FunctionBean(int imgId, String itemText, Class tClass, int unReadNum) {
        this.imgId = imgId;
        this.itemText = itemText;
        this.tClass = tClass;
        this.unReadNum = unReadNum;
    }
}

/*
 * Holds one file from the upload reply, its picture id and URL; toString prints both fields.
 */
package com.vellalor.lib_common.base.picture.bean;

/**
 * 上传接口返回的单个文件：图片 id 与地址
 */
public class FileListItem {
    private String pic_id;
    private String pic_url;

    public String getPic_id () {
        return pic_id;
    }

    public String getPic_url () {
        return pic_url;
    }

    @Override
    public String toString () {
        return "FileListItem{pic_id='" + pic_id + "', pic_url='" + pic_url + "'}";
    }
}

/*
 * Holds one file from the picture-upload reply, its picture id and URL, with setters for both.
 */
package com.vellalor.lib_common.data;

/**
 * 图片上传接口返回的单个文件：图片 id 与地址
 */
public class PicturePostResult {
    private String pic_id;
    private String pic_url;

    public String getPic_id() {
        return pic_id;
    }

    public void setPic_id(String pic_id) {
        this.pic_id = pic_id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}

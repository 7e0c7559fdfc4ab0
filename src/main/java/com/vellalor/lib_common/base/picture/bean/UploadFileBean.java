/*
 * Holds one pairing of a local file path with the picture id the server returned for it, set and
 * read through plain setters and getters with no checks.
 */
package com.vellalor.lib_common.base.picture.bean;

/**
 * 用于存储本地文件和上传返回的服务器图片id之间的对应文件
 */
public class UploadFileBean {
    /**
     * 本地文件路径
     */
    private  String localFilePath;
    /**
     * 服务器生成的图片id
     */
    private  String pic_id;

    public String getLocalFilePath () {
        return localFilePath;
    }

    public String getPic_id () {
        return pic_id;
    }

    public void setLocalFilePath (String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public void setPic_id (String pic_id) {
        this.pic_id = pic_id;
    }
}

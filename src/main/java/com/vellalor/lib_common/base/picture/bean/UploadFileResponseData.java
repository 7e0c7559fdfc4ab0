/*
 * Carries the data part of the picture upload reply: file holds one uploaded picture and fileList
 * holds several, and nothing here ties which field is filled to which upload call.
 */
package com.vellalor.lib_common.base.picture.bean;

import java.util.List;

/**
 * 上传图片接口返回的数据
 */
public class UploadFileResponseData {


    /**
     * 单个图片上传接口返回图片对象
     */
    private FileListItem file;

    private List<FileListItem> fileList;

    public FileListItem getFile () {
        return file;
    }

    public List<FileListItem> getFileList () {
        return fileList;
    }

    public void setFile (FileListItem file) {
        this.file = file;
    }

    public void setFileList (List<FileListItem> fileList) {
        this.fileList = fileList;
    }

    @Override
    public String toString () {
        // Prints both fields, and a null field or list shows as null.
        return "UploadFileResponseData{" +
                "file=" + file +
                ", fileList=" + fileList +
                '}';
    }
}

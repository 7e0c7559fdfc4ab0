/*
 * View contract for file transfer progress. Upload events are keyed by an index, and download
 * events by an index and a position. Each transfer reports a start, progress values, and then
 * either completion or an error tip. An upload completion returns the file list with its key list,
 * and a download completion returns a file name.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpView;

import java.io.File;
import java.util.List;

/**
 * 文件上传下载
 */

public interface IFileTransformView extends IBaseMvpView {

    void showUploadStart(int index);

    void showUploadProgress(int index, int progress);

    void showUploadCompletion(int index, List<File> fileList, List<String> keyList);

    void showUploadError(int index, String errorTip);

    void showDownloadStart(int index, int position);

    void showDownloadProgress(int index, int position, int progress);

    void showDownloadCompletion(int index, int position, String fileName);

    void showDownloadError(int index, int position, String errorTip);
}

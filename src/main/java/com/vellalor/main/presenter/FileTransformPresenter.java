/*
 * Uploads files to the server and downloads files to local storage, reporting each stage to an
 * attached UploadView. Upload byte progress reaches the view indirectly: request bodies are given
 * mHandler, whose callback turns its messages into showProgress calls. Download progress comes
 * straight from FileDownloader listener callbacks. Upload responses are turned into lists of
 * picture ids and handed back together with the uploaded files. Every asynchronous callback first
 * checks getView(), so results that arrive after the view detaches are dropped, and onDestroy
 * clears queued handler messages.
 */
package com.vellalor.main.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.picture.bean.FileListItem;
import com.vellalor.lib_common.base.picture.bean.UploadFileResponseData;
import com.vellalor.lib_common.data.PicturePostResult;
import com.vellalor.lib_common.net_utils.DefaultMultiProgressListener;
import com.vellalor.lib_common.net_utils.DefaultProgressListener;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.net_utils.UploadFileRequestBody;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.FileUtil;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.view.UploadView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import okhttp3.MultipartBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileTransformPresenter<V extends UploadView> extends BaseMvpPresenter<V> {

    /**
     * Handles only messages whose what is 1, reading the row position from "sortPosition" and the
     * percentage from "percent" in the message bundle. Other messages, and any message arriving
     * with no attached view, are ignored. Returning false leaves the message to the Handler's own
     * handleMessage as well.
     */
    private final Handler mHandler = new Handler(msg -> {
        if (getView() != null && msg.what == 1) {
            Bundle data = msg.getData();
            getView().showProgress(data.getInt("sortPosition"), data.getInt("percent"));
        }
        return false;
    });

    /**
     * Builds the multipart field named "file" for a single upload. The body is wrapped so that
     * byte progress for this file, tagged with its position, is reported through mHandler, with
     * the file length passed as the total.
     */
    private MultipartBody.Part createUploadPart(File file, int position) {
        return MultipartBody.Part.createFormData("file", file.getName(), new UploadFileRequestBody(file, new DefaultProgressListener(mHandler, (int) file.length(), position, 0)));
    }

    /**
     * 下载文件到本地，并把下载状态回调给界面
     *
     * @param url 下载地址
     */
    public void downloadFile(Context context, String url, int sortNumber, int taskId) {
        // The local path is fixed before the task starts and is reported unchanged in
        // showProgressMessage.
        String downloadFile = FileUtil.getDownloadFilePath(context, url);
        // 声明一个下载任务
        BaseDownloadTask task = FileDownloader.getImpl().create(url);
        // false means the path names the target file itself rather than a directory to download
        // into.
        task.setPath(downloadFile, false);
        // Limits the task to at most 300 progress callbacks, so showProgressDetail is not called
        // for every chunk; the next line sets the minimum speed-update interval to 400 ms.
        task.setCallbackProgressTimes(300);
        task.setMinIntervalUpdateSpeed(400);
        // 设置当前的任务监听器
        task.setListener(new FileDownloadListener() {
            @Override
            protected void blockComplete(BaseDownloadTask downloadTask) {

            }

            @Override
            protected void paused(BaseDownloadTask downloadTask, int i, int i1) {

            }

            //下载文件出错了
            @Override
            protected void error(BaseDownloadTask downloadTask, Throwable throwable) {
                // Both a general error message and a per-row error for this sortNumber and taskId
                // are sent, so the row and the general error display each learn of the failure.
                DebugLog.e(this.getClass().getSimpleName(), "下载文件出错了", throwable);
                if (getView() != null) {
                    getView().showErrorMessage(0, Utils.getApiError("下载文件出错了"));
                    getView().showError(sortNumber, taskId, "下载文件出错了");
                }
            }

            @Override
            protected void completed(BaseDownloadTask downloadTask) {
                if (getView() != null) {
                    getView().showProgressMessage(sortNumber, taskId, downloadFile);
                }
            }

            @Override
            protected void pending(BaseDownloadTask downloadTask, int i, int i1) {
                if (getView() != null) {
                    getView().showCount(sortNumber, taskId);
                }
            }

            @Override
            protected void progress(BaseDownloadTask downloadTask, int i, int i1) {
                if (getView() != null) {
                    // i is the bytes received so far and i1 the total. Multiplying by 100f first
                    // keeps the division in floating point, so 512 of 2048 bytes gives 25.0 and
                    // then 25, instead of integer division giving 0.
                    getView().showProgressDetail(sortNumber, taskId, (int) ((i * 100f) / i1));
                }
            }

            @Override
            protected void warn(BaseDownloadTask downloadTask) {

            }
        });
        // 开始执行
        task.start();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Drops every queued progress message so none is handled after the presenter is destroyed,
        // then lets the base class finish its teardown.
        mHandler.removeCallbacksAndMessages(null);
        DebugLog.d("FileTransformPresenter", "onDestroy >>> ");
        super.onDestroy(owner);
    }

    public void uploadFiles(List<File> files, int taskId) {
        // showStatus is called without a null check, so uploadFiles must only be called while a
        // view is attached. All parts go in one request, and their per-file progress is reported
        // through mHandler tagged with taskId.
        getView().showStatus(taskId);
        List<MultipartBody.Part> parts = new DefaultMultiProgressListener(mHandler, files, taskId, 0).getParts();
        RetrofitUtils.getInstance().upLoadFile(parts, new OnSuccessAndFaultListener<UploadFileResponseData>() {

            @Override
            public void onError(int code, String error) {
                if (getView() != null) {
                    getView().showMessage(taskId, Utils.getApiError("上传出错[" + code + "]" + error));
                    getView().showErrorMessage(0, Utils.getApiError("上传出错[" + code + "]" + error));
                }
            }

            @Override
            public void onFailure(String error) {
                if (getView() != null) {
                    getView().showMessage(taskId, Utils.getApiError("上传失败" + error));
                    getView().showErrorMessage(0, Utils.getApiError("上传失败" + error));
                }
            }

            @Override
            public void onSuccess(BaseResponse response, UploadFileResponseData data) {
                if (getView() != null) {
                    List<FileListItem> fileLists = data.getFileList();
                    List<String> picIds = new ArrayList<>();
                    // Picture ids are collected in the order the server lists them and passed to
                    // showFiles alongside the original files list for this task.
                    for (int index = 0; index < fileLists.size(); index++) {
                        picIds.add(fileLists.get(index).getPic_id());
                    }
                    getView().showFiles(taskId, files, picIds);
                }
            }

        });
    }

    public void uploadFile(final File file, int position) {
        // As in uploadFiles, this first call needs an attached view; here position identifies both
        // the row and its progress messages.
        getView().showStatus(position);
        RetrofitUtils.getInstance().upLoadFile(createUploadPart(file, position), new OnSuccessAndFaultListener() {

            @Override
            public void onError(int code, String info) {
                if (getView() != null) {
                    getView().showMessage(position, Utils.getApiError("上传出错[" + code + "]" + info));
                    getView().showErrorMessage(0, Utils.getApiError("上传出错[" + code + "]" + info));
                }
            }

            @Override
            public void onFailure(String e) {
                if (getView() != null) {
                    getView().showMessage(position, Utils.getApiError("上传失败：" + e));
                    getView().showErrorMessage(0, Utils.getApiError("上传失败：" + e));
                }
            }

            @Override
            public void onSuccess(BaseResponse response, Object data) {
                if (getView() != null) {
                    try {
                        // The response's "fileList" array is parsed and only the first entry's
                        // picture id is used; a null or empty result sends nothing to the view.
                        // Parse failures are reported with error type 1, while the network and
                        // server errors above use 0.
                        List<PicturePostResult> postResults = JsonUtil.objectToArray(data, "fileList", PicturePostResult.class);
                        if (postResults != null && !postResults.isEmpty()) {
                            List<File> files = new ArrayList<>();
                            files.add(file);
                            List<String> picIds = new ArrayList<>();
                            picIds.add(postResults.get(0).getPic_id());
                            getView().showFiles(position, files, picIds);
                        }
                    } catch (Exception e) {
                        DebugLog.e("MvpPresenter", "数据解析出错了", e);
                        getView().showErrorMessage(1, Utils.getError(e));
                    }
                }
            }
        });
    }


}

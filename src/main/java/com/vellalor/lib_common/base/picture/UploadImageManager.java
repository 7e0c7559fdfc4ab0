/*
 * Uploads a batch of local image files by handing all of them to RetrofitUtils.upLoadFile in one
 * call, then reports to an UploadObserver. On success the returned picture URLs are joined with
 * commas. Both failure callbacks wrap their message in an Exception. The single shared instance
 * keeps no state between calls.
 */
package com.vellalor.lib_common.base.picture;

import android.text.TextUtils;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.picture.bean.FileListItem;
import com.vellalor.lib_common.base.picture.bean.UploadFileResponseData;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 批量上传本地图片，完成后回调以逗号连接的图片地址
 */
public class UploadImageManager {
    private static final UploadImageManager INSTANCE = new UploadImageManager();

    public static UploadImageManager getInstance() {
        return INSTANCE;
    }

    public void startUpload(List<String> localPaths, final UploadObserver observer) {
        // Each path becomes its own part under the same form field "file" and is labelled
        // image/jpg whatever its real format, so two paths give two parts.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : localPaths) {
            File file = new File(path);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/jpg"), file)));
        }
        RetrofitUtils.getInstance().upLoadFile(parts, new OnSuccessAndFaultListener<UploadFileResponseData>() {
            @Override
            public void onSuccess(BaseResponse baseBean, UploadFileResponseData data) {
                // A null payload or file list still completes, with an empty string; two items
                // give "urlA,urlB" in the server's order.
                List<String> urls = new ArrayList<>();
                if (data != null && data.getFileList() != null) {
                    for (FileListItem item : data.getFileList()) {
                        urls.add(item.getPic_url());
                    }
                }
                observer.onComplete(TextUtils.join(",", urls));
            }

            @Override
            public void onFailure(String msg) {
                observer.onError(new Exception(msg));
            }

            @Override
            public void onError(int status, String msg) {
                // The status is appended to the message, so status 401 with message "x" gives
                // "x[401]".
                observer.onError(new Exception(msg + "[" + status + "]"));
            }
        });
    }

    public interface UploadObserver {
        void onComplete(String path);

        void onError(Throwable e);
    }
}

/*
 * Checks for a newer app version and downloads the package with FileDownloader. checkVersion asks
 * the home repository; if the reply has a download URL with a file name, the view shows an
 * optional or forced upgrade tip. The view is then expected to call downloadApp with the same
 * isForce flag, file name and URL. Download progress and completion are packed into a Bundle and
 * sent through progressHandler, which hands them to the view on the thread that built the
 * presenter, while errors go straight to the view.
 */
package com.vellalor.main.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.net_utils.SuccessDataListener;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.CheckVersionBean;
import com.vellalor.main.view.AppUpgradeView;
import com.vellalor.main.repository.HomeRepository;
import com.vellalor.main.repository.HomeRepositoryImpl;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.Map;

public class AppUpdatePresenter<V extends AppUpgradeView> extends BaseMvpPresenter<V> {
    private final HomeRepository systemApi;

    public AppUpdatePresenter() {
        systemApi = new HomeRepositoryImpl();
    }

    /**
     * Handler(Callback) binds to the looper of the thread that builds the presenter, so that
     * thread must have a looper. Message what 200 carries progress and 201 carries the finished
     * file path; other codes are ignored.
     */
    private final Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (null != getView()) {
                Bundle bundle = msg.getData();
                boolean isForce = bundle.getBoolean("isForce");
                switch (msg.what) {
                    case 200:
                        int progress = bundle.getInt("progress");
                        int total = bundle.getInt("total");
                        int percent = bundle.getInt("percent");
                        getView().showAppDownloadProgress(isForce, progress, total, percent);
                        break;
                    case 201:
                        String path = bundle.getString("path");
                        getView().showAppDownloadFinished(isForce, new File(path));
                        break;
                }
            }
            // Returning false lets the Handler's own handleMessage run as well, and that method
            // does nothing here.
            return false;
        }
    });

    public void checkVersion(Context cxt) {
        Map<String, Object> token = RetrofitUtils.getDefaultMap();
        token.put("version", Utils.getAppVersion(cxt));
        token.put("devicesystem", "Android");
        systemApi.checkVersion(token, new SuccessDataListener(cxt, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object item) {
                try {
                    // Any other payload, including null, is ignored without telling the view.
                    if (!(item instanceof CheckVersionBean)) {
                        return;
                    }
                    CheckVersionBean bean = (CheckVersionBean) item;
                    String url = bean.androidUrl;
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // The file name is the text after the last slash, so "dl/app.apk" gives
                    // "app.apk". A URL ending in a slash gives an empty name, and no tip is shown.
                    String fileName = url.substring(url.lastIndexOf('/') + 1);
                    if (TextUtils.isEmpty(fileName)) {
                        return;
                    }
                    if (null != getView()) {
                        // "1" shows an optional tip and "2" a forced one; any other value shows
                        // nothing. The version text passed to the tip is always empty.
                        if ("1".equals(bean.update)) {
                            getView().showAppUpgradeTip(false, fileName, "", url);
                        } else if ("2".equals(bean.update)) {
                            getView().showAppUpgradeTip(true, fileName, "", url);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    public void downloadApp(Context cxt, boolean isForce, String fileName, String url) {
        // The package is saved in the app's external Downloads folder under the name found by
        // checkVersion. The false in setPath marks the path as a file, not a directory.
        String path = cxt.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + fileName;
        BaseDownloadTask task = FileDownloader.getImpl().create(url);
        task.setPath(path, false);
        // Progress callbacks are capped at 300, and the download speed is worked out again no more
        // than once every 400 ms.
        task.setCallbackProgressTimes(300);
        task.setMinIntervalUpdateSpeed(400);
        task.setListener(new FileDownloadListener() {
            @Override
            protected void blockComplete(BaseDownloadTask task) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                Bundle bundle = new Bundle();
                bundle.putInt("percent", 100);
                bundle.putString("path", path);
                bundle.putBoolean("isForce", isForce);
                // completed does not check for a view; the handler checks when the message is
                // delivered.
                Message message = progressHandler.obtainMessage();
                message.what = 201;
                message.setData(bundle);
                progressHandler.sendMessage(message);
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // Errors skip the handler and are shown directly from the listener callback, as
                // error type 0.
                if (null != getView()) {
                    getView().showErrorMessage(0, Utils.getApiError("下载文件出错了"));
                }
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (null != getView()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("progress", soFarBytes);
                    bundle.putInt("total", totalBytes);
                    // Floating-point division keeps the fraction before scaling, so 512 of 2048
                    // bytes gives 25. A totalBytes of 0 throws nothing, because double division
                    // gives NaN or Infinity before the int cast.
                    bundle.putInt("percent", (int) (soFarBytes * 1.0 / totalBytes * 100));
                    bundle.putString("path", path);
                    bundle.putBoolean("isForce", isForce);
                    Message message = progressHandler.obtainMessage();
                    message.what = 200;
                    message.setData(bundle);
                    progressHandler.sendMessage(message);
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }
        });
        task.start();
    }
}

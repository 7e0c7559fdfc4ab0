/*
 * Loads a project's file groups for a list screen. It keeps only the groups whose enable flag is 1
 * and adds a resized thumbnail URL to image files that lack one. It marks each file by whether a
 * local copy exists and then passes the kept groups to the view. Each outcome sets the empty-state
 * view: shown on failure, error or a parse exception, and hidden only when at least one group is
 * kept.
 */
package com.vellalor.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.base.picture.ImageUtils;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.FileUtil;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.project.ProjectFileBean;
import com.vellalor.main.service.ApiRequests;
import com.vellalor.main.service.ApiRequestsImpl;
import com.vellalor.main.util.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能：文件列表
 */
public class ProjectFileListPresenter<V extends IBaseListView> extends BaseMvpPresenter<V> {

    /**
     * The single client used for the file list request.
     */
    private final ApiRequests fileApi = new ApiRequestsImpl();

    /**
     * 加载文件列表
     *
     * @param context        当前界面
     * @param projectId      项目id
     * @param fileUpdateFlag 文件更新标记
     */
    public void loadFileList(Context context, long projectId, boolean fileUpdateFlag) {
        Map<String, Object> parameterMap = RetrofitUtils.getAppTokenMap();
        // The update flag is sent as a boolean, while the project id is formatted the same way as
        // in the other presenters.
        parameterMap.put("fileUpdateFlag", fileUpdateFlag);
        parameterMap.put("projectId", NumberFormatUtils.formatLong(projectId));
        fileApi.listProjectFiles(parameterMap, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse successResponse, Object result) {
                if (getView() != null) {
                    try {
                        if (successResponse.isSuccess()) {
                            // The groups are read from the "result" field. A null list skips the
                            // loop and leads to the empty view.
                            final List<ProjectFileBean> fileBeans = JsonUtil.objectToArray(result,
                                    "result", ProjectFileBean.class);
                            final List<ProjectFileBean> showFileBeans = new ArrayList<>();
                            if (fileBeans != null) {
                                for (ProjectFileBean fileBean : fileBeans) {
                                    // Groups with any enable value other than 1 are dropped,
                                    // together with all their files.
                                    if (fileBean.enable == 1) {
                                        // Walks each file entry of a kept group and then each data
                                        // record of that file, changing the records in place.
                                        for (ProjectFileBean.FileBean bean : fileBean.files) {
                                            for (ProjectFileBean.FileBean.FileDataBean dataBean : bean.filesDatas) {
                                                // A thumbnail is made only when none exists, a full
                                                // URL is present and FileUtil treats it as an image.
                                                // Such a URL gets a 100 by 100 resize URL.
                                                if (TextUtils.isEmpty(dataBean.thumbnail) &&
                                                        !TextUtils.isEmpty(dataBean.fileUrlFull)) {
                                                    if (FileUtil.isImage(dataBean.fileUrlFull)) {
                                                        dataBean.thumbnail = ImageUtils.getOssImageResize(dataBean.fileUrlFull, 100, 100);
                                                    }
                                                }
                                                // 2：本地已存在，0：未下载
                                                dataBean.customStatus = FileUtil.exists(context, dataBean.fileUrlFull) ? 2 : 0;
                                            }
                                        }
                                        showFileBeans.add(fileBean);
                                    }
                                }
                            }
                            // The empty view is shown when no group was kept. The list is shown
                            // only when at least one group was kept, with both leading flags
                            // false.
                            getView().showHideEmptyView(showFileBeans.isEmpty());
                            if (!showFileBeans.isEmpty()) {
                                getView().showList(false, false, showFileBeans);
                            }
                        } else {
                            getView().showErrorMessage(0, Utils.getApiError(successResponse.getStatus(),
                                    successResponse.getMessage()));
                            // The empty view is shown when the server rejects the request, so a
                            // stale list is not left looking current.
                            getView().showHideEmptyView(true);
                        }
                    } catch (Exception e) {
                        // Any exception thrown while mapping or changing the records is logged and
                        // shown with error type 1, and the empty view is shown.
                        DebugLog.e("MvpPresenter", "数据解析出错了", e);
                        getView().showErrorMessage(1, Utils.getError(e));
                        getView().showHideEmptyView(true);
                    }
                }
            }

            @Override
            public void onFailure(String throwable) {
                if (getView() != null) {
                    getView().showErrorMessage(0, Utils.getApiError(throwable));
                    // Failures carry only a message, while errors also carry a code; both show the
                    // message with type 0 and the empty view.
                    getView().showHideEmptyView(true);
                }
            }

            @Override
            public void onError(int errorCode, String string) {
                if (getView() != null) {
                    getView().showErrorMessage(0, Utils.getApiError(errorCode, string));
                    getView().showHideEmptyView(true);
                }
            }
        });
    }

}

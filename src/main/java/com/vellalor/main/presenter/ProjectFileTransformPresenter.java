/*
 * Loads, deletes and uploads the files attached to a project, and reports each outcome to a
 * FileUploadView. loadProjectFiles fetches the grouped file list and picks one file entry by group
 * and file index. It fills in a thumbnail and a status for each data item of that entry, then
 * hands the entry to the view. deleteFile and uploadFiles build request maps from the token map
 * and turn the repository callbacks into view calls, skipping any callback that arrives once the
 * view is gone.
 */
package com.vellalor.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.picture.ImageUtils;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.net_utils.SuccessDataListener;
import com.vellalor.lib_common.utils.FileUtil;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.project.ProjectFileBean;
import com.vellalor.main.service.ApiRequests;
import com.vellalor.main.service.ApiRequestsImpl;
import com.vellalor.main.util.NumberFormatUtils;
import com.vellalor.main.view.FileUploadView;

import java.io.File;
import java.util.List;
import java.util.Map;

/***
 * 描述:项目文件的加载、删除与上传
 *
 *
 ***/

public class ProjectFileTransformPresenter<V extends FileUploadView> extends FileTransformPresenter {

    private final ApiRequests repository = new ApiRequestsImpl();


    /**
     * updateFlag is sent as fileUpdateFlag. groupIndex and fileIndex are used as direct get()
     * indexes into the result list and that group's files, so both must be in range. fileIndex is
     * also passed back to showFileItem.
     */
    public void loadProjectFiles(Context context,long projectId,boolean updateFlag, int groupIndex, int fileIndex) {

        Map<String, Object> requestMaps = RetrofitUtils.getAppTokenMap();
        requestMaps.put("fileUpdateFlag", updateFlag);
        requestMaps.put("projectId", NumberFormatUtils.formatLong(projectId));

        repository.listProjectFiles(requestMaps, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object data) {

                // The view may have detached before the response arrives, so parsing and all view
                // calls are skipped in that case.
                if (getView() != null) {
                    List<ProjectFileBean> projectFileBeans= JsonUtil.objectToArray(data, "result", ProjectFileBean.class);

                    // A null or empty result leaves the view untouched.
                    if(projectFileBeans!=null&&!projectFileBeans.isEmpty()){
                        ProjectFileBean.FileBean files=projectFileBeans.get(groupIndex).files.get(fileIndex);

                        //对缩略图进行赋值
                        for (ProjectFileBean.FileBean.FileDataBean file : files.filesDatas) {

                           // A thumbnail already sent by the server is kept. A blank one is
                           // derived only when the full URL is an image, resized to 100 by 100
                           // through getOssImageResize.
                           if(TextUtils.isEmpty(file.thumbnail)){
                               if(!TextUtils.isEmpty(file.fileUrlFull)&&FileUtil.isImage(file.fileUrlFull)){
                                   //如果路径是图片,直接进行缩略
                                   file.thumbnail=ImageUtils.getOssImageResize(file.fileUrlFull,100,100);
                               }
                           }

                           //对状态进行校验
                           if(FileUtil.exists(context,file.fileUrlFull)){
                               // customStatus is recomputed on every load from FileUtil.exists on
                               // the full URL: 2 when it reports true, otherwise 0. This
                               // overwrites any value that came with the response.
                               file.customStatus=2;
                           }else{
                               file.customStatus=0;
                           }
                        }
                        ((FileUploadView) getView()).showFileItem(fileIndex,files);
                    }

                }
            }
        }));
    }


    /**
     * Only the file's id is sent. groupIndex and fileIndex are echoed back to showFileProgress on
     * success.
     */
    public void deleteFile(int groupIndex, int fileIndex, ProjectFileBean.FileBean.FileDataBean file) {

        //请求接口提交数据
        Map<String, Object> requestMaps = RetrofitUtils.getAppTokenMap();

        requestMaps.put("id", NumberFormatUtils.formatPlain(file.id));


        repository.deleteProjectFile(requestMaps, new OnSuccessAndFaultListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                if (getView() != null) {
                    getView().showErrorMessage(0, Utils.getApiError(errorCode, errorMessage));
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (getView() != null) {
                    getView().showErrorMessage(0, Utils.getApiError(errorMessage));
                }
            }

            @Override
            public void onSuccess(BaseResponse successResponse, Object data) {

                if (getView() != null) {
                    ((FileUploadView) getView()).showFileProgress(groupIndex, fileIndex);

                }
            }
        });
    }


    /**
     * 描述：上传
     *
     */
    public void uploadFiles(long projectId, ProjectFileBean.FileBean fileBean, int position,List<File> files,List<String> urls) {

        //请求接口提交数据
        Map<String, Object> requestMaps = RetrofitUtils.getAppTokenMap();

        // Builds one indexed item group per URL. For example, two URLs give items[0].fileId
        // through items[0].projectId, then items[1].fileId through items[1].projectId. urls and
        // files are paired by position, so files needs at least as many entries as urls. Every
        // item shares fileBean.id and projectId.
        for(int index=0;index<urls.size();index++){
            File file=files.get(index);

            requestMaps.put("items["+index+"].fileId", NumberFormatUtils.formatPlain(fileBean.id));
            requestMaps.put("items["+index+"].fileName", file.getName());
            // File.length() is read at request time and is 0 if the file does not exist.
            requestMaps.put("items["+index+"].fileSize",  file.length());
            String url=urls.get(index);
            requestMaps.put("items["+index+"].fileUrl", url);
            requestMaps.put("items["+index+"].projectId",  NumberFormatUtils.formatLong(projectId));
        }



        // position identifies the entry in the view. Both failure paths mark it not added and also
        // show an error message with code 0.
        repository.addProjectFile(requestMaps, new OnSuccessAndFaultListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                if (getView() != null) {
                    //说明上传失败
                    ((FileUploadView) getView()).showFileNotAdded(position, "上传失败！");

                    getView().showErrorMessage(0, Utils.getApiError("上传失败！" + errorMessage + "[" + errorCode + "]"));
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (getView() != null) {
                    //说明上传失败
                    ((FileUploadView) getView()).showFileNotAdded(position, Utils.getApiError("上传失败！"));

                    getView().showErrorMessage(0, Utils.getApiError("上传失败！" + errorMessage));
                }
            }

            @Override
            public void onSuccess(BaseResponse successResponse, Object data) {

                if (getView() != null) {
                    ((FileUploadView) getView()).showFileAdded(position, "上传成功！");
                }
            }
        });
    }

}

/*
 * Implements the file operations by forwarding each call's map unchanged to the FileApi method of
 * the same name. The result goes to RetrofitUtils.toSubscribe along with a new
 * OnSuccessAndFaultSub that wraps the caller's listener. Callers get outcomes only through the
 * listener.
 */
package com.vellalor.main.model.project;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultSub;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.main.api.FileApi;

import java.util.Map;

/**
 * 实现类，进行网络请求，获取数据
 */
public class FileModelImpl implements FileModel {
    /**
     * Built once per instance at construction from the RetrofitUtils singleton; all three methods
     * share it.
     */
    FileApi api = RetrofitUtils.getInstance().setHttpApi(FileApi.class);

    @Override
    public void getProjectFilesDataList(Map params, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(
                api.getProjectFilesDataList(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void upFilesData(Map params, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(
                api.upFilesData(params), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void deleteFilesData(Map params, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(
                api.deleteFilesData(params), new OnSuccessAndFaultSub(listener));
    }

}

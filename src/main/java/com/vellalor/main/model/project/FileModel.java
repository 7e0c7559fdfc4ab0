/*
 * Declares three file operations, each taking a raw parameter map and handing its outcome to a
 * listener, returning nothing.
 */
package com.vellalor.main.model.project;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;

import java.util.Map;

public interface FileModel {

    void getProjectFilesDataList(Map params, OnSuccessAndFaultListener listener);

    void upFilesData(Map params, OnSuccessAndFaultListener listener);

    void deleteFilesData(Map params, OnSuccessAndFaultListener listener);

}

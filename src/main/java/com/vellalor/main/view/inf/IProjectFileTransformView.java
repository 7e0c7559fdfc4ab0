/*
 * File transfer contract that adds the outcome of adding a file, an update to one file bean, and a
 * deletion by index and position.
 */
package com.vellalor.main.view.inf;

import com.vellalor.main.bean.project.ProjectFileBean;

/**
 * 项目文件上传与下载
 */

public interface IProjectFileTransformView extends IFileTransformView {

    void addFileSuccess(int index, String msg);

    void addFileFail(int index, String errorTip);

    void updateProjectFileList(int index, ProjectFileBean.FileBean fileBean);

    void deleteFileSuccess(int index, int position);
}

package com.vellalor.main.view;

import com.vellalor.main.bean.project.ProjectFileBean;

/**
 * UploadView plus per-position file item, name and progress updates.
 */
public interface FileUploadView extends UploadView {
    void showFileItem(int position, ProjectFileBean.FileBean fileItem);
    void showFileError(int module, String errorMessage);

    void showFileName(int position, String targetFileName);
    void showFileProgress(int position, int progress);
}

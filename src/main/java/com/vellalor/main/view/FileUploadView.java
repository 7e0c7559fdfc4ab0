package com.vellalor.main.view;

import com.vellalor.main.bean.project.ProjectFileBean;

/**
 * UploadView plus per-position file item, upload outcome and progress updates.
 */
public interface FileUploadView extends UploadView {
    void showFileItem(int position, ProjectFileBean.FileBean fileItem);
    void showFileAdded(int position, String message);

    void showFileNotAdded(int position, String message);
    void showFileProgress(int position, int progress);
}

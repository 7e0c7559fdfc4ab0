/*
 * View callbacks for upload state. Most carry an int module or flag to tell update streams apart,
 * along with counts, positions, progress numbers, and lists of successful and error files.
 */
package com.vellalor.main.view;

import com.vellalor.lib_common.base.mvp.IBaseMvpView;

import java.io.File;
import java.util.List;

public interface UploadView extends IBaseMvpView {
    void showCount(int module, int successCount);
    void showMessage(int flag, String message);
    void showError(int flag, int module, String error);

    void showProgress(int numberPosition, int successPosition);
    void showProgressMessage(int module, int position, String message);
    void showProgressDetail(int module, int textProgress, int netProgress);
    void showStatus(int cachePosition);

    /**
     * Successes arrive as File objects but errors only as strings, so an error entry carries no
     * File.
     */
    void showFiles(int module, List<File> successFiles, List<String> errorFiles);
}

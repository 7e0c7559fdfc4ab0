/*
 * Callbacks a picture-upload presenter uses for progress tips and for the uploaded ids and urls.
 */
package com.vellalor.lib_common.base.mvp;

import java.util.List;

public interface IBasePictureSelectView extends IBaseMvpView {
    void showUploadResult(List<String> picId, List<String> picUrl);

    void showUploadingTip(String tip);

    void dismissUploadingTip();
}

/*
 * Sends a comment, with optional pictures, on a progress entry and moves the view through its
 * submitting, error and success states. submitComment rejects empty text locally, before any
 * request is made. Otherwise it builds a parameter map that carries the app token, shows a
 * submitting indicator and sends the request. The async callback then dismisses the indicator and
 * reports either an API error as type 0 or a success result.
 */
package com.vellalor.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BasePictureSelectPresenter;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.R;
import com.vellalor.main.view.SubmitPictureView;
import com.vellalor.main.service.ExtendedApiRequests;
import com.vellalor.main.service.ExtendedApiRequestsImpl;
import com.vellalor.main.util.NumberFormatUtils;

import java.util.List;
import java.util.Map;

public class ScheduleCommentPresenter<V extends SubmitPictureView> extends BasePictureSelectPresenter<V> {
    /**
     * Each presenter creates its own repository instance, and the comment request in this class
     * goes through it.
     */
    private final ExtendedApiRequests commentRepository = new ExtendedApiRequestsImpl();

    public void submitComment(Context context, long progressId, String content, List<String> pictures) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither sends a request.
        // getView() is used here without a null check, so a view must be attached when this is
        // called.
        if (TextUtils.isEmpty(content)) {
            getView().showErrorMessage(2, context.getString(R.string.input_not_empty));
            return;
        }
        Map<String, Object> params = RetrofitUtils.getAppTokenMap();
        params.put("progressId", NumberFormatUtils.formatLong(progressId));
        params.put("comment", content);
        // The pictures are sent as one comma-joined string, so ["a.jpg","b.jpg"] becomes
        // "a.jpg,b.jpg". The images key is left out entirely when the list is null or empty.
        if (pictures != null && !pictures.isEmpty()) {
            params.put("images", TextUtils.join(",", pictures));
        }

        getView().showSubmitting("正在提交...");
        commentRepository.submitProgressComment(params, new OnSuccessAndFaultListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Callbacks arrive after the request has finished, when the view may have
                // detached, so each branch checks it before use.
                if (getView() != null) {
                    getView().dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(errorCode, errorMsg));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (getView() != null) {
                    getView().dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(errorMsg));
                }
            }

            @Override
            public void onSuccess(BaseResponse response, Object data) {
                if (getView() != null) {
                    getView().dismissSubmitting();
                    // A response can arrive normally but still report a business failure. The
                    // indicator is dismissed first in every case, and then the server's status and
                    // message are shown.
                    if (!response.isSuccess()) {
                        getView().showErrorMessage(0, Utils.getApiError(response.getStatus(), response.getMessage()));
                        return;
                    }
                    getView().showSubmitResult(true, "评论成功");
                }
            }
        });
    }
}

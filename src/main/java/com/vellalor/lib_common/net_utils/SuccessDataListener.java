/*
 * Adapts OnSuccessAndFaultListener for callers that only want data. Successful data goes to
 * OnSuccessData.loadData. Every failure or error status is shown as a toast built by
 * Utils.getApiError.
 */
package com.vellalor.lib_common.net_utils;

import android.content.Context;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.utils.Utils;

public class SuccessDataListener implements OnSuccessAndFaultListener {
    private Context context;
    private OnSuccessData onSuccessData;

    public SuccessDataListener(Context context, OnSuccessData onSuccessData) {
        // Keeps the application context so that a retained listener does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        this.onSuccessData = onSuccessData;
    }

    @Override
    public void onSuccess(BaseResponse baseBean, Object data) {
        // OnSuccessAndFaultSub calls onSuccess only when isSuccess() is true, so the toast branch
        // matters only for other callers.
        if (baseBean.isSuccess()) {
            onSuccessData.loadData(data);
        } else {
            ToastUtil.show(context, Utils.getApiError(baseBean.getStatus(), baseBean.getMessage()));
        }
    }

    @Override
    public void onFailure(String msg) {
        ToastUtil.show(context, Utils.getApiError(msg));
    }

    @Override
    public void onError(int status, String msg) {
        ToastUtil.show(context, Utils.getApiError(status, msg));
    }

    public interface OnSuccessData {
        void loadData(Object data);
    }
}

/*
 * Loads one stored exam result by its history detail id and hands the examination, read under
 * "historyDetail", to showExaminationData. A null result or any exception while parsing is shown
 * as type 1 with a plain message that is not passed through Utils.getApiError. A server rejection,
 * error or failure shows type 0. Every callback does nothing once the view is detached.
 */
package com.vellalor.main.presenter;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.examination.Examination;
import com.vellalor.main.view.ExaminationDataView;
import com.vellalor.main.repository.AnswerRepository;
import com.vellalor.main.repository.AnswerRepositoryImpl;

/**
 * 获取考试及试题信息
 *
 * @param <V> ExaminationDataView
 */
public class ExaminationResultPresenter<V extends ExaminationDataView> extends BaseMvpPresenter {

    private AnswerRepository answerRepository = new AnswerRepositoryImpl();

    /**
     * Each call sends one request. The id goes straight to the repository, and no token map is
     * built here.
     */
    public void loadResult(long historyDetailId) {
        answerRepository.getHistoryDetail(historyDetailId, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse baseResponse, Object o) {
                if(getView() != null) {
                    try {
                        if(baseResponse.isSuccess()) {
                            Examination examination = JsonUtil.objectToObject(o, "historyDetail", Examination.class);
                            // A null result and a thrown parse error share one message, so the
                            // view cannot tell them apart.
                            if(examination != null) ((ExaminationDataView) getView()).showExaminationData(examination);
                            else getView().showErrorMessage(1, "数据无法解析");
                        } else getView().showErrorMessage(0, Utils.getApiError(baseResponse.getStatus(), baseResponse.getMessage()));
                    } catch (Exception e) {
                        getView().showErrorMessage(1, "数据无法解析");
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if(getView() != null) getView().showErrorMessage(0, Utils.getApiError(code, msg));
            }

            @Override
            public void onFailure(String msg) {
                if(getView() != null) getView().showErrorMessage(0, Utils.getApiError(msg));
            }
        });
    }

}

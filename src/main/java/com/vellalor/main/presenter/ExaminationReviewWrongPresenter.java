/*
 * Loads the wrong-answer review for one exam attempt. It sends the token map with the exam id and
 * history detail id. From a successful reply it first reports the attempt's state (remaining
 * attempts, whether the exam has ended, whether it passed) and then the list of wrongly answered
 * questions. A reply with no list shows the empty view and an error. Parse exceptions are logged
 * and shown as type 1.
 */
package com.vellalor.main.presenter;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.examination.ExaminationReviewWrong;
import com.vellalor.main.view.ListStateView;
import com.vellalor.main.repository.AnswerRepository;
import com.vellalor.main.repository.AnswerRepositoryImpl;
import com.vellalor.main.util.NumberFormatUtils;

import java.util.List;
import java.util.Map;

/**
 * 考试试题错题回顾列表操作
 *
 * @param <V> ListStateView
 */
public class ExaminationReviewWrongPresenter<V extends ListStateView> extends BaseMvpPresenter {

    private AnswerRepository answerRepository = new AnswerRepositoryImpl();

    public void loadReviewWrong(long examId, long historyDetailId) {
        Map map = RetrofitUtils.getAppTokenMap();
        // Both ids go into the map as produced by NumberFormatUtils.formatLong.
        map.put("examId", NumberFormatUtils.formatLong(examId));
        map.put("historyDetailId", NumberFormatUtils.formatLong(historyDetailId));
        answerRepository.listExams(map, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse baseResponse, Object o) {
                if(getView() != null) {
                    try {
                        if (baseResponse.isSuccess()) {
                            // Missing fields get defaults of 0 remaining attempts, exam ended, and
                            // not passed, so a reply without state fields reads as an ended,
                            // failed exam with no attempts left.
                            Integer remainingExamTimes = JsonUtil.objectToObject(o, "remainingExamTimes", Integer.class);
                            if(remainingExamTimes == null) remainingExamTimes = 0;
                            Boolean isExamEnd = JsonUtil.objectToObject(o, "isExamEnd", Boolean.class);
                            if(isExamEnd == null) isExamEnd = true;
                            Boolean isPass = JsonUtil.objectToObject(o, "isPass", Boolean.class);
                            if(isPass == null) isPass = false;
                            ((ListStateView) getView()).showListState(remainingExamTimes, isExamEnd, isPass);

                            // The state is shown before the list, so it is reported even when the
                            // list turns out to be empty.
                            List<ExaminationReviewWrong> answers = JsonUtil.objectToArray(o, "list", ExaminationReviewWrong.class);
                            ((ListStateView) getView()).showHideEmptyView(answers == null || answers.isEmpty());
                            // The whole list arrives at once, so showList replaces the list and
                            // reports no more pages. An empty list both shows the empty view and
                            // raises error type 0.
                            if(answers != null && !answers.isEmpty()) ((ListStateView) getView()).showList(false, false,
                                    answers);
                            else getView().showErrorMessage(0, "错题列表数据为空");
                        } else getView().showErrorMessage(0, Utils.getApiError(baseResponse.getStatus(), baseResponse.getMessage()));
                    } catch (Exception e) {
                        // Logged with the stack trace. Any exception, including one from the view
                        // calls, becomes type 1.
                        DebugLog.e("MvpPresenter","数据解析出错了", e);
                        getView().showErrorMessage(1, Utils.getError(e));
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

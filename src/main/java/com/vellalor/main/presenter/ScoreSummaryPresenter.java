/*
 * Shows a project's score summary, lets the user tick or untick deduction items and confirms the
 * score. loadScoreSummary builds a NewCheckFormScore from two fields parsed separately from the
 * response. updateDeductionChecked posts one toggle and, on success, calls loadScoreSummary again,
 * so the summary is reloaded from the server after each change. Submitting calls show an indicator
 * first and dismiss it in each callback when the view is attached.
 */
package com.vellalor.main.presenter;

import android.content.Context;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.net_utils.SuccessDataListener;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.checkform.NewCheckFormScore;
import com.vellalor.main.view.CheckFormScoreView;
import com.vellalor.main.repository.ExamRepository;
import com.vellalor.main.repository.ExamRepositoryImpl;
import com.vellalor.main.util.NumberFormatUtils;

import java.util.Map;

public class ScoreSummaryPresenter<V extends CheckFormScoreView> extends BaseMvpPresenter {
    private final ExamRepository scoreRepository = new ExamRepositoryImpl();

    /**
     * Sends only the project id. The view is cast without a null check before the request, so it
     * must be attached.
     */
    public void submitScoreConfirm(long projectId) {
        Map<String, Object> params = RetrofitUtils.getAppTokenMap();
        params.put("projectId", NumberFormatUtils.formatLong(projectId));
        ((CheckFormScoreView) getView()).showSubmitting("正在提交...");
        scoreRepository.confirmScore(params, new OnSuccessAndFaultListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (getView() != null) {
                    ((CheckFormScoreView) getView()).dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(errorCode, errorMsg));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (getView() != null) {
                    ((CheckFormScoreView) getView()).dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(errorMsg));
                }
            }

            @Override
            public void onSuccess(BaseResponse response, Object data) {
                if (getView() != null) {
                    ((CheckFormScoreView) getView()).dismissSubmitting();
                    // A business failure is reported with the server's status and message after
                    // the indicator is dismissed.
                    if (!response.isSuccess()) {
                        getView().showErrorMessage(0, Utils.getApiError(response.getStatus(), response.getMessage()));
                        return;
                    }
                    ((CheckFormScoreView) getView()).showSubmitResult(true, "评分已确认");
                }
            }
        });
    }

    // 获取评分汇总信息
    public void loadScoreSummary(Context context, long projectId) {
        Map<String, Object> params = RetrofitUtils.getAppTokenMap();
        params.put("projectId", NumberFormatUtils.formatLong(projectId));

        // Only the loadData path is handled here. Other outcomes are left to the
        // SuccessDataListener built with the given context.
        scoreRepository.listCheckFormScores(params, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object data) {
                if (getView() != null) {
                    // The summary object is assembled on the client: scoreList as a single object
                    // and deductions as an array, each read from its own field.
                    NewCheckFormScore score = new NewCheckFormScore();
                    score.scoreList = JsonUtil.objectToObject(data, "scoreList", NewCheckFormScore.ScoreList.class);
                    // The empty view shows only when both parts are null, so a scoreList without
                    // deductions still counts as content. showCheckFormScore is called in either
                    // case.
                    score.deductions = JsonUtil.objectToArray(data, "deductions", NewCheckFormScore.Deduction.class);
                    ((CheckFormScoreView) getView()).showHideEmptyView(score.scoreList == null && score.deductions == null);
                    ((CheckFormScoreView) getView()).showCheckFormScore(score);
                }
            }
        }));
    }

    /**
     * 更新扣分项被选择
     *
     * @param projectId   projectId
     * @param deductionId 扣分项id
     * @param isSelected  是否选择 1 被选择 0 未被选择
     */
    public void updateDeductionChecked(Context context, long projectId, long deductionId, boolean isSelected) {
        Map<String, Object> params = RetrofitUtils.getAppTokenMap();
        params.put("projectId", NumberFormatUtils.formatLong(projectId));
        params.put("deductionId", NumberFormatUtils.formatLong(deductionId));
        // The boolean is sent as 1 when selected and 0 otherwise.
        params.put("checked", isSelected ? 1 : 0);
        ((CheckFormScoreView) getView()).showSubmitting("正在提交...");
        // The indicator is shown before this request, and every callback branch dismisses it once
        // the view is known to be attached.
        scoreRepository.selectDeduction(params, new OnSuccessAndFaultListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (getView() != null) {
                    ((CheckFormScoreView) getView()).dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(errorCode, errorMsg));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (getView() != null) {
                    ((CheckFormScoreView) getView()).dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(errorMsg));
                }
            }

            @Override
            public void onSuccess(BaseResponse response, Object data) {
                // dismissSubmitting runs before any reload, and the reload shows no indicator of
                // its own. The context and projectId captured from this call are reused, so the
                // refresh targets the same project.
                if (getView() != null) {
                    ((CheckFormScoreView) getView()).dismissSubmitting();
                    if (!response.isSuccess()) {
                        getView().showErrorMessage(0, Utils.getApiError(response.getStatus(), response.getMessage()));
                        return;
                    }

                    // 重新刷新汇总信息
                    loadScoreSummary(context, projectId);
                }
            }
        });
    }
}

/*
 * Drives a project's check form: loading it, submitting a score for each item and confirming the
 * project's score. loadCheckForm fetches the form and shows either the empty view or the form.
 * submitFormDetails flattens the chosen scores across all second-level categories into indexed
 * details[n] parameters. It stops before any request if an item has no score chosen. Each
 * submission shows a submitting indicator before its request, and each callback branch dismisses
 * it when the view is still attached.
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
import com.vellalor.main.bean.checkform.NewCheckForm;
import com.vellalor.main.view.NewCheckView;
import com.vellalor.main.repository.ExamRepository;
import com.vellalor.main.repository.ExamRepositoryImpl;
import com.vellalor.main.util.NumberFormatUtils;

import java.util.List;
import java.util.Map;

public class ScoreDetailPresenter<V extends NewCheckView> extends BaseMvpPresenter {
    /**
     * A single repository is held for the form, scoring and confirmation requests.
     */
    private final ExamRepository scoreRepository = new ExamRepositoryImpl();

    /**
     * Sends only the project id to confirmScore. getView() is cast without a null check before the
     * request, so the view must be attached.
     */
    public void submitProjectScores(long projectId) {
        Map<String, Object> params = RetrofitUtils.getAppTokenMap();
        params.put("projectId", NumberFormatUtils.formatLong(projectId));
        ((NewCheckView) getView()).showSubmitting("正在提交...");
        scoreRepository.confirmScore(params, new OnSuccessAndFaultListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (getView() != null) {
                    ((NewCheckView) getView()).dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(errorCode, errorMsg));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (getView() != null) {
                    ((NewCheckView) getView()).dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(errorMsg));
                }
            }

            @Override
            public void onSuccess(BaseResponse response, Object data) {
                if (getView() != null) {
                    ((NewCheckView) getView()).dismissSubmitting();
                    // A business failure still dismisses the indicator first, then shows the
                    // server's status and message as type 0.
                    if (!response.isSuccess()) {
                        getView().showErrorMessage(0, Utils.getApiError(response.getStatus(), response.getMessage()));
                        return;
                    }
                    ((NewCheckView) getView()).showSubmitResult(true, "提交成功");
                }
            }
        });
    }

    /**
     * Only the loadData path is handled here. Other outcomes are left to the SuccessDataListener
     * built with the given context.
     */
    public void loadCheckForm(Context context, long projectId, int formType) {
        Map<String, Object> params = RetrofitUtils.getAppTokenMap();
        params.put("projectId", NumberFormatUtils.formatLong(projectId));
        params.put("formType", formType);

        scoreRepository.getNewCheckForm(params, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object data) {
                if (getView() != null) {
                    NewCheckForm newCheckForm = JsonUtil.objectToObject(data, "checkForm", NewCheckForm.class);
                    // A null form, a null category list and an empty category list all show the
                    // empty view and skip showNewCheckForm. So the view is only handed a form that
                    // has at least one first-level category.
                    if (newCheckForm == null || newCheckForm.firsCategories == null || newCheckForm.firsCategories.isEmpty()) {
                        ((NewCheckView) getView()).showHideEmptyView(true);
                        return;
                    }
                    ((NewCheckView) getView()).showHideEmptyView(false);
                    ((NewCheckView) getView()).showNewCheckForm(newCheckForm);
                }
            }
        }));
    }

    /**
     * Validation and parameter building run in one pass. The first item with a negative
     * customSelectScoreIndex shows error type 2 and returns before showSubmitting or any request,
     * and the parameters built so far are discarded.
     */
    public void submitFormDetails(long projectId, long formId, List<NewCheckForm.FirsCategory.SecondCategory> secondCategories) {
        // formId 表单id
        // detailId 检查项id
        // filledFormDetailId 填报表单详情id
        // problem 问题描述
        // score 当前检查项实际得分
        Map<String, Object> params = RetrofitUtils.getAppTokenMap();
        params.put("formId", NumberFormatUtils.formatLong(formId));
        params.put("projectId", NumberFormatUtils.formatLong(projectId));
        // num counts items across all categories, so the indices run on without restarting. Two
        // categories with 3 and 2 details yield details[0] through details[4].
        int num = 0;
        for (int i = 0; i < secondCategories.size(); i++) {
            NewCheckForm.FirsCategory.SecondCategory secondCategory = secondCategories.get(i);
            for (int j = 0; j < secondCategory.details.size(); j++) {
                NewCheckForm.FirsCategory.SecondCategory.Detail detail = secondCategory.details.get(j);
                // A negative index means no score has been chosen for this item.
                if (detail.customSelectScoreIndex < 0) {
                    getView().showErrorMessage(2, Utils.getApiError("有未评分选项，请打分后提交"));
                    return;
                }
                params.put("details[" + num + "].detailId", NumberFormatUtils.formatLong(detail.id));
                // Falls back to the number 0 when the item has no filled detail. Otherwise the
                // formatted id of the filled detail is sent.
                params.put("details[" + num + "].filledFormDetailId", detail.filledFormDetail == null ? 0 : NumberFormatUtils.formatLong(detail.filledFormDetail.id));
                params.put("details[" + num + "].problem", detail.customInput);
                // The score sent is the option text at the chosen index of the item's score list,
                // not the index itself.
                params.put("details[" + num + "].score", getSelectedScore(detail.customScoreList, detail.customSelectScoreIndex));
                num++;
            }
        }

        ((NewCheckView) getView()).showSubmitting("正在提交...");
        // The same callback pattern as the confirm call applies: the indicator is dismissed in
        // every branch, and success shows the result.
        scoreRepository.submitNewCheckForm(params, new OnSuccessAndFaultListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (getView() != null) {
                    ((NewCheckView) getView()).dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(errorCode, errorMsg));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (getView() != null) {
                    ((NewCheckView) getView()).dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(errorMsg));
                }
            }

            @Override
            public void onSuccess(BaseResponse response, Object data) {
                if (getView() != null) {
                    ((NewCheckView) getView()).dismissSubmitting();
                    if (!response.isSuccess()) {
                        getView().showErrorMessage(0, Utils.getApiError(response.getStatus(), response.getMessage()));
                        return;
                    }
                    ((NewCheckView) getView()).showSubmitResult(true, "提交成功");
                }
            }
        });
    }

    /**
     * Returns "0" when the index is -1 or past the end of the list. For the list ["10","5"], index
     * 2 gives "0" and index 1 gives "5".
     */
    private String getSelectedScore(List<String> scoreList, int selectScoreIndex) {
        // -1 表示还没选择，按0分处理
        if (selectScoreIndex == -1 || selectScoreIndex >= scoreList.size()) {
            return "0";
        } else {
            return scoreList.get(selectScoreIndex);
        }
    }
}

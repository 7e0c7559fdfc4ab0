/*
 * Loads a self-check form and submits the answers for one project, driving a SelfCheckView.
 * loadForm fetches the form through ExamRepository and shows it, turning the empty view on when
 * the form or its categories are missing or empty. submitForm walks every detail of every category
 * in order, checks each answer by its type and flattens the answers into indexed items[n] request
 * fields. The first invalid detail stops the walk with a code-2 message, and nothing is sent. Only
 * when all details pass does it show the submitting state and send the request; each callback
 * dismisses that state before reporting the outcome.
 */
package com.vellalor.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.net_utils.SuccessDataListener;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.checkform.SelfCheckForm;
import com.vellalor.main.repository.ExamRepository;
import com.vellalor.main.repository.ExamRepositoryImpl;
import com.vellalor.main.util.NumberFormatUtils;
import com.vellalor.main.view.SelfCheckView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelfCheckFormPresenter<V extends SelfCheckView> extends BaseMvpPresenter {

    private final ExamRepository repository = new ExamRepositoryImpl();

    /**
     * 加载表单数据
     */
    public void loadForm(Context context) {
        //请求参数
        Map<String, Object> params = RetrofitUtils.getAppTokenMap();
        //call
        repository.getSelfCheckForm(params, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            // Only the data handed to loadData is handled here; loadForm itself shows no error
            // message.
            @Override
            public void loadData(Object data) {
                if (getView() != null) {
                    // The form is read from the "form" key, and showSelfCheckForm is called even
                    // when the empty view is on, so it may receive null.
                    SelfCheckForm form = JsonUtil.objectToObject(data, "form", SelfCheckForm.class);
                    ((SelfCheckView) getView()).showHideEmptyView(form == null || form.categories == null || form.categories.isEmpty());
                    ((SelfCheckView) getView()).showSelfCheckForm(form);
                }
            }
        }));
    }

    /**
     * 提交表单
     *
     * @param examId             表单id
     * @param selfCheckProjectId 项目id
     * @param table              表单的分类列表
     */
    public void submitForm(String examId, long selfCheckProjectId, ArrayList<SelfCheckForm.SelfCheckFormCategory> table) {
        //请求参数
        Map<String, Object> params = RetrofitUtils.getAppTokenMap();
        //解析table里面的参数
        int count = 0;
        // count numbers items across all categories, so indices stay contiguous: two details in
        // the first category and one in the second fill items[0], items[1] and items[2].
        for (int i = 0, size = table.size(); i < size; i++) {
            SelfCheckForm.SelfCheckFormCategory category = table.get(i);
            //遍历detail
            ArrayList<SelfCheckForm.SelfCheckFormCategory.SelfCheckFormDetail> details = category.details;
            for (int j = 0; j < details.size(); j++) {
                // detailId is written before the type checks; if a check fails, the method returns
                // and the partly filled local map is dropped.
                SelfCheckForm.SelfCheckFormCategory.SelfCheckFormDetail detail = details.get(j);
                //明细id
                params.put("items[" + count + "].detailId", NumberFormatUtils.formatPlain(detail.id));

                //类型2: 需要手写内容并上传照片
                if (detail.type == 2) {
                    // A type-2 detail needs both text and at least one photo. Text is checked
                    // first, so a detail missing both reports only the text. Messages name the
                    // category, Utils.getProjectName(j) for the detail's position within its
                    // category, and the detail content.
                    if (TextUtils.isEmpty(detail.customInput)) {
                        //未填写
                        getView().showErrorMessage(2, "[" + table.get(i).name + " > " + Utils.getProjectName(j) + " > " + detail.content + "]\n未填写，请填写后提交");
                        return;
                    } else if (detail.customPicUrls == null || detail.customPicUrls.isEmpty()) {
                        //照片未上传
                        getView().showErrorMessage(2, "[" + table.get(i).name + " > " + Utils.getProjectName(j) + " > " + detail.content + "]\n照片未上传，请上传后提交");
                        return;
                    } else {
                        //合并手动输入的
                        params.put("items[" + count + "].content", detail.customInput);
                        //合并上传的照片
                        params.put("items[" + count + "].answerImgs", joinUrls(detail.customPicUrls));
                    }
                } else if (detail.type == 1) {
                    //类型1: 勾选项，判断是不是选择了
                    switch (detail.customChecked) {
                        // Only customChecked 1 is accepted; 2 and any other value end the
                        // submission, each with its own message.
                        case 1:
                            //选择了，合并
                            params.put("items[" + count + "].checked", 1);
                            break;
                        case 2:
                            //选择了不同意的,那么就无法提交
                            getView().showErrorMessage(2, "请确认["+table.get(i).name + " > " + Utils.getProjectName(j) + " > " + detail.content + "]\n达到检核标准再提交");
                            return;
                        default:
                            getView().showErrorMessage(2, "[" + table.get(i).name + " > " + Utils.getProjectName(j) + " > " + detail.content + "]\n未勾选，请勾选后提交");
                            return;
                    }
                }
                // count rises once per detail of any type, so a detail whose type is neither 1 nor
                // 2 still takes an index carrying only detailId.
                count++;
            }
        }

        // Reached only when every detail passed, so a rejected form never sets formId or projectId
        // and never shows the submitting indicator.
        params.put("formId", NumberFormatUtils.formatPlain(examId));
        params.put("projectId", NumberFormatUtils.formatLong(selfCheckProjectId));
        //显示提交中
        ((SelfCheckView) getView()).showSubmitting("正在提交...");
        //call
        repository.submitSelfCheckForm(params, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse response, Object data) {
                // dismissSubmitting comes before any result or error, so the indicator shown
                // before the call is cleared on every path that still has a view.
                if (getView() != null) {
                    ((SelfCheckView) getView()).dismissSubmitting();
                    // Success is reported through showSubmitResult(true, ...); an unsuccessful
                    // response goes to showErrorMessage with code 0.
                    if (response.isSuccess()) {
                        ((SelfCheckView) getView()).showSubmitResult(true, "提交成功");
                    } else {
                        getView().showErrorMessage(0, Utils.getApiError(response.getStatus(), response.getMessage()));
                    }
                }
            }

            @Override
            public void onError(int status, String message) {
                if (getView() != null) {
                    ((SelfCheckView) getView()).dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(status, message));
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (getView() != null) {
                    ((SelfCheckView) getView()).dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(errorMessage));
                }
            }
        });
    }

    /**
     * 用逗号把上传成功的图片url拼接起来
     *
     * @param picUrls 图片url列表
     * @return 逗号分隔的url
     */
    private String joinUrls(List<String> picUrls) {
        // Puts a comma between URLs and none at the end: x, y, z gives "x,y,z", a single URL gives
        // itself, and an empty list gives an empty string.
        StringBuilder answerText = new StringBuilder();
        for (int j = 0, length = picUrls.size(); j < length; j++) {
            answerText.append(picUrls.get(j));
            //是否到末尾了
            if (j != length - 1) {
                answerText.append(",");
            }
        }

        return answerText.toString();
    }

}

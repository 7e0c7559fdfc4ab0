/*
 * Loads the blank decoration form and submits a filled one through PaperRepository. loadForm
 * parses the "decorationForm" field and shows it, toggling the empty view when no categories
 * exist. submitForm walks every category's details and rejects the submission at the first
 * required answer left blank; otherwise it posts all answers as an indexed list with the project
 * id. Validation failures use error code 2, server and transport errors code 0, and parse errors
 * code 1.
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
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.DecorationFormBean;
import com.vellalor.main.bean.project.DecorationFormCategoryBean;
import com.vellalor.main.bean.project.DecorationFormDetailBean;
import com.vellalor.main.view.DecorationFormView;
import com.vellalor.main.repository.PaperRepository;
import com.vellalor.main.repository.PaperRepositoryImpl;
import com.vellalor.main.util.NumberFormatUtils;

import java.util.Map;

/**
 * 装饰单
 */
public class DecorationFormPresenter<V extends DecorationFormView> extends BaseMvpPresenter {

    private final PaperRepository decorationFormApi = new PaperRepositoryImpl();

    /**
     * 加载装饰单
     */
    public void loadForm(Context context) {
        // No project id is added; the request carries only what getAppTokenMap() supplies.
        Map<String, Object> params = RetrofitUtils.getAppTokenMap();
        decorationFormApi.getDecorationForm(params, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object userData) {
                if (getView() == null)
                    return;
                try {
                    // Same empty-state rule as the filled form: a null bean, null categories or an
                    // empty category list shows the empty view, and showDecorationForm runs either
                    // way.
                    DecorationFormBean formBean = JsonUtil.objectToObject(userData, "decorationForm", DecorationFormBean.class);
                    ((DecorationFormView) getView()).showHideEmptyView(formBean == null
                            || formBean.decorationFormCategories == null
                            || formBean.decorationFormCategories.isEmpty());
                    ((DecorationFormView) getView()).showDecorationForm(formBean);
                } catch (Exception e) {
                    DebugLog.e(getClass().getSimpleName(), "数据解析出错了", e);
                    getView().showErrorMessage(1, Utils.getError(e));
                }
            }
        }));
    }

    /**
     * 提交装饰单
     */
    public void submitForm(long projectId, DecorationFormBean decorationForm) {
        Map<String, Object> params = RetrofitUtils.getAppTokenMap();
        // decorationForm, its category list and every detail list are dereferenced without checks,
        // so all must be non-null on entry.
        params.put("formId", NumberFormatUtils.formatLong(decorationForm.id));
        // index runs across all categories, not per category: with 2 details in the first category
        // and 3 in the second, items are numbered items[0] to items[4].
        int index = 0;
        int size = decorationForm.decorationFormCategories.size();
        for (int i = 0; i < size; i++) {
            DecorationFormCategoryBean category = decorationForm.decorationFormCategories.get(i);
            int size2 = category.decorationFormDetails.size();
            for (int i1 = 0; i1 < size2; i1++) {
                DecorationFormDetailBean formDetailBean = category.decorationFormDetails.get(i1);
                // Types 1, 2 and 3 require customContent; any other type is sent even when its
                // answer is empty.
                if (formDetailBean.type == 1) {
                    if (TextUtils.isEmpty(formDetailBean.customContent)) {
                        // Returning here sends nothing, and because showSubmitting has not run
                        // yet, no indicator needs dismissing.
                        getView().showErrorMessage(2, Utils.getApiError("有未选择的单选选项，请选择后提交"));
                        return;
                    }
                } else if (formDetailBean.type == 2) {
                    if (TextUtils.isEmpty(formDetailBean.customContent)) {
                        getView().showErrorMessage(2, Utils.getApiError("有未选择的多选选项，请选择后提交"));
                        return;
                    }
                } else if (formDetailBean.type == 3) {
                    if (TextUtils.isEmpty(formDetailBean.customContent)) {
                        getView().showErrorMessage(2, Utils.getApiError("有未输入选项，请输入内容后提交"));
                        return;
                    }
                }
                // Each detail contributes a pair of keys sharing one index: its answer and its
                // detail id.
                params.put("items[" + index + "].answer", formDetailBean.customContent);
                params.put("items[" + index + "].detailId", NumberFormatUtils.formatLong(formDetailBean.id));
                index++;
            }
        }
        // projectId is added only after every item has passed validation.
        params.put("projectId", NumberFormatUtils.formatLong(projectId));
        ((DecorationFormView) getView()).showSubmitting("正在提交...");
        // Every callback dismisses the submitting indicator before reporting, except when
        // getView() returns null.
        decorationFormApi.submitDecorationFilledForm(params, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse o, Object userData) {
                if (getView() == null)
                    return;
                ((DecorationFormView) getView()).dismissSubmitting();
                if (!o.isSuccess()) {
                    getView().showErrorMessage(0, Utils.getApiError(o.getStatus(), o.getMessage()));
                    return;
                }
                ((DecorationFormView) getView()).showSubmitResult(true, "提交成功");
            }

            @Override
            public void onError(int status, String msg) {
                if (getView() != null) {
                    ((DecorationFormView) getView()).dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(status, msg));
                }
            }

            @Override
            public void onFailure(String error) {
                if (getView() != null) {
                    ((DecorationFormView) getView()).dismissSubmitting();
                    getView().showErrorMessage(0, Utils.getApiError(error));
                }
            }
        });
    }
}

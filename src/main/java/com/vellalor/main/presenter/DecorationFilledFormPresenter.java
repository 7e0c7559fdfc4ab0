/*
 * Loads the decoration form already filled for one project and passes it to the view. The request
 * goes through PaperRepository with a SuccessDataListener built from the caller's Context. Its
 * loadData callback parses the "decorationFilledForm" field and drives both the empty view and the
 * form display.
 */
package com.vellalor.main.presenter;

import android.content.Context;

import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.net_utils.SuccessDataListener;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.DecorationFilledFormBean;
import com.vellalor.main.view.DecorationFilledFormView;
import com.vellalor.main.repository.PaperRepository;
import com.vellalor.main.repository.PaperRepositoryImpl;
import com.vellalor.main.util.NumberFormatUtils;

import java.util.Map;

/**
 * 装饰单已填写
 */
public class DecorationFilledFormPresenter<V extends DecorationFilledFormView> extends BaseMvpPresenter {

    private final PaperRepository decorationFormApi = new PaperRepositoryImpl();

    /**
     * 加载装饰单已填写详情
     */
    public void loadFilledForm(Context context, long projectId) {
        Map<String, Object> params = RetrofitUtils.getAppTokenMap();
        params.put("projectId", NumberFormatUtils.formatLong(projectId));
        decorationFormApi.getDecorationFilledForm(params, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object userData) {
                // Data arriving when getView() returns null is discarded.
                if (getView() == null)
                    return;
                try {
                    // The empty view is shown when the bean, its category list or that list's
                    // contents are missing, yet showFilledForm is still called afterwards,
                    // possibly with null; any exception from parsing or from the view calls is
                    // logged and reported with error code 1.
                    DecorationFilledFormBean filledFormBean = JsonUtil.objectToObject(userData, "decorationFilledForm",
                            DecorationFilledFormBean.class);
                    ((DecorationFilledFormView) getView()).showHideEmptyView(filledFormBean == null
                            || filledFormBean.decorationFormCategories == null
                            || filledFormBean.decorationFormCategories.isEmpty());
                    ((DecorationFilledFormView) getView()).showFilledForm(filledFormBean);
                } catch (Exception e) {
                    DebugLog.e(getClass().getSimpleName(), "数据解析出错了", e);
                    getView().showErrorMessage(1, Utils.getError(e));
                }
            }
        }));
    }
}

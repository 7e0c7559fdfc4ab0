/*
 * Fetches paged examination lists for a list screen. loadExaminations asks the detail endpoint for
 * entries with status 0, and loadExaminationHistory asks the record endpoint for past entries.
 * Both send the token map plus page number and size, and turn the reply into the same list-view
 * calls: an empty-state toggle on the first page, append or replace by page, and a more-pages
 * flag. Server errors and failures show error type 0. Exceptions while reading the reply are
 * logged and show type 1.
 */
package com.vellalor.main.presenter;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.examination.Examination;
import com.vellalor.main.repository.AnswerRepository;
import com.vellalor.main.repository.AnswerRepositoryImpl;

import java.util.List;
import java.util.Map;

/**
 * 考试列表相关操作
 *
 * @param <V> IBaseListView<Examination>
 */
public class ExaminationListPresenter<V extends IBaseListView> extends BaseMvpPresenter {

    /**
     * Both loaders share this repository; each call gets its own listener, so replies are handled
     * independently.
     */
    private AnswerRepository answerRepository = new AnswerRepositoryImpl();

    /** 获取考试列表 */
    public void loadExaminations(int pageNum, int pageSize) {
        // Starts from the token map so the paging fields travel with the token parameters.
        Map map = RetrofitUtils.getAppTokenMap();
        map.put("pageNum", Integer.valueOf(pageNum));
        map.put("pageSize", Integer.valueOf(pageSize));
        // Status 0 narrows the detail list; the history loader sends no status.
        map.put("status", Integer.valueOf(0));
        answerRepository.listHistoryDetails(map, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse baseResponse, Object o) {
                if(getView() != null) {
                    try {
                        if(baseResponse.isSuccess()) {
                            // Paging state comes from the reply, and the local pageNum shadows the
                            // parameter, so append-or-replace follows the page the server says it
                            // returned. Any exception here, including unboxing a null next or
                            // pageNum, falls to the catch.
                            boolean next = JsonUtil.objectToObject(o, "next", Boolean.class).booleanValue();
                            int pageNum = JsonUtil.objectToObject(o, "pageNum", Integer.class).intValue();
                            List<Examination> examinations = JsonUtil.objectToArray(o, "list", Examination.class);
                            // The empty view is decided only on page 1. showList appends when
                            // pageNum > 1 and reports more pages only when next is true and the
                            // page is non-empty; for example, page 3 with next true but an empty
                            // list stops further loading.
                            if(pageNum == 1) ((IBaseListView) getView()).showHideEmptyView(examinations == null || examinations.isEmpty());
                            ((IBaseListView) getView()).showList(
                                    pageNum > 1,
                                    next && examinations != null && !examinations.isEmpty(),
                                    examinations);
                        } else getView().showErrorMessage(0, Utils.getApiError(baseResponse.getStatus(), baseResponse.getMessage()));
                    } catch (Exception e) {
                        // Logged with the stack trace, then shown as type 1 so parse faults are
                        // told apart from type 0 server errors.
                        DebugLog.e("MvpPresenter","数据解析出错了", e);
                        getView().showErrorMessage(1, Utils.getError(e));
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // With no view attached the error is dropped.
                if(getView() != null) getView().showErrorMessage(0, Utils.getApiError(code, msg));
            }

            @Override
            public void onFailure(String msg) {
                if(getView() != null) getView().showErrorMessage(0, Utils.getApiError(msg));
            }
        });
    }

    /** 获取考试历史列表 */
    public void loadExaminationHistory(int pageNum, int pageSize) {
        // Same paging request as loadExaminations but without the status filter, sent to the
        // history records endpoint.
        Map map = RetrofitUtils.getAppTokenMap();
        map.put("pageNum", Integer.valueOf(pageNum));
        map.put("pageSize", Integer.valueOf(pageSize));
        answerRepository.listHistoryRecords(map, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse baseResponse, Object o) {
                if(getView() != null) {
                    try {
                        if(baseResponse.isSuccess()) {
                            // Parsed and dispatched exactly as in loadExaminations, including the
                            // shadowed pageNum and the page-1 empty check.
                            boolean next = JsonUtil.objectToObject(o, "next", Boolean.class).booleanValue();
                            int pageNum = JsonUtil.objectToObject(o, "pageNum", Integer.class).intValue();
                            List<Examination> examinations = JsonUtil.objectToArray(o, "list", Examination.class);
                            if(pageNum == 1) ((IBaseListView) getView()).showHideEmptyView(examinations == null || examinations.isEmpty());
                            ((IBaseListView) getView()).showList(
                                    pageNum > 1,
                                    next && examinations != null && !examinations.isEmpty(),
                                    examinations);
                        } else getView().showErrorMessage(0, Utils.getApiError(baseResponse.getStatus(), baseResponse.getMessage()));
                    } catch (Exception e) {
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

/*
 * Loads one page of the training video list and passes it to a list view, telling the view whether
 * the page replaces or extends the list and whether more pages follow. Request failures,
 * unsuccessful statuses and parsing problems all end in showErrorMessage.
 */
package com.vellalor.main.presenter;

import androidx.annotation.Nullable;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.TrainItemBean;
import com.vellalor.main.repository.HomeRepository;
import com.vellalor.main.repository.HomeRepositoryImpl;

import java.util.List;
import java.util.Map;

public class TrainPresenter<V extends IBaseListView> extends BaseMvpPresenter<V> {


    private final HomeRepository trainRepository = new HomeRepositoryImpl();


    /**
     * pageNum and pageSize are added to the app token map as request parameters. Later steps use
     * the page number the server sends back, not the one passed in.
     */
    public void loadPage(int pageNum, int pageSize) {
        Map<String, Object> param = RetrofitUtils.getAppTokenMap();

        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);

        trainRepository.listVideoTrains(param, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(@Nullable BaseResponse basePackageResponse, @Nullable Object t) {
                if (null != getView()) {
                    // A null Boolean or Integer from JsonUtil throws when it is unboxed, and the
                    // catch below reports that as stage 1. Unsuccessful server statuses use stage
                    // 0.
                    try {
                        if (basePackageResponse.isSuccess()) {
                            boolean hasMore = JsonUtil.objectToObject(t, "next", Boolean.class);
                            int page = JsonUtil.objectToObject(t, "pageNum", Integer.class);
                            List<TrainItemBean.ListDTO> tList =
                                    JsonUtil.objectToArray(t, "list", TrainItemBean.ListDTO.class);

                            // Only the first page chooses between the empty view and the list, so
                            // an empty later page does not hide rows already shown.
                            if (page == 1) {
                                getView().showHideEmptyView(null == tList || tList.isEmpty());
                            }

                            // Any page above 1 is appended. hasMore is forced to false when the
                            // page has no items, so the view stops asking for more even if next
                            // was true. Example: page 3 with 20 items and next true gives
                            // showList(true, true, items); page 1 with no items gives
                            // showList(false, false, list).
                            getView().showList(page > 1, hasMore && null != tList && !tList.isEmpty(), tList);
                        } else {
                            getView().showErrorMessage(0, Utils.getApiError(basePackageResponse.getStatus(), basePackageResponse.getMessage()));
                        }
                    } catch (Exception e) {
                        DebugLog.e("MvpPresenter", "数据解析出错了", e);
                        getView().showErrorMessage(1, Utils.getError(e));
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null) {
                    getView().showErrorMessage(0, Utils.getApiError(msg));
                }
            }

            @Override
            public void onError(int errorType, String message) {
                if (getView() != null) {
                    getView().showErrorMessage(0, Utils.getApiError(errorType, message));
                }
            }
        });
    }
}

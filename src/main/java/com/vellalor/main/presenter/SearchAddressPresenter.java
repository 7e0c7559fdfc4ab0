/*
 * Requests one page of address strings matching a keyword. The keyword is sent as given, with no
 * empty check. A missing list is replaced by an empty one, so the view never receives null. The
 * type bound is IBaseListView, but getView() is cast to ISearchAddressView, so the attached view
 * must implement that interface.
 */
package com.vellalor.main.presenter;

import android.content.Context;

import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.net_utils.SuccessDataListener;
import com.vellalor.main.service.ExtendedApiRequests;
import com.vellalor.main.service.ExtendedApiRequestsImpl;
import com.vellalor.main.view.inf.ISearchAddressView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Pages addresses by keyword into an ISearchAddressView.
 */
public class SearchAddressPresenter<V extends IBaseListView> extends BaseMvpPresenter {
    private final ExtendedApiRequests repository = new ExtendedApiRequestsImpl();

    public void getAddressList(Context context, String keyword, final int pageNum, int pageSize) {
        Map<String, Object> params = RetrofitUtils.getAppTokenMap();
        params.put("keyword", keyword);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // Only the loadData path is handled here. Other outcomes are left to the
        // SuccessDataListener built with the context.
        repository.listAddresses(params, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object data) {
                if (getView() != null) {
                    List<String> list = JsonUtil.objectToArray(data, "list", String.class);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // The page check uses the caller's pageNum, not the server's value.
                    // Boolean.TRUE.equals treats a missing or null next as no more pages instead
                    // of throwing on unboxing.
                    if (pageNum == 1) {
                        ((ISearchAddressView) getView()).showHideEmptyView(list.isEmpty());
                    }
                    ((ISearchAddressView) getView()).showAddressList(pageNum > 1, Boolean.TRUE.equals(JsonUtil.objectToObject(data, "next", Boolean.class)), list);
                }
            }
        }));
    }
}

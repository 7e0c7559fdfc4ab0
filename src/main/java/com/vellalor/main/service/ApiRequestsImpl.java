/*
 * Implements ApiRequests by forwarding each call to a Retrofit-backed ProjectFileApi. The caller's
 * map goes unchanged to the matching api method, and the returned call object goes to
 * RetrofitUtils.toSubscribe with a fresh OnSuccessAndFaultSub wrapping the caller's listener.
 */
package com.vellalor.main.service;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultSub;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.main.api.ProjectFileApi;

import java.util.Map;

public class ApiRequestsImpl implements ApiRequests {
    /**
     * Built once per instance at construction and shared by all three methods; apart from this
     * field the class keeps no state, so the methods can be called in any order.
     */
    ProjectFileApi api = RetrofitUtils.getInstance().setHttpApi(ProjectFileApi.class);

    @Override
    public void listProjectFiles(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        RetrofitUtils.getInstance().toSubscribe(api.listProjectFiles(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }


    @Override
    public void addProjectFile(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        RetrofitUtils.getInstance().toSubscribe(api.addProjectFile(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }

    @Override
    public void deleteProjectFile(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener) {
        RetrofitUtils.getInstance().toSubscribe(api.deleteProjectFile(map), new OnSuccessAndFaultSub<>(onSuccessAndFaultListener));
    }
}

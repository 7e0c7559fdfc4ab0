/*
 * Implements PaperRepository over DecorationFormApi. Each method forwards its map unchanged to the
 * Api method of the same name, runs the result through RetrofitUtils.toSubscribe, and reports to
 * the listener wrapped in an OnSuccessAndFaultSub.
 */
package com.vellalor.main.repository;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultSub;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.main.api.DecorationFormApi;

import java.util.Map;

public class PaperRepositoryImpl implements PaperRepository{

    /**
     * Created from RetrofitUtils once per instance and shared by all three methods.
     */
    private DecorationFormApi paperApi = RetrofitUtils.getInstance().setHttpApi(DecorationFormApi.class);

    @Override
    public void submitDecorationFilledForm(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(paperApi.submitDecorationFilledForm(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void getDecorationFilledForm(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(paperApi.getDecorationFilledForm(map), new OnSuccessAndFaultSub(listener));
    }

    @Override
    public void getDecorationForm(Map<String, Object> map, OnSuccessAndFaultListener listener) {
        RetrofitUtils.getInstance().toSubscribe(paperApi.getDecorationForm(map), new OnSuccessAndFaultSub(listener));
    }

}

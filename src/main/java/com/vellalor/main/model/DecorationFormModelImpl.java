/*
 * Sends decoration form requests: each method passes the caller's map to a DecorationFormApi call
 * and subscribes it through RetrofitUtils, with the listener wrapped in OnSuccessAndFaultSub.
 */
package com.vellalor.main.model;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultSub;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.main.api.DecorationFormApi;

import java.util.Map;

/**
 * 作用：装饰布置
 */
public class DecorationFormModelImpl implements DecorationFormModel {

	private DecorationFormApi mApi;

	public DecorationFormModelImpl() {
		super();
		// The proxy is assigned in the constructor, so every method can use mApi without a null
		// check.
		mApi = RetrofitUtils.getInstance().setHttpApi(DecorationFormApi.class);

	}

	@Override
	public void submitDecorationForm(Map map, OnSuccessAndFaultListener listener) {
		// submitDecorationForm maps to the API's submitDecorationFilledForm, not to a method with
		// the same name.
		RetrofitUtils.getInstance().toSubscribe(mApi.submitDecorationFilledForm(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void getDecorationForm(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(mApi.getDecorationForm(map), new OnSuccessAndFaultSub(listener));

	}

	@Override
	public void getDecorationFilledForm(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(mApi.getDecorationFilledForm(map), new OnSuccessAndFaultSub(listener));

	}
}

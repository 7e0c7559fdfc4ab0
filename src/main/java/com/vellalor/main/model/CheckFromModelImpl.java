/*
 * Implements CheckFormModel over CheckFormApi. Each of its thirteen methods hands the caller's map
 * unchanged to the matching API method, subscribes the returned request through the shared
 * RetrofitUtils instance, and wraps the listener in a new OnSuccessAndFaultSub. Apart from the API
 * proxy the class holds no state, so one instance can serve any number of calls. The listener is
 * never called here; it is passed on only inside the wrapper.
 */
package com.vellalor.main.model;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultSub;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.main.api.CheckFormApi;

import java.util.Map;

public class CheckFromModelImpl implements CheckFormModel {
	/**
	 * The field initializer runs before any method can be called, so api is ready for every
	 * request; each instance builds its own proxy through setHttpApi.
	 */
	CheckFormApi api = RetrofitUtils.getInstance().setHttpApi(CheckFormApi.class);

	@Override
	public void getCheckForm(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.getCheckForm(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void getFillCheckForm(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.getFillCheckForm(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void submitCheckedForm(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.submitCheckedForm(map), new OnSuccessAndFaultSub(listener));
	}

	/**
	 * The submitted-or-not answer comes back only through the listener, because the method returns
	 * void.
	 */
	@Override
	public void checkedFormSubmitted(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.checkedFormSubmitted(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void checkedFormGet(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.checkedFormGet(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void selfCheckFormGet(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.selfCheckFormGet(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void submitSelfCheckFormFilledForm(Map map, OnSuccessAndFaultListener listener) {
		// The model and API names differ here: this delegates to submitSelfCheckFilledForm, so
		// renaming either side means keeping this mapping in step.
		RetrofitUtils.getInstance().toSubscribe(api.submitSelfCheckFilledForm(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void selfCheckFormFilledGet(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.selfCheckFormFilledGet(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void getFillNewCheckForm(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.getFillNewCheckForm(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void submitNewCheckedForm(Map map, OnSuccessAndFaultListener listener) {

		// Like the other submits, the map is sent exactly as the caller built it, with no defaults
		// added.
		RetrofitUtils.getInstance().toSubscribe(api.submitNewCheckedForm(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void confirmNewCheckFormScore(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.confirmNewCheckFormScore(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void getNewCheckFormListScore(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.getNewCheckFormListScore(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void selectNewCheckFormDeduction(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.selectNewCheckFormDeduction(map),
				new OnSuccessAndFaultSub(listener));
	}

}

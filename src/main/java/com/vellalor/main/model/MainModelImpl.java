/*
 * Implements MainModel by forwarding each call to the MainApi method of the same name. It
 * subscribes the returned request through the shared RetrofitUtils instance and wraps the caller's
 * listener in a new OnSuccessAndFaultSub. Ten of the eleven methods pass the caller's map through
 * unchanged; carouselListAll takes no input. Nothing is cached or stored between calls.
 */
package com.vellalor.main.model;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultSub;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.main.api.MainApi;

import java.util.Map;

public class MainModelImpl implements MainModel {
	/**
	 * The proxy is built by a field initializer, which runs before the empty constructor body, so
	 * api is set before any method can use it.
	 */
	MainApi api = RetrofitUtils.getInstance().setHttpApi(MainApi.class);

	public MainModelImpl() {
		super();
	}

	@Override
	public void getCheckCode(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.getCheckCode(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void getAppToken(Map map, OnSuccessAndFaultListener listener) {
		// Nothing from the response is kept here, so whatever the listener receives has to be
		// saved by the listener itself.
		RetrofitUtils.getInstance().toSubscribe(api.getAppToken(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void getUserInfo(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.getUserInfo(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void getUserMessage(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.getUserMessage(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void getSystemAnnouncementMessage(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance()
				.toSubscribe(api.getSystemAnnouncementMessage(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void changeNotification(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.changeNotification(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void getVideoList(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.getVideoList(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void getAppPremission(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.getAppPremission(map), new OnSuccessAndFaultSub(listener));

	}

	@Override
	public void carouselListAll(OnSuccessAndFaultListener listener) {
		// This is the only request without input; the API call is built with no arguments.
		RetrofitUtils.getInstance().toSubscribe(api.carouselListAll(), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void checkVersion(Map map, OnSuccessAndFaultListener listener) {
		// Uses the same path as the others; the map is not inspected, so any fields it needs must
		// be filled in by the caller.
		RetrofitUtils.getInstance().toSubscribe(api.checkVersion(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void finishTask(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.finishTask(map), new OnSuccessAndFaultSub(listener));

	}
}

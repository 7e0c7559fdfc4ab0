/*
 * Implements ScheduleModel by passing each map to the matching ScheduleApi call and subscribing it
 * through RetrofitUtils, with the listener wrapped in OnSuccessAndFaultSub.
 */
package com.vellalor.main.model;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultSub;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.main.api.ScheduleApi;

import java.util.Map;

public class ScheduleModelImpl implements ScheduleModel {
	private ScheduleApi api;

	public ScheduleModelImpl() {
		// The constructor assigns the proxy, so both methods can rely on api being set.
		api = RetrofitUtils.getInstance().setHttpApi(ScheduleApi.class);
	}

	@Override
	public void getScheduleList(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.getScheduleList(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void getSchedule(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.getSchedule(map), new OnSuccessAndFaultSub(listener));
	}

}

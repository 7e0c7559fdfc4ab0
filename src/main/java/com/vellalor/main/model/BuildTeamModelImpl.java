/*
 * Implements BuildTeamModel by passing the caller's map unchanged to the BuildTeamApi method of
 * the same name. Each of the seven methods subscribes the resulting request through the shared
 * RetrofitUtils instance and wraps the caller's listener in a new OnSuccessAndFaultSub. The
 * methods return void and keep nothing, so results reach the caller only through that listener.
 */
package com.vellalor.main.model;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultSub;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.main.api.BuildTeamApi;

import java.util.Map;

public class BuildTeamModelImpl implements BuildTeamModel {
	/**
	 * The API proxy is created by this field initializer when the object is built, once per
	 * instance, and every method below reuses it.
	 */
	BuildTeamApi api = RetrofitUtils.getInstance().setHttpApi(BuildTeamApi.class);

	@Override
	public void getTeamList(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.getTeamList(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void getTeamInfo(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.getTeamInfo(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void modifyConstructionTeam(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.modifyConstructionTeam(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void listConstructionTeam(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.listConstructionTeam(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void listDispatchRecord(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.listDispatchRecord(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void list4ConstructionTeam(Map map, OnSuccessAndFaultListener listener) {
		RetrofitUtils.getInstance().toSubscribe(api.list4ConstructionTeam(map), new OnSuccessAndFaultSub(listener));
	}

	@Override
	public void submitDispatchRecord(Map map, OnSuccessAndFaultListener listener) {
		// The submit call follows the same path as the reads; nothing here checks the map,
		// retries, or touches the listener directly.
		RetrofitUtils.getInstance().toSubscribe(api.submitDispatchRecord(map), new OnSuccessAndFaultSub(listener));
	}

}

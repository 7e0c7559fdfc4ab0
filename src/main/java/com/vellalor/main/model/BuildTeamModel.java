package com.vellalor.main.model;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;

import java.util.Map;

/**
 * Construction team calls. The map is the request parameters. Results arrive only through the
 * listener, never as a return value.
 */
public interface BuildTeamModel {

	/**
	 * 施工班组获取
	 * 
	 * @param map
	 * @param listener
	 */
	void getTeamList(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 施工班组信息获取
	 *
	 * @param map
	 * @param listener
	 */
	void getTeamInfo(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 施工班组修改
	 * 
	 * @param map
	 * @param listener
	 */
	void modifyConstructionTeam(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 施工班组处罚记录分页
	 * 
	 * @param map
	 * @param listener
	 */
	void listConstructionTeam(Map map, OnSuccessAndFaultListener listener);

	/**
	 * app 派工信息查询分页
	 *
	 * @param map
	 * @param listener
	 */
	void listDispatchRecord(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 站值班员验收班组信息列表
	 * 
	 * @param map
	 * @param listener
	 */
	void list4ConstructionTeam(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 施工班组验收班组信息提交
	 * 
	 * @param map
	 * @param listener
	 */
	void submitDispatchRecord(Map map, OnSuccessAndFaultListener listener);
}

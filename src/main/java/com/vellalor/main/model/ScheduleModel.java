package com.vellalor.main.model;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;

import java.util.Map;

/**
 * Schedule queries. Both take the map as the request parameters and answer only through the
 * listener.
 */
public interface ScheduleModel {

	/**
	 * 获取翻新影片 当天一周 和 未上架影片的上架
	 * 
	 * @param map
	 * @param listener
	 */
	void getScheduleList(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 获取翻新影片的具体排期
	 * 
	 * @param map
	 * @param listener
	 */
	void getSchedule(Map map, OnSuccessAndFaultListener listener);
}

package com.vellalor.main.model;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;

import java.util.Map;

/**
 * Self-check form calls, for both the weekly form and the "New" form. All of them are
 * asynchronous. The map holds the request parameters, and success or failure arrives only through
 * the listener.
 */
public interface CheckFormModel {

	/**
	 * 获取需要自查的信息
	 * 
	 * @param map
	 * @param listener
	 */
	void getCheckForm(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 获取已经自查的信息
	 * 
	 * @param map
	 * @param listener
	 */
	void getFillCheckForm(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 自查信息提交
	 * 
	 * @param map
	 * @param listener
	 */
	void submitCheckedForm(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 检查是否已经自查
	 * 
	 * @param map
	 * @param listener
	 */
	void checkedFormSubmitted(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 本周自查信息获取
	 * 
	 * @param map
	 * @param listener
	 */
	void checkedFormGet(Map map, OnSuccessAndFaultListener listener);

	/**
	 *上周自查信息获取
	 * 
	 * @param map
	 * @param listener
	 */
	void selfCheckFormGet(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 上周自查信息提交
	 * 
	 * @param map
	 * @param listener
	 */
	void submitSelfCheckFormFilledForm(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 上周自查信息获取
	 * 
	 * @param map
	 * @param listener
	 */
	void selfCheckFormFilledGet(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 获取新自查内容
	 * 
	 * @param map
	 * @param listener
	 */
	void getFillNewCheckForm(Map map, OnSuccessAndFaultListener listener);

	/**
	 *新自查信息提交
	 * 
	 * @param map
	 * @param listener
	 */
	void submitNewCheckedForm(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 站值班员确认新自查表考评分
	 * 
	 * @param map
	 * @param listener
	 */
	void confirmNewCheckFormScore(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 获取新自查表考评分信息
	 * 
	 * @param map
	 * @param listener
	 */
	void getNewCheckFormListScore(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 丙方选择要扣除的项目
	 * 
	 * @param map
	 * @param listener
	 */
	void selectNewCheckFormDeduction(Map map, OnSuccessAndFaultListener listener);
}

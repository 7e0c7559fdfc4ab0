package com.vellalor.main.model;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;

import java.util.Map;

/**
 * 作用：装饰布置
 */
public interface DecorationFormModel {
	/**
	 * 装饰布置表单提交
	 *
	 * @param map
	 * @param listener
	 */
	void submitDecorationForm(Map map, OnSuccessAndFaultListener listener);

	/**
	 *  获取装饰布置表单信息
	 *
	 * @param map
	 * @param listener
	 */
	void getDecorationForm(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 甲方查询已填报装饰布置表单
	 *
	 * @param map
	 * @param listener
	 */
	void getDecorationFilledForm(Map map, OnSuccessAndFaultListener listener);
}

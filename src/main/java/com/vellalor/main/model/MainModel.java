package com.vellalor.main.model;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;

import java.util.Map;

/**
 * Login, user, message, home and version calls. All except carouselListAll take a parameter map,
 * and every result comes back only through the listener.
 */
public interface MainModel {

	/**
	 * 获取验证码
	 * 
	 * @param map
	 * @param listener
	 */
	void getCheckCode(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 登录
	 * 
	 * @param map
	 * @param listener
	 */
	void getAppToken(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 个人信息
	 * 
	 * @param map
	 * @param listener
	 */
	void getUserInfo(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 获取用户消息
	 * 
	 * @param map
	 * @param listener
	 */
	void getUserMessage(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 系统公告的消息
	 * 
	 * @param map
	 * @param listener
	 */
	void getSystemAnnouncementMessage(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 修改消息状态
	 * 
	 * @param map
	 * @param listener
	 */
	void changeNotification(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 获取视频列表
	 *
	 * @param map
	 * @param listener
	 */
	void getVideoList(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 获取安全管控点权限
	 *
	 * @param map
	 * @param listener
	 */
	void getAppPremission(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 获取轮播列表
	 *
	 * @param listener
	 */
	void carouselListAll(OnSuccessAndFaultListener listener);

	/**
	 * 版本更新
	 *
	 * @param map
	 * @param listener
	 */
	void checkVersion(Map map, OnSuccessAndFaultListener listener);

	/**
	 * 作业状态查询接口
	 *
	 * @param map
	 * @param listener
	 */
	void finishTask(Map map, OnSuccessAndFaultListener listener);

}

/*
 * View contract that stops refreshing and shows a title, banner carousel items and system
 * messages.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpView;
import com.vellalor.main.bean.CarouselVO;
import com.vellalor.main.bean.SystemMessageBean;

import java.util.List;

public interface IHomeView extends IBaseMvpView {

    void dismissRefreshing();

    void showTitleBarTitle(String projectName);

    void showBanner(List<CarouselVO> carouselVOList);

    void showSystemMessage(List<SystemMessageBean> systemMessageList);
}

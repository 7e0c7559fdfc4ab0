/*
 * Home-screen view callbacks for a notice string, a carousel list and a system-message list, plus
 * a separate no-argument showEmpty callback.
 */
package com.vellalor.main.view;

import com.vellalor.lib_common.base.mvp.IBaseMvpView;
import com.vellalor.main.bean.CarouselVO;
import com.vellalor.main.bean.SystemMessageBean;

import java.util.List;

public interface HomeView extends IBaseMvpView {
    void showNotice(String notice);
    void showCarousels(List<CarouselVO> carousels);
    void showSystemMessages(List<SystemMessageBean> systemMessages);
    void showEmpty();
}

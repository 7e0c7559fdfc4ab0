/*
 * Contract for a paged training list that receives TrainItemBean.ListDTO pages with next-page and
 * first-page flags.
 */
package com.vellalor.main.view.inf;

import com.vellalor.lib_common.base.mvp.IBaseMvpListView;
import com.vellalor.main.bean.TrainItemBean;

import java.util.List;

public interface ITrainView extends IBaseMvpListView {

    void showTrainList(boolean isNext,boolean isFirstList,List<TrainItemBean.ListDTO> trainItemBean);

}

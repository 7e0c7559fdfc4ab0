/*
 * Submit view contract that also receives a single process bean to show.
 */
package com.vellalor.main.view.inf;

import com.vellalor.main.bean.project.ProcessBean;

public interface IProcessApplyView extends IBaseSubmitView {

    void showProcess(ProcessBean processData);
}

/*
 * SubmitView plus one callback that receives a ProcessBean to display.
 */
package com.vellalor.main.view;

import com.vellalor.main.bean.project.ProcessBean;

public interface ProjectProgressView extends SubmitView {
    void showProcess(ProcessBean processBean);
}

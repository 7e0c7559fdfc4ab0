/*
 * Declares three project-file operations, each taking a raw parameter map and a listener for the
 * outcome, and returning nothing.
 */
package com.vellalor.main.service;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;

import java.util.Map;

public interface ApiRequests {
    void listProjectFiles(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void addProjectFile(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
    void deleteProjectFile(Map map, OnSuccessAndFaultListener onSuccessAndFaultListener);
}

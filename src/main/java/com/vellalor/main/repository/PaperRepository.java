package com.vellalor.main.repository;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;

import java.util.Map;

/**
 * Paper operations. Each sends a parameter map and reports through the listener.
 */
public interface PaperRepository {
    void loadPaperQuestions(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void loadPaperInfo(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void loadPaperSections(Map<String, Object> map, OnSuccessAndFaultListener listener);
}

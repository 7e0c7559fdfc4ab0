/*
 * Declares the decoration-form requests for fetching a blank form, fetching a filled one and
 * submitting it, each using a parameter map and a listener.
 */
package com.vellalor.main.repository;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;

import java.util.Map;

public interface PaperRepository {
    void submitDecorationFilledForm(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void getDecorationFilledForm(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void getDecorationForm(Map<String, Object> map, OnSuccessAndFaultListener listener);
}

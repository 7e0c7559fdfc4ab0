package com.vellalor.main.repository;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;

import java.util.Map;

/**
 * Course operations. Each takes a request parameter map and reports its result asynchronously
 * through the listener, not by return value.
 */
public interface CourseRepository {
    void loadCourseList(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void loadCourseDetail(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void saveCourse(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void loadCourseByType(Map<String, Object> map, OnSuccessAndFaultListener listener);
    void loadCourseSummary(Map<String, Object> map, OnSuccessAndFaultListener listener);
}

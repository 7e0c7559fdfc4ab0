/*
 * Holds one designer suspension record as the server sends it. The times and the suspended
 * duration arrive already formatted as strings, and only resumeTime stays numeric.
 */
package com.vellalor.main.bean;

/**
 * 设计师挂起记录，resumeTime 为 0 表示尚未恢复
 */
public class ProjectDesignerSuspendBean {

    public String reason;
    public String suspendTimeStr;
    public long resumeTime;
    public String resumeTimeStr;
    public String suspendDayLongStr;

    public String getReason() {
        return reason;
    }

    public String getSuspendTimeStr() {
        return suspendTimeStr;
    }

    public long getResumeTime() {
        return resumeTime;
    }

    public String getResumeTimeStr() {
        return resumeTimeStr;
    }

    public String getSuspendDayLongStr() {
        return suspendDayLongStr;
    }
}

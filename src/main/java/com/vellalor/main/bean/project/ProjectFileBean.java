/*
 * Describes a project file class in three nested levels: the outer bean holds a list of FileBean,
 * and each FileBean holds a list of FileDataBean. All fields are public and there are no methods,
 * so callers read and write them directly, and each list stays null until assigned.
 */
package com.vellalor.main.bean.project;

import java.util.List;

/**
 * 项目文件bean
 */
public class ProjectFileBean {
    public int enable = 1;//0无效1有效
    public String id;
    public long orderNumber;
    public String fileClassName;
    public int isRequired;
    public List<FileBean> files;

    /**
     * orderNumber is a String here but a long in the outer bean, so copying it between the two
     * levels needs conversion.
     */
    public static class FileBean {
        public String id;
        public String orderNumber;
        public String classId;
        public String fileName;
        public String oaCode;
        public int isRequired = 0;//（0非必传，1必传）
        public int customProgress;
        public int customStatus;
        public boolean enableOperate;
        public List<FileBean.FileDataBean> filesDatas;
        public static class FileDataBean {
            public String fileName;
            public String uploadTimeStr;
            public String uploadUserName;
            public String id;
            public long fileSize;
            public String fileSizeStr;
            public String fileUrl;
            public String fileUrlFull;
            public String thumbnail;
            public int customProgress;
            public int customStatus;
            public boolean enableOperate;
        }
    }
}

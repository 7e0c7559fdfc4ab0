package com.vellalor.main.model.project;

import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;

import java.util.Map;

/**
 * Every method here has the same shape. The caller fills a raw Map with the request fields, and
 * the result or failure comes back only through the OnSuccessAndFaultListener. Since every method
 * returns void, a caller cannot tell from the return value whether a request was made or
 * succeeded. The interface checks neither the keys nor the values, so an empty or null map, or a
 * missing field, is handed on as it is. The "创建项目" steps (confirmUploadedBaseMaterial,
 * designMaterialPass, startConstruction, confirmUploadedDesignMaterial, checkProject) are separate
 * calls, and nothing in this interface makes them run in any order. The same holds for the pairs
 * holdProject / restartProject and initiateRectification / finishedRectification. Calling one
 * before the other is not blocked here. Whether a given project may be put on hold again, or
 * restarted, is decided outside these declarations.
 */
public interface ProjectModel {

    /**
     * 获取项目列表
     *
     * @param params
     * @param listener
     */
    void getProjectList(Map params, OnSuccessAndFaultListener listener);

    /**
     * 获取关注项目列表
     *
     * @param params
     * @param listener
     */
    void getFocusProjectList(Map params, OnSuccessAndFaultListener listener);

    /**
     * 获取项目详情
     *
     * @param params
     * @param listener
     */
    void getProjectDetail(Map params, OnSuccessAndFaultListener listener);

    /**
     * 关注项目
     *
     * @param params
     * @param listener
     */
    void focusProject(Map params, OnSuccessAndFaultListener listener);

    /**
     * 获取工作内容列表
     *
     * @param params
     * @param listener
     */
    void getGlobalWorkContentList(Map params, OnSuccessAndFaultListener listener);

    /**
     * 获取反馈详情
     *
     * @param params
     * @param listener
     */
    void getFeedbackDetail(Map params, OnSuccessAndFaultListener listener);

    /**
     * 反馈
     *
     * @param params
     * @param listener
     */
    void submitFeedback(Map params, OnSuccessAndFaultListener listener);

    /**
     * 检查进度延期
     *
     * @param params
     * @param listener
     */
    void checkProgressDelay(Map params, OnSuccessAndFaultListener listener);

    /**
     * 提交进度
     *
     * @param params
     * @param listener
     */
    void submitProgress(Map params, OnSuccessAndFaultListener listener);

    /**
     * 搜索门店
     *
     * @param params
     * @param listener
     */
    void searchStore(Map params, OnSuccessAndFaultListener listener);

    /**
     * 搜索店员
     *
     * @param params
     * @param listener
     */
    void searchClerk(Map params, OnSuccessAndFaultListener listener);

    /**
     * 创建门店
     *
     * @param params
     * @param listener
     */
    void createNewStore(Map params, OnSuccessAndFaultListener listener);

    /**
     * 创建项目-确认上传基础资料
     *
     * @param params
     * @param listener
     */
    void confirmUploadedBaseMaterial(Map params, OnSuccessAndFaultListener listener);

    /**
     * 创建项目-设计资料审核通过
     *
     * @param params
     * @param listener
     */
    void designMaterialPass(Map params, OnSuccessAndFaultListener listener);

    /**
     * 创建项目-确认开始施工
     *
     * @param params
     * @param listener
     */
    void startConstruction(Map params, OnSuccessAndFaultListener listener);

    /**
     * 创建项目-确认上传设计资料
     *
     * @param params
     * @param listener
     */
    void confirmUploadedDesignMaterial(Map params, OnSuccessAndFaultListener listener);

    /**
     * 创建项目-审核项目
     *
     * @param params
     * @param listener
     */
    void checkProject(Map params, OnSuccessAndFaultListener listener);

    /**
     * 启动整改
     *
     * @param params
     * @param listener
     */
    void initiateRectification(Map params, OnSuccessAndFaultListener listener);

    /**
     * 整改完成
     *
     * @param params
     * @param listener
     */
    void finishedRectification(Map params, OnSuccessAndFaultListener listener);

    /**
     * 项目完工
     *
     * @param params
     * @param listener
     */
    void finishedProject(Map params, OnSuccessAndFaultListener listener);

    /**
     * 获取进度分页
     *
     * @param params
     * @param listener
     */
    void getProgressPage(Map params, OnSuccessAndFaultListener listener);

    /**
     * 获取全部项目
     *
     * @param params
     * @param listener
     */
    void getProjectPageAll(Map params, OnSuccessAndFaultListener listener);

    /**
     * 获取检查日期
     *
     * @param params
     * @param listener
     */
    void getCheckDate(Map params, OnSuccessAndFaultListener listener);

    /**
     * 获取进度详情
     *
     * @param params
     * @param listener
     */
    void getProgressDetail(Map params, OnSuccessAndFaultListener listener);

    /**
     * 提交进度评价
     *
     * @param params
     * @param listener
     */
    void submitProgressComment(Map params, OnSuccessAndFaultListener listener);


    /**
     * 项目暂停
     *
     * @param params
     * @param listener
     */
    void holdProject(Map params, OnSuccessAndFaultListener listener);


    /**
     * 项目重启
     *
     * @param params
     * @param listener
     */
    void restartProject(Map params, OnSuccessAndFaultListener listener);

    /**
     * 项目暂停列表
     *
     * @param params
     * @param listener
     */
    void holdProjectList(Map params, OnSuccessAndFaultListener listener);

    /**
     * 检查项目是否暂停
     *
     * @param params
     * @param listener
     */
    void checkProgressProjectSuspend(Map params, OnSuccessAndFaultListener listener);


    /**
     * 获取现场丈量工汇总
     * @param params
     * @param listener
     */
    void getProjectOperationAreaSurveyorSummary(Map params, OnSuccessAndFaultListener listener);
    /**
     * 现场施工队汇总
     * @param params
     * @param listener
     */
    void getProjectConstructionTeamSummary(Map params, OnSuccessAndFaultListener listener);



    /**
     * 获取检查延期信息
     *
     * @param params
     * @param listener
     */
    void getCheckDelay(Map params, OnSuccessAndFaultListener listener);


    /**
     * 材料延期原因
     *
     * @param params
     * @param listener
     */
    void costMaterialDelayReason(Map params, OnSuccessAndFaultListener listener);
}

package com.vellalor.main.api;

import b.a.l;

import com.vellalor.lib_common.base.BaseResponse;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 项目相关接口
 */
public interface ProjectApi {

    /**
     * 查询全局工序
     */
    @GET("/app/globalWorkContent/list.do")
    l<BaseResponse> listGlobalWorkContents(@QueryMap Map<String, Object> params);

    /**
     * 查询已验收材料
     */
    @GET("/app/project/checkedMaterial.do")
    l<BaseResponse> getCheckedMaterial(@QueryMap Map<String, Object> params);

    /**
     * 查询已上传的设计材料
     */
    @GET("/app/project/uploadedDesignMaterial.do")
    l<BaseResponse> listUploadedDesignMaterials(@QueryMap Map<String, Object> params);

    /**
     * 查询已上传的材料
     */
    @GET("/app/project/uploadedMaterial.do")
    l<BaseResponse> listUploadedMaterials(@QueryMap Map<String, Object> params);

    /**
     * 查询内部管家列表
     */
    @GET("/app/clerk/listInnerClerk.do")
    l<BaseResponse> listInnerClerks(@QueryMap Map<String, Object> params);

    /**
     * 检查项目
     */
    @GET("/app/project/checkProject.do")
    l<BaseResponse> checkProject(@QueryMap Map<String, Object> params);

    /**
     * 查询项目检查日期
     */
    @GET("/app/project/getCheckDate.do")
    l<BaseResponse> getCheckDate(@QueryMap Map<String, Object> queryMap);

    /**
     * 项目开工
     */
    @GET("/app/project/startConstruction.do")
    l<BaseResponse> startConstruction(@QueryMap Map<String, Object> queryMap);

    /**
     * 审核项目延期
     */
    @GET("/app/project/checkDelay.do")
    l<BaseResponse> checkDelay(@QueryMap Map<String, Object> queryMap);


    /**
     * 提交项目延期明细
     */
    @GET("/app/projectDelayDetail/sumbit.do")
    l<BaseResponse> submitProjectDelayDetail(@QueryMap Map<String, Object> queryMap);


    /**
     * 查询基础资料审核反馈
     */
    @GET("/app/projectBasicdataAuditFeedback/get.do")
    l<BaseResponse> getBasicdataAuditFeedback(@QueryMap Map<String, Object> queryMap);


    /**
     * 完成整改
     */
    @GET("/app/project/finishedRectification.do")
    l<BaseResponse> finishRectification(@QueryMap Map<String, Object> queryMap);


    /**
     * 添加基础资料审核反馈
     */
    @GET("/app/projectBasicdataAuditFeedback/add.do")
    l<BaseResponse> addBasicdataAuditFeedback(@QueryMap Map<String, Object> queryMap);


    /**
     * 审核进度延期
     */
    @GET("/app/progressDelay/check.do")
    l<BaseResponse> checkProgressDelay(@QueryMap Map<String, Object> queryMap);


    /**
     * 提交进度评论
     */
    @GET("/app/progressComment/submit.do")
    l<BaseResponse> submitProgressComment(@QueryMap Map<String, Object> queryMap);


    /**
     * 查询施工队汇总
     */
    @GET("/app/projectConstructionTeamSummary/getSummary.do")
    l<BaseResponse> getConstructionTeamSummary(@QueryMap Map<String, Object> queryMap);


    /**
     * 审核项目暂停
     */
    @GET("/app/progressProjectSuspend/check.do")
    l<BaseResponse> checkProgressSuspend(@QueryMap Map<String, Object> queryMap);


    /**
     * 查询作业区勘测员汇总
     */
    @GET("/app/projectOperationAreaSurveyorSummary/getSummary.do")
    l<BaseResponse> getOperationAreaSurveyorSummary(@QueryMap Map<String, Object> queryMap);


    /**
     * 查询项目详情
     */
    @GET("/app/project/get.do")
    l<BaseResponse> getProject(@QueryMap Map<String, Object> queryMap);


    /**
     * 提交进度
     */
    @GET("/app/progress/submit.do")
    l<BaseResponse> submitProgress(@QueryMap Map<String, Object> queryMap);

    /**
     * 查询进度详情
     */
    @GET("/app/progress/get.do")
    l<BaseResponse> getProgress(@QueryMap Map<String, Object> queryMap);

    /**
     * 分页查询进度
     */
    @GET("/app/progress/page.do")
    l<BaseResponse> pageProgress(@QueryMap Map<String, Object> queryMap);


    /**
     * 分页查询门店项目列表
     */
    @GET("/app/project/pageStore.do")
    l<BaseResponse> pageStoreProjects(@QueryMap Map<String, Object> map);


    /**
     *  查询全部项目列表
     */
    @GET("/app/project/pageAll.do")
    l<BaseResponse> pageAllProjects(@QueryMap Map<String, Object> map);


    /**
     *  查询项目列表
     */
    @GET("/app/project/page.do")
    l<BaseResponse> pageProjects(@QueryMap Map<String, Object> queryMap);


    /**
     * 添加项目信息
     */
    @GET("/app/project/add.do")
    l<BaseResponse> addProject(@QueryMap Map<String, Object> queryMap);


    /**
     * 查询设计师暂停信息
     */
    @GET("/app/projectDesignerSuspend/list.do")
    l<BaseResponse> listProjectDesignerSuspends(@QueryMap Map<String, Object> params);


    /**
     * 项目设计师暂停
     */
    @GET("/app/projectDesignerSuspend/suspend.do")
    l<BaseResponse> suspendProjectDesigner(@QueryMap Map<String, Object> params);


    /**
     * 恢复项目设计师
     */
    @GET("/app/projectDesignerSuspend/resume.do")
    l<BaseResponse> resumeProjectDesigner(@QueryMap Map<String, Object> params);


    /**
     * 分页查询用户关注的项目
     */
    @GET("/app/projectUserFocus/page.do")
    l<BaseResponse> pageUserFocus(@QueryMap Map<String, Object> params);


    /**
     * 关注取消关注
     */
    @GET("/app/projectUserFocus/focusAndCancel.do")
    l<BaseResponse> focusAndCancel(@QueryMap Map<String, Object> params);

}

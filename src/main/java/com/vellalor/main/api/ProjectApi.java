package com.vellalor.main.api;

import io.reactivex.Observable;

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
    Observable<BaseResponse> listGlobalWorkContents(@QueryMap Map<String, Object> params);

    /**
     * 查询已验收材料
     */
    @GET("/app/project/checkedMaterial.do")
    Observable<BaseResponse> getCheckedMaterial(@QueryMap Map<String, Object> params);

    /**
     * 查询已上传的设计材料
     */
    @GET("/app/project/uploadedDesignMaterial.do")
    Observable<BaseResponse> listUploadedDesignMaterials(@QueryMap Map<String, Object> params);

    /**
     * 查询已上传的材料
     */
    @GET("/app/project/uploadedMaterial.do")
    Observable<BaseResponse> listUploadedMaterials(@QueryMap Map<String, Object> params);

    /**
     * 查询内部管家列表
     */
    @GET("/app/clerk/listInnerClerk.do")
    Observable<BaseResponse> listInnerClerks(@QueryMap Map<String, Object> params);

    /**
     * 检查项目
     */
    @GET("/app/project/checkProject.do")
    Observable<BaseResponse> checkProject(@QueryMap Map<String, Object> params);

    /**
     * 查询项目检查日期
     */
    @GET("/app/project/getCheckDate.do")
    Observable<BaseResponse> getCheckDate(@QueryMap Map<String, Object> queryMap);

    /**
     * 项目开工
     */
    @GET("/app/project/startConstruction.do")
    Observable<BaseResponse> startConstruction(@QueryMap Map<String, Object> queryMap);

    /**
     * 审核项目延期
     */
    @GET("/app/project/checkDelay.do")
    Observable<BaseResponse> checkDelay(@QueryMap Map<String, Object> queryMap);


    /**
     * 提交项目延期明细
     */
    @GET("/app/projectDelayDetail/sumbit.do")
    Observable<BaseResponse> submitProjectDelayDetail(@QueryMap Map<String, Object> queryMap);


    /**
     * 查询基础资料审核反馈
     */
    @GET("/app/projectBasicdataAuditFeedback/get.do")
    Observable<BaseResponse> getBasicdataAuditFeedback(@QueryMap Map<String, Object> queryMap);


    /**
     * 完成整改
     */
    @GET("/app/project/finishedRectification.do")
    Observable<BaseResponse> finishRectification(@QueryMap Map<String, Object> queryMap);


    /**
     * 添加基础资料审核反馈
     */
    @GET("/app/projectBasicdataAuditFeedback/add.do")
    Observable<BaseResponse> addBasicdataAuditFeedback(@QueryMap Map<String, Object> queryMap);


    /**
     * 审核进度延期
     */
    @GET("/app/progressDelay/check.do")
    Observable<BaseResponse> checkProgressDelay(@QueryMap Map<String, Object> queryMap);


    /**
     * 提交进度评论
     */
    @GET("/app/progressComment/submit.do")
    Observable<BaseResponse> submitProgressComment(@QueryMap Map<String, Object> queryMap);


    /**
     * 查询施工队汇总
     */
    @GET("/app/projectConstructionTeamSummary/getSummary.do")
    Observable<BaseResponse> getConstructionTeamSummary(@QueryMap Map<String, Object> queryMap);


    /**
     * 审核项目暂停
     */
    @GET("/app/progressProjectSuspend/check.do")
    Observable<BaseResponse> checkProgressSuspend(@QueryMap Map<String, Object> queryMap);


    /**
     * 查询作业区勘测员汇总
     */
    @GET("/app/projectOperationAreaSurveyorSummary/getSummary.do")
    Observable<BaseResponse> getOperationAreaSurveyorSummary(@QueryMap Map<String, Object> queryMap);


    /**
     * 查询项目详情
     */
    @GET("/app/project/get.do")
    Observable<BaseResponse> getProject(@QueryMap Map<String, Object> queryMap);


    /**
     * 提交进度
     */
    @GET("/app/progress/submit.do")
    Observable<BaseResponse> submitProgress(@QueryMap Map<String, Object> queryMap);

    /**
     * 查询进度详情
     */
    @GET("/app/progress/get.do")
    Observable<BaseResponse> getProgress(@QueryMap Map<String, Object> queryMap);

    /**
     * 分页查询进度
     */
    @GET("/app/progress/page.do")
    Observable<BaseResponse> pageProgress(@QueryMap Map<String, Object> queryMap);


    /**
     * 分页查询门店项目列表
     */
    @GET("/app/project/pageStore.do")
    Observable<BaseResponse> pageStoreProjects(@QueryMap Map<String, Object> map);


    /**
     *  查询全部项目列表
     */
    @GET("/app/project/pageAll.do")
    Observable<BaseResponse> pageAllProjects(@QueryMap Map<String, Object> map);


    /**
     *  查询项目列表
     */
    @GET("/app/project/page.do")
    Observable<BaseResponse> pageProjects(@QueryMap Map<String, Object> queryMap);


    /**
     * 添加项目信息
     */
    @GET("/app/project/add.do")
    Observable<BaseResponse> addProject(@QueryMap Map<String, Object> queryMap);


    /**
     * 查询设计师暂停信息
     */
    @GET("/app/projectDesignerSuspend/list.do")
    Observable<BaseResponse> listProjectDesignerSuspends(@QueryMap Map<String, Object> params);


    /**
     * 项目设计师暂停
     */
    @GET("/app/projectDesignerSuspend/suspend.do")
    Observable<BaseResponse> suspendProjectDesigner(@QueryMap Map<String, Object> params);


    /**
     * 恢复项目设计师
     */
    @GET("/app/projectDesignerSuspend/resume.do")
    Observable<BaseResponse> resumeProjectDesigner(@QueryMap Map<String, Object> params);


    /**
     * 分页查询用户关注的项目
     */
    @GET("/app/projectUserFocus/page.do")
    Observable<BaseResponse> pageUserFocus(@QueryMap Map<String, Object> params);


    /**
     * 关注取消关注
     */
    @GET("/app/projectUserFocus/focusAndCancel.do")
    Observable<BaseResponse> focusAndCancel(@QueryMap Map<String, Object> params);

    /**
     * 删除项目
     */
    @GET("/app/project/delete.do")
    Observable<BaseResponse> deleteProject(@QueryMap Map<String, Object> params);

    /**
     * 查询地址列表
     */
    @GET("/app/address/list.do")
    Observable<BaseResponse> listAddresses(@QueryMap Map<String, Object> params);
}

/*
 * Drives the project detail screen. Each public method builds a request map, usually the app-token
 * map plus a formatted project id, and sends it through the shared projectApi client, then reports
 * the outcome to the attached view. Most write actions end by calling loadProjectDetail, so the
 * screen re-renders from fresh server data instead of patching local state. Every callback checks
 * getView() first because the view can detach before the response arrives. Methods that take a
 * Context wrap their callback in SuccessDataListener, whose loadData receives only the result
 * object; the rest use OnSuccessAndFaultListener and handle the success, failure and error
 * branches themselves.
 */
package com.vellalor.main.presenter;

import android.content.Context;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.net_utils.SuccessDataListener;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.ProjectDesignerSuspendBean;
import com.vellalor.main.bean.project.ProjectBean;
import com.vellalor.main.service.ExtendedApiRequests;
import com.vellalor.main.service.ExtendedApiRequestsImpl;
import com.vellalor.main.view.ProjectDetailView;
import com.vellalor.main.util.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能：项目详情逻辑处理
 */
public class ProjectDetailPresenter<V extends ProjectDetailView> extends ProjectProcessPresenter<V> {

    /**
     * One client instance per presenter, shared by every request below.
     */
    private final ExtendedApiRequests projectApi = new ExtendedApiRequestsImpl();

    /**
     * 加载项目详情
     */
    public void loadProjectDetail(long recordId) {
        // The detail request sends the id under the key "id", whereas the other calls in this
        // class use "projectId".
        Map<String, Object> map = RetrofitUtils.getAppTokenMap();
        map.put("id", NumberFormatUtils.formatLong(recordId));
        projectApi.getProject(map, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse successResponse, Object result) {
                // Responses can arrive after the screen is gone, so every branch is skipped while
                // no view is attached.
                if (getView() != null) {
                    if (successResponse.isSuccess()) {
                        // The bean is read from the "project" field of the result. A null bean
                        // means that field could not be mapped, and it is reported as an error
                        // with code 0 instead of being shown.
                        final ProjectBean projectBean = JsonUtil.objectToObject(result, "project", ProjectBean.class);
                        if (projectBean != null) {
                            getView().showProject(projectBean);
                            // The focus flag is passed on so the follow toggle starts from the
                            // server's state; setFocus later flips this same indicator
                            // optimistically.
                            getView().showProjectLoading(projectBean.getFocusFlag());
                        } else {
                            getView().showErrorMessage(0, Utils.getApiError("项目信息为空"));
                        }
                    } else {
                        // A response that arrives but is not marked successful is shown using its
                        // own status and message.
                        getView().showErrorMessage(0, Utils.getApiError(successResponse.getStatus(),
                                successResponse.getMessage()));
                    }
                }
            }

            // onFailure carries only a message, while onError also carries a code; both are shown
            // with error type 0.
            @Override
            public void onFailure(String throwable) {
                if (getView() != null) {
                    getView().showErrorMessage(0, Utils.getApiError(throwable));
                }
            }

            @Override
            public void onError(int errorCode, String string) {
                if (getView() != null) {
                    getView().showErrorMessage(0, Utils.getApiError(errorCode, string));
                }
            }
        });
    }

    /**
     * @param context   当前界面
     * @param projectId 项目编号
     */
    public void finishProject(Context context, final long projectId) {
        Map<String, Object> parameterMap = RetrofitUtils.getAppTokenMap();
        parameterMap.put("projectId", NumberFormatUtils.formatLong(projectId));
        // On success, a confirmation is shown and the detail is reloaded so the new project state
        // is visible.
        projectApi.finishRectification(parameterMap, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object result) {
                if (getView() != null) {
                    getView().showProjectMessage("操作成功");
                    // Reloading with the same id replaces everything on screen with the server's
                    // current version.
                    loadProjectDetail(projectId);
                }
            }
        }));
    }

    /**
     * @param context   当前界面
     * @param projectId 项目编号
     */
    public void deleteProject(Context context, final long projectId) {
        Map<String, Object> parameterMap = RetrofitUtils.getAppTokenMap();
        parameterMap.put("projectId", NumberFormatUtils.formatLong(projectId));
        // On success the detail is reloaded with the same id, just as for the other actions.
        projectApi.deleteProject(parameterMap, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object result) {
                if (getView() != null) {
                    getView().showProjectMessage("操作成功");
                    loadProjectDetail(projectId);
                }
            }
        }));
    }

    /**
     * @param context   当前界面
     * @param projectId 项目编号
     */
    public void suspendProject(Context context, final long projectId) {
        Map<String, Object> parameterMap = RetrofitUtils.getAppTokenMap();
        parameterMap.put("projectId", NumberFormatUtils.formatLong(projectId));
        // Same flow as finishProject, but it calls the designer-suspend endpoint.
        projectApi.suspendProjectDesigner(parameterMap, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object result) {
                if (getView() != null) {
                    getView().showProjectMessage("操作成功");
                    loadProjectDetail(projectId);
                }
            }
        }));
    }

    /**
     * @param context   当前界面
     * @param projectId 项目编号
     */
    public void resumeProject(Context context, final long projectId) {
        Map<String, Object> parameterMap = RetrofitUtils.getAppTokenMap();
        parameterMap.put("projectId", NumberFormatUtils.formatLong(projectId));
        // Same flow, calling the designer-resume endpoint; restartProject uses this endpoint too,
        // but with a different key.
        projectApi.resumeProjectDesigner(parameterMap, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object result) {
                if (getView() != null) {
                    getView().showProjectMessage("操作成功");
                    loadProjectDetail(projectId);
                }
            }
        }));
    }

    /**
     * 加载预计验收时间
     *
     * @param context 当前界面
     * @param dayNum  工期天数
     */
    public void loadCheckDate(Context context, long dayNum) {
        // Unlike the other calls, this one starts from the default map rather than the token map,
        // and dayNum goes in as a raw long without formatting.
        Map<String, Object> parameterMap = RetrofitUtils.getDefaultMap();
        parameterMap.put("dayNum", dayNum);
        projectApi.getCheckDate(parameterMap, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object result) {
                if (getView() != null) {
                    try {
                        // The result is turned back into a JSON string and parsed again to read
                        // "checkDate". Any exception here is caught and only logged, so the view
                        // gets no message in that case.
                        final String checkDate = JsonUtil.toJsonObject(JsonUtil.toJsonString(result))
                                .get("checkDate").toString();
                        // The date reaches the view through showProjectError, with a label in
                        // front.
                        getView().showProjectError("预计验收时间：" + checkDate);
                    } catch (Exception e) {
                        DebugLog.e("MvpPresenter", "数据解析出错了", e);
                    }
                }
            }
        }));
    }

    /**
     * 查询项目设计师暂停记录
     *
     * @param context   当前界面
     * @param projectId 项目编号
     */
    public void loadSuspends(Context context, long projectId) {
        Map<String, Object> parameterMap = RetrofitUtils.getAppTokenMap();
        parameterMap.put("projectId", NumberFormatUtils.formatLong(projectId));
        projectApi.listProjectDesignerSuspends(parameterMap, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object result) {
                if (getView() != null) {
                    try {
                        // If the list cannot be read, an empty list is sent instead of null, so
                        // showSuspendedDesigners always receives a list.
                        final List<ProjectDesignerSuspendBean> suspendBeans = JsonUtil.objectToArray(result,
                                "projectDesignerSuspends", ProjectDesignerSuspendBean.class);
                        if (suspendBeans == null) {
                            getView().showSuspendedDesigners(new ArrayList<ProjectDesignerSuspendBean>());
                        } else {
                            getView().showSuspendedDesigners(suspendBeans);
                        }
                    } catch (Exception e) {
                        DebugLog.e("MvpPresenter", "数据解析出错了", e);
                    }
                }
            }
        }));
    }

    /**
     * 项目关注
     *
     * @param projectId 项目id
     * @param focus     true加关注，false取消关注
     */
    public void setFocus(final long projectId, final boolean focus) {
        Map<String, Object> parameterMap = RetrofitUtils.getAppTokenMap();
        parameterMap.put("projectId", NumberFormatUtils.formatLong(projectId));
        // The boolean becomes the "focus" or "cancel" value that the server expects.
        parameterMap.put("state", focus ? "focus" : "cancel");
        // The new state is shown before the request is sent. Each failure branch below calls
        // showProjectLoading(!focus) to undo it, and a successful response changes nothing
        // further.
        getView().showProjectLoading(focus);
        projectApi.focusAndCancel(parameterMap, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse successResponse, Object result) {
                if (getView() != null) {
                    // Only a response not marked successful needs handling, because the optimistic
                    // state already matches success.
                    if (!successResponse.isSuccess()) {
                        getView().showProjectLoading(!focus);
                        getView().showErrorMessage(0, Utils.getApiError(successResponse.getStatus(),
                                successResponse.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(String throwable) {
                if (getView() != null) {
                    getView().showProjectLoading(!focus);
                    getView().showErrorMessage(0, Utils.getApiError(throwable));
                }
            }

            @Override
            public void onError(int errorCode, String string) {
                if (getView() != null) {
                    getView().showProjectLoading(!focus);
                    getView().showErrorMessage(0, Utils.getApiError(errorCode, string));
                }
            }
        });
    }

    /**
     * 设置工期
     *
     * @param context  当前界面
     * @param recordId 项目id
     * @param dayNum   工期天数
     */
    public void updateDayNum(Context context, final long recordId, long dayNum) {
        // Setting the duration goes through startConstruction, which receives both the project id
        // and the number of days.
        Map<String, Object> map = RetrofitUtils.getAppTokenMap();
        map.put("projectId", NumberFormatUtils.formatLong(recordId));
        map.put("dayNum", dayNum);
        projectApi.startConstruction(map, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object result) {
                if (getView() != null) {
                    getView().showProjectMessage("操作成功");
                    // The progress indicator is cleared, then the detail is reloaded to show the
                    // started project.
                    getView().showProjectEmpty();
                    loadProjectDetail(recordId);
                }
            }
        }));
    }

    /**
     * 重启项目
     *
     * @param context   当前界面
     * @param projectId 项目编号，成功后据此刷新详情
     * @param id        提交重启的记录id
     */
    public void restartProject(Context context, final long projectId, final long id) {
        // The progress title is shown before the request; showProjectEmpty clears it only on
        // success, because SuccessDataListener gives this code no failure callback.
        getView().showProjectTitle("正在重启项目...");
        Map<String, Object> parameterMap = RetrofitUtils.getAppTokenMap();
        // The restart record is sent under "id". projectId is used only afterwards, to reload the
        // detail.
        parameterMap.put("id", NumberFormatUtils.formatLong(id));
        projectApi.resumeProjectDesigner(parameterMap, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object result) {
                if (getView() != null) {
                    getView().showProjectMessage("重启项目成功");
                    loadProjectDetail(projectId);
                    getView().showProjectEmpty();
                }
            }
        }));
    }

    /**
     * 发起验收
     *
     * @param context   当前界面
     * @param projectId 项目编号
     * @param state     验收状态
     */
    public void startAcceptanceWithState(Context context, final long projectId, final int state) {
        // The caller supplies the state, for example after confirming the prompt that
        // startAcceptance shows. Every branch clears the progress title with showProjectEmpty.
        getView().showProjectTitle("正在发起验收...");
        Map<String, Object> parameterMap = RetrofitUtils.getAppTokenMap();
        parameterMap.put("projectId", NumberFormatUtils.formatLong(projectId));
        parameterMap.put("state", state);
        projectApi.checkProject(parameterMap, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse successResponse, Object result) {
                if (getView() != null) {
                    getView().showProjectEmpty();
                    if (successResponse.isSuccess()) {
                        getView().showProjectMessage("发起验收成功");
                        loadProjectDetail(projectId);
                    } else {
                        getView().showErrorMessage(0, Utils.getApiError(successResponse.getStatus(),
                                successResponse.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(String throwable) {
                if (getView() != null) {
                    getView().showProjectEmpty();
                    getView().showErrorMessage(0, Utils.getApiError(throwable));
                }
            }

            @Override
            public void onError(int errorCode, String string) {
                if (getView() != null) {
                    getView().showProjectEmpty();
                    getView().showErrorMessage(0, Utils.getApiError(errorCode, string));
                }
            }
        });
    }

    /**
     * 发起验收
     *
     * @param context   当前界面
     * @param projectId 项目编号
     */
    public void startAcceptance(Context context, final long projectId) {
        // No state is sent here, so the server answers with a state that decides whether the view
        // must prompt first.
        getView().showProjectTitle("正在发起验收...");
        Map<String, Object> parameterMap = RetrofitUtils.getAppTokenMap();
        parameterMap.put("projectId", NumberFormatUtils.formatLong(projectId));
        projectApi.checkProject(parameterMap, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse successResponse, Object result) {
                if (getView() != null) {
                    getView().showProjectEmpty();
                    if (successResponse.isSuccess()) {
                        // The defaults mean acceptance proceeds: state 0 leads to the success
                        // message and a reload.
                        String message = "资料齐全，正常验收";
                        int state = 0;
                        try {
                            final int stateResult = JsonUtil.objectToObject(result, "state", Integer.class);
                            // Trace: a result state of 0 gives prompt level 2 with the "complete
                            // required materials" text; 1 gives level 1 with the "cost data not
                            // uploaded, confirm?" text. Any other value leaves level 0, and
                            // acceptance counts as started.
                            switch (stateResult) {
                                case 0:
                                    message = "请完善必填资料，再发起验收。";
                                    state = 2;
                                    break;
                                case 1:
                                    message = "造价资料未上传，确认发起验收？";
                                    state = 1;
                                    break;
                            }
                        } catch (Exception e) {
                            DebugLog.e("MvpPresenter", "数据解析出错了", e);
                            getView().showErrorMessage(1, Utils.getError(e));
                        }
                        // A positive level hands the decision to the view through
                        // showProjectStatus, and no reload happens in that case.
                        if (state > 0) {
                            getView().showProjectStatus(state, message);
                        } else {
                            getView().showProjectMessage("发起验收成功");
                            loadProjectDetail(projectId);
                        }
                    } else {
                        getView().showErrorMessage(0, Utils.getApiError(successResponse.getStatus(),
                                successResponse.getMessage()));
                    }
                }

            }

            @Override
            public void onFailure(String throwable) {
                if (getView() != null) {
                    getView().showProjectEmpty();
                    getView().showErrorMessage(0, Utils.getApiError(throwable));
                }
            }

            @Override
            public void onError(int errorCode, String string) {
                if (getView() != null) {
                    getView().showProjectEmpty();
                    getView().showErrorMessage(0, Utils.getApiError(errorCode, string));
                }
            }
        });
    }

    /**
     * 发起指示
     *
     * @param projectId   项目编号
     * @param instruction 指示内容
     */
    public void submitInstruction(final long projectId, String instruction) {
        // The instruction text goes to submitProjectDelayDetail along with the project id.
        Map<String, Object> parameterMap = RetrofitUtils.getAppTokenMap();
        parameterMap.put("projectId", NumberFormatUtils.formatLong(projectId));
        parameterMap.put("instruction", instruction);
        // The progress title is set after the map is built and before the request; every callback
        // branch clears it with showProjectEmpty.
        getView().showProjectTitle("正在提交...");
        projectApi.submitProjectDelayDetail(parameterMap, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse successResponse, Object result) {
                if (getView() != null) {
                    getView().showProjectEmpty();
                    if (successResponse.isSuccess()) {
                        getView().showProjectMessage("提交成功！");
                        loadProjectDetail(projectId);
                    } else {
                        getView().showErrorMessage(0, Utils.getApiError(successResponse.getStatus(),
                                successResponse.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(String throwable) {
                if (getView() != null) {
                    getView().showProjectEmpty();
                    getView().showErrorMessage(0, Utils.getApiError(throwable));
                }
            }

            @Override
            public void onError(int errorCode, String string) {
                if (getView() != null) {
                    getView().showProjectEmpty();
                    getView().showErrorMessage(0, Utils.getApiError(errorCode, string));
                }
            }
        });
    }

    /**
     * 查询验收条件：state 0 必填资料不全（level 2），1 造价资料未上传（level 1），2 资料齐全、后台已发起验收
     */
    public void checkAcceptanceCondition(Context context, final long projectId) {
        // The prompt level is computed as 2 - state: state 0 gives 2 and the required-materials
        // text, 1 gives 1 and the cost-data text, and 2 gives 0 with the cost-data text plus a
        // detail reload. A null state shows nothing. State is parsed before the view check.
        projectApi.checkProject(projectMap(projectId), new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object result) {
                Integer state = JsonUtil.objectToObject(result, "state", Integer.class);
                if (getView() != null && state != null) {
                    getView().showProjectStatus(2 - state, state == 0 ? "请完善必填资料，再发起验收。" : "造价资料未上传，确认发起验收？");
                    if (state == 2) {
                        loadProjectDetail(projectId);
                    }
                }
            }
        }));
    }

    /**
     * 基础资料已上传
     */
    public void confirmBaseMaterialUploaded(Context context, long projectId) {
        // Sends the project map and, on success, confirms and reloads through the shared
        // reloadOnSuccess callback.
        projectApi.listUploadedMaterials(projectMap(projectId), reloadOnSuccess(context, projectId));
    }

    /**
     * 基础资料通过
     */
    public void passBaseMaterial(Context context, long projectId) {
        // Same pattern as confirmBaseMaterialUploaded, calling the checked-material endpoint.
        projectApi.getCheckedMaterial(projectMap(projectId), reloadOnSuccess(context, projectId));
    }

    /**
     * 设计资料已上传
     */
    public void confirmDesignMaterialUploaded(Context context, long projectId) {
        // Same pattern, calling the uploaded-design-materials endpoint.
        projectApi.listUploadedDesignMaterials(projectMap(projectId), reloadOnSuccess(context, projectId));
    }

    /**
     * Builds a new token map on each call, so callers can add keys without affecting other
     * requests.
     */
    private Map<String, Object> projectMap(long projectId) {
        Map<String, Object> parameterMap = RetrofitUtils.getAppTokenMap();
        parameterMap.put("projectId", NumberFormatUtils.formatLong(projectId));
        return parameterMap;
    }

    /**
     * Shared success callback for the material-step actions: it shows the confirmation and reloads
     * the given project, and does nothing if the view is detached.
     */
    private SuccessDataListener reloadOnSuccess(Context context, final long projectId) {
        return new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object result) {
                if (getView() != null) {
                    getView().showProjectMessage("操作成功");
                    loadProjectDetail(projectId);
                }
            }
        });
    }
}

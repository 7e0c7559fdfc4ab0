/*
 * Builds the home screen's function menu from the names the server grants the current user, and
 * shows badge counts for the to-do and exam entries. fetchFunctions maps each granted name to a
 * FunctionBean from functionMap, shows the resulting list, then starts a count request for each
 * badge entry present. Those count requests add into totalCount, which each one then passes to
 * showItemRemoved. loadGeneration ties every callback to the fetch that started it, so a later
 * fetch makes earlier, still-running callbacks discard their results.
 */
package com.vellalor.main.presenter;

import android.content.Context;
import android.content.Intent;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.net_utils.SuccessDataListener;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.main.R;
import com.vellalor.main.bean.FunctionBean;
import com.vellalor.main.repository.AnswerRepository;
import com.vellalor.main.repository.AnswerRepositoryImpl;
import com.vellalor.main.repository.HistoryRepository;
import com.vellalor.main.repository.HistoryRepositoryImpl;
import com.vellalor.main.repository.HomeRepository;
import com.vellalor.main.repository.HomeRepositoryImpl;
import com.vellalor.main.view.ListItemView;
import com.vellalor.main.view.ui.function.assign_engin.AssignNotificationListActivity;
import com.vellalor.main.view.ui.function.assign_engin.AssignProjectListActivity;
import com.vellalor.main.view.ui.function.assign_engin.SearchEnginTeamActivity;
import com.vellalor.main.view.ui.function.build_project.SearchPersonActivity;
import com.vellalor.main.view.ui.function.build_project.SearchStoreActivity;
import com.vellalor.main.view.ui.function.examination.ExaminationListActivity;
import com.vellalor.main.view.ui.function.manager.ManagerRankingActivity;
import com.vellalor.main.view.ui.function.manager.QualityManagerActivity;
import com.vellalor.main.view.ui.function.review_project.SearchProjectActivity;
import com.vellalor.main.view.ui.function.schedule.ScheduleListActivity;
import com.vellalor.main.view.ui.function.train.TrainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页里展示所有的功能菜单
 */
public class FunctionPresenter<V extends ListItemView> extends BaseMvpPresenter<V> {

    private final HomeRepository functionApi = new HomeRepositoryImpl();
    private final HistoryRepository scheduleApi = new HistoryRepositoryImpl();
    private final AnswerRepository examApi = new AnswerRepositoryImpl();

    /**
     * Reused across loads: it is cleared and refilled in place on each accepted permission
     * response, and this same instance is what showList receives.
     */
    private final List<FunctionBean> functions = new ArrayList<>();
    /**
     * Keyed by the function name the server returns. Only names present here appear in the menu,
     * and each value holds the icon, label and activity to open.
     */
    private Map functionMap = new HashMap<String, FunctionBean>();

    /**
     * Sum of the badge counts received for the current load; reset to 0 whenever a new fetch
     * starts.
     */
    private int totalCount;

    /**
     * Incremented by each fetch, and callbacks compare it with the value they captured. If fetch A
     * captures 1 and fetch B then raises it to 2, A's late responses see 1 != 2 and are ignored.
     */
    private int loadGeneration;

    {
        // Filled in the instance initializer, so every presenter has the full table before any
        // fetch runs.
        functionMap.put("待办事项", new FunctionBean(R.drawable.ic_app_schedule, "待办事项", ScheduleListActivity.class));
        functionMap.put("门店建档", new FunctionBean(R.drawable.ic_app_build, "门店建档", SearchStoreActivity.class));
        functionMap.put("派工", new FunctionBean(R.drawable.ic_app_dispatch, "派工", AssignProjectListActivity.class));
        functionMap.put("通讯录", new FunctionBean(R.drawable.ic_app_address, "通讯录", SearchPersonActivity.class, new Intent().putExtra("person", true)));
        functionMap.put("工程队", new FunctionBean(R.drawable.ic_app_engine_team, "工程队", SearchEnginTeamActivity.class));
        functionMap.put("培训", new FunctionBean(R.drawable.ic_app_train, "培训", TrainActivity.class));
        functionMap.put("物资", new FunctionBean(R.drawable.ic_app_material, "物资", SearchEnginTeamActivity.class));
        functionMap.put("标准工艺", new FunctionBean(R.drawable.ic_app_standard, "标准工艺", SearchEnginTeamActivity.class));
        functionMap.put("复盘", new FunctionBean(R.drawable.ic_app_review, "复盘", SearchProjectActivity.class));
        functionMap.put("质量监控", new FunctionBean(R.drawable.ic_app_quality, "质量监控", QualityManagerActivity.class));
        functionMap.put("监理排名", new FunctionBean(R.drawable.ic_app_ranking, "监理排名", ManagerRankingActivity.class));
        functionMap.put("派工通知", new FunctionBean(R.drawable.ic_app_ranking, "派工通知", AssignNotificationListActivity.class));
        functionMap.put("考试", new FunctionBean(R.drawable.ic_app_examination, "考试", ExaminationListActivity.class));
    }

    /**
     * 给首页获取并显示展示所有的功能菜单
     */
    private void fetchFunctions(Context context) {
        // The reset and the generation bump happen together, so a count callback from an older
        // load can never add into the new total.
        totalCount = 0;
        final int generation = ++loadGeneration;
        final Map params = RetrofitUtils.getAppTokenMap();
        functionApi.getAppPermission(params, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object data) {
                List<String> showFuncNames = JsonUtil.objectToArray(data, "result", String.class);
                // A null or empty name list, a detached view or a superseded fetch leaves the
                // current menu and list untouched.
                if (generation == loadGeneration && getView() != null && showFuncNames != null && !showFuncNames.isEmpty()) {
                    functions.clear();
                    boolean useScheduleApi = false;
                    boolean useExamApi = false;
                    // The menu keeps the server's order and skips names missing from functionMap.
                    // A name sent twice is added twice, but its badge request is still started
                    // only once.
                    for (int index = 0; index < showFuncNames.size(); index++) {
                        String funcName = showFuncNames.get(index);
                        if (functionMap.containsKey(funcName)) {
                            functions.add((FunctionBean) functionMap.get(funcName));
                            if ("待办事项".equalsIgnoreCase(funcName)) {
                                useScheduleApi = true;
                            } else if ("考试".equalsIgnoreCase(funcName)) {
                                useExamApi = true;
                            }
                        }
                    }
                    // When no granted name matches, the empty view is shown along with the empty
                    // list.
                    getView().showHideEmptyView(functions.isEmpty());
                    getView().showList(false, false, functions);
                    // An empty menu starts no count requests and never calls showItemRemoved.
                    if (!functions.isEmpty()) {
                        if (useScheduleApi) {
                            loadScheduleCount();
                        }
                        if (useExamApi) {
                            loadExamCount();
                        }
                        // With neither badge entry present, showItemRemoved is called once with
                        // totalCount still 0 from the reset, so the view's total is cleared rather
                        // than left from an earlier load.
                        if (!useScheduleApi && !useExamApi) {
                            getView().showItemRemoved(totalCount);
                        }
                    }
                }
            }
        }));
    }

    /**
     * Public entry point; each call starts a new generation, so calling it again voids any earlier
     * load still in flight.
     */
    public void loadFunctions(Context context) {
        fetchFunctions(context);
    }

    /**
     * 获取考试消息数量
     */
    private void loadExamCount() {
        // Reads the generation without incrementing it, so this request belongs to the fetch that
        // started it.
        final int generation = loadGeneration;
        Map examParams = RetrofitUtils.getAppTokenMap();
        // Only the "total" field of the response is read, so a page of a single row is enough;
        // status 0 selects which entries are counted.
        examParams.put("pageNum", 1);
        examParams.put("pageSize", 1);
        examParams.put("status", 0);
        examApi.listHistoryDetails(examParams, new OnSuccessAndFaultListener() {
            // Failures are only logged; the exam badge and totalCount keep their previous values.
            @Override
            public void onError(int code, String error) {
                DebugLog.e("FunctionPresenter", "获取待考试数量出错了：" + code + " " + error);
            }

            @Override
            public void onFailure(String e) {
                DebugLog.e("FunctionPresenter", "获取待考试数量出错了：" + e);
            }

            @Override
            public void onSuccess(BaseResponse response, Object data) {
                try {
                    if (generation == loadGeneration && getView() != null && response.isSuccess()) {
                        // The Integer result is unboxed. If it is null, the unboxing throws, and
                        // the catch below logs it without touching totalCount.
                        int examCount = JsonUtil.objectToObject(data, "total", Integer.class);
                        // The two count requests add into totalCount in whatever order they
                        // return, and showItemRemoved runs after each one. The view can briefly
                        // show a partial sum.
                        totalCount += examCount;
                        getView().showItemMessage("考试", examCount);
                        getView().showItemRemoved(totalCount);
                    }
                } catch (Exception e) {
                    DebugLog.d("MvpPresenter", "获取待办事项时出错了");
                }
            }
        });
    }

    /**
     * 获取待办事项数量
     */
    private void loadScheduleCount() {
        // As in loadExamCount, the captured generation discards results once a newer fetch has
        // started. The read filter is 0 here, and pageSize 1 suffices because only "total" is
        // read.
        final int generation = loadGeneration;
        Map params = RetrofitUtils.getAppTokenMap();
        params.put("pageNum", 1);
        params.put("pageSize", 1);
        params.put("read", 0);
        scheduleApi.pageToDoNotifications(params, new OnSuccessAndFaultListener() {
            @Override
            public void onError(int code, String error) {
                DebugLog.e("FunctionPresenter", "获取待办事项数量出错了：" + code + " " + error);
            }

            @Override
            public void onFailure(String e) {
                DebugLog.e("FunctionPresenter", "获取待办事项数量出错了：" + e);
            }

            @Override
            public void onSuccess(BaseResponse response, Object data) {
                try {
                    if (generation == loadGeneration && getView() != null && response.isSuccess()) {
                        if (getView() != null) {
                            int waitCount = JsonUtil.objectToObject(data, "total", Integer.class);
                            // If the to-do count of 3 arrives first, showItemRemoved gets 3; when
                            // the exam count of 2 then arrives it gets 5.
                            totalCount += waitCount;
                            getView().showItemMessage("待办事项", waitCount);
                            getView().showItemRemoved(totalCount);
                        }

                    }
                } catch (Exception e) {
                    DebugLog.d("MvpPresenter", "获取待办事项时出错了");
                }
            }
        });
    }


}

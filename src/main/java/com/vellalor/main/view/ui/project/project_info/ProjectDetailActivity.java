/*
 * Shows the detail screen for one project. It reads a project id from the launching intent and
 * asks the presenter to load the project on every resume and on every pull-to-refresh. When
 * showProject receives the bean, it caches it in the project field and runs a fixed sequence of
 * bind methods: header info, pictures, progress bar, material-error banner, role-dependent bottom
 * buttons, score rows, schedule days, process list, acceptance check and suspend history. The
 * bottom buttons are TextViews rebuilt on every load from the numeric status and the logged-in
 * user's roles. One shared listener dispatches on each button's text, either to open another
 * screen or to call the presenter. Until the first load arrives, most user actions are stopped by
 * checkProjectLoaded. Starting construction chains three steps: a day-picker bottom sheet, a
 * confirm dialog, and the presenter calls updateDayNum and loadCheckDate.
 */
package com.vellalor.main.view.ui.project.project_info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.vellalor.lib_common.data.UserManager;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.DialogUtil;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.lib_common.view.widget.WidgetSettingItem;
import com.vellalor.lib_common.view.widget.picture.PictureGridView;
import com.vellalor.lib_common.view.widget.progress.TextSeekbar;
import com.vellalor.main.R;
import com.vellalor.main.adapter.ProjectDesignerSuspendAdapter;
import com.vellalor.main.bean.ProjectDesignerSuspendBean;
import com.vellalor.main.bean.project.ProjectBean;
import com.vellalor.main.view.ProjectDetailView;
import com.vellalor.main.presenter.ProjectDetailPresenter;
import com.vellalor.main.util.NumberFormatUtils;
import com.vellalor.main.view.ui.common.CommonInputActivity;
import com.vellalor.main.view.ui.function.assign_engin.AssignSelectTeamListActivity;
import com.vellalor.main.view.ui.function.review_project.ReViewProcessActivity;
import com.vellalor.main.view.ui.map.MapActivity;
import com.vellalor.main.view.ui.project.check.BaseProcessActivity;
import com.vellalor.main.view.ui.project.check.GiveMarkActivity;
import com.vellalor.main.view.ui.project.check.ScoreDetailActivity;
import com.vellalor.main.view.ui.project.check.ScoreSummaryActivity;
import com.vellalor.main.view.ui.project.check.SelfCheckFormActivity;
import com.vellalor.main.view.ui.project.datafeedback.BasicdataAuditFeedbackActivity;
import com.vellalor.main.view.ui.project.datafeedback.FeedbackDetailActivity;
import com.vellalor.main.view.ui.project.delay.DelayApplyActivity;
import com.vellalor.main.view.ui.project.delay.LookThroughDelayApplyActivity;
import com.vellalor.main.view.ui.project.delay.PauseApplyActivity;
import com.vellalor.main.view.ui.project.delay.WarnTeamActivity;
import com.vellalor.main.view.ui.project.process.CheckScheduleActivity;
import com.vellalor.main.view.ui.project.process.ProjectScheduleFormActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目详情
 */
public class ProjectDetailActivity extends BaseProcessActivity<ProjectDetailPresenter, ProjectDetailView> implements ProjectDetailView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * 主容器
     */
    private View container;
    /**
     * 下拉刷新控件
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * 顶部标题栏
     */
    private TopTitleBar topBar;
    /**
     * 进度条
     */
    private TextSeekbar seekbar;
    /**
     * 项目名称信息
     */
    private WidgetSettingItem wsiProjectName;
    /**
     * 工程队名称信息
     */
    private WidgetSettingItem wsiTeamName;
    /**
     * 创建单据时间
     */
    private WidgetSettingItem wsiCreateTime;
    /**
     * 关注状态
     */
    private TextView tvFocusState;
    /**
     * 组长姓名
     */
    private TextView tvNameLeader;
    /**
     * 运营区域监理姓名
     */
    private TextView tvOperationAreaSurveyorName;
    /**
     * 总部监理姓名
     */
    private TextView tvHeadQuartersSurveyor;
    /**
     * 设计
     */
    private TextView tvDesigner;
    /**
     * 资料状态
     */
    private WidgetSettingItem wsiMaterial;
    /**
     * 暂停历史
     */
    private WidgetSettingItem wsiHoldRecord;
    /**
     * 验收打分
     */
    private WidgetSettingItem wsiCheckScore;
    /**
     * 查看表单
     */
    private WidgetSettingItem wsiCheckForm;
    /**
     * 门店现场照片分割线
     */
    private View vPictureLine;
    /**
     * 门店现场照片
     */
    private PictureGridView pictureGridView;
    /**
     * 底部按钮容器
     */
    private LinearLayout llBottomContainer;
    /**
     * 显示项目暂停历史
     */
    private RecyclerView rcyHold;

    /**
     * 施工天数确认弹框
     */
    private AlertDialog daysConfirmDialog;

    /**
     * 施工天数确认弹框组件
     */
    private View daysConfirmView;

    /**
     * 施工天数选择器
     */
    private WheelView wheelView;

    /**
     * 施工天数选择弹框
     */
    private BottomSheetDialog bottomSheetDialog;

    /**
     * 项目id信息
     */
    private long projectId = -1;
    /**
     * 是否展开了暂停历史
     */
    private boolean scheduleListExpanded = false;
    /**
     * 弹框工具类
     */
    private final DialogUtil dialogUtil = new DialogUtil();

    /**
     * 项目基本信息
     */
    private ProjectBean project;

    @Override
    protected int initLayout() {
        // Supplies the content layout id; every id looked up in initView must exist in this
        // layout, or the lookup returns null and the first setter on that view throws.
        return R.layout.activity_project_detail;
    }

    @Override
    protected int initRecyclerView() {
        // Gives the base class the id of the schedule list; bindProcessSection later shows, hides
        // and pages the inherited recyclerView.
        return R.id.rcy_schedule;
    }

    @Override
    protected void initAction() {
        // finish() inside readProjectIdFromIntent does not return from this method, so initView
        // still runs when the id is missing.
        super.initAction();
        // The id must be read before anything loads, because loadProjectDetail and several
        // launches pass projectId straight through.
        readProjectIdFromIntent();
        initView();
    }

    /**
     * 初始化UI
     */
    private void initView() {
        // Looks up every view once. The binding methods below write into these fields on each
        // load, so they must be set before showProject can run.
        topBar = findViewById(R.id.top_bar);
        container = findViewById(R.id.container);
        refreshLayout = findViewById(R.id.refresh_layout);
        seekbar = findViewById(R.id.seekbar);
        wsiProjectName = findViewById(R.id.wsi_project_name);
        wsiTeamName = findViewById(R.id.wsi_team_name);
        wsiCreateTime = findViewById(R.id.wsi_create_time);
        tvFocusState = findViewById(R.id.tv_focus_state);
        tvNameLeader = findViewById(R.id.tv_name_leader);
        tvOperationAreaSurveyorName = findViewById(R.id.tv_operation_area_surveyor_name);
        tvHeadQuartersSurveyor = findViewById(R.id.tv_head_quarters_surveyor);
        tvDesigner = findViewById(R.id.tv_designer);
        wsiMaterial = findViewById(R.id.wsi_material);
        wsiHoldRecord = findViewById(R.id.wsi_hold_record);
        wsiCheckScore = findViewById(R.id.wsi_check_score);
        wsiCheckForm = findViewById(R.id.wsi_check_form);
        vPictureLine = findViewById(R.id.v_picture_line);
        pictureGridView = findViewById(R.id.picture_view);
        llBottomContainer = findViewById(R.id.ll_bottom_container);
        //显示项目暂停历史
        rcyHold = findViewById(R.id.rcy_hold);
        //进度条背景颜色
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorCommonBg);
        //进度条颜色
        refreshLayout.setColorSchemeResources(R.color.colorTheme, R.color.colorTheme);
        // With this activity as the listener, a pull-down calls onRefresh, which reloads the whole
        // project.
        refreshLayout.setOnRefreshListener(this);
        // rcyHold needs a layout manager before showSuspendedDesigners gives it an adapter; a
        // RecyclerView without one lays out no rows.
        rcyHold.setLayoutManager(new LinearLayoutManager(this));
        // The title bar's right button and the material row both open the file list.
        // bindProjectInfo shows a dot on this button when the project's file-update flag is set.
        topBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toProjectFileListActivity(v);
            }
        });
        wsiMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toProjectFileListActivity(view);
            }
        });
    }

    /**
     * 打电话
     *
     * @param view TextView
     */
    public void callMobilePhone(View view) {
        // The tag holds the mobile number that bindProjectInfo stored on the name view. For
        // example, a tag of 12345 produces the URI tel:12345. If the tag is null or empty, for
        // instance on the leader view when no team leader is assigned, nothing happens.
        // checkProjectLoaded runs first, so an unloaded project shows its toast even when the tag
        // is empty.
        if (checkProjectLoaded() && view.getTag() != null && !TextUtils.isEmpty(view.getTag().toString())) {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call, so
            // no phone-call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:".concat(String.valueOf(view.getTag()))));
            startActivity(intent);
        }
    }

    /**
     * 关注项目
     */
    public void focusProject(View view) {
        if (checkProjectLoaded()) {
            // Sends the inverse of the cached focus flag. showProjectLoading then writes the new
            // flag back into the bean and the label, so a second tap toggles it back.
            mPresenter.setFocus(projectId, !project.getFocusFlag());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100101 pairs with the startActivityForResult call in the
        // cost_material_delay_desc branch. Any other code or a cancelled result is ignored.
        if (resultCode == RESULT_OK && requestCode == 100101) {
            if (data != null) {
                // The key must match the one the input screen puts into its result. A null or
                // empty reason submits nothing.
                String desc = data.getStringExtra("result_input_data");
                if (!TextUtils.isEmpty(desc)) {
                    mPresenter.submitInstruction(projectId, desc);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Forces the spinner on for this reload; showProject or showErrorMessage turns it off
        // again.
        refreshLayout.setRefreshing(true);
        loadProjectDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the first load the container is hidden, so the spinner is the only feedback.
        // Later resumes reload silently without the spinner.
        if (container.getVisibility() != View.VISIBLE) {
            refreshLayout.setRefreshing(true);
        }
        // Reloads on every resume, so returning from any child screen (for example after a pause
        // request or a score entry) refreshes the status, buttons and schedule.
        loadProjectDetail();
    }

    @Override
    public void showErrorMessage(int code, String errorMessage) {
        // Stops the spinner on failure. If the first load fails, the container stays hidden until
        // a later load succeeds.
        refreshLayout.setRefreshing(false);
        ToastUtil.show(getApplicationContext(), errorMessage);
    }

    /**
     * 跳转到地图
     */
    public void toBaiduMap(View view) {
        // Sends the store address, name and coordinates as extras; the map screen receives
        // whatever types the bean's getters return.
        if (checkProjectLoaded()) {
            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("address", project.getStoreAddress());
            intent.putExtra("store_name", project.getName());
            intent.putExtra("latitude", project.getLatitude());
            intent.putExtra("longitude", project.getLongitude());
            startActivity(intent);
        }
    }

    /**
     * 查看进度表
     */
    public void toCheckScheduleActivity(View view) {
        // Does not check whether the project has loaded, because it needs only projectId from the
        // intent; it works even before showProject has run.
        Intent intent = new Intent(this, CheckScheduleActivity.class);
        intent.putExtra("id", projectId);
        startActivity(intent);
    }

    /**
     * 查看资料
     */
    public void toProjectFileListActivity(View view) {
        // Passes the project id, the same file-update flag that drives the title bar dot, and the
        // project name to use as the title.
        if (checkProjectLoaded()) {
            Intent intent = new Intent(this, ProjectFileListActivity.class);
            intent.putExtra("extra_project_id", project.getId());
            intent.putExtra("extra_file_update_flag", project.isFileUpdateFlag());
            intent.putExtra("extra_title", project.getName());
            startActivity(intent);
        }
    }

    /**
     * 跳转打分汇总页面
     */
    public void toScoreDetailActivity(View view) {
        // Opens the summary with type 1, the same extras the check-score row sends in
        // bindScoreButtons.
        if (checkProjectLoaded()) {
            Intent intent = new Intent(this, ScoreSummaryActivity.class);
            intent.putExtra("extra_project_id", project.getId());
            intent.putExtra("extra_summary_type", 1);
            startActivity(intent);
        }
    }

    /**
     * 设置进度
     */
    private void setProgressIndex(int index) {
        // Uses status values directly as seekbar indices, except 6, which is mapped to 4. Status 2
        // shows index 2, and both status 4 and status 6 show index 4.
        if (index == 6) {
            index = 4;
        }
        seekbar.setCurrentIndex(index);
    }

    /**
     * 加载项目详情
     */
    private void loadProjectDetail() {
        // Uses the projectId from the intent, so it can run while project is still null.
        mPresenter.loadProjectDetail(projectId);
    }

    /**
     * 刷新底部按钮
     */
    private void refreshActionButtons() {
        // The long status is cast to int for the switch. The container is cleared first so that
        // buttons from a previous load do not remain.
        int status = (int) project.getStatus();
        llBottomContainer.removeAllViews();

        // With no logged-in user the container is only emptied, and its visibility is left as it
        // was.
        if (UserManager.getLoginUser() != null) {
            // The status labels are: 0 to be confirmed, 1 waiting for base material, 2 in
            // progress, 3 waiting for acceptance, 4 not rectified, 5 not re-evaluated, 6 finished.
            // Roles are tested one after another rather than with else-if, so a user with several
            // roles gets the union of their buttons. addActionButton drops duplicates by text; for
            // example, a user who is both headquarters and area supervisor in status 2 gets one
            // problem_report button.
            switch (status) {
                case 0:
                    // 待确认
                    if (UserManager.getLoginUser().isOperationAreaSupervision()) {
                        // 运营区域监理
                        if (project.getUploadedDesignMaterial() == 0) {
                            // Trace for the area supervisor in status 0: design material 0,
                            // decoration form filled, base material uploaded 1, material wrong 1.
                            // This adds base_material_uploaded_again and then
                            // view_old_decoration_detail. Because each button is inserted at index
                            // 0, the record button ends up on the left.
                            if (project.getFilledDecorationForm() == 0) {
                                addActionButton(R.string.input_old_decoration, true);
                            } else {
                                if (project.getUploadedBaseMaterial() == 1) {
                                    if (project.getMaterialWrong() == 1) {
                                        addActionButton(R.string.base_material_uploaded_again, true);
                                        addActionButton(R.string.view_old_decoration_detail, true);
                                    } else {
                                        addActionButton(R.string.view_old_decoration_detail, true);
                                    }
                                } else {
                                    addActionButton(R.string.base_material_uploaded, true);
                                    addActionButton(R.string.view_old_decoration_detail, true);
                                }
                            }
                        } else {
                            //设计资料已上传
                            if (project.getConstructionTeamLeader() != null) {
                                // Start construction is offered only after the design material is
                                // uploaded and a team leader is assigned. With no leader, this
                                // role gets no button in this branch.
                                addActionButton(R.string.start_construction, true);
                            }
                        }
                    }
                    if (UserManager.getLoginUser().isDesigner()) {
                        // 设计
                        if (project.getUploadedBaseMaterial() == 1) {
                            // The designer can pass the base material or report it as wrong only
                            // while it is uploaded, not yet checked and not already flagged wrong.
                            if (project.getCheckedBaseMaterial() == 0 && project.getMaterialWrong() == 0) {
                                addActionButton(R.string.base_material_pass, true);
                                addActionButton(R.string.wrong_feedback, true);
                            }
                        }
                        // After the base material is checked and before the design material is
                        // uploaded, the designer gets either upload plus hang or, when
                        // designerSuspended is non-zero, just reboot. The dispatcher handles
                        // reboot by calling restartProject with designerSuspendId.
                        if (project.getCheckedBaseMaterial() == 1) {
                            if (project.getUploadedDesignMaterial() == 0) {
                                if (project.getDesignerSuspended() == 0) {
                                    addActionButton(R.string.design_material_uploaded, true);
                                    addActionButton(R.string.hang, true);
                                } else {
                                    addActionButton(R.string.reboot, true);
                                }
                            }
                        }
                    }
                    if (UserManager.getLoginUser().isEngineeringManager()) {
                        // 工程经理
                        if (project.getConstructionTeamLeader() == null) {
                            // The engineering manager without an assigned leader sees a disabled
                            // waiting button while dispatching is 1, and a dispatch button
                            // otherwise. Once a leader exists, only update_reassignment is added.
                            if (project.getDispatching() == 1) {
                                addActionButton(R.string.wait_for_team_handle, false);
                            } else {
                                addActionButton(R.string.dispatch_work, true);
                            }
                        } else {
                            addActionButton(R.string.update_reassignment, true);
                        }
                    }
                    break;
                // Status 1 mirrors status 0 with two differences. The area supervisor gets no
                // view_old_decoration_detail button. The engineering manager always gets
                // update_reassignment, whether or not a leader is assigned.
                case 1:
                    // 待上传基础资料
                    if (UserManager.getLoginUser().isOperationAreaSupervision()) {
                        // 运营区域监理
                        if (project.getUploadedDesignMaterial() == 0) {
                            if (project.getFilledDecorationForm() == 0) {
                                addActionButton(R.string.input_old_decoration, true);
                            } else {
                                if (project.getUploadedBaseMaterial() == 1) {
                                    if (project.getMaterialWrong() == 1) {
                                        addActionButton(R.string.base_material_uploaded_again, true);
                                    }
                                } else {
                                    addActionButton(R.string.base_material_uploaded, true);
                                }
                            }
                        } else {
                            //设计资料已上传
                            if (project.getConstructionTeamLeader() != null) {
                                addActionButton(R.string.start_construction, true);
                            }
                        }
                    }
                    if (UserManager.getLoginUser().isDesigner()) {
                        // 设计
                        if (project.getUploadedBaseMaterial() == 1) {
                            if (project.getCheckedBaseMaterial() == 0 && project.getMaterialWrong() == 0) {
                                addActionButton(R.string.base_material_pass, true);
                                addActionButton(R.string.wrong_feedback, true);
                            }
                        }
                        if (project.getCheckedBaseMaterial() == 1) {
                            if (project.getUploadedDesignMaterial() == 0) {
                                if (project.getDesignerSuspended() == 0) {
                                    addActionButton(R.string.design_material_uploaded, true);
                                    addActionButton(R.string.hang, true);
                                } else {
                                    addActionButton(R.string.reboot, true);
                                }
                            }
                        }
                    }
                    if (UserManager.getLoginUser().isEngineeringManager()) {
                        // 工程经理
                        addActionButton(R.string.update_reassignment, true);
                    }
                    break;
                case 2:
                    // 进行中
                    if (UserManager.getLoginUser().isHeadquartersSupervision()) {
                        // 总部监理
                        addActionButton(R.string.problem_report, true);

                        // For the headquarters supervisor the checks run in a fixed order, and
                        // only the first match adds a button. A delay waiting for headquarters
                        // review comes first, then a resume review, then a suspend review, and
                        // otherwise launch_check.
                        if (project.getDelayProgressId() != 0 && project.getHeadquartersSurveyorCheckedProgressDelay() == 0) {
                            addActionButton(R.string.postponement_of_review_period, true);
                        } else if (project.getProjectResumeToCheck() == 1) {
                            addActionButton(R.string.review_project_restart, true);
                        } else if (project.getProjectSuspendToCheck() == 1) {
                            addActionButton(R.string.review_project_pause, true);
                        } else {
                            addActionButton(R.string.launch_check, true);
                        }
                    }
                    if (UserManager.getLoginUser().isOperationAreaSupervision()) {
                        // 运营区域监理
                        addActionButton(R.string.problem_report, true);
                        // The area supervisor's choice depends on the suspended flag. While a
                        // resume or suspend request waits for review, only a disabled status
                        // button appears. Otherwise launch_check appears together with the
                        // opposite request (reboot when suspended, pause when running).
                        if (project.getProjectSuspended() == 1) {
                            //项目暂停
                            if (project.getProjectResumeToCheck() == 1) {
                                //恢复审核
                                addActionButton(R.string.restarting_audit, false);
                            } else {
                                addActionButton(R.string.launch_check, true);
                                addActionButton(R.string.apply_project_reboot, true);
                            }
                        } else {
                            //项目未暂停
                            if (project.getProjectSuspendToCheck() == 1) {
                                //暂停审核
                                addActionButton(R.string.pause_audit, false);
                            } else {
                                addActionButton(R.string.launch_check, true);
                                addActionButton(R.string.apply_project_pause, true);
                            }
                        }
                    }
                    if (UserManager.getLoginUser().isEngineeringManager()) {
                        // 工程经理
                        if (project.getDelayProgressId() != 0 && project.getHeadquartersSurveyorCheckedProgressDelay() == 0) {
                            addActionButton(R.string.update_reassignment, true);
                            if (!UserManager.getLoginUser().isHeadquartersSupervision()) {
                                addActionButton(R.string.delay_audit, false);
                            }
                        } else if (project.getDelayProgressId() != 0 && project.getProjectManagerCheckedProgressDelay() == 0) {
                            addActionButton(R.string.update_reassignment, true);
                            addActionButton(R.string.postponement_of_review_period, true);
                        } else {
                            addActionButton(R.string.warning_team, true);
                            addActionButton(R.string.update_reassignment, true);
                        }
                    }

                    if (UserManager.getLoginUser().isEngineeringTeam()) {
                        // 工程班组
                        addActionButton(R.string.write_progress, true);
                        // While isDelayPending is true, the extension button is shown disabled
                        // under its applied label, so only one delay request can be in review at a
                        // time.
                        if (isDelayPending()) {
                            addActionButton(R.string.applied_period_extension, false);
                        } else {
                            addActionButton(R.string.apply_period_extension, true);
                        }
                    }
                    break;
                case 3:
                    // 待验收
                    if (UserManager.getLoginUser().isHeadquartersSupervision()) {
                        // 总部监理
                        if (project.getFinishedNewCheckForm() == 0 && project.getFinishedSelfCheck() == 1) {
                            // Headquarters enters the acceptance score only after the self-check
                            // is done and before the new check form is finished. After submission
                            // it may update the score until both the team and the area supervisor
                            // have confirmed.
                            if (project.getSubmittedNewCheckForm() == 0) {
                                addActionButton(R.string.input_acceptance_score, true);
                            } else {
                                //更新验收评分
                                if (project.getConstructionTeamConfirmNewCheckForm() == 0 || project.getOperationAreaSurveyorConfirmNewCheckForm() == 0) {
                                    addActionButton(R.string.update_acceptance_score, true);
                                }
                            }
                        }
                    }
                    if (UserManager.getLoginUser().isOperationAreaSupervision()) {
                        // 运营区域监理
                        if (project.getFinishedSelfCheck() == 1) {
                            //完成自检
                            if (project.getSubmittedNewCheckForm() == 1) {
                                // 总部监理提交验收评分
                                if (project.getOperationAreaSurveyorConfirmNewCheckForm() == 1) {
                                    // 运营区域监理确认验收评分
                                    addActionButton(R.string.confirmed_acceptance_score, false);
                                } else {
                                    // The area supervisor confirms the score once headquarters has
                                    // submitted it. Before the self-check is done, only the
                                    // self-check entry button is offered.
                                    addActionButton(R.string.confirm_acceptance_score, true);
                                }
                            }
                        } else {
                            //录入自检
                            addActionButton(R.string.input_self_check, true);
                        }

                    }
                    if (UserManager.getLoginUser().isEngineeringTeam()) {
                        // 工程班组
                        if (project.getSubmittedNewCheckForm() == 1) {
                            // 总部监理提交验收评分
                            if (project.getConstructionTeamConfirmNewCheckForm() == 1) {
                                // 确认验收评分
                                addActionButton(R.string.confirmed_acceptance_score, false);
                            } else {
                                // The team's confirmation state is checked separately from the
                                // area supervisor's. Each role sees a disabled confirmed button
                                // once it has confirmed.
                                addActionButton(R.string.confirm_acceptance_score, true);
                            }
                        }
                    }
                    break;
                case 4:
                    // 未整改
                    if (UserManager.getLoginUser().isOperationAreaSupervision()) {
                        // 运营区域监理
                        //工程班组、运营区域监理都确认了验收评分才能点完成整改
                        if (project.getConstructionTeamConfirmNewCheckForm() == 1 && project.getOperationAreaSurveyorConfirmNewCheckForm() == 1) {
                            // The rectification button needs both confirmations; if either flag is
                            // not 1, the area supervisor sees no button in this status.
                            addActionButton(R.string.finished_rectification, true);
                        }
                    }
                    break;
                // Status 5 adds the re-evaluation button for every logged-in user, with no role
                // check.
                case 5:
                    //  未复评
                    addActionButton(R.string.replay_project, true);
                    break;
                // For a finished project that was modified, headquarters gets one button. While
                // filledModifyScore is 0 it is the rectification score entry; otherwise it is the
                // summary confirmation.
                case 6:
                    //  已完成
                    if (UserManager.getLoginUser().isHeadquartersSupervision()) {
                        // 总部监理
                        if (project.getModified() == 1) {
                            // 是否填写过整改后的评分表
                            addActionButton(project.getFilledModifyScore() == 0 ? R.string.input_rectification_score : R.string.confirm_acceptance_score_summary, true);
                        }
                    }
                    break;
            }
            /**
             * 延期资料暂缓提交，请填写说明
             */
            if (project.getIsDelay() == 1 && project.getIsSubmitDelayInstruction() == 0) {
                // Runs after the switch for every status. Cost clerks and material keepers get the
                // delay-instruction button while isDelay is 1 and no instruction has been
                // submitted. Its result comes back through onActivityResult. The container is then
                // hidden when no button was added.
                if (UserManager.getLoginUser().isCostClerk() || UserManager.getLoginUser().isMaterialKeeper()) {
                    addActionButton(R.string.cost_material_delay_desc, true);
                }
            }
            //没有任何按钮时，隐藏容器
            llBottomContainer.setVisibility(llBottomContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 读取projectId信息
     */
    private void readProjectIdFromIntent() {
        // -1 serves both as the field's initial value and as the default for a missing extra. An
        // id stored as an int instead of a long also reads back as -1, because the Bundle lookup
        // returns the default on a type mismatch.
        projectId = getIntent().getLongExtra("id", -1);
        //判断参数信息
        if (projectId == -1) {
            ToastUtil.show(this, R.string.params_error);
            // finish() only schedules the close; the rest of initAction still runs.
            finish();
        }
    }

    /**
     * 获取项目状态
     */
    private void requestProjectStatus() {
        // 获取项目是否需要验收
        mPresenter.checkAcceptanceCondition(getApplicationContext(), project.getId());
    }

    /**
     * 显示资料有误按钮
     */
    private void bindMaterialWrongView() {
        // The banner is hidden when materialWrong is 0. It is shown only when materialWrong is 1
        // and the logged-in user's id equals the area supervisor's id. In every other case its
        // visibility stays as it was.
        RelativeLayout rlMaterialWrongView = findViewById(R.id.rl_material_wrong_view);
        long materialWrong = project.getMaterialWrong();
        if (materialWrong == 0) {
            rlMaterialWrongView.setVisibility(View.GONE);
        }

        if (materialWrong == 1 && UserManager.getLoginUser() != null) {
            // 如果是当前登录的运营监理则显示资料有误
            if (UserManager.getLoginUser().getId() == project.getOperationAreaSurveyor().getId()) {
                rlMaterialWrongView.setVisibility(View.VISIBLE);
                // The click listener is set again on every qualifying bind and replaces the
                // previous one. It reads project when clicked, so it always uses the latest loaded
                // bean.
                findViewById(R.id.tv_feedback_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ProjectDetailActivity.this, FeedbackDetailActivity.class);
                        intent.putExtra("projectId", project.getId());
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * 绑定项目信息
     */
    private void bindProjectInfo() {
        // The dot follows the same flag that toProjectFileListActivity passes to the file list.
        topBar.setRightButtonDotVisible(project.isFileUpdateFlag());
        /**
         * 标志信息
         */
        int resId = R.drawable.ic_store_new_flag;
        // The defaults are the new-store icon, label and green colour. Type 1 switches to rectify
        // and type 3 to join, and any other type, such as 2, keeps the new-store defaults.
        String sign = getString(R.string.new_store_flag);
        // color holds a colour resource id, not a colour value; it is resolved through
        // getResources().getColor when the span is built.
        int color = R.color.color_159915;
        if (project.getType() == 1) {
            //整改
            resId = R.drawable.ic_store_fix_flag;
            sign = getString(R.string.rectify_flag);
            color = R.color.color_4a90e2;
        } else if (project.getType() == 3) {
            //加盟
            resId = R.drawable.ic_store_join_flag;
            sign = getString(R.string.join_in_flag);
            color = R.color.color_f7b500;
        }
        wsiProjectName.setLeftIcon(resId);

        // 组装信息
        SpannableString projectName = new SpannableString(sign + "  " + project.getName());
        // The spans cover only the label prefix [0, sign.length()), with two spaces before the
        // name. For a 2-character label and name "A", the text is 5 characters and indices 0 to 1
        // are styled. SpannableString text cannot change, so the inclusive and exclusive flags
        // have no practical effect here.
        projectName.setSpan(new ForegroundColorSpan(getResources().getColor(color)), 0, sign.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan(int) takes pixels, so 14sp is converted to pixels first so that the
        // label scales with the user's font setting.
        projectName.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(this, 14)), 0, sign.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        projectName.setSpan(new StyleSpan(Typeface.BOLD), 0, sign.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wsiProjectName.setTitle(projectName);

        // 创建单据时间
        String documentTime = getString(R.string.create_document_time);
        // Builds the creation-time row with the same label-plus-value pattern, and the label is
        // styled in the theme colour.
        SpannableString createTime = new SpannableString(documentTime + "  " + project.getCreateDateStr());
        createTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTheme)), 0, documentTime.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        createTime.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(this, 14)), 0, documentTime.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        createTime.setSpan(new StyleSpan(Typeface.BOLD), 0, documentTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wsiCreateTime.setTitle(createTime);

        // 工程队
        if (project.getConstructionTeamLeader() != null) {
            // The team row and leader name are filled only when a leader exists. Otherwise these
            // views keep whatever they showed before, and the leader tag stays as it was, which is
            // null on a fresh screen.
            String txEngineeringTeamLabel = getString(R.string.engineering_team_x);
            SpannableString teamLeaderName = new SpannableString(txEngineeringTeamLabel + "  " + project.getConstructionTeamLeader().getDepartmentName());
            teamLeaderName.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTheme)), 0, txEngineeringTeamLabel.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            teamLeaderName.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(this, 14)), 0, txEngineeringTeamLabel.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            teamLeaderName.setSpan(new StyleSpan(Typeface.BOLD), 0, txEngineeringTeamLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wsiTeamName.setTitle(teamLeaderName);
            // 组长
            tvNameLeader.setText(project.getConstructionTeamLeader().getName());
            // The mobile number is stored as the view's tag so that callMobilePhone can dial it
            // when the name is tapped.
            tvNameLeader.setTag(project.getConstructionTeamLeader().getMobile());
            tvNameLeader.setTextColor(getResources().getColor(R.color.unread));
            tvNameLeader.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // 运营区域监理
        tvOperationAreaSurveyorName.setText(project.getOperationAreaSurveyor().getName());
        // The area supervisor is styled like the leader (bold, unread colour). The headquarters
        // supervisor and designer below keep the layout's default text style but also get a mobile
        // tag for dialing.
        tvOperationAreaSurveyorName.setTag(project.getOperationAreaSurveyor().getMobile());
        tvOperationAreaSurveyorName.setTextColor(getResources().getColor(R.color.unread));
        tvOperationAreaSurveyorName.setTypeface(Typeface.DEFAULT_BOLD);
        // 总部监理
        tvHeadQuartersSurveyor.setText(project.getHeadquartersSurveyor().getName());
        tvHeadQuartersSurveyor.setTag(project.getHeadquartersSurveyor().getMobile());
        // 设计
        tvDesigner.setText(project.getDesigner().getName());
        tvDesigner.setTag(project.getDesigner().getMobile());
        // 资料状态
        if (project.getDataStatus() == 1) {
            // Only dataStatus 1 counts as complete; any other value shows the red warning state.
            wsiMaterial.setLeftIcon(R.drawable.ic_finished);
            wsiMaterial.setTitle(R.string.material_finished);
        } else {
            wsiMaterial.setLeftIcon(R.drawable.ic_warning_red);
            wsiMaterial.setTitle(R.string.material_not_finish);
        }

        // isImproved 1 shows the go-to-upload text with a red arrow. Any other value clears the
        // text and shows a grey arrow, and the row stays clickable in both cases.
        if (project.getIsImproved() == 1) {
            wsiMaterial.setRightText(R.string.go_to_upload);
            wsiMaterial.setRightIcon(R.drawable.ic_arrow_right_red);
        } else {
            wsiMaterial.setRightText("");
            wsiMaterial.setRightIcon(R.drawable.ic_arrow_right_gray);
        }
    }

    /**
     * 绑定项目图片
     */
    private void bindProjectImages() {
        // A null or empty image string hides both the divider and the grid. Otherwise the whole
        // string goes to PictureGridView, which parses it itself.
        if (TextUtils.isEmpty(project.getImgsFullStr())) {
            vPictureLine.setVisibility(View.GONE);
            pictureGridView.setVisibility(View.GONE);
        } else {
            vPictureLine.setVisibility(View.VISIBLE);
            pictureGridView.setVisibility(View.VISIBLE);
            pictureGridView.setData(project.getImgsFullStr());
        }
    }

    /**
     * 当前是否有待审核的延期
     */
    private boolean isDelayPending() {
        // A delay counts as pending when a delay record exists and either reviewer has not checked
        // it. Example: delay id 12 with headquarters 1 and manager 0 gives true; delay id 0 gives
        // false whatever the flags are.
        return project.getDelayProgressId() != 0 && (project.getHeadquartersSurveyorCheckedProgressDelay() == 0 || project.getProjectManagerCheckedProgressDelay() == 0);
    }

    /**
     * 检查项目是否已经加载完成
     */
    private boolean checkProjectLoaded() {
        // Every action that reads project goes through this guard. It returns false and shows a
        // toast until showProject has cached a bean.
        if (project == null) {
            ToastUtil.show(getApplicationContext(), R.string.wait_for_data_loaded);
            return false;
        }
        return true;
    }

    /**
     * 出现选择天数输入框
     */
    private void showStartConstructionDialog() {
        // The sheet, the wheel and their listeners are built once and reused, so the wheel keeps
        // its last selection when reopened. With cancelable set to false, only the cancel button
        // closes it, or showProjectEmpty.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setCancelable(false);
            bottomSheetDialog.setCanceledOnTouchOutside(false);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_select_days, null);
            wheelView = view.findViewById(R.id.wv_days);
            wheelView.setCyclic(true);
            wheelView.setCurrentItem(0);
            List<Long> dataSet = new ArrayList<>();
            // Fills the wheel with 99 entries, the values 1 to 99. Wheel index i therefore stands
            // for i + 1 days, and the cyclic setting lets the wheel wrap from 99 back to 1.
            for (long i = 1; i < 100; i++) {
                dataSet.add(i);
            }
            wheelView.setAdapter(new ArrayWheelAdapter<>(dataSet));

            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog.dismiss();
                }
            });
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Index 0 becomes 1 day and index 98 becomes 99 days. The sheet stays open
                    // under the confirm dialog, and showProjectEmpty dismisses both.
                    showDaysConfirmDialog(wheelView.getCurrentItem() + 1);
                }
            });
            bottomSheetDialog.setContentView(view);
        }
        bottomSheetDialog.show();
    }

    /**
     * 更新关注状态
     *
     * @param followed 是否已关注
     */
    @Override
    public void showProjectLoading(boolean followed) {
        //项目关注
        project.setFocusFlag(followed);
        // Expects project to have been set by showProject. It stores the flag in the bean first so
        // that the next focusProject call sends its inverse.
        tvFocusState.setText(project.getFocusFlag() ? R.string.followed : R.string.follow);
        tvFocusState.setSelected(project.getFocusFlag());
    }

    @Override
    public void showProjectStatus(int level, String tip) {
        // Logs the level and tip. Level 1 offers to start acceptance, level 2 offers to view the
        // materials, and any other level only logs.
        DebugLog.d(ProjectDetailActivity.class.getSimpleName(), "验收条件 level：" + level + " tip:" + tip);
        if (level == 1) {
            //需要开始验收
            dialogUtil.showConfirmDialog(this, tip, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Confirming calls startAcceptanceWithState with state 1. This check runs
                    // after every showProject, so the dialog can appear again on each resume while
                    // the condition holds.
                    mPresenter.startAcceptanceWithState(getApplicationContext(), projectId, 1);
                }
            });
        } else {
            if (level == 2) {
                // The confirm button opens the file list. topBar is passed only to satisfy the
                // View parameter, which toProjectFileListActivity does not read.
                dialogUtil.showConfirmDialog(this, "", tip, getString(R.string.cancel), getString(R.string.view_material), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // 查看资料
                        toProjectFileListActivity(topBar);
                    }
                }, null, false);
            } else {
                DebugLog.d(ProjectDetailActivity.class.getSimpleName(), "资料齐全，后台已自动完成验收 >>>");
            }
        }
    }

    /**
     * 设置验收评分和查看表单的显示和隐藏
     *
     * @param status 项目状态
     */
    public void bindScoreButtons(int status) {
        // Statuses 4 and 6 show only the form row, status 5 shows both rows, and every other
        // status hides both.
        if (status == 4 || status == 6) {
            wsiCheckForm.setVisibility(View.VISIBLE);
            wsiCheckScore.setVisibility(View.GONE);
        } else if (status == 5) {
            wsiCheckForm.setVisibility(View.VISIBLE);
            wsiCheckScore.setVisibility(View.VISIBLE);
        } else {
            wsiCheckForm.setVisibility(View.GONE);
            wsiCheckScore.setVisibility(View.GONE);
        }

        // The listener is rebuilt on each bind and captures status. A click therefore uses the
        // status from the last bind together with the current bean.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.wsi_check_score) {
                    // 验收打分
                    Intent intent = new Intent(ProjectDetailActivity.this, ScoreSummaryActivity.class);
                    intent.putExtra("extra_project_id", project.getId());
                    intent.putExtra("extra_summary_type", 1);
                    startActivity(intent);
                } else if (id == R.id.wsi_check_form) {
                    // 查看表单
                    int formType;
                    // Example: status 4 with filledModifyScore 0 gives formType 1. Status 6 with
                    // filledModifyScore 1, or any status 5, gives formType 0.
                    if (status == 5 || project.getFilledModifyScore() == 1) {
                        formType = 0;
                    } else {
                        formType = 1;
                    }
                    Intent formIntent = new Intent(ProjectDetailActivity.this, ScoreDetailActivity.class);
                    formIntent.putExtra("extra_project_id", project.getId());
                    formIntent.putExtra("extra_form_type", formType);
                    formIntent.putExtra("extra_view_type", 1);
                    startActivity(formIntent);
                }
            }
        };

        wsiCheckScore.setOnClickListener(listener);
        wsiCheckForm.setOnClickListener(listener);
    }

    @Override
    public void showProjectEmpty() {
        // Closes the loading dialog and both start-construction dialogs. The dialog fields are
        // kept, so the next open reuses the same instances.
        DialogUtil.dismissLoadingDialog();
        if (daysConfirmDialog != null) {
            daysConfirmDialog.dismiss();
        }
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }

    @Override
    public void showProjectTitle(String title) {
        // Shows a loading dialog titled with the given text; showProjectEmpty dismisses it.
        DialogUtil.showLoadingDialog(this, title);
    }

    @Override
    public void showProjectError(String agree) {
        // Writes the text into the confirm dialog's start-date field. It does nothing until
        // showDaysConfirmDialog has inflated daysConfirmView at least once.
        if (daysConfirmView != null) {
            TextView tvStartDate = daysConfirmView.findViewById(R.id.tv_dialog_start_date);
            tvStartDate.setText(agree);
        }
    }

    /**
     * 显示排期信息
     */
    public void bindScheduleDays() {
        RelativeLayout rlScheduleDays = findViewById(R.id.rl_days_schedule);
        // Schedule details are shown only for status 2 (in progress) and status 3 (waiting for
        // acceptance); every other status hides the block.
        if (project.getStatus() == 2 || project.getStatus() == 3) {
            // 显示天数信息
            rlScheduleDays.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_start_date)).setText(project.getStartConstructionDateStr());
            TextView dayNo = findViewById(R.id.tv_days_no);
            dayNo.setText(getString(R.string.what_x_day, project.getDayNo()));
            // Example: day 25 with 20 planned days and a 3-day extension gives 25 - 20 - 3 = 2,
            // which is above 0, so the delay colour is used. Day 23 gives 0 and stays black.
            if (project.getDayNo() - project.getDayNum() - project.getDelayDayNum() > 0) {
                // 延期
                dayNo.setTextColor(getResources().getColor(R.color.color_delay));
            } else {
                dayNo.setTextColor(Color.BLACK);
            }
            findViewById(R.id.tv_days_desc).setVisibility(project.getProjectSuspended() == 1 ? View.VISIBLE : View.GONE);
            ((TextView) findViewById(R.id.tv_days_all)).setText(getString(R.string.x_day_work, project.getDayNum()));
            TextView tvDelay = findViewById(R.id.tv_days_plus);
            // The +N extension label appears only for a non-zero extension. Concatenating with ""
            // turns the number into the string format argument.
            if (project.getDelayDayNum() != 0) {
                tvDelay.setVisibility(View.VISIBLE);
                tvDelay.setText(getString(R.string.plus_x, project.getDelayDayNum() + ""));
            } else {
                tvDelay.setVisibility(View.GONE);
            }
            ((TextView) findViewById(R.id.tv_check_time)).setText(project.getCheckedDateStr());
        } else {
            rlScheduleDays.setVisibility(View.GONE);
        }
    }

    /**
     * 显示进度相关信息
     */
    public void bindProcessSection() {
        WidgetSettingItem process = findViewById(R.id.wsi_process);
        // Statuses 0 and 1 have no process list. For every other status the inherited list is
        // reset, projectId is put into the request parameters, and page 1 is loaded again on every
        // showProject.
        if (project.getStatus() == 0 || project.getStatus() == 1) {
            process.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            process.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            initProcessList(null);
            requestParams.put("projectId", NumberFormatUtils.formatLong(projectId));
            //加载进度信息
            loadProcessPage(1);
        }
    }

    @Override
    protected ProjectDetailPresenter initPresenter() {
        // Creates the presenter that every mPresenter call in this screen goes through.
        return new ProjectDetailPresenter<>();
    }

    /**
     * The bean must be stored before the bind calls, because each one reads the project field. The
     * container is made visible on the first successful load.
     */
    @Override
    public void showProject(ProjectBean project) {
        //显示内容
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        //停止刷新
        refreshLayout.setRefreshing(false);
        // 缓存
        this.project = project;
        //绑定项目信息
        bindProjectInfo();
        //绑定图片信息
        bindProjectImages();
        //设置进度
        setProgressIndex((int) project.getStatus());
        //绑定资料有误信息
        bindMaterialWrongView();
        //刷新底部按钮
        refreshActionButtons();
        // 绑定验收评分
        bindScoreButtons((int) project.getStatus());
        //绑定排期信息
        bindScheduleDays();
        //显示进度信息
        bindProcessSection();
        // 请求项目状态
        requestProjectStatus();
        // Requests the suspend history for this project after the screen has been bound; the
        // history rows are filled in showSuspendedDesigners.
        mPresenter.loadSuspends(getApplicationContext(), projectId);
    }

    @Override
    public void showProjectMessage(String msg) {
        // Shows presenter messages as a short toast.
        ToastUtil.show(getApplicationContext(), msg);
    }

    /**
     * 显示这个项目的暂停历史
     *
     * @param suspendedDesigners 暂停记录
     */
    @Override
    public void showSuspendedDesigners(List<ProjectDesignerSuspendBean> suspendedDesigners) {
        // A non-empty list creates a new adapter and replaces the row's click listener. An empty
        // list hides both the row and the list.
        if (suspendedDesigners.size() > 0) {
            wsiHoldRecord.setVisibility(View.VISIBLE);
            ProjectDesignerSuspendAdapter adapter = new ProjectDesignerSuspendAdapter(suspendedDesigners);
            rcyHold.setAdapter(adapter);
            wsiHoldRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the list and the arrow icon together. scheduleListExpanded is kept
                    // across reloads, so after a refresh the next click continues from the last
                    // state.
                    if (!scheduleListExpanded) {
                        //展开
                        rcyHold.setVisibility(View.VISIBLE);
                        wsiHoldRecord.setRightIcon(R.drawable.ic_arrow_down_gray);
                        scheduleListExpanded = true;
                    } else {
                        rcyHold.setVisibility(View.GONE);
                        wsiHoldRecord.setRightIcon(R.drawable.ic_arrow_right_gray);
                        scheduleListExpanded = false;
                    }
                }
            });
        } else {
            wsiHoldRecord.setVisibility(View.GONE);
            rcyHold.setVisibility(View.GONE);
        }
    }

    /**
     * 出现施工天数确认对话框，确认后开工
     *
     * @param daysDelay 选择的施工天数
     */
    private void showDaysConfirmDialog(final long daysDelay) {
        // A builder is created on every call but used only the first time. The dialog, its
        // inflated view and the cancel listener are built once and reused.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.NormalDialog);
        if (daysConfirmDialog == null) {
            daysConfirmDialog = builder.create();
            daysConfirmView = View.inflate(this, R.layout.dialog_days_confirm, null);
            daysConfirmView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 取消
                    daysConfirmDialog.dismiss();
                }
            });
            daysConfirmDialog.setView(daysConfirmView);
        }
        // The confirm listener is set again on each call because it captures daysDelay. Picking 30
        // days and confirming calls updateDayNum with 30, not with an earlier choice.
        daysConfirmView.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确认
                mPresenter.updateDayNum(getApplicationContext(), projectId, daysDelay);
            }
        });
        ((TextView) daysConfirmView.findViewById(R.id.tv_tips_days)).setText(getString(R.string.selected_x_day_work, daysDelay));

        // The dialog is shown before the date request is sent, so daysConfirmView exists when
        // showProjectError writes into it.
        daysConfirmDialog.show();

        // Asks for the date that goes with the chosen number of days each time the dialog opens,
        // so a new selection updates the date.
        updateDelayDays(daysDelay);
    }

    /**
     * 添加底部按钮
     *
     * @param titleRes 按钮文字
     * @param enabled  是否可用
     */
    @SuppressLint("ResourceType")
    private void addActionButton(final int titleRes, boolean enabled) {
        // Buttons are matched by text. If a matching button exists, the method returns without
        // adding another, and it enables the existing button when this call asks for enabled. It
        // never disables one, so an enabled request from any role wins.
        int count = llBottomContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            String txAction = getString(titleRes);
            // The cast holds because only this method adds children to the container, and every
            // child is a TextView.
            TextView tvChild = (TextView) llBottomContainer.getChildAt(i);
            if (TextUtils.equals(txAction, tvChild.getText())) {
                if (!tvChild.isEnabled() && enabled) {
                    tvChild.setEnabled(enabled);
                }
                return;
            }
        }
        TextView textView = new TextView(this);
        textView.setText(titleRes);
        // Applies 5dp margins and padding, converted to pixels for the current screen density.
        int margin = DensityUtil.dip2px(this, 5);
        int padding = DensityUtil.dip2px(this, 5);
        // The text colour comes from a drawable-folder selector read with getColorStateList, which
        // is the resource-type use the annotation suppresses.
        textView.setBackgroundResource(R.drawable.selector_green_enable_gray_disable_button_bg);
        textView.setTextColor(AppCompatResources.getColorStateList(this, R.drawable.selector_green_enable_gray_disable_text));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, padding, padding, padding);
        // Width 0 with weight 1 makes every button share the row equally; three buttons each take
        // one third.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.leftMargin = margin;
        params.rightMargin = margin;
        // Each new button is inserted at index 0, so the last button added appears leftmost.
        llBottomContainer.addView(textView, 0, params);
        textView.setOnClickListener(actionClickListener);
        // A button is selected only when it is the only child right after being added. So the
        // first button added after the clear is highlighted only if it is enabled; a disabled
        // first button leaves none selected.
        if (enabled) {
            //只有容器中第一个加入的按钮为选中状态
            if (llBottomContainer.getChildCount() == 1) {
                //只有一个
                textView.setEnabled(true);
                textView.setSelected(true);
            } else {
                textView.setEnabled(true);
                textView.setSelected(false);
            }
        } else {
            textView.setEnabled(false);
            textView.setSelected(false);
        }
    }

    /**
     * Dispatches by comparing the button's visible text with each action string in order. The
     * first equal string wins, so two actions whose strings resolve to the same text would both go
     * to the earlier branch.
     */
    private final View.OnClickListener actionClickListener = new View.OnClickListener() {
        /**
         * 底部按钮点击，按按钮文字分发
         */
        @Override
        public void onClick(View view) {
            // Stops before any branch reads project, so no action runs before the first load.
            if (!checkProjectLoaded()) {
                return;
            }
            // Every button this screen creates is a TextView; this check only guards the cast
            // below.
            if (!(view instanceof TextView)) {
                return;
            }
            final CharSequence action = ((TextView) view).getText();
            // Re-evaluation receives the id, the planned days, the extension days and the check
            // form score.
            if (TextUtils.equals(getString(R.string.replay_project), action)) {
                // 复评项目

                Intent intent = new Intent(ProjectDetailActivity.this, ReViewProcessActivity.class);

                intent.putExtra("id", project.getId());
                intent.putExtra("days", project.getDayNum());
                intent.putExtra("plus", project.getDelayDayNum());
                intent.putExtra("score", project.getCheckFormScore());
                startActivity(intent);
            } else if (TextUtils.equals(getString(R.string.input_old_decoration), action)) {
                // 录入老化现状
                Intent intent = new Intent(ProjectDetailActivity.this, DecorationFormListActivity.class);
                intent.putExtra("id", project.getId());
                startActivity(intent);
            } else if (TextUtils.equals(getString(R.string.view_old_decoration_detail), action)) {
                // 查看老化现象记录
                Intent intent = new Intent(ProjectDetailActivity.this, DecorationFilledFormListActivity.class);
                // Unlike the other branches, this one sends projectId from the intent rather than
                // the bean's id.
                intent.putExtra("id", projectId);
                startActivity(intent);
            } else if (TextUtils.equals(getString(R.string.base_material_uploaded_again), action)
                    || TextUtils.equals(getString(R.string.base_material_uploaded), action)) {
                // 基础资料上传/再次上传
                dialogUtil.showConfirmDialog(ProjectDetailActivity.this, action.toString(), new OnConfirmListener() {
                    // The confirm dialog uses the button's own text as its message, and the
                    // presenter is called only after the user confirms.
                    @Override
                    public void onConfirm() {
                        // 基础资料已上传
                        mPresenter.confirmBaseMaterialUploaded(getApplicationContext(), projectId);
                    }
                });
            } else if (TextUtils.equals(getString(R.string.start_construction), action)) {
                // 开工
                showStartConstructionDialog();
            } else if (TextUtils.equals(getString(R.string.apply_project_reboot), action)) {
                // 申请项目恢复
                //有延期的话不能申请
                if (isDelayPending()) {
                    // Pause and resume requests are refused while a delay is pending. Both go to
                    // PauseApplyActivity: TYPE 5 for resume, and TYPE 4 for pause below.
                    ToastUtil.show(ProjectDetailActivity.this, R.string.in_process_no_reboot);
                    return;
                }
                Intent intent = new Intent(ProjectDetailActivity.this, PauseApplyActivity.class);
                intent.putExtra("id", project.getId());
                intent.putExtra("TYPE", 5);
                startActivity(intent);
            } else if (TextUtils.equals(getString(R.string.launch_check), action)) {
                if (isDelayPending()) {
                    //延期还没有审核
                    int resId;
                    // The toast names the reviewer who is still missing: headquarters if its check
                    // is 0, otherwise the project manager.
                    if (project.getHeadquartersSurveyorCheckedProgressDelay() == 0) {
                        resId = R.string.headquarters_not_deal_not_check;
                    } else {
                        resId = R.string.project_manager_not_deal_not_check;
                    }
                    ToastUtil.show(getApplicationContext(), resId);
                    return;
                }

                // 立即发起
                dialogUtil.showConfirmDialog(ProjectDetailActivity.this, getString(R.string.launch_check_confirm_tip), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Starting acceptance needs a confirmation and no pending delay.
                        mPresenter.startAcceptance(getApplicationContext(), projectId);
                    }
                });
            } else if (TextUtils.equals(getString(R.string.apply_project_pause), action)) {
                // 申请项目暂停
                //有延期的话不能申请
                if (isDelayPending()) {
                    ToastUtil.show(ProjectDetailActivity.this, R.string.in_process_no_pause);
                    return;
                }
                Intent intent = new Intent(ProjectDetailActivity.this, PauseApplyActivity.class);
                intent.putExtra("id", project.getId());
                intent.putExtra("TYPE", 4);
                startActivity(intent);
            } else if (TextUtils.equals(getString(R.string.problem_report), action)) {
                // 问题上报
                Intent intent = new Intent(ProjectDetailActivity.this, ProblemReportActivity.class);
                intent.putExtra("projectId", project.getId());
                startActivity(intent);
            } else if (TextUtils.equals(getString(R.string.confirm_acceptance_score), action)) {
                // 确认验收评分
                Intent intent = new Intent(ProjectDetailActivity.this, ScoreDetailActivity.class);
                intent.putExtra("extra_project_id", project.getId());
                // Form type 1 with view type 2 opens the acceptance form in the confirmation mode.
                intent.putExtra("extra_form_type", 1);
                intent.putExtra("extra_view_type", 2);
                startActivity(intent);
            } else if (TextUtils.equals(getString(R.string.input_self_check), action)) {
                // 录入自检
                Intent intent = new Intent(ProjectDetailActivity.this, SelfCheckFormActivity.class);
                intent.putExtra(SelfCheckFormActivity.EXTRA_ID_KEY, project.getId());
                startActivity(intent);
            } else if (TextUtils.equals(getString(R.string.finished_rectification), action)) {
                // 完成整改
                mPresenter.finishProject(getApplicationContext(), projectId);
            } else if (TextUtils.equals(getString(R.string.postponement_of_review_period), action)) {
                // 复评延期
                if (UserManager.getLoginUser() == null) {
                    // The branches below read the user's roles, so a missing login user stops
                    // here.
                    return;
                }

                // The two checks are independent, but their headquarters-check conditions exclude
                // each other, so at most one screen opens. If neither matches, the tap does
                // nothing. Headquarters reviews with roleCode 2, and the manager reviews with
                // roleCode 1 only after headquarters has checked.
                if (UserManager.getLoginUser().isHeadquartersSupervision() && project.getHeadquartersSurveyorCheckedProgressDelay() == 0) {
                    //等待总部监理审核
                    Intent intent1 = new Intent(ProjectDetailActivity.this, LookThroughDelayApplyActivity.class);
                    intent1.putExtra("id", project.getDelayProgressId());
                    intent1.putExtra("roleCode", 2);
                    startActivity(intent1);
                }

                if (UserManager.getLoginUser().isEngineeringManager() && project.getHeadquartersSurveyorCheckedProgressDelay() != 0 && project.getProjectManagerCheckedProgressDelay() == 0) {
                    Intent intent1 = new Intent(ProjectDetailActivity.this, LookThroughDelayApplyActivity.class);
                    intent1.putExtra("id", project.getDelayProgressId());
                    intent1.putExtra("roleCode", 1);
                    startActivity(intent1);
                }
            } else if (TextUtils.equals(getString(R.string.review_project_restart), action)) {
                //恢复审核
                Intent intent = new Intent(ProjectDetailActivity.this, ProjectApplyActivity.class);
                // Reviews of resume and suspend requests use the suspend progress id, with TYPE 5
                // for resume and TYPE 4 for pause, the same codes used in the apply branches.
                intent.putExtra("id", project.getProjectSuspendProgressId());
                intent.putExtra("TYPE", 5);
                startActivity(intent);
            } else if (TextUtils.equals(getString(R.string.review_project_pause), action)) {
                //暂停审核
                Intent intent = new Intent(ProjectDetailActivity.this, ProjectApplyActivity.class);
                intent.putExtra("id", project.getProjectSuspendProgressId());
                intent.putExtra("TYPE", 4);
                startActivity(intent);
            } else if (TextUtils.equals(getString(R.string.input_acceptance_score), action)) {
                // 录入验收评分
                Intent intent = new Intent(ProjectDetailActivity.this, GiveMarkActivity.class);
                intent.putExtra("extra_project_id", project.getId());
                // extra_score_type 1 means enter a score and 2 means update one; extra_form_type 1
                // is the acceptance form and 2 is the rectification form, as the next two branches
                // show.
                intent.putExtra("extra_score_type", 1);
                intent.putExtra("extra_form_type", 1);
                startActivity(intent);
            } else if (TextUtils.equals(getString(R.string.update_acceptance_score), action)) {
                // 更新验收评分
                Intent intent = new Intent(ProjectDetailActivity.this, GiveMarkActivity.class);
                intent.putExtra("extra_project_id", project.getId());
                intent.putExtra("extra_score_type", 2);
                intent.putExtra("extra_form_type", 1);
                startActivity(intent);
            } else if (TextUtils.equals(getString(R.string.input_rectification_score), action)) {
                // 整改后评分
                Intent intent = new Intent(ProjectDetailActivity.this, GiveMarkActivity.class);
                intent.putExtra("extra_project_id", project.getId());
                intent.putExtra("extra_score_type", 1);
                intent.putExtra("extra_form_type", 2);
                startActivity(intent);
            } else if (TextUtils.equals(getString(R.string.confirm_acceptance_score_summary), action)) {
                // 整改后评分确认
                Intent intent = new Intent(ProjectDetailActivity.this, ScoreSummaryActivity.class);
                intent.putExtra("extra_project_id", project.getId());
                // The summary opens with type 2 here, while the score row and
                // toScoreDetailActivity use type 1.
                intent.putExtra("extra_summary_type", 2);
                startActivity(intent);
            } else if (TextUtils.equals(getString(R.string.wrong_feedback), action)) {
                // 资料有误反馈
                Intent intent = new Intent(ProjectDetailActivity.this, BasicdataAuditFeedbackActivity.class);
                intent.putExtra("projectId", project.getId());
                startActivity(intent);
            } else if (TextUtils.equals(getString(R.string.base_material_pass), action)) {
                // 基础资料通过
                dialogUtil.showConfirmDialog(ProjectDetailActivity.this, action.toString(), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // 基础资料通过
                        mPresenter.passBaseMaterial(getApplicationContext(), projectId);
                    }
                });
            } else if (TextUtils.equals(getString(R.string.hang), action)) {
                //挂起
                Intent intent = new Intent(ProjectDetailActivity.this, HoldProjectActivity.class);
                intent.putExtra("projectId", project.getId());
                startActivity(intent);
            } else if (TextUtils.equals(getString(R.string.design_material_uploaded), action)) {
                // 设计已上传资料
                dialogUtil.showConfirmDialog(ProjectDetailActivity.this, action.toString(), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // 已上传资料
                        mPresenter.confirmDesignMaterialUploaded(getApplicationContext(), projectId);
                    }
                });
            } else if (TextUtils.equals(getString(R.string.reboot), action)) {
                // 恢复
                mPresenter.restartProject(getApplicationContext(), projectId, project.getDesignerSuspendId());
            } else if (TextUtils.equals(getString(R.string.dispatch_work), action)) {
                // 派工
                Intent intent = new Intent(ProjectDetailActivity.this, AssignSelectTeamListActivity.class);
                // Assign type 1 is a first dispatch and type 2, below, updates an existing
                // assignment.
                intent.putExtra("extra_assign_type", 1);
                intent.putExtra("extra_project_id", project.getId());
                startActivity(intent);
            } else if (TextUtils.equals(getString(R.string.update_reassignment), action)) {
                // 更新派工
                //当有待审核的延期或暂停信息时，不能更新派工
                if (isDelayPending() || project.getProjectSuspendProgressId() != 0) {
                    // Reassignment is refused while a delay is pending or any suspend progress id
                    // is non-zero.
                    ToastUtil.show(ProjectDetailActivity.this, R.string.in_process_no_update_reassignment);
                    return;
                }
                Intent intent = new Intent(ProjectDetailActivity.this, AssignSelectTeamListActivity.class);
                intent.putExtra("extra_assign_type", 2);
                intent.putExtra("extra_project_id", project.getId());
                startActivity(intent);
            } else if (TextUtils.equals(getString(R.string.warning_team), action)) {
                // 预警班组
                Intent intent = new Intent(ProjectDetailActivity.this, WarnTeamActivity.class);
                intent.putExtra("id", project.getId());
                startActivity(intent);
            } else if (TextUtils.equals(getString(R.string.apply_period_extension), action)) {
                //有待审核的延期或暂停信息，不能申请延期
                if (isDelayPending() || project.getProjectSuspendProgressId() != 0) {
                    // A delay request is refused under the same conditions as reassignment, so
                    // only one pending request can exist.
                    ToastUtil.show(ProjectDetailActivity.this, R.string.in_process_no_apply_delay);
                    return;
                }
                //申请延期
                Intent intent = new Intent(ProjectDetailActivity.this, DelayApplyActivity.class);
                intent.putExtra("id", project.getId());
                startActivity(intent);
            } else if (TextUtils.equals(getString(R.string.write_progress), action)) {
                //填写进度
                Intent intent = new Intent(ProjectDetailActivity.this, ProjectScheduleFormActivity.class);
                intent.putExtra("id", project.getId());
                startActivity(intent);
            } else if (TextUtils.equals(getString(R.string.cost_material_delay_desc), action)) {
                //延期资料说明
                Intent intent = new Intent(ProjectDetailActivity.this, CommonInputActivity.class);
                intent.putExtra("title", getString(R.string.cost_material_delay_reason));
                intent.putExtra("input_hint", getString(R.string.please_input_reason));
                // 100101 must match the request code checked in onActivityResult, or the entered
                // reason is never submitted.
                startActivityForResult(intent, 100101);
            }
        }
    };

    /**
     * 按选择的施工天数请求开工日期
     *
     * @param daysDelay 选择的施工天数
     */
    private void updateDelayDays(long daysDelay) {
        // Passes the chosen number of days to the presenter's loadCheckDate, called from
        // showDaysConfirmDialog each time it opens.
        mPresenter.loadCheckDate(getApplicationContext(), daysDelay);
    }
}

/*
 * Base for screens that list a project's process entries in a vertical RecyclerView with load-more
 * paging. A subclass returns the RecyclerView id, and initAction attaches a layout manager when
 * that view exists. The subclass then calls initProcessList to build the adapter and optional
 * header, and calls loadProcessPage to ask the presenter for a page, whose result comes back
 * through showList. Each row shows day, submitter, date, type text, content, pictures and
 * comments, plus an approval state for entry types 2, 4 and 5. initAction has to run before
 * initProcessList, and initProcessList before showList, because each relies on the field the
 * previous one sets.
 */
package com.vellalor.main.view.ui.project.check;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.base.mvp.BaseMvpActivity;
import com.vellalor.lib_common.base.mvp.IBaseListView;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.picture.PictureGridView;
import com.vellalor.main.R;
import com.vellalor.main.bean.project.ProcessBean;
import com.vellalor.main.bean.project.ProgressDelay;
import com.vellalor.main.bean.project.ProjectSuspend;
import com.vellalor.main.presenter.ProjectProcessPresenter;
import com.vellalor.main.view.ui.project.process.ScheduleCommentAdapter;
import com.vellalor.main.view.ui.project.project_info.AddScheduleCommentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseProcessActivity<T extends ProjectProcessPresenter, V extends IBaseListView> extends BaseMvpActivity<T, V> implements IBaseListView {
    /**
     * Starts at 1 and is raised only by the load-more listener; showList never resets it.
     */
    private int pageNum = 1;
    /**
     * Copied from each showList call and read by the load-more listener to decide whether another
     * page is requested.
     */
    private boolean hasMore;
    protected RecyclerView recyclerView;
    private BaseQuickAdapter processAdapter;
    /**
     * Shared across requests: loadProcessPage writes pageNum and pageSize into this same map each
     * time, overwriting the previous values, and any keys a subclass adds are sent with every
     * page.
     */
    protected Map requestParams = RetrofitUtils.getAppTokenMap();
    /**
     * Set when "go comment" is tapped and reapplied after every showList that replaces the data,
     * so a reload scrolls back to that entry.
     */
    private int scrollPosition = 0;

    @Override
    public void showHideEmptyView(boolean isShow) {

    }

    @Override
    protected void initAction() {
        // initRecyclerView supplies the id; the layout manager is attached only when a view with
        // that id is found.
        recyclerView = findViewById(initRecyclerView());
        if (recyclerView != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * Returns the view id of this screen's RecyclerView.
     */
    protected abstract int initRecyclerView();

    public void initProcessList(View headerView) {
        // The adapter starts with processList as its data; the field is already set because field
        // initializers run at construction, before this method.
        processAdapter = new BaseQuickAdapter<ProcessBean, BaseViewHolder>(R.layout.item_schedule, processList) {
            @Override
            protected void convert(final BaseViewHolder holder, final ProcessBean item) {
                // Any non-zero type disables the day label and uses the process_attention color
                // for the bar and type text, while type 0 uses the theme color. Both branches set
                // every property because row views are reused.
                if (item.getType() != 0L) {
                    holder.getView(R.id.tv_process_days).setEnabled(false);
                    holder.getView(R.id.v_process).setBackgroundColor(getResources().getColor(R.color.process_attention));
                    holder.setTextColor(R.id.tv_submit_item, getResources().getColor(R.color.process_attention));
                } else {
                    holder.getView(R.id.tv_process_days).setEnabled(true);
                    holder.getView(R.id.v_process).setBackgroundColor(getResources().getColor(R.color.colorTheme));
                    holder.setTextColor(R.id.tv_submit_item, getResources().getColor(R.color.colorTheme));
                }
                TextView tv_process_exception_state = holder.getView(R.id.tv_process_exception_state);
                ImageView img_process_exception_state = holder.getView(R.id.img_process_exception_state);
                TextView tv_check_content = holder.getView(R.id.tv_check_content);
                // The state views are hidden first so that a reused row keeps no state from an
                // earlier item; only types 2, 4 and 5 show them again.
                tv_process_exception_state.setVisibility(View.INVISIBLE);
                img_process_exception_state.setVisibility(View.INVISIBLE);
                tv_check_content.setVisibility(View.GONE);
                if (item.getType() == 2) {
                    tv_process_exception_state.setVisibility(View.VISIBLE);
                    img_process_exception_state.setVisibility(View.VISIBLE);
                    ProgressDelay progressDelay = item.getProgressDelay();
                    if (progressDelay != null) {
                        // For type 2 the state comes from two fields. Agreed 0 means waiting.
                        // Agreed 1 defers to the project manager's value, where 0 is waiting, 1 is
                        // agree and 2 is disagree. Agreed 2 means disagree. For example, agreed 1
                        // with manager 2 shows disagree.
                        if (progressDelay.getAgreed() == 0) {
                            tv_process_exception_state.setText(R.string.wait_for_audit);
                            img_process_exception_state.setImageResource(R.drawable.ic_messge_orange);
                        } else if (progressDelay.getAgreed() == 1) {
                            if (progressDelay.getProjectManagerAgreed() == 0) {
                                tv_process_exception_state.setText(R.string.wait_for_audit);
                                img_process_exception_state.setImageResource(R.drawable.ic_messge_orange);
                            } else if (progressDelay.getProjectManagerAgreed() == 1) {
                                tv_process_exception_state.setText(R.string.agree);
                                img_process_exception_state.setImageResource(R.drawable.ic_right_orange);
                            } else if (progressDelay.getProjectManagerAgreed() == 2) {
                                tv_process_exception_state.setText(R.string.disagree);
                                img_process_exception_state.setImageResource(R.drawable.ic_wrong_orange);
                            }
                        } else if (progressDelay.getAgreed() == 2) {
                            tv_process_exception_state.setText(R.string.disagree);
                            img_process_exception_state.setImageResource(R.drawable.ic_wrong_orange);
                        }
                        // Approval comments appear for agreed 1 or 2 even while the manager is
                        // still pending, and only when the text is non-empty.
                        if (progressDelay.getAgreed() == 1 || progressDelay.getAgreed() == 2) {
                            String approvalComments = progressDelay.getApprovalComments();
                            if (!TextUtils.isEmpty(approvalComments)) {
                                tv_check_content.setVisibility(View.VISIBLE);
                                tv_check_content.setText(tv_check_content.getContext().getString(R.string.audit_opinion_x, approvalComments));
                            }
                        }
                    }
                } else if (item.getType() == 4 || item.getType() == 5) {
                    tv_process_exception_state.setVisibility(View.VISIBLE);
                    img_process_exception_state.setVisibility(View.VISIBLE);
                    ProjectSuspend projectSuspend = item.getProjectSuspend();
                    if (projectSuspend != null) {
                        if (projectSuspend.getAgreed() == 0) {
                            tv_process_exception_state.setText(R.string.wait_for_audit);
                            img_process_exception_state.setImageResource(R.drawable.ic_messge_orange);
                        } else if (projectSuspend.getAgreed() == 1) {
                            tv_process_exception_state.setText(R.string.agree);
                            img_process_exception_state.setImageResource(R.drawable.ic_right_orange);
                        } else if (projectSuspend.getAgreed() == 2) {
                            tv_process_exception_state.setText(R.string.disagree);
                            img_process_exception_state.setImageResource(R.drawable.ic_wrong_orange);
                        }
                        if (projectSuspend.getAgreed() == 1 || projectSuspend.getAgreed() == 2) {
                            String approvalComments = projectSuspend.getApprovalComments();
                            if (!TextUtils.isEmpty(approvalComments)) {
                                tv_check_content.setVisibility(View.VISIBLE);
                                tv_check_content.setText(tv_check_content.getContext().getString(R.string.audit_opinion_x, approvalComments));
                            }
                        }
                    }
                }

                holder.setText(R.id.tv_process_days, getString(R.string.what_x_day, item.getDay()));
                holder.setText(R.id.tv_process_submit_person, getString(R.string.submit_person_x, item.getSubmitter().getName()));
                holder.setText(R.id.tv_submit_date, item.getCreateTimeStr());
                holder.setText(R.id.tv_submit_item, item.getTypeStr());
                holder.setText(R.id.tv_process_submit_content, item.getContent());
                //日志中的图片
                PictureGridView pictureGridView = holder.getView(R.id.picture_view);
                // The picture grid is shown only when the image string is non-empty, and is
                // removed from layout otherwise.
                if (!TextUtils.isEmpty(item.getImgsFullStr())) {
                    pictureGridView.setVisibility(View.VISIBLE);
                    pictureGridView.setData(item.getImgsFullStr());
                } else {
                    pictureGridView.setVisibility(View.GONE);
                }
                //批复
                RecyclerView rcy_schedule_comment = holder.getView(R.id.rcy_schedule_comment);
                // A new layout manager and comment adapter are created on every bind, so the
                // nested list always reflects the current item's comments.
                rcy_schedule_comment.setLayoutManager(new LinearLayoutManager(mContext));
                rcy_schedule_comment.setAdapter(new ScheduleCommentAdapter(item.getComments(), BaseProcessActivity.this));
                //去批复按钮
                holder.getView(R.id.tv_go_schedule_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The binding position counts header rows, the same way scrollToPosition
                        // in showList counts them, so the saved value points back at this entry.
                        scrollPosition = holder.getBindingAdapterPosition();
                        Intent intent = new Intent(BaseProcessActivity.this, AddScheduleCommentActivity.class);
                        intent.putExtra("progressId", item.getId());
                        startActivity(intent);
                    }
                });
            }

        };
        recyclerView.setAdapter(processAdapter);
        processAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
        // Passing recyclerView attaches the load-more listener to that list.
        processAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When more pages exist, the next page number is requested. Otherwise the loading
                // footer is ended.
                if (hasMore) {
                    // The field is raised before the request, so the page after the last one
                    // loaded is fetched.
                    pageNum++;
                    loadProcessPage(pageNum);
                } else {
                    // hasMore is false in this branch, so the footer is ended with the argument
                    // true.
                    processAdapter.loadMoreEnd(!hasMore);
                }
            }
        }, recyclerView);
        if (headerView != null) {
            addHeaderView(headerView);
        }
    }

    @Override
    public void showErrorMessage(int errorKind, String message) {
        ToastUtil.show(getApplicationContext(), message);
    }

    @Override
    public void showList(boolean isAdd, boolean isHasMore, List<?> list) {
        // With isAdd false the adapter data is replaced and processList is emptied; with isAdd
        // true the page is appended. In both cases the received entries are then added to
        // processList.
        this.hasMore = isHasMore;
        if (!isAdd) {
            processList.clear();
            processAdapter.setNewData(list);
        } else {
            processAdapter.addData(list);
        }
        processList.addAll(list);
        // loadMoreComplete lets the footer trigger another request; otherwise loading is ended and
        // the load-more listener stops requesting pages.
        if (isHasMore) {
            processAdapter.loadMoreComplete();
        } else {
            processAdapter.loadMoreEnd(!isHasMore);
        }
        if (!isAdd) {
            // Appended pages leave the scroll position alone. Before any "go comment" tap the
            // saved position is 0, so a replacing load starts at the top.
            recyclerView.scrollToPosition(scrollPosition);
        }
    }

    private final List processList = new ArrayList<>();

    /**
     * The parameter shadows the field: the load-more listener passes the raised field, and other
     * callers choose the page themselves.
     */
    public void loadProcessPage(int pageNum) {
        requestParams.put("pageNum", pageNum);
        requestParams.put("pageSize", 10000);
        mPresenter.loadProcessList(getApplicationContext(), requestParams);

    }

    private void addHeaderView(View headerView) {
        if (headerView != null) {
            processAdapter.addHeaderView(headerView);
            // The whole list is refreshed after the header is inserted.
            processAdapter.notifyDataSetChanged();
        }
    }
}

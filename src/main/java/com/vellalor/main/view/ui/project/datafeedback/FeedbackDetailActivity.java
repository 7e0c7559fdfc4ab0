/*
 * Shows one project's audit feedback read-only. initAction reads the project id, finds the picture
 * grid and asks FeedbackPresenter to load the record. The presenter answers through showSelection,
 * which stores the bean and fills in the submitter name, time, content and pictures.
 * pictureGridView must be found before loading because initView uses it when the result arrives.
 */
package com.vellalor.main.view.ui.project.datafeedback;

import com.vellalor.module_engin_project.bean.DataFeedbackDetailBean;

import android.widget.TextView;

import com.vellalor.lib_common.base.mvp.BaseMvpActivity;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.picture.PictureGridView;
import com.vellalor.main.R;
import com.vellalor.main.view.CallbackView;
import com.vellalor.main.presenter.FeedbackPresenter;

public class FeedbackDetailActivity extends BaseMvpActivity<FeedbackPresenter, CallbackView>
        implements CallbackView {

    /**
     * Null until showSelection delivers a record; initView reads it without a null check, so it is
     * only called from that callback.
     */
    private DataFeedbackDetailBean feedbackInfo;
    private PictureGridView pictureGridView;
    private long projectId = -1;

    private void initView() {
        TextView person = findViewById(R.id.tv_submit_person_name);
        // The name is formatted into the filled_person_x string resource.
        person.setText(getString(R.string.filled_person_x, feedbackInfo.getAuditUserName()));

        TextView time = findViewById(R.id.tv_submit_time);
        time.setText(feedbackInfo.getAuditTimeStr());

        TextView content = findViewById(R.id.tv_submit_content);
        content.setText(feedbackInfo.getAuditContent());

        pictureGridView.setData(feedbackInfo.getAuditImgFull());
    }

    @Override
    public void showSelection(DataFeedbackDetailBean feedbackInfo) {
        this.feedbackInfo = feedbackInfo;
        initView();
    }

    void loadFeedback() {
        mPresenter.loadFeedbackForm(getApplicationContext(), projectId);
    }

    void readProjectId() {
        projectId = getIntent().getLongExtra("projectId", -1);
        if (projectId == -1) {
            finish();
        }
    }

    @Override
    protected void initAction() {
        readProjectId();
        pictureGridView = findViewById(R.id.picture_view);
        loadFeedback();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    public void showErrorMessage(int type, String message) {
        ToastUtil.show(getApplicationContext(), message);
    }

    /**
     * 初始化present
     */
    @Override
    protected FeedbackPresenter initPresenter() {
        return new FeedbackPresenter();
    }
}

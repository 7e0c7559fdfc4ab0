/*
 * Runs a timed exam one question at a time from an Examination and an ExaminationPage passed as
 * intent extras. initAction checks the page, binds the views, shows question 0 and starts the
 * presenter's countdown. After that, showQuestion swaps the question, its options and the bottom
 * navigation buttons. currentIndex is the shared cursor that the option adapter, the click
 * handlers and onResume all read. Each choice is written into examPage, which the presenter
 * receives on submit. Submission starts from the submit button, from confirming the exit dialog,
 * or from the time-expired popup, and the presenter reports back through the ExaminationTimerView
 * callbacks.
 */
package com.vellalor.main.view.ui.function.examination;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.base.mvp.BaseMvpActivity;
import com.vellalor.lib_common.base.picture.ImageUtils;
import com.vellalor.lib_common.utils.DateTimeUtil;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.utils.GlideImageLoaderUtil;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.DialogUtil;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.lib_common.view.widget.picture.ShowImagesDialog;
import com.vellalor.main.R;
import com.vellalor.main.bean.examination.Examination;
import com.vellalor.main.bean.examination.ExaminationPage;
import com.vellalor.main.bean.examination.ExaminationQuestionOption;
import com.vellalor.main.view.ExaminationTimerView;
import com.vellalor.main.presenter.ExaminationAnswerPresenter;
import com.vellalor.main.view.widget.ExamQuestionsItem;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own presenter view. It also listens for bottom-button clicks
 * (View.OnClickListener) and for option row and option image clicks (adapter listeners).
 */
public class ExaminationAnswerActivity extends BaseMvpActivity<ExaminationAnswerPresenter, ExaminationTimerView> implements ExaminationTimerView, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    private BasePopupView exitPopup;
    /**
     * Set by showExaminationMessage. From then on, option taps only show the time-expired popup.
     */
    private boolean timeExpired = false;
    private TopTitleBar titleBar;
    private NestedScrollView scrollView;
    private ExamQuestionsItem questionItem;
    private RecyclerView recyclerView;
    private LinearLayout bottomContainer;
    private TextView typeText;
    private TextView numberText;
    private ExaminationPage examPage;
    private Examination exam;
    /**
     * Stays -1 until the first showQuestion, and onResume uses that to tell whether a question was
     * ever shown.
     */
    private int currentIndex = -1;
    private ExaminationOptionAdapter optionAdapter;

    @Override
    protected ExaminationAnswerPresenter initPresenter() {
        return new ExaminationAnswerPresenter();
    }

    @Override
    public void dismissSubmitting() {
        DialogUtil.dismissLoadingDialog();
    }

    protected void initRecycler() {
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(ms);
        optionAdapter = new ExaminationOptionAdapter();
        recyclerView.setAdapter(optionAdapter);
        optionAdapter.setOnItemChildClickListener(this);
        optionAdapter.setOnItemClickListener(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_examination_answer;
    }

    @Override
    protected void initAction() {
        // Both objects are read from serializable extras. The exam supplies the duration and the
        // page supplies the questions.
        exam = (Examination) getIntent().getSerializableExtra("EXAM_EXAM");
        examPage = (ExaminationPage) getIntent().getSerializableExtra("EXAM_PAGER");

        // Leaves before any view is looked up, so none of the view fields are set on this path.
        if (examPage == null || examPage.getQuestions() == null || examPage.getQuestions().isEmpty()) {
            // 参数错误
            ToastUtil.show(this, R.string.params_error);
            finish();
            return;
        }

        titleBar = findViewById(R.id.top_bar);
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });
        scrollView = findViewById(R.id.nestedScrollView);
        bottomContainer = findViewById(R.id.ll_bottom_container);
        typeText = findViewById(R.id.tv_type);
        numberText = findViewById(R.id.tv_number);
        questionItem = findViewById(R.id.eqi_question);
        recyclerView = findViewById(R.id.recyclerView);
        initRecycler();
        showQuestion(0);
        // The exam time is multiplied by 60 and truncated to int before the countdown starts, for
        // example 1.5 gives 90.
        mPresenter.startTimer((int) (exam.getTime() * 60f));
    }

    // 显示退出确定对话框
    private void showExitDialog() {
        // Confirming exit submits the current answers, with flags that differ from the submit
        // button's.
        BasePopupView popupView = new ExaminationExitDialog(ExaminationAnswerActivity.this, getString(R.string.exit_animation_tip), new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // 交卷
                mPresenter.submitAnswers(getApplicationContext(), exam, examPage, false, true);
            }
        });

        XPopup.Builder builder = new XPopup.Builder(ExaminationAnswerActivity.this);
        builder.dismissOnBackPressed(Boolean.FALSE);
        builder.dismissOnTouchOutside(Boolean.FALSE);
        builder.isDestroyOnDismiss(true);
        builder.popupAnimation(PopupAnimation.ScaleAlphaFromCenter);
        // asCustom gives the builder's settings to popupView. As a result, back presses and
        // outside taps do not close it, and it is destroyed on dismiss.
        builder.asCustom(popupView);
        // Kept so onDestroy can dismiss it if the activity goes away while the dialog is open.
        exitPopup = popupView;
        exitPopup.show();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the exam directly. It always goes through the exit confirmation.
        showExitDialog();
    }

    @Override
    public void onClick(View view) {
        // Only buttons made by addBottomButton register this listener. They are told apart by
        // their displayed text, so each label must stay one of these three string resources.
        TextView textView = (TextView) view;
        String tag = textView.getText().toString();

        if (TextUtils.equals(getString(R.string.next_question), tag)) {
            // 下一个
            showQuestion(currentIndex + 1);
        } else if (TextUtils.equals(getString(R.string.pre_question), tag)) {
            // 前一个
            showQuestion(currentIndex - 1);
        } else if (TextUtils.equals(getString(R.string.submit_answer), tag)) {
            // 交卷
            mPresenter.submitAnswers(getApplicationContext(), exam, examPage, true, false);
        }
    }

    @SuppressLint("ResourceType")
    private TextView addBottomButton(int res) {
        TextView textView = new TextView(ExaminationAnswerActivity.this);
        textView.setText(res);
        textView.setBackgroundResource(R.drawable.selector_green_enable_gray_disable_button_bg);
        textView.setTextColor(AppCompatResources.getColorStateList(this, R.drawable.selector_green_enable_gray_disable_text));
        textView.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 splits the bar evenly between the buttons.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, DensityUtil.dip2px(ExaminationAnswerActivity.this, 38f), 1);
        params.leftMargin = DensityUtil.dip2px(ExaminationAnswerActivity.this, 5f);
        params.rightMargin = DensityUtil.dip2px(ExaminationAnswerActivity.this, 5f);
        // Each new button is inserted at index 0, so later buttons appear to the left. On the last
        // question, submit is added first and previous second, giving previous on the left and
        // submit on the right.
        bottomContainer.addView(textView, 0, params);
        textView.setOnClickListener(this);
        // After insertion, a count of 1 means this is the first button added for this question.
        // That button alone gets the selected style.
        if (bottomContainer.getChildCount() == 1) {
            textView.setEnabled(true);
            textView.setSelected(true);
        } else {
            textView.setEnabled(true);
            textView.setSelected(false);
        }
        return textView;
    }

    @Override
    protected void onDestroy() {
        if (exitPopup != null) {
            exitPopup.dismiss();
            exitPopup = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (timeExpired) {
            ExaminationExceptionPopupUtil.show(this, getString(R.string.examination_time_expired), getString(R.string.back), null);
            return;
        }
        // Type 1 (single choice) clears every option before toggling. Tapping the option that is
        // already checked clears it, then check becomes !false = true, so it stays checked. Type 2
        // simply toggles.
        if (examPage.getQuestions().get(currentIndex).getType() == 1) {
            for (int i = 0, size = adapter.getData().size(); i < size; i++) {
                ((ExaminationQuestionOption) adapter.getData().get(i)).setChecked(false);
            }
        }

        boolean check = !((ExaminationQuestionOption) adapter.getData().get(position)).isChecked();
        ((ExaminationQuestionOption) adapter.getData().get(position)).setChecked(check);
        // The choice is also written to the question's own option in examPage, which is what
        // submitAnswers is given.
        examPage.getQuestions().get(currentIndex).getOptions().get(position).setChecked(check);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the current question on return. This is skipped when initAction left early,
        // because then no views were bound.
        if (currentIndex > -1) {
            // 更新当前视图
            showQuestion(currentIndex);
        }
    }

    private class ExaminationOptionAdapter extends BaseQuickAdapter<ExaminationQuestionOption, BaseViewHolder> {

        public ExaminationOptionAdapter() {
            super(R.layout.item_examination_answer);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExaminationQuestionOption item) {
            ImageView imageView = helper.getView(R.id.iv_picture);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // The option image size comes from ImageUtils and is applied before loading, so the
            // resize request matches the view.
            int[] exam_image_sizes = ImageUtils.getExamImageSize(getApplicationContext());
            params.width = exam_image_sizes[0];
            params.height = exam_image_sizes[1];
            imageView.setLayoutParams(params);

            // Type 2 questions draw square checkboxes, and all other types draw round ones.
            if (examPage.getQuestions().get(currentIndex).getType() == 2) {
                helper.setImageResource(R.id.iv_check, item.isChecked() ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox_normal);
            } else {
                helper.setImageResource(R.id.iv_check, item.isChecked() ? R.drawable.ic_checkbox_oval_checked : R.drawable.ic_checkbox_oval_normal);
            }
            helper.setText(R.id.tv_number, getString(R.string.x_number, item.getName()));
            helper.setText(R.id.tv_content, item.getContent() == null ? "" : item.getContent());
            // Option type 1 holds an image URL in its content. The text is hidden and cleared, and
            // the picture is loaded at the computed size.
            if (item.getType() == 1) {
                // 图片
                helper.setGone(R.id.tv_content, false);
                helper.setGone(R.id.iv_picture, true);
                GlideImageLoaderUtil.loadImage(getApplicationContext(),
                        ImageUtils.getOssImagePadResize(item.getContent(), exam_image_sizes[0], exam_image_sizes[1]),
                        false,
                        DensityUtil.dip2px(getApplicationContext(), 2),
                        0, R.drawable.ic_default_holder, imageView);

                helper.setText(R.id.tv_content, "");
            } else {
                helper.setGone(R.id.tv_content, true);
                helper.setGone(R.id.iv_picture, false);
                helper.setText(R.id.tv_content, item.getContent());
            }
            // Registers the picture as a child view, so taps on it reach onItemChildClick and not
            // onItemClick.
            helper.addOnClickListener(new int[]{R.id.iv_picture});
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //放大图像会话框
        try {
            List<String> resultUrl = new ArrayList<>();
            // Opens the tapped option's image resized to 1080 by 1920 as a one-image gallery
            // starting at index 0. Any failure is logged, and no dialog is shown.
            resultUrl.add(ImageUtils.getOssImagePadResize(examPage.getQuestions().get(currentIndex).getOptions().get(position).getContent(), 1080, 1920));
            ShowImagesDialog dialog = new ShowImagesDialog(view.getContext(), resultUrl, 0);
            dialog.show();
        } catch (Exception e) {
            DebugLog.e(ExaminationAnswerActivity.class.getSimpleName(), "图片点击出错了", e);
        }
    }

    private void showQuestion(int index) {

        // The index and the question views change only when the index is within the list. The
        // bottom bar below is rebuilt for any index.
        if (examPage.getQuestions() != null && !examPage.getQuestions().isEmpty() && examPage.getQuestions().size() > index) {
            scrollView.scrollTo(0, 0);
            currentIndex = index;
            typeText.setText(examPage.getQuestions().get(currentIndex).getType() == 2 ? R.string.multi_choice : R.string.single_choice);
            numberText.setText(getString(R.string.progress_x_total_y, currentIndex + 1, examPage.getQuestions().size()));
            questionItem.setItem(getString(R.string.x_number, String.valueOf(currentIndex + 1)), examPage.getQuestions().get(currentIndex).getName(), examPage.getQuestions().get(currentIndex).getImageStr());
            setOptions(examPage.getQuestions().get(currentIndex).getOptions());
        }

        bottomContainer.removeAllViews();
        // With 3 questions: index 0 gives [next], index 1 gives [previous][next], and index 2
        // gives [previous][submit]. With a single question, index 0 is also the last, so only
        // submit is shown.
        if (index >= examPage.getQuestions().size() - 1) {
            // 最后一题
            addBottomButton(R.string.submit_answer);
            if (examPage.getQuestions().size() > 1) {
                addBottomButton(R.string.pre_question);
            }
        } else {
            if (index == 0) {
                // 第一题
                addBottomButton(R.string.next_question);
            } else {
                addBottomButton(R.string.next_question);
                addBottomButton(R.string.pre_question);
            }
        }
    }

    private void setOptions(List<ExaminationQuestionOption> options) {
        optionAdapter.setNewData(options);
    }

    @Override
    public void showTimer(int countdown, int durationSecond) {
        // The remaining time is durationSecond minus countdown, for example 600 - 45 = 555
        // seconds.
        titleBar.setRightButton(getString(R.string.remaining_time_x, DateTimeUtil.getRemainingTime(durationSecond - countdown)));
    }

    @Override
    public void showExaminationMessage(String message) {
        timeExpired = true;
        // Confirming this popup submits with both flags false.
        ExaminationExceptionPopupUtil.show(this, getString(R.string.examination_time_expired), getString(R.string.view_score), new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // 交卷
                mPresenter.submitAnswers(getApplicationContext(), exam, examPage, false, false);
            }
        });
    }

    @Override
    public void showExaminationFinished() {
        finish();
    }

    @Override
    public void showErrorMessage(int code, String message) {
        ToastUtil.show(getApplicationContext(), message);
    }

    @Override
    public void showSubmitting(String message) {
        DialogUtil.showLoadingDialog(this, message);
    }

    @Override
    public void showSubmitResult(boolean success, String message) {
        if (success) {
            ToastUtil.show(getApplicationContext(), message);
        } else {
            ExaminationExceptionPopupUtil.show(this, message, getString(R.string.back), null);
        }
    }

    @Override
    public void showExamination(Examination exam) {
        // The result screen is opened by history detail id. This screen then finishes, so back
        // does not return to the exam.
        Intent intent = new Intent(this, ExaminationResultActivity.class);
        intent.putExtra("ECHO_EXAM_HISTORY_DETAIL_ID", exam.getHistoryDetailId());
        startActivity(intent);
        finish();
    }
}

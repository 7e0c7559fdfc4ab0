/*
 * Shows the reviewed questions of one exam attempt one at a time, read-only. On start it reads the
 * exam and detail ids from the intent, sets up the options list and asks the presenter to load the
 * review. The presenter answers through showListState, which stores the remaining attempts and the
 * ended and locked flags, and through showList, which stores the questions and renders the first
 * one. showQuestion is the one rendering path: it fills the header, question, options and
 * explanation for an index and rebuilds the bottom buttons. It reads the stored count and flags,
 * so they only shape the buttons if showListState arrives before the render. onClick picks its
 * action from the tapped button's text.
 */
package com.vellalor.main.view.ui.function.examination;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellalor.lib_common.base.mvp.BaseMvpActivity;
import com.vellalor.lib_common.base.picture.ImageUtils;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.utils.GlideImageLoaderUtil;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.lib_common.view.widget.picture.ShowImagesDialog;
import com.vellalor.main.R;
import com.vellalor.main.bean.examination.ExaminationQuestionOption;
import com.vellalor.main.bean.examination.ExaminationReviewWrong;
import com.vellalor.main.view.ListStateView;
import com.vellalor.main.presenter.ExaminationReviewWrongPresenter;
import com.vellalor.main.view.widget.ExamQuestionsItem;

import java.util.ArrayList;
import java.util.List;

public class ExaminationReviewWrongActivity extends BaseMvpActivity<ExaminationReviewWrongPresenter, ListStateView>
        implements ListStateView, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private ProgressBar progressBar;
    private TopTitleBar topBar;
    private LinearLayout bottomContainer;
    private TextView typeText, numberText;
    private ExamQuestionsItem questionItem;
    private RecyclerView recyclerView;
    private ExaminationAnswerAdapter adapter;
    /**
     * Read from the "ECHO_EXAM_ID" extra; 0 counts as missing. It is also passed to
     * ExaminationPageActivity when the user retries.
     */
    private long examId;
    private long detailId;
    /**
     * Null until showList delivers the presenter's data; the adapter's convert and
     * onItemChildClick read it together with currentIndex.
     */
    private List<ExaminationReviewWrong> wrongList;
    /**
     * Stays -1 until a showQuestion call passes its check. It is shared with the adapter and the
     * image click handler to find the current question.
     */
    private int currentIndex = -1;
    /**
     * Set by showListState; a value of 0 or less turns the last question's button into exit
     * instead of retry.
     */
    private int remainingCount = 0;
    private boolean isExamEnded = false;
    private boolean isExamLocked = false;
    private ImageView rightFlagImage;
    private TextView noteText;
    private TextView remainingTimesText;

    @Override
    protected void initAction() {
        examId = getIntent().getLongExtra("ECHO_EXAM_ID", 0);
        detailId = getIntent().getLongExtra("ECHO_DETAIL_ID", 0);
        // Missing extras default to 0, and either id being 0 is treated as bad parameters.
        if (examId == 0 || detailId == 0) {
            ToastUtil.show(this, R.string.params_error);
            finish();
        }
        topBar = (TopTitleBar) findViewById(R.id.top_bar);
        topBar.setTitle(R.string.view_wrong);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        bottomContainer = (LinearLayout) findViewById(R.id.ll_bottom_container);
        typeText = (TextView) findViewById(R.id.tv_type);
        numberText = (TextView) findViewById(R.id.tv_number);
        rightFlagImage = (ImageView) findViewById(R.id.iv_right_flag);
        questionItem = (ExamQuestionsItem) findViewById(R.id.eqi_question);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        noteText = (TextView) findViewById(R.id.tv_note);
        // Made visible here; showQuestion later hides it for any question with an empty
        // explanation.
        noteText.setVisibility(View.VISIBLE);
        remainingTimesText = (TextView) findViewById(R.id.tv_remaining_times);
        // The adapter must exist before the load result arrives, because showQuestion hands the
        // options to it.
        initRecyclerView();
        loadWrongList();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_examination_answer;
    }

    /**
     * Inserts the button at index 0, so each later button appears left of earlier ones. Each has
     * width 0 and weight 1, so all share the bar equally, at 38dp high with 5dp side margins. Only
     * the first button created after a clear is marked selected. Example: on the last question
     * with attempts left, retry is added first and previous is inserted before it, giving
     * [previous][retry] with retry selected.
     */
    @SuppressLint("ResourceType")
    private TextView createOptionButton(int type) {
        TextView button = new TextView(this);
        button.setText(type);
        button.setBackgroundResource(R.drawable.selector_green_enable_gray_disable_button_bg);

        // A drawable-folder resource id is passed where a color state list is expected, which the
        // ResourceType lint suppression on this method covers.
        ColorStateList colorStateList = AppCompatResources.getColorStateList(this, R.drawable.selector_green_enable_gray_disable_text);
        button.setTextColor(colorStateList);
        button.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0,
                DensityUtil.dip2px(ExaminationReviewWrongActivity.this, 38), 1);
        params.leftMargin = DensityUtil.dip2px(ExaminationReviewWrongActivity.this, 5);
        params.rightMargin = DensityUtil.dip2px(ExaminationReviewWrongActivity.this, 5);
        bottomContainer.addView(button, 0, params);
        button.setOnClickListener(ExaminationReviewWrongActivity.this);

        if (bottomContainer.getChildCount() == 1) {
            button.setEnabled(true);
            button.setSelected(true);
        } else {
            button.setEnabled(true);
            button.setSelected(false);
        }
        return button;
    }

    @Override
    public void onClick(View v) {
        // Buttons carry no id or tag, so the action is chosen by comparing the visible label with
        // the localized strings. Labels passed to createOptionButton must stay among these four
        // strings.
        TextView button = (TextView) v;
        String buttonText = button.getText().toString();
        if (TextUtils.equals(getString(R.string.next_question), buttonText)) {
            showQuestion(currentIndex + 1);
        } else if (TextUtils.equals(getString(R.string.pre_question), buttonText)) {
            showQuestion(currentIndex - 1);
        } else if (TextUtils.equals(getString(R.string.exit_exam), buttonText)) {
            finish();
        } else if (TextUtils.equals(getString(R.string.retry_exam), buttonText)) {
            // Starts a new attempt with only the exam id and closes this review, so back does not
            // return to it.
            Intent intent = new Intent(getApplicationContext(), ExaminationPageActivity.class);
            intent.putExtra("ECHO_EXAM_ID", examId);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void showErrorMessage(int type, String message) {
        progressBar.setVisibility(View.GONE);
        ToastUtil.show(getApplicationContext(), message);
    }

    @Override
    public void showHideEmptyView(boolean isShow) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showList(boolean isNewData, boolean hasMore, List<?> list) {
        progressBar.setVisibility(View.GONE);
        // Unchecked cast: the presenter must deliver ExaminationReviewWrong items. isNewData and
        // hasMore are ignored, and display always restarts at the first question.
        wrongList = (List<ExaminationReviewWrong>) list;
        showQuestion(0);
    }

    @Override
    public void showListState(int remainingCount, boolean isExamEnded, boolean isExamLocked) {
        // Only stores the values and does not re-render; they take effect on the next showQuestion
        // call.
        this.remainingCount = remainingCount;
        this.isExamEnded = isExamEnded;
        this.isExamLocked = isExamLocked;
    }

    @Override
    protected ExaminationReviewWrongPresenter initPresenter() {
        return new ExaminationReviewWrongPresenter();
    }

    private void setOptions(List<ExaminationQuestionOption> options) {
        adapter.setNewData(options);
    }

    private void showQuestion(int currentIndex) {
        // Fields are filled only for a non-empty list and an index below its size. The button bar
        // below is rebuilt in either case from the passed index.
        if (wrongList != null && !wrongList.isEmpty() && wrongList.size() > currentIndex) {
            this.currentIndex = currentIndex;
            // Type 2 is shown as multiple choice; any other value is shown as single choice.
            typeText.setText(wrongList.get(currentIndex).getType() == 2 ? R.string.multi_choice : R.string.single_choice);
            numberText.setText(getString(R.string.progress_x_total_y, currentIndex + 1, wrongList.size()));
            questionItem.setItem(getString(R.string.x_number, String.valueOf(currentIndex + 1))
                    , wrongList.get(this.currentIndex).getName(), wrongList.get(this.currentIndex).getImageStr());
            // Status 1 shows the right flag; any other status shows the wrong flag.
            rightFlagImage.setImageResource(wrongList.get(this.currentIndex).getStatus() == 1 ?
                    R.drawable.ic_right_flag : R.drawable.ic_wrong_flag);
            setOptions(wrongList.get(this.currentIndex).getOptionList());
            // The explanation is inserted into a string resource and parsed as HTML.
            noteText.setText(Html.fromHtml(getString(R.string.explain_x, wrongList.get(this.currentIndex).getExplain())));
            noteText.setVisibility(TextUtils.isEmpty(wrongList.get(this.currentIndex).getExplain()) ? View.GONE : View.VISIBLE);
            remainingTimesText.setText(getString(R.string.remaining_exam_x, remainingCount));
            // The remaining-attempts line appears only on the last question, and only when the
            // exam is neither locked nor ended.
            remainingTimesText.setVisibility(currentIndex >= wrongList.size() - 1 &&
                    !isExamLocked && !isExamEnded ? View.VISIBLE : View.GONE);

        }

        bottomContainer.removeAllViews();
        // The last-question case is tested first, so a one-question list shows only exit or retry,
        // with no navigation. For three questions: index 0 gives [next], index 1 gives
        // [previous][next], and index 2 gives [previous][retry or exit].
        if (currentIndex >= wrongList.size() - 1) {
            // Retry is offered only when attempts remain and the exam is neither locked nor ended.
            if (remainingCount <= 0 || isExamLocked || isExamEnded) {
                createOptionButton(R.string.exit_exam);
            } else {
                createOptionButton(R.string.retry_exam);
            }

            if (wrongList.size() > 1) {
                createOptionButton(R.string.pre_question);
            }
        } else if (currentIndex == 0) {
            createOptionButton(R.string.next_question);
        } else {
            createOptionButton(R.string.next_question);
            createOptionButton(R.string.pre_question);
        }
        bottomContainer.setVisibility(bottomContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void loadWrongList() {
        // Every presenter callback shown here (showList, showErrorMessage, showHideEmptyView)
        // hides this spinner again.
        progressBar.setVisibility(View.VISIBLE);
        mPresenter.loadReviewWrong(examId, detailId);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ExaminationAnswerAdapter();
        recyclerView.setAdapter(adapter);
        // Child-view clicks inside rows, registered in convert, are routed to this activity's
        // onItemChildClick.
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * 答案适配器
     */
    private class ExaminationAnswerAdapter extends BaseQuickAdapter<ExaminationQuestionOption, BaseViewHolder> {

        /**
         * Each row is bound using both the option item and the question at the activity's
         * currentIndex.
         */
        public ExaminationAnswerAdapter() {
            super(R.layout.item_examination_answer);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExaminationQuestionOption item) {
            ImageView imageView = helper.getView(R.id.iv_picture);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // The image size is recomputed on each bind and applied to the view. The same width
            // and height are used for the resized image URL below.
            int[] imageSize = ImageUtils.getExamImageSize(getApplicationContext());
            params.width = imageSize[0];
            params.height = imageSize[1];
            imageView.setLayoutParams(params);

            // An option is marked checked when the question's user answer names contain the
            // option's name. Type 2 questions use a square checkbox and all others an oval one.
            if (wrongList.get(currentIndex).getType() == 2) {
                helper.setImageResource(R.id.iv_check, wrongList.get(currentIndex).getUserAnswerName().contains(item.getName()) ?
                        R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox_normal);
            } else {
                helper.setImageResource(R.id.iv_check, wrongList.get(currentIndex).getUserAnswerName().contains(item.getName()) ?
                        R.drawable.ic_checkbox_oval_checked : R.drawable.ic_checkbox_oval_normal);
            }
            helper.setText(R.id.tv_number, getString(R.string.x_number, "" + item.getName()));

            helper.setText(R.id.tv_content, item.getContent() == null ? "" : item.getContent());
            // The flag is shown on every option: the right icon if the correct answer names
            // contain this option's name, otherwise the wrong icon.
            helper.setGone(R.id.iv_right_flag, true);
            helper.setImageResource(R.id.iv_right_flag, wrongList.get(currentIndex).getRightAnswerName().contains(item.getName()) ?
                    R.drawable.ic_right_flag : R.drawable.ic_wrong_flag);
            // Type 1 means the content is an image reference, so the text is hidden and cleared
            // and the picture is loaded with a placeholder. Any other type shows the content as
            // text and hides the picture.
            if (item.getType() == 1) {
                helper.setGone(R.id.tv_content, false);
                helper.setGone(R.id.iv_picture, true);

                GlideImageLoaderUtil.loadImage(getApplicationContext(),
                        ImageUtils.getOssImagePadResize(item.getContent(), imageSize[0], imageSize[1]), false,
                        DensityUtil.dip2px(getApplicationContext(), 2), 0,
                        R.drawable.ic_default_holder, imageView);
                helper.setText(R.id.tv_content, "");
            } else {
                helper.setGone(R.id.tv_content, true);
                helper.setGone(R.id.iv_picture, false);
                helper.setText(R.id.tv_content, item.getContent());
            }
            // Registers the picture as a child click target so taps on it reach onItemChildClick.
            helper.addOnClickListener(new int[]{R.id.iv_picture});
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the current question's option list. That option's content is
        // resized to 1080 by 1920 and opened in the image viewer at its only entry. Any exception
        // is logged instead of crashing the screen.
        try {
            List<String> images = new ArrayList<>();
            images.add(ImageUtils.getOssImagePadResize(wrongList.get(currentIndex).getOptionList().get(position).getContent(), 1080, 1920));
            new ShowImagesDialog(view.getContext(), images, 0).show();
        } catch (Exception e) {
            DebugLog.e(ExaminationReviewWrongActivity.class.getSimpleName(), "图片点击出错了", e);
        }
    }
}

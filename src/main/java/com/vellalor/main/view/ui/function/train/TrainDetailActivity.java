/*
 * Shows one training item's article in the base browser screen, with a floating countdown for
 * items not yet studied. initAction builds HTML from the item and writes it into this activity's
 * own intent before calling super.initAction. It then sets up the floating timer. For status 0 it
 * starts the presenter's timer; showTimer updates progress and dismissTimer marks the item
 * finished. The finished item is returned to TrainActivity as the result. The floating view is
 * attached in onStart and removed in onDestroy. Items with an exam id also get a button that opens
 * the exam.
 */
package com.vellalor.main.view.ui.function.train;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.main.R;
import com.vellalor.main.bean.TrainItemBean;
import com.vellalor.main.view.CountdownView;
import com.vellalor.main.presenter.TrainDetailPresenter;
import com.vellalor.main.view.ui.common.BaseBrowserActivity;
import com.vellalor.main.view.ui.function.examination.ExaminationPageActivity;
import com.imuxuan.floatingview.FloatingView;

public class TrainDetailActivity extends BaseBrowserActivity<TrainDetailPresenter, CountdownView> implements CountdownView {

    private ProgressBar pb;
    private TextView timerText;
    private TrainItemBean.ListDTO itemBean;

    /**
     * Builds a full-width button 38dp tall with 5dp top and bottom and 30dp side margins, and
     * appends it to rootLayout under the existing content.
     */
    @SuppressLint("ResourceType")
    private void addExamButton(int textResourceId) {
        TextView bt = new TextView(this);
        bt.setText(textResourceId);
        bt.setBackgroundResource(R.drawable.selector_green_enable_gray_disable_button_bg);
        bt.setTextColor(AppCompatResources.getColorStateList(this, R.drawable.selector_green_enable_gray_disable_text));
        bt.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 38F));
        int topMargin = DensityUtil.dip2px(this, 5F);
        int sideMargin = DensityUtil.dip2px(this, 30F);
        lp.setMargins(sideMargin, topMargin, sideMargin, topMargin);
        bt.setEnabled(true);
        bt.setSelected(true);
        rootLayout.addView(bt, lp);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a button whose text is the go-to-examination label opens the exam page,
                // passing the item's exam id.
                if (TextUtils.equals(getString(R.string.go_to_examination), ((TextView) view).getText())) {
                    Intent intent = new Intent(getApplicationContext(), ExaminationPageActivity.class);
                    intent.putExtra("ECHO_EXAM_ID", itemBean.getExamId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void dismissTimer() {
        // Sets the result without finishing; TrainActivity receives it once the user leaves this
        // screen.
        timerText.setText(R.string.finished);
        // Status 1 is what TrainActivity and the status check below treat as finished.
        itemBean.setStatus(1);
        Intent intent = new Intent();
        intent.putExtra("train", itemBean);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void initAction() {
        // Same key TrainActivity uses for non-video items.
        itemBean = getIntent().getParcelableExtra("TrainItemBean");
        // Check params
        if (itemBean == null) {
            ToastUtil.show(getApplicationContext(), getString(R.string.params_error));
            finish();
            return;
        }

        // Set browser params
        String introText = "<font size=\"4\" color=\"#333333\">" + itemBean.getIntroduction() + "</font>";
        String createDate = "<br><font size=\"2\" color=\"#999999\">" + itemBean.getPublishTimeStr() + "</font><br/>";

        getIntent().putExtra("browser_title", itemBean.getTitle());
        getIntent().putExtra("browser_type", 1);
        // Every img tag is given full width and automatic height so pictures scale to the page
        // width.
        getIntent().putExtra("browser_content", "<p>" + introText + createDate + "</p>" + itemBean.getContent().replace("<img", "<img style='width:100%;height:auto;'"));

        // Set the style of the floating view
        FloatingView floatingView = FloatingView.get();
        floatingView.icon(R.drawable.ic_train_timer);
        floatingView.customView(R.layout.floating_time_view);
        floatingView.add();

        // Continue init the browser
        super.initAction();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        // Keeps the default left and top margins and sits 6dp from the right and 60dp from the
        // bottom, in the bottom-end corner.
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, DensityUtil.dip2px(getApplicationContext(), 6), DensityUtil.dip2px(getApplicationContext(), 60));
        FloatingView.get().layoutParams(layoutParams);

        // pb and timerText come from the floating layout and must be set before startTimer, since
        // showTimer and dismissTimer write to them.
        pb = FloatingView.get().getView().findViewById(R.id.pb_timer);
        timerText = FloatingView.get().getView().findViewById(R.id.tv_timer);

        // Status 1 hides the timer, and status 0 fills it with the item's time and starts
        // counting. Any other status leaves the floating view showing without a running timer.
        if (itemBean.getStatus() == 1) {
            FloatingView.get().getView().setVisibility(View.GONE);
        } else if (itemBean.getStatus() == 0) {
            pb.setMax(itemBean.getTime());
            timerText.setText(getString(R.string.view_x_second_finished, itemBean.getTime()));

            // Start to count
            mPresenter.startTimer(itemBean);
        }

        // An exam id of 0 or less means no exam button.
        if (itemBean != null && itemBean.getExamId() > 0) {
            addExamButton(R.string.go_to_examination);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with attach in onStart, so the floating view does not outlive this screen.
        FloatingView.get().remove();
    }

    @Override
    protected void onStart() {
        super.onStart();
        FloatingView.get().attach(this);
    }

    @Override
    public void showErrorMessage(int errCode, String msg) {
        ToastUtil.show(getApplicationContext(), msg);
    }

    @Override
    public void showTimer(int currentPosition, int max) {
        pb.setMax(max);
        pb.setProgress(currentPosition);
        // The label shows what is left: with max 60 and position 15 it reads 45.
        timerText.setText(getString(R.string.view_x_second_finished, max - currentPosition));
    }

    @Override
    protected TrainDetailPresenter initPresenter() {
        return new TrainDetailPresenter<>();
    }
}

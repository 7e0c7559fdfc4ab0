/*
 * Runs the timed answering stage of an exam and sends the finished answers to the server.
 * startTimer starts a java.util.Timer that counts seconds on its own thread and posts messages to
 * a Handler. The Handler redraws the view's clock and, once the set duration is reached, reports
 * that time is up and stops the timer. submitAnswers joins each question's checked option ids, can
 * refuse to send while questions are unanswered, and submits them with the elapsed seconds.
 * onDestroy cancels the timer.
 */
package com.vellalor.main.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.R;
import com.vellalor.main.bean.examination.Examination;
import com.vellalor.main.bean.examination.ExaminationAnswerSubmit;
import com.vellalor.main.bean.examination.ExaminationPage;
import com.vellalor.main.bean.examination.ExaminationQuestion;
import com.vellalor.main.bean.examination.ExaminationQuestionOption;
import com.vellalor.main.view.ExaminationTimerView;
import com.vellalor.main.repository.AnswerRepository;
import com.vellalor.main.repository.AnswerRepositoryImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 试题答题操作
 *
 * @param <V> ExaminationTimerView
 */
public class ExaminationAnswerPresenter<V extends ExaminationTimerView> extends BaseMvpPresenter {

    /**
     * Repository that submitAnswers uses for the submit request.
     */
    private AnswerRepository answerRepository = new AnswerRepositoryImpl();
    /**
     * Holds the timer from the latest startTimer call, which is the one cancelTimer stops.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Limit in seconds set by startTimer. The timer task reads it for the time-up check and the
     * handler reads it when redrawing the clock.
     */
    private int durationSeconds = 0;
    /**
     * Seconds counted since startTimer. It is incremented on the timer thread, shown by the
     * handler, and sent as the time taken in submitAnswers.
     */
    private int elapsedSeconds;

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        // Stops the ticking before the base presenter tears down, so the timer schedules no more
        // ticks once the presenter is destroyed.
        cancelTimer();
        super.onDestroy(lifecycleOwner);
    }

    private void cancelTimer() {
        // Null until startTimer runs, so destroying a presenter whose timer never started does
        // nothing here.
        if(timer != null) timer.cancel();
    }

    /** 考试计时 */
    public void startTimer(int durationSeconds) {
        this.durationSeconds = durationSeconds;
        // Resets the count so a restart begins from zero.
        elapsedSeconds = 0;
        timer = new Timer();
        // Message 0 draws "0 of durationSeconds" at once instead of waiting a second for the first
        // tick.
        handler.sendEmptyMessage(0);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Ticks that arrive while no view is attached are skipped entirely, so the count
                // pauses instead of advancing.
                if(getView() != null) {
                    elapsedSeconds += 1;
                    handler.sendEmptyMessage(0);
                    // Qualified with the outer class so the check reads the field, not the
                    // captured parameter of the same name. With a duration of 60, the 60th tick
                    // sends a refresh and then message 1.
                    if(elapsedSeconds >= ExaminationAnswerPresenter.this.durationSeconds) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        };

        // The first tick comes after one second and then one per second, matching the one-second
        // increments above.
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Message 0 redraws the clock and message 1 reports the end of time. The callback runs on the
     * Looper the Handler was bound to, not on the timer thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if(getView() != null) {
                if(msg.what == 1) {
                    ((ExaminationTimerView) getView()).showExaminationMessage("考试时间已结束\n未回答题目视为回答错误");
                    // Cancelling here stops further ticks, so the count stays at the limit.
                    cancelTimer();
                } else {
                    ((ExaminationTimerView) getView()).showTimer(elapsedSeconds, durationSeconds);
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /** 交卷 */
    public void submitAnswers(Context context, Examination examination, ExaminationPage examinationPage, boolean verifyNotAnswer, boolean isExit) {
        // Gets one entry per question, answered or not, in page order.
        List<ExaminationAnswerSubmit.ExaminationAnswer> answers = new ArrayList<>();
        // With no page or no question list, nothing is checked and an empty answer list is
        // submitted.
        if(examinationPage != null && examinationPage.getQuestions() != null) {
            // 对试题进行过滤检测
            int totalNotAnswer = 0;
            StringBuilder userAnswers;
            ExaminationAnswerSubmit.ExaminationAnswer answer;
            for(ExaminationQuestion question : examinationPage.getQuestions()) {
                // Option ids are joined with a trailing comma; for example, checked ids 3 and 7
                // give "3,7,", which the answered branch trims to "3,7".
                userAnswers = new StringBuilder();
                for (ExaminationQuestionOption option : question.getOptions()) {
                    if(option.isChecked()) {
                        userAnswers.append(option.getId()).append(",");
                    }
                }

                // A question with no checked option counts as unanswered but is still sent, with
                // an empty answer string alongside its right answer ids.
                if(userAnswers.length() <= 0) {
                    // 答案为空时
                    totalNotAnswer++;
                    answer = new ExaminationAnswerSubmit.ExaminationAnswer(
                            question.getId(),
                            question.getType(),
                            question.getRightAnswerIds(),
                            "");
                    answers.add(answer);
                } else {
                    // 回答了答案时
                    answer = new ExaminationAnswerSubmit.ExaminationAnswer(
                            question.getId(),
                            question.getType(),
                            question.getRightAnswerIds(),
                            isExit ? "" : userAnswers.substring(0, userAnswers.length() - 1));
                    // When exiting, answered questions are also sent with an empty answer, so an
                    // exit submission carries no chosen options.
                    answers.add(answer);
                }
            }

            // Blocks only when the caller asks for verification: the view gets a failure with the
            // unanswered count and no request is sent. An exit with verifyNotAnswer set is blocked
            // the same way.
            if(verifyNotAnswer && totalNotAnswer > 0) {
                // 提出答案时有未回答的题
                ((ExaminationTimerView) getView()).showSubmitResult(false, context.getString(R.string.x_question_not_answer, totalNotAnswer));
                return;
            }
        }

        ((ExaminationTimerView) getView()).showSubmitting(isExit ? "正在退出..." : "正在提交...");
        // The request carries elapsedSeconds as it stands at submit time; the timer is not stopped
        // here.
        ExaminationAnswerSubmit answerSubmit = new ExaminationAnswerSubmit(elapsedSeconds, examination.getExamId(), answers);
        answerRepository.submitExam(JsonUtil.toJsonString(answerSubmit), new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseResponse baseResponse, Object o) {
                // Each reply path first checks the view and then dismisses the progress message
                // shown above.
                if(getView() != null) {
                    ((ExaminationTimerView) getView()).dismissSubmitting();
                    // On exit the server's answer is not examined. Success, failure and error all
                    // lead to showExaminationFinished.
                    if(isExit) {
                        ((ExaminationTimerView) getView()).showExaminationFinished();
                    } else if(!baseResponse.isSuccess()) {
                        getView().showErrorMessage(0, Utils.getApiError(baseResponse.getStatus(), baseResponse.getMessage()));
                    } else {
                        // A successful non-exit submit returns the examination under "result",
                        // which the view then shows. A missing or unparsable one becomes error
                        // type 1.
                        Examination examination = JsonUtil.objectToObject(o, "result", Examination.class);
                        if(examination != null) {
                            ((ExaminationTimerView) getView()).showExamination(examination);
                        } else {
                            getView().showErrorMessage(1, Utils.getApiError("数据无法解析"));
                        }
                    }
                }
            }

            // Failure and error follow onSuccess: they finish on exit and otherwise show error
            // type 0.
            @Override
            public void onFailure(String msg) {
                if(getView() != null) {
                    ((ExaminationTimerView) getView()).dismissSubmitting();
                    if (isExit) {
                        ((ExaminationTimerView) getView()).showExaminationFinished();
                    } else {
                        getView().showErrorMessage(0, Utils.getApiError(msg));
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if(getView() != null) {
                    ((ExaminationTimerView) getView()).dismissSubmitting();
                    if (isExit) {
                        ((ExaminationTimerView) getView()).showExaminationFinished();
                    } else {
                        getView().showErrorMessage(0, Utils.getApiError(code, msg));
                    }
                }
            }
        });
    }

}

/*
 * Counts watch time for a training video once per second and reports the video to the server as
 * finished when the count reaches the required length. startTimer runs a java.util.Timer whose
 * background task raises elapsedSeconds and posts messages to handler. handler runs on the looper
 * it was created with and either refreshes the countdown view or calls loadVideo and stops the
 * timer. The lifecycle callbacks share the paused flag with the task, so paused time is not
 * counted, and onDestroy stops the timer.
 */
package com.vellalor.main.presenter;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.main.bean.TrainItemBean;
import com.vellalor.main.repository.HomeRepository;
import com.vellalor.main.repository.HomeRepositoryImpl;
import com.vellalor.main.view.CountdownView;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TrainDetailPresenter<V extends CountdownView> extends BaseMvpPresenter<V> {

    private final HomeRepository trainRepository = new HomeRepositoryImpl();

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Written by the timer thread and read by handler; volatile makes each new count visible
     * across the two threads. startTimer resets it to 0.
     */
    private volatile int elapsedSeconds;
    /**
     * Required seconds for the current video, copied from the item in startTimer and shown as the
     * target beside elapsedSeconds.
     */
    private int totalSeconds;
    /**
     * Id of the video being timed; handler reads it when the finish message arrives, so loadVideo
     * reports the video that was started.
     */
    private long videoId;

    /**
     * Set by onPause and cleared by onResume; while it is true, ticks still fire but leave
     * elapsedSeconds unchanged.
     */
    private volatile boolean paused;

    /**
     * A message with what == 1 means the required time is reached; any other what only refreshes
     * the display. Nothing happens once the view has been detached.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (null != getView()) {
                if (msg.what == 1) {
                    // 标识培训已完成
                    loadVideo(videoId);
                    // Cancelling stops further ticks; without it every later tick would meet the
                    // time check again and send another finish report.
                    cancelTimer();
                } else {
                    getView().showTimer(elapsedSeconds, totalSeconds);
                }
            }
            // Returning false lets the Handler's own handleMessage run as well, which adds nothing
            // because this Handler is not subclassed.
            return false;
        }
    });

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        paused = false;
        DebugLog.d(TrainDetailPresenter.class.getSimpleName(), "onResume >>>");
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        super.onPause(owner);
        paused = true;
        DebugLog.d(TrainDetailPresenter.class.getSimpleName(), "onPause >>>");
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        cancelTimer();
        super.onDestroy(owner);
    }


    /**
     * Timer.cancel can be called repeatedly and later calls have no effect, so calling this on an
     * already cancelled timer is harmless. The field is not cleared; the next startTimer replaces
     * it.
     */
    private void cancelTimer() {
        DebugLog.d("TrainDetailPresenter", "to cancel timer >>> ");
        if (null != timer) {
            timer.cancel();
            DebugLog.d("TrainDetailPresenter", "canceled timer >>> ");
        }
    }


    /**
     * Adds videoId to the app token map and sends it to finishVideoTask. A successful response
     * hides the countdown through dismissTimer; an unsuccessful status, a failure or an error goes
     * to showErrorMessage with stage 0. Each callback checks getView() again because the view may
     * detach while the request runs.
     */
    private void loadVideo(long videoId) {
        if (null != getView()) {
            Map<String, Object> param = RetrofitUtils.getAppTokenMap();
            param.put("videoId", videoId);
            trainRepository.finishVideoTask(param, new OnSuccessAndFaultListener() {
                @Override
                public void onSuccess(@Nullable BaseResponse basePackageResponse, @Nullable Object t) {
                    if (null != getView()) {
                        if (basePackageResponse.isSuccess()) {
                            DebugLog.e("TrainDetailPresenter", "标识培训已完成");
                            getView().dismissTimer();
                        } else {
                            getView().showErrorMessage(0, Utils.getApiError(basePackageResponse.getStatus(), basePackageResponse.getMessage()));
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    DebugLog.e("TrainDetailPresenter", "onFailure msg：" + msg);
                    if (getView() != null) {
                        getView().showErrorMessage(0, Utils.getApiError(msg));
                    }
                }

                @Override
                public void onError(int errorType, String message) {
                    DebugLog.e("TrainDetailPresenter", "onError msg：" + message + "[" + errorType + "]");
                    if (getView() != null) {
                        getView().showErrorMessage(0, Utils.getApiError(errorType, message));
                    }
                }
            });
        }
    }

    /**
     * Cancels any running timer first so two tasks never count at once, resets the count, then
     * ticks every 1000 ms with no initial delay. Example: item time 3 gives ticks at about 0 s, 1
     * s and 2 s with elapsedSeconds 1, 2 and 3. The third tick sends the display message and then
     * the finish message, so a second is counted as soon as the timer starts.
     */
    public void startTimer(TrainItemBean.ListDTO item) {
        cancelTimer();
        elapsedSeconds = 0;
        totalSeconds = item.getTime();
        videoId = item.getId();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (null != getView()) {
                    // While paused, both the increment and the messages are skipped, so the
                    // countdown stays frozen on screen.
                    if (!paused) {
                        elapsedSeconds++;
                        handler.sendEmptyMessage(0);
                        if (elapsedSeconds >= item.getTime()) {
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }
}

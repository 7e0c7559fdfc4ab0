/*
 * Confirms leaving an exam. The exit button stays disabled, with a countdown label, for the first
 * five seconds after the popup appears. onShow starts a java.util.Timer that ticks once per
 * second, and onDismiss stops it. Each tick posts to a Handler, which updates the button on the
 * thread that created the dialog, because the TimerTask runs on the Timer's own thread.
 */
package com.vellalor.main.view.ui.function.examination;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellalor.main.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.Timer;
import java.util.TimerTask;

public class ExaminationExitDialog extends CenterPopupView implements View.OnClickListener {
    private TextView messageText;
    private TextView confirmButton;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Message 1 ends the countdown: the button is enabled, its final label is set and the
            // timer is stopped. Any other message redraws the countdown label from elapsedSeconds.
            if (msg.what == 1) {
                confirmButton.setEnabled(true);
                confirmButton.setText(R.string.confirm_exit);
                cancelTimer();
            } else {
                confirmButton.setEnabled(false);
                // After 3 ticks the label shows 5 - 3 = 2.
                confirmButton.setText(getContext().getString(R.string.confirm_exit_x, 5 - elapsedSeconds));
            }
            return false;
        }
    });

    private Timer timer;
    private TimerTask timerTask;
    private int elapsedSeconds;

    private String message;
    private OnConfirmListener confirmListener;

    public ExaminationExitDialog(@NonNull Context context, String message, OnConfirmListener listener) {
        super(context);
        this.message = message;
        this.confirmListener = listener;
    }

    /**
     * A cancelled Timer cannot be scheduled again, which is why startCountdown creates a new one
     * on every show.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private void startCountdown() {
        elapsedSeconds = 0;
        timer = new Timer();
        // Posted right away so the label reads 5 before the first tick.
        handler.sendEmptyMessage(0);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                elapsedSeconds++;
                handler.sendEmptyMessage(0);
                // On the fifth tick, message 0 is posted before message 1, so a label showing 0 is
                // replaced at once by the final label.
                if (elapsedSeconds >= 5) {
                    handler.sendEmptyMessage(1);
                }
            }
        };
        // The first tick runs after one second and later ticks follow every second.
        timer.schedule(timerTask, 1000, 1000);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_examination_exit;
    }

    @Override
    public void onClick(View v) {
        // Both buttons end in dismiss(); only the exit button runs the listener first.
        if (v.getId() == R.id.tv_exit) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        messageText = findViewById(R.id.tv_message);
        confirmButton = findViewById(R.id.tv_exit);
        // Stays disabled until the Handler receives message 1.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
        }
    }

    @Override
    protected void onDismiss() {
        // The timer is stopped before super.onDismiss().
        cancelTimer();
        super.onDismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();
        startCountdown();
    }
}

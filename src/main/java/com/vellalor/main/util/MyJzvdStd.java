/*
 * Extends the JzvdStd player with a layout that adds a countdown bar, a text and a container
 * around them. init looks these views up. setTimeProgress is called later with an item and a Timer
 * owned by the caller. For status 1 it hides the container. For status 0 it sets the bar maximum
 * to the item's time and starts a one-second task. Each tick sends progress through handler and
 * posts the remaining seconds as text. The last tick fills the bar, calls finishTask and cancels
 * the timer.
 */
package com.vellalor.main.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.net_utils.SuccessDataListener;
import com.vellalor.main.R;
import com.vellalor.main.bean.TrainItemBean;
import com.vellalor.main.model.MainModel;
import com.vellalor.main.model.MainModelImpl;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MyJzvdStd extends JzvdStd{

    /**
     * Kept for the completion request and cast to Activity in finishTask, so the view must be
     * hosted by an Activity.
     */
    private Context context;
    private ProgressBar pb_timer;
    private TextView tv_timer;
    private View ftime;
    private Timer timer;
    /**
     * Seconds left in the text, starting at the item's time; the text uses the current value, then
     * it drops by one each tick.
     */
    private int totalCount;
    /**
     * Next progress value sent to handler; showTimePro resets it to 1 on every start.
     */
    private int count=1;
    private TimerTask timerTask;
    public MyJzvdStd(Context context) {
        this(context,null);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }



    @Override
    public int getLayoutId() {
        return R.layout.my_jz_layout_std;
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
    }

    /**
     * Needs init to have run first, since it uses the views found there; a status other than 0 or
     * 1 changes nothing and schedules no task.
     */
    public void setTimeProgress(TrainItemBean.ListDTO bean,Timer timer){
        this.timer = timer;
        totalCount = bean.getTime();
        if(bean.getStatus()==1){
            ftime.setVisibility(GONE);
        }else if(bean.getStatus()==0){
            pb_timer.setMax(bean.getTime());
            tv_timer.setText(tv_timer.getContext().getString(R.string.view_x_second_finished,totalCount));
            showTimePro(bean);
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        pb_timer = findViewById(R.id.pb_timer);
        pb_timer.setProgressDrawable(getResources().getDrawable(R.drawable.bg_progress_video));
        tv_timer = findViewById(R.id.tv_timer);
        tv_timer.setBackgroundResource(R.drawable.bg_count_down_video);
        ftime = findViewById(R.id.ftime);
    }

    /**
     * A Handler built without an explicit Looper binds to the thread that constructs the view, so
     * bar updates sent from the Timer thread run there; msg.what carries the progress value.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pb_timer.setProgress(msg.what);
        }
    };


    /**
     * Worked example for time 5: ticks send progress 1 to 4 and show 5, 4, 3, 2 seconds. The fifth
     * tick fills the bar, shows finished and reports completion. The texts are set on the view's thread.
     */
    private void showTimePro(TrainItemBean.ListDTO trainItemBean) {
        count = 1;
        timerTask =  new TimerTask() {
            @Override
            public void run() {
                // Ticks where count runs from 1 to time minus 1 advance the bar; the first tick
                // where count reaches time takes the finishing branch.
                if (count < trainItemBean.getTime()) {
                    handler.sendEmptyMessage(count++);
                    String text = tv_timer.getContext().getString(R.string.view_x_second_finished,totalCount--);
                    tv_timer.post(() -> tv_timer.setText(text));
                } else {
                    handler.sendEmptyMessage(pb_timer.getMax());
                    tv_timer.post(() -> tv_timer.setText(R.string.finished));
                    finishTask(trainItemBean);
                    timer.cancel();
                }
            }
        };

        // Delay 0 runs the first tick at once, so the bar shows 1 without a one-second wait.
        timer.schedule(timerTask, 0, 1000);   //每隔1秒执行一次
    }


    /**
     * Reports completion with videoId. On success it cancels the timer again, which has no further
     * effect once it is cancelled, and returns the finished item under "train" as TrainActivity reads it.
     */
    void finishTask(TrainItemBean.ListDTO trainItemBean) {
        MainModel mainModel = new MainModelImpl();
        // The request parameters are the shared token map plus the item id under videoId.
        Map param = RetrofitUtils.getAppTokenMap();
        param.put("videoId", trainItemBean.getId());
        mainModel.finishTask(param, new SuccessDataListener(context, new SuccessDataListener.OnSuccessData() {
            @Override
            public void loadData(Object object) {
                if (timer != null) {
                    timer.cancel();
                }
                // With status 1 set, a later setTimeProgress call with this same bean hides the
                // countdown instead of restarting it.
                trainItemBean.setStatus(1);
                ((Activity) context).setResult(Activity.RESULT_OK, new Intent().putExtra("train", trainItemBean));
            }
        }));
    }
}

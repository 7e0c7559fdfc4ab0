/*
 * Full-screen player for one training video that arrives as a parcelable under the intent extra
 * named by ECHO. initAction reads the item and creates a Timer, and it finishes early with a toast
 * when the item has no video address. The player is set up, started and given the item and the
 * timer only if the activity is not already finishing. Pausing releases all players and cancels
 * the timer, and destroying the activity cancels the timer again.
 */
package com.vellalor.main.view.ui.function.train;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import cn.jzvd.Jzvd;

import com.vellalor.lib_common.base.mvp.BaseMvpActivity;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseMvpView;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.main.R;
import com.vellalor.main.bean.TrainItemBean;
import com.vellalor.main.util.MyJzvdStd;

import java.util.Timer;

public class VideoPlayActivity extends BaseMvpActivity<BaseMvpPresenter, IBaseMvpView> implements IBaseMvpView {

    TrainItemBean.ListDTO trainItemBean;

    /**
     * Intent extra key; callers must put a TrainItemBean.ListDTO parcelable under this name.
     */
    public static String ECHO = "playUrl";

    private Timer timer;

    @Override
    protected void initAction() {
        initECHO();
        // initECHO may already have called finish for an empty address, and in that case the
        // player is not set up.
        if (!isFinishing()) {
            initVideoView();
        }
    }

    @Override
    protected int initLayout() {
        // The no-title feature and fullscreen flags are set here because the platform only accepts
        // requestWindowFeature before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_video_play;
    }

    @Override
    protected BaseMvpPresenter initPresenter() {
        return new BaseMvpPresenter();
    }

    @Override
    public void showErrorMessage(int code, String message) {
        ToastUtil.show(getApplicationContext(),message);
    }

    void initECHO(){
        trainItemBean = getIntent().getParcelableExtra(ECHO);
        timer = new Timer();
        if (TextUtils.isEmpty(trainItemBean.getVideoUrlFull())){
            ToastUtil.show(this, "播放路径不能为空");
            finish();
        }
    }

    void initVideoView(){
        MyJzvdStd jzVideo = findViewById(R.id.jz_video);
        jzVideo.setUp(trainItemBean.getVideoUrlFull(), trainItemBean.getTitle());
        jzVideo.startVideo();
        jzVideo.posterImageView.setImageURI(Uri.parse(trainItemBean.getVideoImgUrl()));
        // The same Timer that onPause and onDestroy cancel is handed to the player here.
        jzVideo.setTimeProgress(trainItemBean,timer);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the key itself, for example by
        // leaving its fullscreen mode, and then the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground, not only when it is destroyed.
        Jzvd.releaseAllVideos();
        if (timer != null){
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null){
            timer.cancel();
        }
    }



}

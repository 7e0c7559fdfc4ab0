/*
 * Base full-screen video screen that reads the video address, title and cover from Intent extras,
 * starts playback at once in a Jzvd player and stops all playback when the screen pauses. Back
 * presses go to the player first.
 */
package com.vellalor.main.view.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.vellalor.lib_common.base.mvp.BaseMvpActivity;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseMvpView;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.main.R;

public abstract class BaseMediaPlayerActivity<T extends BaseMvpPresenter, V extends IBaseMvpView> extends BaseMvpActivity<T, V> {

    protected LinearLayout rootLayout;

    protected JzvdStd videoPlayer;

    protected String videoUrl;

    protected String coverUrl;


    @Override
    protected int initLayout() {
        // Window features must be requested before the content view is set, so they are applied
        // here while the layout id is supplied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_media_player;
    }

    @Override
    protected void initAction() {
        rootLayout = findViewById(R.id.player_root);
        videoPlayer = findViewById(R.id.jzVideo);
        videoPlayer.backButton.setImageResource(R.drawable.ic_white_back);
        Intent intent = getIntent();

        String title = intent.getStringExtra("player_title");
        videoUrl = intent.getStringExtra("player_url");
        coverUrl = intent.getStringExtra("player_image_url");

        // With no video address the screen closes, and the return skips player setup.
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtil.show(getApplicationContext(), getString(R.string.play_url_is_null));
            finish();
            return;
        }

        // The player gets its source and title before startVideo; the poster is set afterwards and
        // only when a cover address was given.
        videoPlayer.setUp(videoUrl, title);

        videoPlayer.startVideo();

        if (!TextUtils.isEmpty(coverUrl)) {
            videoPlayer.posterImageView.setImageURI(Uri.parse(coverUrl));
        }
    }


    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true the back press is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause stops playback when the screen leaves the foreground;
        // nothing restarts it on resume.
        Jzvd.releaseAllVideos();
    }
}

/*
 * Launch screen that goes full screen, waits one second and then guides the user through privacy
 * consent, a first-run guide and the route to login. onCreate sets up the window before
 * setContentView and posts runnable on tvAppName. It also records dispatch when the launch
 * intent's data URI contains "dispatchNotification". The runnable calls isFirstTime, which shows a
 * modal consent dialog until the "is_agree_private_rule" preference is true; agreeing saves that
 * value and re-enters isFirstTime, and declining ends the process. After consent, a true
 * "firstTime" preference shows the guide banner, and otherwise getUserInfo runs at once, passing
 * dispatch on to the login path.
 */
package com.vellalor.main.view.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.vellalor.lib_common.utils.PreferenceUtil;
import com.vellalor.lib_common.utils.TokenUtil;
import com.vellalor.lib_common.view.widget.WidgetBanner;
import com.vellalor.main.R;
import com.vellalor.main.view.ui.my.BrowserActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 *闪屏与引导页
 */
public class SplashActivity extends AppCompatActivity {


    /**
     * Posted on tvAppName instead of a Handler, so waitOneSecond and onDestroy cancel it through
     * the same view.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            isFirstTime();
        }
    };


    private WidgetBanner guideBanner;

    /**
     * Stays null unless the launch URI contains the marker, and it is passed unchanged to
     * LoginActivity or LoginUtil.
     */
    private String dispatch;
    private TextView tvAppName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("SplashActivity", "SplashActivity >>>>");
        // initScreen requests the no-title feature, which the platform only accepts before
        // setContentView, so it must stay above that call.
        initScreen();
        setContentView(R.layout.activity_splash);

        tvAppName = findViewById(R.id.tv_app_name);
        guideBanner = findViewById(R.id.banner);

        // Must come after the findViewById calls above, because waitOneSecond posts on tvAppName,
        // which is null before then.
        waitOneSecond();


        Intent intent = getIntent();
        //分发Push消息
        String action = intent.getAction();
        Uri uri = intent.getData();
        // A launch without data, such as from the launcher icon, leaves dispatch null.
        if (uri != null) {
            String data = uri.toString();
            // This is a substring test, so the marker counts anywhere in the URI text, for example
            // in a path or a query parameter.
            if (data.contains("dispatchNotification")) {
                dispatch = "dispatchNotification";
            }
        }


    }

    /**
     * 隐藏底部导航栏
     */
    private void hideBar() {
        int option;
        // SYSTEM_UI_FLAG_IMMERSIVE exists only from API 19, so older devices get
        // SYSTEM_UI_FLAG_LOW_PROFILE instead, and the other five flags are the same in both
        // branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;//沉浸式
        } else {
            option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        // An exception here is only printed, so onCreate carries on and the screen opens with its
        // bars still shown.
        try {
            getWindow().getDecorView().setSystemUiVisibility(option);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initScreen() {
        // 隐藏按钮及状态栏
        hideBar();
        // 隐藏标题栏
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 允许延伸到刘海区
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // layoutInDisplayCutoutMode exists only from API 28, and on older versions the attributes
        // are written back unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
    }

    private void waitOneSecond() {
        // Removing the runnable first keeps at most one pending run if this method is called
        // again.
        tvAppName.removeCallbacks(runnable);
        tvAppName.postDelayed(runnable, 1000);
    }

    @Override
    protected void onDestroy() {
        // A splash left within its first second must not go on to the consent dialog or login.
        tvAppName.removeCallbacks(runnable);
        super.onDestroy();
    }

    public void getUserInfo() {
        // TextUtils.isEmpty treats null as empty, so a missing token also goes to LoginActivity
        // and the splash closes; otherwise LoginUtil receives the stored token.
        if (TextUtils.isEmpty(TokenUtil.getToken())) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("dispatch", dispatch);
            startActivity(intent);
            finish();
        } else {
            LoginUtil login = new LoginUtil(this, dispatch, null);
            login.getUserInfo(TokenUtil.getToken());
        }
    }

    /**
     * 是否第一次启动
     */
    private void isFirstTime() {
        // Consent is checked before the first-run flag, so the guide banner never appears until
        // the user has agreed.
        Boolean isAgreePrivateRule = PreferenceUtil.getBoolean("is_agree_private_rule", false);
        if (!isAgreePrivateRule) {
            String tip = getString(R.string.private_and_service_rule_tip);
            String preview = getString(R.string.private_and_service_rule);
            SpannableString spannableString = new SpannableString(tip);
            // indexOf and lastIndexOf find the first and last place the rule title appears in the
            // tip; if it appears only once, both are the same and that range gets two identical
            // spans.
            int indexFirst = tip.indexOf(preview);
            int indexSec = tip.lastIndexOf(preview);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTheme)), indexFirst, indexFirst + preview.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTheme)), indexSec, indexSec + preview.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Both places get the same document address, so either one opens the same page in
            // BrowserActivity.
            spannableString.setSpan(new MyClickableSpan("https://docs.example/provision.html"), indexFirst, indexFirst + preview.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new MyClickableSpan("https://docs.example/provision.html"), indexSec, indexSec + preview.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Neither a touch outside the dialog nor the back key closes it, so the user must pick
            // one of the two buttons.
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asConfirm("示例隐私政策和服务协议", spannableString,
                            getString(R.string.exit_app), getString(R.string.i_agree),
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // 同意隐私政策和服务协议
                                    PreferenceUtil.writeBoolean("is_agree_private_rule", true);
                                    // Re-entering isFirstTime now passes the consent check and
                                    // moves on to the guide or to login.
                                    isFirstTime();
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    // finish followed by System.exit(0) ends the whole process,
                                    // not only this screen.
                                    finish();
                                    System.exit(0);
                                }
                            }, false)
                    .show();
            return;
        }

        // The default is true, so a fresh install with no stored value shows the guide.
        Boolean isFirst = PreferenceUtil.getBoolean("firstTime", true);
        if (isFirst) {//第一次启动app，显示引导页
            initViewpager();
        } else {//非第一次启动app
            getUserInfo();
        }
    }

    // 标记第一次启动
    private void markFirstTime() {
        // 标记第一次使用
        PreferenceUtil.writeBoolean("firstTime", false);
        // 跳转
        getUserInfo();
    }

    /**
     * 初始化引导页
     */
    private void initViewpager() {
        guideBanner.setVisibility(View.VISIBLE);
        // The close button ends the guide at any page, and it writes the first-run flag before
        // routing to login.
        guideBanner.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markFirstTime();
            }
        });
        // Only a click on the last banner item ends the guide, and clicks on earlier items are
        // ignored.
        guideBanner.setOnBannerItemClickListener((index, imgUrl, isLast) -> {
            if (isLast) {
                markFirstTime();
            }
        });
    }

    /**
     * Clickable text range that opens BrowserActivity with its stored address and with the rule
     * title as the page title.
     */
    private class MyClickableSpan extends ClickableSpan {

        private String content;

        public MyClickableSpan(String content) {
            this.content = content;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the default link colour and underline are both dropped, and
            // the colour comes from the ForegroundColorSpan set on the same range.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(SplashActivity.this, BrowserActivity.class);
            intent.putExtra("browser_title", getString(R.string.private_and_service_rule));
            intent.putExtra("browser_url", content);
            startActivity(intent);
        }
    }


}

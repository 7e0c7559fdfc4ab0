/*
 * Runs the launch screen and decides where the launch goes. onCreate makes the window full-screen,
 * schedules a one-second delay and reads a jump target from the launching Intent: a URI containing
 * "dispatchNotification" selects the assignment notice list, and otherwise a push payload's extra
 * may yield a project or exam id. After the delay, isFirstTime checks three gates in order: the
 * privacy agreement dialog, then the guide banner on a first run, then getUserInfo. getUserInfo
 * sends the recorded target to LoginActivity when no token is stored, or hands it to LoginUtil
 * when one is.
 */
package com.vellalor.main.view.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.utils.PreferenceUtil;
import com.vellalor.lib_common.utils.TokenUtil;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.lib_common.view.widget.WidgetBanner;
import com.vellalor.main.R;
import com.vellalor.main.view.ui.function.examination.ExaminationPageActivity;
import com.vellalor.main.view.ui.common.CommonBrowserActivity;
import com.vellalor.main.view.ui.function.assign_engin.AssignNotificationListActivity;
import com.vellalor.main.view.ui.project.project_info.ProjectDetailActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 首次运行的APP启动页
 * 1. 显示启动和新手引导页面
 * 2. 登录
 */
public class StartActivity extends AppCompatActivity {
    private static final String TAG = "SplashActivity";
    private TextView tvAppName;
    private WidgetBanner guideBanner;

    /**
     * Starts as an empty Bundle and is replaced by the push Bundle only when a project or exam id
     * is found; jumpActivityCls stays null when no target applies.
     */
    private Bundle jumpActivityData = new Bundle();
    private String jumpActivityCls;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.d(TAG, TAG + " >>>>");
        // initScreen requests FEATURE_NO_TITLE, which has to happen before setContentView.
        initScreen();
        setContentView(R.layout.activity_splash);
        tvAppName = findViewById(R.id.tv_app_name);
        guideBanner = findViewById(R.id.banner);

        // The delayed Runnable runs on the main thread after onCreate returns, so the jump target
        // parsed below is already set when isFirstTime reads it.
        waitOneSecond();
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // The SMS link takes priority; once it sets a target, the isEmpty check below skips the
        // push-extra branch.
        if (uri != null && uri.toString().contains("dispatchNotification")) { //通过派工通知短信进入APP
            jumpActivityCls = AssignNotificationListActivity.class.getName();
            DebugLog.d(TAG, "通过派工通知短信进入APP >>>>>>>>>>>>>>>>");
        }

        Bundle data = intent.getBundleExtra(MainActivity.JUMP_ACTIVITY_DATA);
        if (data != null) {
            String jtitle = data.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String jcontent = data.getString("cn.jpush.android.ALERT");
            String jextra = data.getString("cn.jpush.android.EXTRA");
            DebugLog.d(TAG, "通知title:" + jtitle + " 内容:" + jcontent + " extra:" + jextra);

            // Example: an extra that yields project id 12 selects ProjectDetailActivity with
            // "id"=12 added to the push Bundle. Project id 0 with exam id 7 selects
            // ExaminationPageActivity with "ECHO_EXAM_ID"=7. If neither id is positive, no target
            // is set.
            if (TextUtils.isEmpty(jumpActivityCls) && !TextUtils.isEmpty(jextra)) {
                long projectId = Utils.getNotificationProjectIdFromExtra(jextra);
                if (projectId > 0) {
                    jumpActivityCls = ProjectDetailActivity.class.getName();
                    data.putLong("id", projectId);
                    jumpActivityData = data;
                } else {
                    long examPlanId = Utils.getNotificationExamIdFromExtra(jextra);
                    if (examPlanId > 0) {
                        jumpActivityCls = ExaminationPageActivity.class.getName();
                        data.putLong("ECHO_EXAM_ID", examPlanId);
                        jumpActivityData = data;
                    }
                }
            }
        }
    }

    /**
     * 等待1秒，再跳转
     */
    private void waitOneSecond() {
        if (tvAppName != null || runnable != null) {
            // Removing the callback first keeps only one pending run if this method is called
            // again.
            tvAppName.removeCallbacks(runnable);
            tvAppName.postDelayed(runnable, 1000);
        } else {
            isFirstTime();
        }
    }

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            isFirstTime();
        }
    };

    @Override
    protected void onDestroy() {
        if (tvAppName != null) {
            // Drops the pending callback so isFirstTime cannot run after the activity is
            // destroyed.
            tvAppName.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    private void isFirstTime() {
        // Agreement is checked first on every launch; confirming the dialog stores the flag and
        // calls this method again, which then reaches the first-run check.
        if (!PreferenceUtil.getBoolean("is_agree_private_rule", false)) {
            showPrivateRule();
        } else {
            // firstTime defaults to true, so the guide shows until markFirstTime stores false.
            boolean isFirstTime = PreferenceUtil.getBoolean("firstTime", true);
            if (isFirstTime) {
                initViewpager();
            } else {
                getUserInfo();
            }
        }
    }

    private void showPrivateRule() {
        String appName = getString(R.string.app_name);
        String privateRule = getString(R.string.private_and_service_rule);
        // The format arguments place the rule title twice, so indexOf and lastIndexOf find its
        // first and last occurrence for styling.
        String privateRuleTip = getString(R.string.private_and_service_rule_tip, appName, appName, privateRule, appName, privateRule);
        SpannableString spPrivateRuleTip = new SpannableString(privateRuleTip);
        int ruleStart = privateRuleTip.indexOf(privateRule);
        int rangeStart = privateRuleTip.lastIndexOf(privateRule);
        //设置文字段落缩进(效果为第一行缩进，其余行不缩进)
        spPrivateRuleTip.setSpan(new LeadingMarginSpan.Standard(DensityUtil.sp2px(getApplicationContext(), 30), 0), 0, 0, 18);
        //设置文字颜色
        spPrivateRuleTip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTheme)), ruleStart, ruleStart + privateRule.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The same color is applied to the last occurrence of the title.
        spPrivateRuleTip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTheme)), rangeStart, rangeStart + privateRule.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置点击事件
        spPrivateRuleTip.setSpan(new MyClickableSpan("https://terms.example/provision.html"), ruleStart, ruleStart + privateRule.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Both occurrences of the title open the same page through MyClickableSpan.
        spPrivateRuleTip.setSpan(new MyClickableSpan("https://terms.example/provision.html"), rangeStart, rangeStart + privateRule.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        XPopup.Builder builder = new XPopup.Builder(this);
        // Neither an outside touch nor Back closes the dialog, so the user must choose either exit
        // or agree.
        builder.dismissOnTouchOutside(Boolean.FALSE);
        builder.dismissOnBackPressed(Boolean.FALSE);
        builder.isDestroyOnDismiss(true);
        builder
                .asConfirm(privateRule.replace("《", "").replace("》", ""), spPrivateRuleTip, getString(R.string.exit_app), getString(R.string.i_agree), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        PreferenceUtil.writeBoolean("is_agree_private_rule", true);
                        isFirstTime();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        finish();
                        // Declining closes the activity and then ends the process.
                        System.exit(0);
                    }
                }, false).show();
    }

    /**
     * 用户已同意隐私协议和服务条例，并获取到用户ID
     */
    public void getUserInfo() {
        String token = TokenUtil.getToken();
        // token没有值，表示用户未登录，调到登录页
        if (TextUtils.isEmpty(token)) {
            // With no token, the jump target goes to LoginActivity under the same extra keys that
            // MainActivity.checkIntent reads.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra(MainActivity.JUMP_ACTIVITY, jumpActivityCls);
            intent.putExtra(MainActivity.JUMP_ACTIVITY_DATA, jumpActivityData);
            startActivity(intent);
            finish();
        } else {
            // With a token, LoginUtil receives the token along with the same target class and
            // Bundle.
            LoginUtil loginUtil = new LoginUtil(this, jumpActivityCls, jumpActivityData);
            loginUtil.getUserInfo(token);
        }
    }

    private void markFirstTime() {
        // The flag is stored before getUserInfo, so later launches skip the guide.
        PreferenceUtil.writeBoolean("firstTime", false);
        getUserInfo();
    }

    private void initViewpager() {
        guideBanner.setVisibility(View.VISIBLE);
        guideBanner.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markFirstTime();
            }
        });

        guideBanner.setOnBannerItemClickListener(new WidgetBanner.OnBannerItemClickListener() {
            @Override
            public void onBannerItemClick(int pageIndex, String url, boolean isLastPage) {
                // A tapped item advances only on the last page; taps on earlier pages do nothing
                // here.
                if (isLastPage) {
                    markFirstTime();
                }
            }
        });
    }

    /**
     * Span that opens CommonBrowserActivity with the rule name as the title and the given address
     * as the content.
     */
    private class MyClickableSpan extends ClickableSpan {
        private final String content;

        public MyClickableSpan(String content) {
            this.content = content;
        }

        @Override
        public void onClick(@NonNull View view) {
            Intent intent = new Intent(StartActivity.this, CommonBrowserActivity.class);
            intent.putExtra("browser_title", getString(R.string.private_and_service_rule));
            intent.putExtra("browser_content", content);
            intent.putExtra("browser_text_zoom", 200);
            startActivity(intent);
        }

        //重写updateDrawState方法，去掉下划线
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    private void initScreen() {
        //去掉虚拟功能键盘
        hideBar();
        //隐藏标题栏（必须放置在setContentView之前）
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //将窗口设置为虚拟帮助全屏（API>=28）
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Display cutout mode exists only from API 28; on older versions the attributes are set
        // back unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//API>=28
            //允许窗体扩展到刘海区域
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
    }

    private void hideBar() {
        int uiOptions;
        // From API 19 immersive mode is used, so the bars stay hidden until the user swipes; older
        // versions use LOW_PROFILE instead.
        if (Build.VERSION.SDK_INT >= 19) {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;

        } else {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }

        // A failure while setting the UI flags is printed and ignored, so startup continues.
        try {
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

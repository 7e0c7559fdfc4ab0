/*
 * Hosts the app's four main pages in a tab-driven ViewPager and acts as the view for the upgrade
 * flow run by MainPresenter. initAction builds the tabs, asks the presenter for a version check,
 * starts the map and push SDKs only once the privacy agreement flag is stored, and then forwards
 * to a second-level activity if the launching Intent names one. When the presenter reports a new
 * version, a VersionCheckDialog opens and its confirm button starts the download. The download's
 * progress, completion and error callbacks all update that dialog through the shared
 * appUpdateDialog field. onNewIntent returns to the first tab and repeats the forwarding check for
 * intents delivered to a running instance.
 */
package com.vellalor.main.view.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.vellalor.lib_common.base.BaseApplication;
import com.vellalor.lib_common.base.mvp.BaseMvpActivity;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.PreferenceUtil;
import com.vellalor.lib_common.utils.ReflectUtil;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.utils.Utils;
import com.vellalor.lib_common.view.adapter.ViewPagerFragmentAdapter;
import com.vellalor.lib_common.view.widget.DialogUtil;
import com.vellalor.main.R;
import com.vellalor.main.view.AppUpgradeExtendedView;
import com.vellalor.main.presenter.MainPresenter;
import com.vellalor.main.util.ApkInstaller;
import com.vellalor.main.view.ui.function.FunctionFragment;
import com.vellalor.main.view.ui.home.HomeFragment;
import com.vellalor.main.view.ui.my.MyFragment;
import com.vellalor.main.view.ui.project.project_info.ProjectFragment;
import com.vellalor.main.view.widget.VersionCheckDialog;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页Activity
 */
public class MainActivity extends BaseMvpActivity<MainPresenter, AppUpgradeExtendedView> implements AppUpgradeExtendedView, TabLayout.OnTabSelectedListener {

    /**
     * Extra keys read by checkIntent; StartActivity fills the same keys when it hands a jump
     * target and its Bundle to LoginActivity.
     */
    public static final String JUMP_ACTIVITY = "action.jump.activity";  // Activity全路径类名
    public static final String JUMP_ACTIVITY_DATA = "action.jump.activity.data"; // Activity跳转参数

    private static final String TAG = "MainActivity";
    private final List<Fragment> fragmentList = new ArrayList<>();
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Counts back presses: the first press only shows a toast and moves the count to 1, and every
     * press after that runs the default back handling.
     */
    private int backPressedCount;
    /**
     * Dialog for the current upgrade offer; it is null when none is shown and is cleared after a
     * non-forced download finishes, so later progress callbacks skip it.
     */
    private VersionCheckDialog appUpdateDialog;

    @Override
    protected MainPresenter initPresenter() {
        return new MainPresenter<AppUpgradeExtendedView>();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initAction() {
        // 切换标签
        initTabViewpager();
        // 检查新版本
        checkVersion();
        // 如果用户隐私协议已同意接收，则平台SDK初始化
        if (PreferenceUtil.getBoolean("is_agree_private_rule", false)) {
            // The notification prompt and both SDK setups run only after the agreement flag is
            // stored, so a launch before agreement starts none of them.
            isNotificationOpen();
            // 百度地图SDK初始化
            SDKInitializer.initialize(getApplicationContext());
            // 设置坐标类型为国测局坐标
            SDKInitializer.setCoordType(CoordType.GCJ02);

            // 极光推送初始化
            ((BaseApplication) getApplication()).initJPush(getApplicationContext());
        }
        // 检查当前Intent是否需要跳转二级Activity
        checkIntent(getIntent());
    }

    /**
     * 检查当前Intent是否需要跳转二级Activity
     */
    private void checkIntent(Intent intent) {
        // A missing or empty class name means no forwarding; the Bundle may be null and is handed
        // to ReflectUtil unchanged.
        String jumpActivity = intent.getStringExtra(JUMP_ACTIVITY);
        if (!TextUtils.isEmpty(jumpActivity)) {
            Bundle jumpActivityData = intent.getBundleExtra(JUMP_ACTIVITY_DATA);
            // 跳转到二级Activity
            ReflectUtil.startActivity(getApplicationContext(), jumpActivity, jumpActivityData);
        }
        // Logs on every call, with a fixed message when there is no jump target.
        DebugLog.e(TAG, "跳转到二级Activity:" + (TextUtils.isEmpty(jumpActivity) ? "无需跳转二级Activity" : jumpActivity));
    }

    /**
     * 版本更新
     */
    private void checkVersion() {
        // The presenter reports a newer version by calling showAppUpgradeTip on this view.
        mPresenter.checkVersion(getApplicationContext());
    }

    /**
     * Called from the update dialog's confirm button; the result comes back through
     * showAppDownloadProgress, showAppDownloadFinished or showErrorMessage.
     */
    private void downloadFile(final boolean isForceUpgrade, final String version, final String url) {
        mPresenter.downloadApp(getApplicationContext(), isForceUpgrade, version, url);
    }

    /**
     * 通知是否打开、弹框提醒
     */
    private void isNotificationOpen() {
        // 如果用户已同意接收隐私权限
        if (PreferenceUtil.getBoolean("is_agree_private_rule", false)) {
            // 判断通知权限是否开启
            boolean isNotificationOpen = NotificationManagerCompat.from(this).areNotificationsEnabled();
            // Prompts only while notifications are disabled for this app.
            if (!isNotificationOpen) {
                // 判断用户是否选择了不再提醒
                String openNotificationTip = PreferenceUtil.getString("open_notification_tip");
                // The stored value is the app version at which the user chose not to be reminded.
                // Example: a stored version equal to the current one shows no dialog, and after an
                // upgrade the versions differ, so the prompt appears again.
                if (!openNotificationTip.equals(Utils.getAppVersion(getApplicationContext()))) {
                    new DialogUtil().showConfirmDialog(this, getString(R.string.not_open_notification), getString(R.string.to_open_notification), getString(R.string.not_tip_again), getString(R.string.go_to_open), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // On API 9 and above this opens the app's system details page through
                            // a package URI; the older branch targets the legacy settings class by
                            // name and passes the package as an extra.
                            if (Build.VERSION.SDK_INT >= 9) {
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= 8) {
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                            }
                            startActivity(intent);
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            // Declining the settings page shows a second confirmation, and only
                            // confirming it stores the current version, so dismissing it keeps the
                            // prompt for the next launch.
                            new DialogUtil().showConfirmDialog(MainActivity.this, "", getString(R.string.not_notification_tip), new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // 标记用户已提醒过了
                                    PreferenceUtil.writeString("open_notification_tip", Utils.getAppVersion(getApplicationContext()));
                                }
                            });
                        }
                    }, false);
                }
            }
        }
    }

    /**
     * 初始化标签和视图
     */
    private void initTabViewpager() {
        viewPager = findViewById(R.id.vp_main);
        tabLayout = findViewById(R.id.tab_main);
        //添加当前的Fragment
        fragmentList.add(new HomeFragment());
        fragmentList.add(new ProjectFragment());
        fragmentList.add(new FunctionFragment());
        fragmentList.add(new MyFragment());

        //设置tab图标
        int[] tabImgList = Utils.getImageResIds(this, R.array.main_tab_icon);
        // Icons and labels are indexed by tab position, so both arrays need at least as many
        // entries as fragmentList or the loop below throws.
        String[] tabText = getResources().getStringArray(R.array.main_tab);
        ViewPagerFragmentAdapter pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);

        // setupWithViewPager creates one tab per adapter page, which lets the loop fetch tabs with
        // the same indices as the arrays.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null != tab) {
                // 设置标签点击的背景色
                tab.view.setBackgroundColor(0);
                tab.setCustomView(R.layout.item_tab_main);
                if (null != tab.getCustomView()) {
                    ((ImageView) tab.getCustomView().findViewById(R.id.img_item)).setImageResource(tabImgList[i]);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_name)).setText(tabText[i]);
                    // Only tab 0 starts selected, matching the pager's first page; later changes
                    // are handled by onTabSelected and onTabUnselected.
                    if (i == 0) {
                        tab.getCustomView().setSelected(true);
                    } else {
                        tab.getCustomView().setSelected(false);
                    }
                }
            }
        }
        // Keeps each custom view's selected state in step with the current tab from here on.
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        // First press: the count goes from 0 to 1 and a toast appears. Second press: 1 is not less
        // than 1, so the activity's default back handling runs.
        if (backPressedCount < 1) {
            backPressedCount = backPressedCount + 1;
            ToastUtil.show(getApplicationContext(), R.string.pressed_again_exit);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Returns to the home tab before any forwarding; viewPager is null only before
        // initTabViewpager has run.
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
        checkIntent(intent);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (null != tab.getCustomView()) {
            tab.getCustomView().setSelected(true);
        }
        // Passing false switches pages without the scroll animation.
        viewPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (null != tab.getCustomView()) {
            tab.getCustomView().setSelected(false);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void showAppUpgradeTip(boolean isForceUpgrade, String version, String desc, String url) {
        showVersionDialog(isForceUpgrade, version, url);
    }

    @Override
    public void showAppDownloadFinished(boolean isForceUpgrade, File downloadFile) {
        // For a forced upgrade the dialog stays open at 100% with confirm enabled again; for a
        // non-forced one it is dismissed and cleared. The installer runs in both cases.
        if (null != appUpdateDialog) {
            appUpdateDialog.setProgress(100);
            appUpdateDialog.setConfirmEnabled(true);
            if (!isForceUpgrade) {
                appUpdateDialog.dismiss();
                appUpdateDialog = null;
            }
        }
        ApkInstaller.install(this, downloadFile);
    }

    @Override
    public void showAppDownloadProgress(boolean isForceUpgrade, long totalSize, long downloadSize, int percent) {
        if (null != appUpdateDialog) {
            appUpdateDialog.setProgress(percent);
            // Confirm stays disabled while the download runs, so the dialog cannot start a second
            // download.
            appUpdateDialog.setConfirmEnabled(false);
        }
    }

    @Override
    public void showErrorMessage(int errorCode, String errorMsg) {
        ToastUtil.show(getApplicationContext(), errorMsg);
        // A failed download lets the update be tried again.
        if (null != appUpdateDialog) {
            appUpdateDialog.setConfirmEnabled(true);
        }
    }

    private void showVersionDialog(final boolean isForceUpgrade, final String version, final String url) {
        // Each tip replaces the field, so the download callbacks always update the most recently
        // created dialog.
        appUpdateDialog = new VersionCheckDialog(this);
        appUpdateDialog.showDialog(isForceUpgrade, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFile(isForceUpgrade, version, url);
            }
        });
    }

    /**
     * 设置标签小红点，目前只输出日志
     *
     * @param position 从0开始
     * @param msg      小红点消息数量、未读消息等
     * @param isDot    是否显示小红点
     */
    public void showTabDot(int position, int msg, boolean isDot) {
        // Any exception while looking up the tab or its views is logged and not rethrown.
        try {
            View mCustomView;
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            //拿到tab对应的布局找到里面的红点控件
            if (tab == null || (mCustomView = tab.getCustomView()) == null) {
                return;
            }
            TextView tab_title = mCustomView.findViewById(R.id.tv_dot);
            if (tab_title != null) {
                DebugLog.d(TAG, String.format("设置Tab[%d]红点[%d]", position, msg));
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "设置Tab红点出错了", e);
        }
    }
}

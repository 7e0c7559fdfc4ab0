/*
 * Shows the logged-in user's name, department and avatar and offers settings, version, logout and
 * privacy entries. initAction binds the views, then asks the presenter for the user and for a
 * version check. showAppUpgradeTip stores the version result in fields. showLoginError later reads
 * those fields to open either a plain current-version dialog or the upgrade dialog. The upgrade
 * dialog's confirm starts the download, whose progress, error and finish callbacks drive the
 * dialog until the downloaded file is handed to ApkInstaller.
 */
package com.vellalor.main.view.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellalor.lib_common.CommonConstants;
import com.vellalor.lib_common.base.mvp.BaseMvpFragment;
import com.vellalor.lib_common.data.LoginUser;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.utils.GlideImageLoaderUtil;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.DialogUtil;
import com.vellalor.lib_common.view.widget.WidgetSettingItem;
import com.vellalor.main.R;
import com.vellalor.main.view.UserView;
import com.vellalor.main.presenter.MyPresenter;
import com.vellalor.main.util.ApkInstaller;
import com.vellalor.main.view.ui.common.CommonBrowserActivity;
import com.vellalor.main.view.ui.main.LoginActivity;
import com.vellalor.main.view.widget.VersionCheckDialog;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.File;

/**
 * 个人信息（我的）
 */
public class MyFragment extends BaseMvpFragment<MyPresenter, UserView> implements UserView {

    private TextView nameView;
    private TextView positionView;
    private ImageView avatarView;
    /**
     * forceUpdate, apkUrl and upgradeVersion are written only by showAppUpgradeTip and are passed
     * unchanged to downloadApp when the upgrade dialog is confirmed.
     */
    private boolean forceUpdate;
    private String apkUrl;
    private String upgradeVersion;
    private WidgetSettingItem aboutItem;
    /**
     * Non-null only while an upgrade dialog created by showLoginError is open; every callback
     * checks it for null, so download events arriving with no dialog just skip the UI update.
     */
    private VersionCheckDialog upgradeDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_my_infomation;
    }

    @Override
    protected void initAction() {
        // Views must be bound before the presenter calls run, since showLoginUser writes nameView
        // and positionView and showAppUpgradeTip writes aboutItem.
        initViews();
        mPresenter.loadUser();
        mPresenter.checkVersion(getContext());
    }

    @Override
    public void onDestroy() {
        // 关闭dialog
        if (null != upgradeDialog) {
            upgradeDialog.dismiss();
            // Clearing the reference makes any later download callback skip the dialog instead of
            // updating a dismissed one.
            upgradeDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected MyPresenter initPresenter() {
        return new MyPresenter();
    }

    @Override
    public void showErrorMessage(int errorKind, String message) {
        ToastUtil.show(getContext(), message);
        // A failed download lets the update be tried again.
        if (null != upgradeDialog) {
            // Confirm is disabled while progress arrives, so re-enabling it here is what allows
            // another tap to start a new download.
            upgradeDialog.setConfirmEnabled(true);
        }
    }

    @Override
    public void showAppDownloadFinished(boolean forceUpdate, final File file) {
        if (null != upgradeDialog) {
            upgradeDialog.setProgress(100);
            upgradeDialog.setConfirmEnabled(true);
            upgradeDialog.dismiss();
            upgradeDialog = null;
        }
        // Installation runs whether or not a dialog was open; the dialog is closed first.
        ApkInstaller.install(getContext(), file);
    }

    @Override
    public void showAppDownloadProgress(boolean forceUpdate, long read, long total, int progress) {
        if (null != upgradeDialog) {
            upgradeDialog.setProgress(progress);
            // Keeps the confirm button off during the download so repeated taps cannot start more
            // downloads; showAppDownloadFinished and showErrorMessage turn it back on.
            upgradeDialog.setConfirmEnabled(false);
        }
    }

    @Override
    public void showAppUpgradeTip(boolean forceUpdate, String versionName, String upgradeNote, String downloadUrl) {
        this.forceUpdate = forceUpdate;
        upgradeVersion = versionName;
        apkUrl = downloadUrl;
        // The fields are stored even when the URL is empty, and an empty apkUrl later sends
        // showLoginError to the current-version dialog; only a non-empty URL marks the about item
        // in red.
        if (!TextUtils.isEmpty(downloadUrl)) {
            aboutItem.setRightText(R.string.new_version_flag);
            aboutItem.setRightTextColor(Color.RED);
        }
    }

    private void initViews() {
        // tv_test is shown only when CommonConstants.ZERO equals 1, otherwise it takes no space.
        findViewById(R.id.tv_test).setVisibility(CommonConstants.ZERO == 1 ? View.VISIBLE : View.GONE);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nameView = (TextView) findViewById(R.id.tv_my_name);
        positionView = (TextView) findViewById(R.id.tv_my_position);

        // 设置
        findViewById(R.id.wsi_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(getContext(), "暂未开放");
            }
        });
        // 检查新版本
        aboutItem = (WidgetSettingItem) findViewById(R.id.wsi_about);
        aboutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showAppVersion(getContext());
            }
        });
        // 退出登录
        findViewById(R.id.wsi_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogUtil().showConfirmDialog(getActivity(), getString(R.string.logout_tip), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        mPresenter.logout();
                    }
                });
            }
        });
        //隐私与安全
        findViewById(R.id.wsi_private).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The in-app browser receives the page title, the page address and a text zoom of
                // 200 as extras.
                Intent intent = new Intent(getContext(), CommonBrowserActivity.class);
                intent.putExtra("browser_title", getString(R.string.private_and_service_rule));
                intent.putExtra("browser_content", "https://terms.example/provision.html");
                intent.putExtra("browser_text_zoom", 200);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showLoginUser(LoginUser user) {
        if (null != user) {
            DebugLog.d(MyFragment.class.getSimpleName(), "用户名：" + user.getName() + " 职位：" + user.getDepartmentName());
            nameView.setText(user.getName());
            positionView.setText(user.getDepartmentName());
            // The avatar is requested only for a non-empty URL; otherwise the image already in the
            // layout stays. The 3f value is converted from dp to pixels before it is passed to the
            // loader.
            if (!TextUtils.isEmpty(user.getHeadImage())) {
                DebugLog.d(MyFragment.class.getSimpleName(), "用户头像：" + user.getHeadImage());
                GlideImageLoaderUtil.loadImage(getContext(), user.getHeadImage(), true, DensityUtil.dip2px(getContext(), 3f), R.drawable.ic_avatar, R.drawable.ic_avatar, avatarView);
            }
        } else {
            DebugLog.e(MyFragment.class.getSimpleName(), "用户为空！");
        }
    }

    @Override
    public void showLoggedOut() {
        try {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity of the task, so the login screen
            // becomes the only one; finishing the host activity ends this screen too. If the
            // fragment is detached, the thrown exception is caught and only printed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void showLoginError(String message) {
        // With no download URL stored, the message appears in a plain OK dialog; otherwise an
        // upgrade dialog opens whose confirm downloads from apkUrl.
        if (TextUtils.isEmpty(apkUrl)) {
            new DialogUtil().showOkDialog(getActivity(), getString(R.string.current_version), message, null);
        } else {
            // Every call builds a new dialog and replaces the stored reference.
            upgradeDialog = new VersionCheckDialog(getActivity());
            upgradeDialog.showDialog(forceUpdate, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.downloadApp(getContext(), forceUpdate, upgradeVersion, apkUrl);
                }
            });
        }
    }

}

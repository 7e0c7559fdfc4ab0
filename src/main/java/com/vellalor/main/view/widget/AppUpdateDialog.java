/*
 * Builds and shows an update prompt that a touch outside never closes, switching its text, buttons
 * and cancellability on whether the update is mandatory. setDownloadProgress and setConfirmEnable
 * act only on views captured in show, so before show they do nothing.
 */
package com.vellalor.main.view.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vellalor.main.R;

public class AppUpdateDialog {
    private Activity activity;
    private AlertDialog upgradeDialog;
    private TextView tvDialogContent;
    private TextView tvDialogConfirm;

    public AppUpdateDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(boolean mandatoryUpdate, View.OnClickListener listener) {
        upgradeDialog = new AlertDialog.Builder(activity, R.style.NormalDialog).create();

        View dialogView = View.inflate(activity, R.layout.dialog_check_version, null);
        tvDialogContent = dialogView.findViewById(R.id.tv_content);
        TextView tvDialogCancel = dialogView.findViewById(R.id.tv_cancel);
        tvDialogConfirm = dialogView.findViewById(R.id.tv_confirm);
        // A mandatory update hides cancel, and setCancelable below blocks back-dismissal too, so
        // only confirm or a dismiss call closes it.
        tvDialogCancel.setVisibility(mandatoryUpdate ? View.GONE : View.VISIBLE);
        tvDialogContent.setText(mandatoryUpdate ? R.string.mandatory_app_upgrade_tip : R.string.app_upgrade_tip);
        tvDialogConfirm.setText(mandatoryUpdate ? R.string.to_upgrade : R.string.yes);
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Disabled after the listener runs, so repeat taps are blocked until
                // setConfirmEnable(true).
                tvDialogConfirm.setEnabled(false);
            }
        });
        upgradeDialog.setCanceledOnTouchOutside(false);
        upgradeDialog.setCancelable(!mandatoryUpdate);
        upgradeDialog.setView(dialogView);
        upgradeDialog.show();
    }

    public void dismiss() {
        if (upgradeDialog != null) {
            upgradeDialog.dismiss();
            // Cleared so that a second dismiss does nothing.
            upgradeDialog = null;
        }
    }

    public void setDownloadProgress(int progress) {
        if (tvDialogContent != null) {
            // The percent sign goes in as a %s argument rather than an escape, so progress 45
            // shows 45 followed by %.
            tvDialogContent.setText(String.format("正在下载中（%d%s）...", progress, "%"));
        }
    }

    public void setConfirmEnable(boolean enable) {
        if (tvDialogConfirm != null) {
            tvDialogConfirm.setEnabled(enable);
        }
    }
}

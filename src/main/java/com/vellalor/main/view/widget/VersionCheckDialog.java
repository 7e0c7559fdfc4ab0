/*
 * Asks the user to upgrade the app, then shows download progress in the same dialog. showDialog
 * builds a new AlertDialog on each call; in forced mode the cancel button is hidden and the back
 * key cannot close the dialog. After confirm, callers update the text through setProgress and
 * re-enable the button through setConfirmEnabled. Both do nothing until showDialog has run.
 */
package com.vellalor.main.view.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vellalor.main.R;

/**
 * 进度显示的dialog
 */
public class VersionCheckDialog {

    private AlertDialog dialog;
    private Activity activity;
    private TextView contentView;
    private TextView confirmView;

    public VersionCheckDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog(boolean isForce, final View.OnClickListener onConfirmClick) {
        dialog = new AlertDialog.Builder(activity, R.style.NormalDialog).create();
        View dialogView = View.inflate(activity, R.layout.dialog_check_version, null);
        contentView = (TextView) dialogView.findViewById(R.id.tv_content);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);
        confirmView = (TextView) dialogView.findViewById(R.id.tv_confirm);
        cancelView.setVisibility(isForce ? View.GONE : View.VISIBLE);
        contentView.setText(isForce ? R.string.mandatory_app_upgrade_tip : R.string.app_upgrade_tip);
        confirmView.setText(isForce ? R.string.to_upgrade : R.string.yes);
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VersionCheckDialog.this.dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onConfirmClick != null) {
                    onConfirmClick.onClick(v);
                }
                // The button is disabled after the listener runs, so it cannot be tapped again
                // until setConfirmEnabled(true) is called.
                confirmView.setEnabled(false);
            }
        });
        // Touches outside never close the dialog; back closes it only when it is not forced.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(!isForce);
        dialog.setView(dialogView);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes later dismiss calls do nothing.
            dialog = null;
        }
    }

    public void setProgress(int progress) {
        if (contentView != null) {
            // The percent sign is passed as an argument, so 42 shows 正在下载中（42%）...
            contentView.setText(String.format("正在下载中（%d%s）...", progress, "%"));
        }
    }

    public void setConfirmEnabled(boolean isEnabled) {
        if (confirmView != null) {
            confirmView.setEnabled(isEnabled);
        }
    }
}

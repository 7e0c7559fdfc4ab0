/*
 * Used as the single-button notice popup for exam errors such as time running out. The message and
 * button text are given to the constructor and applied in onCreate.
 */
package com.vellalor.main.view.ui.function.examination;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellalor.main.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Centered popup with a message and one button. With a listener, the button only runs it and
 * returns before dismiss(); without one, it calls dismiss().
 */
public class ExaminationExceptionDialog extends CenterPopupView implements View.OnClickListener {
    private TextView messageText;
    private TextView confirmButton;

    private String message;
    private String confirmText;
    private OnConfirmListener confirmListener;

    public ExaminationExceptionDialog(@NonNull Context context, String message, String confirmText, OnConfirmListener listener) {
        super(context);
        this.message = message;
        this.confirmText = confirmText;
        this.confirmListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must contain tv_message and tv_confirm, because onCreate looks both up.
        return R.layout.dialog_examination_exception;
    }

    @Override
    public void onClick(View v) {
        // Only tv_confirm registers this listener. Any other id would fall through to dismiss.
        if (v.getId() == R.id.tv_confirm) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
                return;
            }
        }
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        messageText = findViewById(R.id.tv_message);
        confirmButton = findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);

        // An empty or null message or button text keeps the layout's own text.
        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
    }
}

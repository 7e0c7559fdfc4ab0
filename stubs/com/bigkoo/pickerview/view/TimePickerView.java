// Stand-in for Android-PickerView's TimePickerView: a small working replacement, written for this project; TimePickerBuilder fills the dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;

public class TimePickerView {
    private final Dialog dialog;

    public TimePickerView(Dialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }
}

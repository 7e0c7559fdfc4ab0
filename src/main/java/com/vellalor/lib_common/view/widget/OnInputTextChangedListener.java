/*
 * Callback that reports new text together with the view holding it.
 */
package com.vellalor.lib_common.view.widget;

import android.view.View;

public interface OnInputTextChangedListener {
    void onInputTextChanged(View view, CharSequence text);
}

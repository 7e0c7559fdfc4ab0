/*
 * Declares four ways to start a picker from an Activity or a Fragment with options and a media
 * type, ending either with an int request code or with a save path.
 */
package com.vellalor.lib_common.base.picture.core.listener;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.vellalor.lib_common.base.picture.core.PhoenixOption;

public interface Starter {
    void start(Activity activity, PhoenixOption phoenixOption, int specifyMediaType, int resultCode);

    void start(Activity activity, PhoenixOption phoenixOption, int specifyMediaType, String savePath);

    void start(Fragment fragment, PhoenixOption phoenixOption, int specifyMediaType, int resultCode);

    void start(Fragment fragment, PhoenixOption phoenixOption, int specifyMediaType, String savePath);
}

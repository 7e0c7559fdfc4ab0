/*
 * Converts one request body's upload progress into a percentage and posts it to a Handler as
 * message 1, tagged with the two indices given at construction.
 */
package com.vellalor.lib_common.net_utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class DefaultProgressListener implements ProgressListener {
    private int m_Index;
    private int n_Index;
    private Handler mHandler;

    private int size;

    public DefaultProgressListener(Handler handler, int size, int m_Index, int n_Index) {
        this.mHandler = handler;
        this.size = size;
        this.m_Index = m_Index;
        this.n_Index = n_Index;
    }

    @Override
    public void onProgress(long bytesWritten, long contentLength, boolean done) {

        // Example: 250 of 1000 bytes gives 25. Multiplying before dividing keeps whole percents
        // instead of truncating to zero, and the clamps hold the value in 0..100.
        int percent = (int) (bytesWritten * 100 / contentLength);
        if (percent > 100) percent = 100;
        if (percent < 0) percent = 0;

        Message msg = Message.obtain();

        Bundle b = new Bundle();
        b.putInt("sortPosition", m_Index);
        b.putInt("filePosition", n_Index);
        b.putInt("percent", percent);
        msg.what = 1;
        msg.setData(b);
        mHandler.sendMessage(msg);
    }
}

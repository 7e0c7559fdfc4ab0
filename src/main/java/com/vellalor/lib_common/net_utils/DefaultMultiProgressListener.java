/*
 * Builds one multipart "file" part per file for a multi-file upload and turns per-file byte counts
 * into one combined percentage posted to a Handler. The constructor wraps each file in a
 * MultiUploadFileRequestBody that reports back to this listener. getParts() is what gets uploaded,
 * while onProgress receives callbacks keyed by the same File objects. Progress is summed across
 * every file in the map, and each message carries the two indices given at construction.
 */
package com.vellalor.lib_common.net_utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MultipartBody;

public class DefaultMultiProgressListener implements MultiProgressListener {
    private final Handler mHandler;

    private final int m_Index;
    private final int n_Index;

    private static class Entry {
        long totalSize;
        long completeSize;
        File file;
    }

    /**
     * Keyed by File. A file listed twice still gets two parts but only one entry here, so the
     * totals count it once.
     */
    private final Map<File, Entry> mMap = new HashMap<>();
    private final List<MultipartBody.Part> mParts = new ArrayList<>();

    public DefaultMultiProgressListener(Handler mHandler, List<File> list, int m_Index, int n_Index) {

        this.mHandler = mHandler;
        this.m_Index = m_Index;
        this.n_Index = n_Index;

        for (File file : list) {
            MultiUploadFileRequestBody body = new MultiUploadFileRequestBody(file, this);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
            mParts.add(part);

            Entry entry = new Entry();
            entry.totalSize = file.length();
            entry.file = file;

            mMap.put(file, entry);
        }
    }

    private int getPercent() {

        long totalCompleteSize = 0;
        long totalSize = 0;
        Set<Map.Entry<File, Entry>> entries = mMap.entrySet();
        for (Map.Entry<File, Entry> entry : entries) {
            Entry value = entry.getValue();
            totalCompleteSize += value.completeSize;
            totalSize += value.totalSize;
        }

        // Example: files of 400 and 600 bytes with 200 and 300 bytes written give 500*100/1000 =
        // 50. The clamps keep the result in 0..100.
        int percent = (int) (totalCompleteSize * 100 / totalSize);
        if (percent > 100) percent = 100;
        if (percent < 0) percent = 0;
        return percent;
    }

    public List<MultipartBody.Part> getParts() {
        return mParts;
    }

    @Override
    public void onProgress(File file, long completeSize, long totalSize, boolean done) {

        // Only completeSize is updated. The totalSize argument is ignored in favour of
        // file.length() captured at construction.
        Entry entry = mMap.get(file);
        entry.completeSize = completeSize;

        Bundle b = new Bundle();
        b.putInt("sortPosition", m_Index);
        b.putInt("filePosition", n_Index);
        b.putInt("percent", getPercent());

        Message msg = Message.obtain();
        // what = 1 with the keys sortPosition, filePosition and percent is the same message shape
        // DefaultProgressListener sends, so one Handler can read both.
        msg.what = 1;
        msg.setData(b);
        mHandler.sendMessage(msg);
    }
}

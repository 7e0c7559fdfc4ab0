/*
 * Streams a file as an octet-stream request body and reports cumulative progress after each chunk.
 * The file's current size serves as contentLength and sets the done flag.
 */
package com.vellalor.lib_common.net_utils;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 上传文件的请求体，写出时回调上传进度
 */
public class UploadFileRequestBody extends RequestBody {
    private final File file;
    private final ProgressListener listener;

    public UploadFileRequestBody(File file, ProgressListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long length = contentLength();
        long written = 0;
        try (Source source = Okio.source(file)) {
            // Example: a 20000-byte file read in chunks of up to 8192 bytes reports 8192, 16384,
            // then 20000 with done true; chunks may be smaller. An empty file gives no progress
            // call at all.
            for (long n; (n = source.read(sink.buffer(), 8192)) != -1; ) {
                written += n;
                // Flushing each chunk pushes it downstream before the progress call, so the count
                // follows bytes handed on rather than bytes merely buffered.
                sink.flush();
                listener.onProgress(written, length, written == length);
            }
        }
    }
}

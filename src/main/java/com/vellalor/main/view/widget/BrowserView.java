/*
 * Wraps a WebView and a 4 dp progress bar in one frame, and loads HTML fragments, MP4 video
 * snippets or plain URLs while showing load progress along the top. A tapped link whose file name
 * ends in one of the listed document, video or image extensions is caught in
 * shouldOverrideUrlLoading and passed to handleFileDownload. That method either downloads the file
 * with FileDownloader or, when storage permissions are missing, hands the link to the
 * OnWebFileLinkListener. Page loading and downloads both report through setLoadingProgress, so the
 * one bar shows whichever is running. setReadOnly fixes the layout, turns off zoom and scrolling,
 * and silences the bar for good.
 */
package com.vellalor.main.view.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.utils.FileUtil;
import com.vellalor.lib_common.view.widget.progress.HorizontalProgressBar;
import com.vellalor.main.util.ApkInstaller;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.lang.reflect.Method;

/**
 * webview，内部有进度条显示
 */
public class BrowserView extends FrameLayout {

    private WebView webView;
    private HorizontalProgressBar progressBar;
    /**
     * When set, receives every generic motion event in place of the default handling; see
     * onGenericMotionEvent.
     */
    private GenericMotionListener callback;
    private OnWebFileLinkListener fileLinkListener;
    /**
     * Set only by setReadOnly and never cleared; once true, setLoadingProgress ignores all
     * updates, so the bar stays hidden.
     */
    private boolean disabled = false;

    public interface GenericMotionListener {
        boolean onGenericMotion(MotionEvent event);
    }

    public enum ContentType {
        HTML,
        VIDEO
    }

    public BrowserView(Context context) {
        super(context);
        initView(context);
    }

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BrowserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void loadHtml(String html) {
        DebugLog.d("BrowserView", "load with html:" + html);
        // Wraps the fragment in a full UTF-8 document whose viewport allows pinch zoom from 1x to
        // 3x; the three trailing line breaks leave blank space under the content.
        html = "<!DOCTYPE html><html lang='en'><head><meta charset='UTF-8'><meta name='viewport' content='width=device-width,initial-scale=1.0, maximum-scale=3, minimum-scale=1, user-scalable=yes'><title>Document</title></head><body>" + html + "</br></br></br></body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    public void loadVideo(String videoUrl) {
        DebugLog.d("BrowserView", "load with mp4:" + videoUrl);
        // Builds a 320x240 HTML5 player that starts on load with native controls and declares the
        // source as MP4 whatever the URL.
        String video = "<video width=\"320\" height=\"240\" controls autoplay>\n" +
                "  <source src=" + videoUrl + "  type=\"video/mp4\">\n" +
                "</video>";
        String mp4Url = "<!DOCTYPE html><html lang='en'><head><meta charset='UTF-8'><meta name='viewport' content='width=device-width,initial-scale=1.0, maximum-scale=3, minimum-scale=1, user-scalable=yes'><title>Document</title></head><body>" + video + "</body></html>";
        webView.loadDataWithBaseURL(null, mp4Url, "text/html", "UTF-8", null);
    }

    private void setScrollEnable(boolean scrollEnable) {
        webView.setScrollContainer(scrollEnable);
        webView.setVerticalScrollBarEnabled(scrollEnable);
        webView.setHorizontalScrollBarEnabled(scrollEnable);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (callback != null) {
            // The listener's result is returned as it stands, so a set listener fully replaces the
            // frame's own generic motion handling, even when it returns false.
            return callback.onGenericMotion(event);
        }
        return super.onGenericMotionEvent(event);
    }

    public void setCallback(GenericMotionListener callback) {
        this.callback = callback;
    }

    public void setLoadingProgress(final int progress) {
        DebugLog.d("BrowserView", "browser progress：" + progress);
        if (!disabled) {
            // Posting runs the update on the UI thread no matter which thread called; callers
            // include the WebChromeClient and the download listener callbacks.
            progressBar.post(new Runnable() {
                @Override
                public void run() {
                    // At 100 or more the bar is hidden, and below 100 it is shown; e.g. 35 shows
                    // the bar filled to 35 and 100 hides it. The value is written to the bar even
                    // while it is hidden.
                    if (progress >= 100 && progressBar.getVisibility() != GONE) {
                        progressBar.setVisibility(GONE);
                    } else if (progress < 100) {
                        if (progressBar.getVisibility() != VISIBLE) {
                            progressBar.setVisibility(VISIBLE);
                        }
                    }
                    progressBar.setProgress(progress);
                }
            });
        }
    }

    public void setOnClickWebFileLinkListener(OnWebFileLinkListener onClickWebFileLinkListener) {
        this.fileLinkListener = onClickWebFileLinkListener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView(Context context) {

        // The WebView is added first, so the progress bar added after it draws on top along the
        // top edge.
        webView = new WebView(context);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        webView.setVerticalScrollBarEnabled(false); //垂直不显示小方块
        LayoutParams webViewParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(webView, webViewParam);


        progressBar = new HorizontalProgressBar(context);
        progressBar.setMax(100);
        // 4 dp high, converted to pixels for the current screen density.
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 4.0F));
        addView(progressBar, param);
        progressBar.setVisibility(GONE);

        WebSettings settings = webView.getSettings();
        // Zoom controls are turned on here but hidden again by setZoomControlGoneX at the end,
        // which leaves pinch zoom without the on-screen buttons.
        settings.setDisplayZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setAppCacheEnabled(false);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        // No-cache mode, together with the disabled app cache, makes every load skip the cache and
        // fetch from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A fixed 100 percent text zoom ignores the system font size; loadWebUrlWithTextZoom can
        // change it.
        settings.setTextZoom(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some HTTP resources load inside HTTPS pages; versions before
            // Lollipop keep their default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                DebugLog.d("BrowserView", "browser progress：" + newProgress);
                setLoadingProgress(newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Adds a 4 percent body margin after each page load; the trailing void 0 makes the
                // javascript: URL yield undefined, so the page is not replaced by the result.
                webView.loadUrl("javascript:document.body.style.margin=\"4%\"; void 0");
                DebugLog.i("BrowserView", "onPageFinished:" + url);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.d("BrowserView", "shouldOverrideUrlLoading url: " + url);
                //从网页点击的下载
                if (!TextUtils.isEmpty(url)) {
                    // Lower-casing first lets extensions match in any case; e.g. REPORT.PDF
                    // becomes report.pdf and counts as a download.
                    String fileName = FileUtil.getFileName(url.toLowerCase());
                    boolean isDownloadFile = fileName.endsWith(".doc")
                            || fileName.endsWith(".docx")
                            || fileName.endsWith(".xls")
                            || fileName.endsWith(".xlsx")
                            || fileName.endsWith(".ppt")
                            || fileName.endsWith(".pptx")
                            || fileName.endsWith(".pdf")
                            || fileName.endsWith(".dwg")
                            || fileName.endsWith(".mp4")
                            || fileName.endsWith(".avi")
                            || fileName.endsWith(".png")
                            || fileName.endsWith(".jpg")
                            || fileName.endsWith(".jpeg");
                    String filePath = FileUtil.getDownloadFilePath(getContext(), url);
                    DebugLog.d("BrowserView", "shouldOverrideUrlLoading fileName: " + fileName + " > " + filePath);
                    // Needs both a matching extension and a non-empty target path; returning true
                    // stops the WebView from navigating to the file.
                    if (isDownloadFile && !TextUtils.isEmpty(filePath)) {
                        handleFileDownload(url, filePath);
                        return true;
                    }
                }
                // Any other URL, including an empty one, gets the default handling and loads in
                // the WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Must run after the settings above, because it overrides the earlier
        // setDisplayZoomControls(true).
        setZoomControlGoneX(settings);
    }

    /**
     * Used only by setReadOnly: the single-column algorithm reflows content to the view width, and
     * both scrollbars and their overlays are switched off.
     */
    private void setSingleColumnLayout() {
        // 设置排版列LayoutAlgorithm.SINGLE_COLUMN、LayoutAlgorithm.NARROW_COLUMNS、LayoutAlgorithm.NORMAL
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setVerticalScrollBarEnabled(false);     //垂直不显示小方块，关闭彩条
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);   //横向不显示小方块，关闭彩条
        webView.setHorizontalScrollbarOverlay(false);
    }

    // 通过反射隐藏原生的缩放按钮
    private void setZoomControlGoneX(WebSettings mWebSettings) {
        try {
            // Finds setDisplayZoomControls by name through reflection and calls it with false,
            // stopping at the first match. Any exception is printed and ignored, which leaves the
            // setting as it was.
            for (Method method : mWebSettings.getClass().getMethods()) {
                if (method.getName().equals("setDisplayZoomControls")) {
                    try {
                        method.invoke(mWebSettings, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns zoom on or off and fixes the initial scale at 100 percent.
     */
    private void setZoomEnable(boolean enable) {
        webView.getSettings().setBuiltInZoomControls(enable);
        webView.getSettings().setSupportZoom(enable);
        webView.setInitialScale(100);
    }

    private void downloadFile(final String url, final String path) {
        DebugLog.d("BrowserView", "downFile url: " + url);
        DebugLog.d("BrowserView", "downFile path: " + path);
        BaseDownloadTask task = FileDownloader.getImpl().create(url);
        // false marks the path as the target file itself, not as a directory to put the file in.
        task.setPath(path, false);
        // Limits the task to about 300 progress callbacks and updates its speed at most every 400
        // ms.
        task.setCallbackProgressTimes(300);
        task.setMinIntervalUpdateSpeed(400);
        task.setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask bd, int i, int i1) {
                DebugLog.d("BrowserView", "pending soFarBytes:" + i + " totalBytes:" + i1);
            }

            @Override
            protected void blockComplete(BaseDownloadTask bd) {
                DebugLog.d("BrowserView", "blockComplete >>>");
                // Both blockComplete and completed push 100, so the bar is hidden when the
                // download ends.
                setLoadingProgress(100);
            }

            @Override
            protected void warn(BaseDownloadTask bd) {
                DebugLog.d("BrowserView", "warn >>>");
            }

            @Override
            protected void completed(BaseDownloadTask bd) {
                DebugLog.d("BrowserView", "completed >>>");
                // The saved file at the requested path goes to ApkInstaller.openFile to be opened,
                // and then the bar is hidden.
                ApkInstaller.openFile(getContext(), new File(path));
                setLoadingProgress(100);
            }

            @Override
            protected void progress(BaseDownloadTask bd, int i, int i1) {
                DebugLog.d("BrowserView", "progress soFarBytes:" + i + " totalBytes:" + i1);
                if (i1 > 0) {
                    // Multiplying as a long avoids int overflow for files over about 21 MB; e.g.
                    // 512 of 2048 bytes gives 51200 / 2048 = 25 percent. Unknown totals (0 or
                    // less) are skipped.
                    setLoadingProgress((int) (i * 100L / i1));
                }
            }

            @Override
            protected void paused(BaseDownloadTask bd, int i, int i1) {
                DebugLog.d("BrowserView", "paused soFarBytes:" + i + " totalBytes:" + i1);
                if (i1 > 0) {
                    setLoadingProgress((int) (i * 100L / i1));
                }
            }

            @Override
            protected void error(BaseDownloadTask bd, Throwable e) {
                DebugLog.e("BrowserView", "error", e);
                // Errors also push 100, so the bar does not stay visible after a failed download.
                setLoadingProgress(100);
            }
        });
        task.start();
    }

    public void setReadOnly() {
        // Read-only mode switches the progress bar off for good, then applies the single-column
        // layout and disables zoom and scrolling.
        disabled = true;
        setSingleColumnLayout();
        setZoomEnable(false);
        setScrollEnable(false);
    }

    public void loadContent(ContentType type, String content) {
        if (type == ContentType.HTML) {
            loadHtml(content);
        } else if (type == ContentType.VIDEO && content.endsWith(".mp4")) {
            loadVideo(content);
        } else {
            loadWebUrl(content);
        }
    }

    public void loadWebUrl(String url) {
        DebugLog.d("BrowserView", "load with web url:" + url);
        webView.loadUrl(url);
    }

    public void loadWebUrlWithTextZoom(String url, int textZoom) {
        // The text zoom stays in the settings for later loads too, until it is changed again.
        webView.getSettings().setTextZoom(textZoom);
        loadWebUrl(url);
    }

    public void handleFileDownload(String url, String path) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(path)) {
            // Both read and write storage permissions are required. If either is missing, the link
            // goes to the listener, or it is only logged when no listener is set.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                DebugLog.e("BrowserView", "无权限读写sdcard >>>");
                if (fileLinkListener != null) {
                    DebugLog.e("BrowserView", "无权限读写sdcard >>> 回调上层处理");
                    fileLinkListener.onWebFileLinkClick(url, path);
                }
            } else {
                downloadFile(url, path);
            }
        } else {
            DebugLog.e("BrowserView", "下载Web文件出错了，下载地址：" + url + " 保存路径：" + path);
        }
    }

    public interface OnWebFileLinkListener {

        /**
         * Receives the link URL and the intended save path when the view does not download the
         * file itself.
         */
        void onWebFileLinkClick(String url, String path);

    }

}

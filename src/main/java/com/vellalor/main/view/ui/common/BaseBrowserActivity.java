/*
 * Base screen that shows web content chosen by Intent extras and downloads files whose links are
 * clicked in the page. initAction reads the extras and loads the content into browserView, which
 * calls onWebFileLinkClick for file links. A download waits until both storage permissions are
 * held, and the chosen url and name are kept in fields so the permission result can resume it.
 */
package com.vellalor.main.view.ui.common;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vellalor.lib_common.base.mvp.BaseMvpActivity;
import com.vellalor.lib_common.base.mvp.BaseMvpPresenter;
import com.vellalor.lib_common.base.mvp.IBaseMvpView;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.view.widget.BrowserView;

public abstract class BaseBrowserActivity<T extends BaseMvpPresenter, V extends IBaseMvpView> extends BaseMvpActivity<T, V> implements BrowserView.OnWebFileLinkListener {

    protected LinearLayout rootLayout;

    protected TopTitleBar titleBar;

    protected BrowserView browserView;

    /**
     * Url of the last clicked file link; it is kept across the permission request together with
     * fileName.
     */
    protected String fileUrl;

    protected String fileName;


    @Override
    protected int initLayout() {
        return R.layout.activity_browser;
    }


    @Override
    protected void initAction() {
        rootLayout = findViewById(R.id.browser_root);
        titleBar = findViewById(R.id.top_bar);
        browserView = findViewById(R.id.browser);

        browserView.setOnClickWebFileLinkListener(this);

        Intent intent = getIntent();

        // browser_type picks the loading mode: 1 is HTML, 2 is video, and any other value is a web
        // address. browser_text_zoom defaults to 100 and applies only to web addresses.
        int type = intent.getIntExtra("browser_type", 0);
        String title = intent.getStringExtra("browser_title");
        String content = intent.getStringExtra("browser_content");
        int textZoom = intent.getIntExtra("browser_text_zoom", 100);

        // With no content there is nothing to show, so the screen closes. The return keeps the
        // rest of setup from running on a finishing activity.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(getApplicationContext(), getString(R.string.params_error));
            finish();
            return;
        }

        // An empty title leaves the title bar as it is.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }

        switch (type) {
            case 1:
                browserView.loadContent(BrowserView.ContentType.HTML, content);
                break;

            case 2:
                browserView.loadContent(BrowserView.ContentType.VIDEO, content);
                break;

            default:
                browserView.loadWebUrlWithTextZoom(content, textZoom);
                break;
        }
    }


    /**
     * Stores url and filename first so onRequestPermissionsResult can resume the same download.
     * The download starts at once when both storage permissions are held; otherwise both are
     * requested with request code 2001.
     */
    private void requestDownload(String url, String filename) {
        fileUrl = url;
        fileName = filename;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            browserView.handleFileDownload(fileUrl, fileName);
        } else {
            ActivityCompat.requestPermissions(this, new String[] {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    2001);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 2001) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                requestDownload(fileUrl, fileName);
            } else {
                ToastUtil.show(getApplicationContext(), R.string.please_open_storage_permission);
            }
        }
    }


    @Override
    public void onWebFileLinkClick(String url, String filename) {
        requestDownload(url, filename);
    }
}

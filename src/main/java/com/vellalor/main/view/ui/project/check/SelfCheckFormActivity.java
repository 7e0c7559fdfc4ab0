/*
 * Loads a self-check form, shows its categories as an always-expanded list, lets the user attach
 * pictures to one detail at a time, and submits the whole form for the project named in the
 * intent. Picking a picture works in steps. The adapter's callback records selectedGroup and
 * selectedDetail, permissions are checked or requested with code 12, and the picker opens with
 * request code 188. onActivityResult then uploads the chosen files. When the upload completes, the
 * returned comma-separated URLs and the original paths are appended to the detail recorded at pick
 * time. Leaving through back or the left button asks for confirmation first.
 */
package com.vellalor.main.view.ui.project.check;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vellalor.lib_common.base.mvp.BaseInputActivity;
import com.vellalor.lib_common.base.picture.GlideImageEngine;
import com.vellalor.lib_common.base.picture.UploadImageManager;
import com.vellalor.lib_common.utils.PathUtils;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.DialogUtil;
import com.vellalor.lib_common.view.widget.TopTitleBar;
import com.vellalor.main.R;
import com.vellalor.main.adapter.SelfCheckFormAdapter;
import com.vellalor.main.bean.checkform.SelfCheckForm;
import com.vellalor.main.view.SelfCheckView;
import com.vellalor.main.presenter.SelfCheckFormPresenter;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 提交质检表
 */

public class SelfCheckFormActivity extends BaseInputActivity<SelfCheckFormPresenter, SelfCheckView> implements SelfCheckView {

    /**
     * Intent key under which callers pass the project id; initAction reads it with -1 as the
     * default.
     */
    public static String EXTRA_ID_KEY = "id";

    private SelfCheckForm form;
    /**
     * Replaced by the loaded form's own category list in showSelfCheckForm. The adapter, the
     * picker limit and the upload callback all index into it.
     */
    private ArrayList<SelfCheckForm.SelfCheckFormCategory> categories = new ArrayList<>();
    private SelfCheckFormAdapter adapter;
    private ExpandableListView contentList;
    private TopTitleBar topBar;
    /**
     * Set by the adapter's pick callback and read again when the upload completes. The pictures go
     * to whichever detail these fields name at that moment.
     */
    private int selectedGroup;
    private int selectedDetail;

    private long projectId = -1;

    /**
     * Only this activity is passed; the project id is used when submitting, not when loading.
     */
    private void loadForm() {
        mPresenter.loadForm(this);
    }

    /**
     * Builds a fresh adapter over the current categories each time a form arrives, then expands
     * every group.
     */
    private void bindAdapter() {
        adapter = new SelfCheckFormAdapter(this, categories);
        adapter.setOnPicSelectListener(new SelfCheckFormAdapter.OnPicSelectListener() {
            @Override
            public void onSelect(int position, int detail) {
                selectedGroup = position;
                selectedDetail = detail;
                toPhotoSelect();
            }
        });

        contentList = (ExpandableListView) findViewById(R.id.elv_content);
        // Consuming group clicks keeps the expanded groups from collapsing when tapped.
        contentList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        contentList.setAdapter(adapter);
        for (int i = 0; i < categories.size(); i++) {
            contentList.expandGroup(i);
        }
    }

    private void confirmExit() {
        new DialogUtil().showConfirmDialog(this, getString(R.string.back_confirm_tip), new OnConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
    }

    /**
     * Opens the picker for the selected detail. The value passed to maxSelectNum is 8 minus the
     * pictures that detail already has, so 3 attached gives 5. The 188 here is the request code
     * checked in onActivityResult.
     */
    private void selectPhoto() {
        List<String> localImageList = categories.get(selectedGroup).details.get(selectedDetail).customPicFullUrls;
        PictureSelectionModel selectionModel = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage());
        selectionModel.maxSelectNum(8 - localImageList.size());
        // The picker offers gallery images only; its own camera entry is turned off.
        selectionModel.isCamera(false);
        selectionModel.imageEngine(new GlideImageEngine());
        selectionModel.forResult(188);
    }

    private void toPhotoSelect() {
        // The picker opens directly only if all three permissions are already granted. Otherwise
        // all three are requested with code 12, and onRequestPermissionsResult takes over.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            selectPhoto();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 12);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_self_check_form;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for the picker's request code 188 is handled; a cancelled pick changes
        // nothing.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            if (medias.isEmpty())
                return;
            List<String> originList = new ArrayList<>();
            List<String> localPathList = new ArrayList<>();
            for (LocalMedia media : medias) {
                // Each item adds its picker path to originList and its resolved path to
                // localPathList, index for index. Only the resolved paths are uploaded.
                String path = media.getPath();
                String localPath = PathUtils.getPath(this, path);
                originList.add(path);
                localPathList.add(localPath);
            }

            uploadPictures(localPathList, originList);
        }
    }

    @Override
    protected void initAction() {
        topBar = (TopTitleBar) findViewById(R.id.top_bar);
        topBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmExit();
            }
        });
        topBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit(view);
            }
        });
        Intent intent = getIntent();
        projectId = intent.getLongExtra(EXTRA_ID_KEY, -1);
        loadForm();
    }

    @Override
    public void showSelfCheckForm(SelfCheckForm selfCheckForm) {
        form = selfCheckForm;
        categories = selfCheckForm.categories;
        bindAdapter();
    }

    @Override
    protected SelfCheckFormPresenter initPresenter() {
        return new SelfCheckFormPresenter();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 12) {
            // Checks all three permissions again instead of reading grantResults. The picker opens
            // only when all three are granted; otherwise a toast asks the user to enable them.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                selectPhoto();
            } else {
                ToastUtil.show(this, R.string.please_open_storage_and_camera_permission);
            }
        }
        // Called for every request code, after this activity's own handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Splits a comma-separated string into a list: "a,b" gives [a, b], and null or "" gives an
     * empty list. A string made only of commas splits to an empty array and also gives an empty
     * list.
     */
    private List<String> splitUrls(String urls) {
        List<String> urlList = new ArrayList<>();
        if (TextUtils.isEmpty(urls))
            return urlList;

        String[] urlArray = urls.split(",");
        if (urlArray.length == 0)
            return urlList;

        Collections.addAll(urlList, urlArray);
        return urlList;
    }

    @Override
    public void showHideEmptyView(boolean isEmpty) {

    }

    @Override
    public void showList(boolean isRefresh, boolean canLoadMore, List<?> list) {

    }

    @Override
    public void showErrorMessage(int code, String message) {
        ToastUtil.show(getApplicationContext(), message);
    }

    @Override
    public void showSubmitResult(boolean isSuccess, String msg) {
        ToastUtil.show(this, msg);
        if (isSuccess) {
            finish();
        }
    }

    @Override
    public void showSubmitting(String msg) {
        // The right button is the submit trigger, so it stays disabled while the loading dialog is
        // shown.
        topBar.getRightButtonView().setEnabled(false);
        DialogUtil.showLoadingDialog(this, msg);
    }

    @Override
    public void dismissSubmitting() {
        topBar.getRightButtonView().setEnabled(true);
        DialogUtil.dismissLoadingDialog();
    }

    public void submit(View view) {
        // the form has not been loaded yet
        if (form == null)
            return;
        // The categories carry the picture URLs appended by completed uploads.
        mPresenter.submitForm(form.id, projectId, categories);
    }

    private void uploadPictures(List<String> localPathList, List<String> originList) {
        // The dialog stays up until onComplete or onError dismisses it.
        DialogUtil.showLoadingDialog(this, "上传中，请稍等...");

        UploadImageManager.getInstance().startUpload(localPathList, new UploadImageManager.UploadObserver() {
            @Override
            public void onComplete(String path) {
                // The single returned path string is split at commas. The resulting URLs go to
                // customPicUrls and the original picker paths to customPicFullUrls; the latter
                // list sets how many more pictures selectPhoto allows.
                SelfCheckForm.SelfCheckFormCategory.SelfCheckFormDetail detail = categories.get(selectedGroup).details.get(selectedDetail);
                List<String> urlList = splitUrls(path);
                detail.customPicUrls.addAll(urlList);
                detail.customPicFullUrls.addAll(originList);
                adapter.notifyDataSetChanged();
                DialogUtil.dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                // On failure nothing is appended to the detail, so its picture lists are
                // unchanged.
                ToastUtil.show(SelfCheckFormActivity.this, "图片上传失败！");
                DialogUtil.dismissLoadingDialog();
            }
        });
    }
}

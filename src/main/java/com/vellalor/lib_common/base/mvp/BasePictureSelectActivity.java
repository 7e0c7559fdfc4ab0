/*
 * Adds a four-column grid for picking pictures to an input activity and uploads the chosen
 * pictures through its presenter. imagePaths is shared with the grid adapter: gallery results
 * append to it, preview results replace it, and deletes remove from it, each followed by
 * notifyDataSetChanged. Opening the gallery needs the camera permission and both storage
 * permissions, which are requested with code 12 when missing. submitPicture hands imagePaths to
 * the presenter, which reports back through showUploadResult and the uploading-tip callbacks.
 */
package com.vellalor.lib_common.base.mvp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellalor.lib_common.R;
import com.vellalor.lib_common.base.picture.GlideImageEngine;
import com.vellalor.lib_common.utils.DensityUtil;
import com.vellalor.lib_common.utils.PathUtils;
import com.vellalor.lib_common.utils.ToastUtil;
import com.vellalor.lib_common.view.widget.DialogUtil;
import com.vellalor.lib_common.view.widget.picture.PictureSelectRecyclerViewAdapter;
import com.vellalor.lib_common.view.widget.picture.ShowImagesDialog;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePictureSelectActivity<T extends BasePictureSelectPresenter, V extends IBasePictureSelectView>
        extends BaseInputActivity<T, V> implements IBasePictureSelectView {

    private static final int RESULT_CODE_CAMERA = 12;
    /**
     * Local file paths of the selected pictures in grid order; the adapter is given this same list
     * instance.
     */
    protected ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Cleared when an upload starts and again when its result arrives in showUploadResult.
     */
    protected ArrayList<String> imageUrls = new ArrayList<>();
    private RecyclerView recyclerView;
    private PictureSelectRecyclerViewAdapter pictureAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate has already inflated the layout, created the presenter and run
        // initAction, so the grid is built after initAction. The id returned by initRecyclerView
        // must exist in that layout.
        super.onCreate(savedInstanceState);
        initPhotoSelect();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Presenter中逻辑
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 图片上传结果回调
     */
    @Override
    public void showUploadResult(List<String> picId, List<String> picUrl) {
        imageUrls.clear();
        imageUrls.addAll(picId);
    }

    /**
     * 展示对话框
     */
    @Override
    public void showUploadingTip(String message) {
        DialogUtil.showLoadingDialog(this, message);
    }

    /**
     * 隐藏对话框
     */
    @Override
    public void dismissUploadingTip() {
        DialogUtil.dismissLoadingDialog();
    }

    @SuppressWarnings("unchecked")
    public void submitPicture(boolean compress) {
        imageUrls.clear();
        // Needs initPresenter to have returned a presenter; the result arrives later through
        // showUploadResult.
        mPresenter.submitPicture(getApplicationContext(), imagePaths, compress);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 图片展示
    ///////////////////////////////////////////////////////////////////////////

    private void initPhotoSelect() {
        recyclerView = findViewById(initRecyclerView());
        // 8dp is converted to pixels for the current density and applied on all four sides.
        int offset = DensityUtil.dip2px(this, 8);
        recyclerView.setPadding(offset, offset, offset, offset);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        pictureAdapter = new PictureSelectRecyclerViewAdapter(imagePaths, this,
                new PictureSelectRecyclerViewAdapter.OnSelectListener() {
                    @Override
                    public void onItemDelect(int position) {
                        // Removes by adapter position, so that position must be a valid index into
                        // imagePaths.
                        imagePaths.remove(position);
                        pictureAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSelectClick() {
                        toPhotoSelect();
                    }

                    @Override
                    public void onItemClick(int position) {
                        // 打开预览图片
                        new ShowImagesDialog(BasePictureSelectActivity.this, imagePaths, position).show();
                    }
                });
        // The same subclass limit is used in selectPhoto to work out how many more pictures may be
        // picked.
        pictureAdapter.setMAX_PHOTO_COUNT(initMaxPicture());
        recyclerView.setAdapter(pictureAdapter);
    }

    /**
     * 最大可选的图片数量
     */
    protected abstract int initMaxPicture();

    /**
     * 返回 RecyclerView 的 resID
     */
    protected abstract int initRecyclerView();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择图片的结果
        if (resultCode == RESULT_OK && requestCode == 188) {
            if (data != null) {
                // Request code 188 matches forResult in selectPhoto. Each returned media path is
                // resolved through PathUtils and appended after the existing entries.
                List<LocalMedia> selectedList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectedList) {
                    imagePaths.add(PathUtils.getPath(this, media.getPath()));
                }
                pictureAdapter.notifyDataSetChanged();
            }
        }
        // 预览图片的结果
        if (resultCode == RESULT_OK && requestCode == 909) {
            if (data != null) {
                // Request code 909 replaces the whole list with the returned media, and a null
                // result empties the list.
                imagePaths.clear();
                List<LocalMedia> selectedList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectedList) {
                    imagePaths.add(PathUtils.getPath(this, media.getPath()));
                }
            } else {
                imagePaths.clear();
            }
            pictureAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case RESULT_CODE_CAMERA:
                // Checks the current permission state rather than reading grantResults. All three
                // permissions must be granted; otherwise only a toast is shown.
                boolean cP = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED;
                boolean rP = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;
                boolean wP = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;
                if (cP && rP && wP) {
                    selectPhoto();
                } else {
                    ToastUtil.show(this, R.string.please_open_storage_and_camera_permission);
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void selectPhoto() {
        PictureSelectionModel model = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage());
        // Limits the new selection to the free slots; for example, a limit of 9 with 3 pictures
        // already chosen allows 6 more.
        model.maxSelectNum(initMaxPicture() - imagePaths.size());
        // Turns off taking a photo from inside the picker, so only existing gallery images can be
        // chosen.
        model.isCamera(false);
        model.imageEngine(new GlideImageEngine());

        model.forResult(188);
    }

    public void toPhotoSelect() {
        boolean cP = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        boolean rP = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        boolean wP = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        // If all three permissions are granted, the gallery opens at once; otherwise the request's
        // answer arrives in onRequestPermissionsResult with code 12.
        if (cP && rP && wP) {
            selectPhoto();

        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                    }, RESULT_CODE_CAMERA);
        }
    }
}

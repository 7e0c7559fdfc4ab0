/*
 * Uploads local picture files as multipart parts and reports progress and results to an
 * IBasePictureSelectView. submitPicture builds one "file" part per path, either directly or after
 * compressing each file asynchronously, and calls netWorkPicture once every part is ready. On
 * success, netWorkPicture collects each entry's pic id and pic url from the response's "fileList"
 * array and passes both lists to the view. Upload errors dismiss the tip and report the message
 * with type 0.
 */
package com.vellalor.lib_common.base.mvp;

import android.content.Context;
import android.os.Environment;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.picture.internal.PictureCompressor;
import com.vellalor.lib_common.base.picture.listener.OnCompressListener;
import com.vellalor.lib_common.data.PicturePostResult;
import com.vellalor.lib_common.net_utils.JsonUtil;
import com.vellalor.lib_common.net_utils.OnSuccessAndFaultListener;
import com.vellalor.lib_common.net_utils.RetrofitUtils;
import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.Utils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BasePictureSelectPresenter<V extends IBasePictureSelectView>
        extends BaseMvpPresenter<V> {

    /**
     * Both lists are reset at the start of each upload and filled in step from the same response
     * entries, so index i of each list refers to the same picture.
     */
    private List<String> imageIds = new ArrayList<>();
    private List<String> imageUrl = new ArrayList<>();

    ///////////////////////////////////////////////////////////////////////////
    // 图片处理
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 上传图片文件
     *
     * @param photos
     */
    public void netWorkPicture(final List<MultipartBody.Part> photos) {
        imageIds.clear();
        imageUrl.clear();
        ((IBasePictureSelectView) getView()).showUploadingTip("上传中，请稍等...");
        // Every callback skips its view updates when getView returns null. In onSuccess the id and
        // url lists are still filled in that case.
        RetrofitUtils.getInstance().upLoadFile(photos, new OnSuccessAndFaultListener() {
            @Override
            public void onError(int code, String throwable) {

                if (getView() != null) {
                    ((IBasePictureSelectView) getView()).dismissUploadingTip();
                    getView().showErrorMessage(0,
                            Utils.getApiError(code, throwable));
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null) {
                    ((IBasePictureSelectView) getView()).dismissUploadingTip();
                    getView().showErrorMessage(0,
                            Utils.getApiError(msg));
                }
            }

            @Override
            public void onSuccess(BaseResponse response, Object object) {

                List<PicturePostResult> photoData = JsonUtil.objectToArray(object,
                        "fileList", PicturePostResult.class);
                for (int i = 0; i < photoData.size(); i++) {
                    imageIds.add(photoData.get(i).getPic_id());
                    imageUrl.add(photoData.get(i).getPic_url());
                }

                if (getView() != null) {
                    ((IBasePictureSelectView) getView()).dismissUploadingTip();
                    ((IBasePictureSelectView) getView()).showUploadResult(imageIds, imageUrl);
                }
            }
        });
    }

    /**
     * 上传图片，compress 为 true 时先压缩再上传
     */
    public void submitPicture(Context context, List<String> imagePath, boolean compress) {
        // Expects an attached view, because getView is used here without a null check.
        imageIds.clear();
        imageUrl.clear();
        ((IBasePictureSelectView) getView()).showUploadingTip("上传中，请稍等...");
        final List<MultipartBody.Part> photos = new ArrayList<>();
        for (int i = 0; i < imagePath.size(); i++) {
            final File file = new File(imagePath.get(i));
            if (compress){
                // Compression runs asynchronously for each file. Each output is saved to its own
                // path built from the index, such as upfile_0 and upfile_1, so results do not
                // overwrite one another.
                PictureCompressor.with(context)
                        .load(file)
                        .savePath(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/upfile_" + i)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                // Replaces the upload tip with a processing message while
                                // compression runs.
                                if (getView() != null) {
                                    ((IBasePictureSelectView) getView()).showUploadingTip("图片处理中，请稍等...");
                                }
                            }

                            @Override
                            public void onSuccess(File compressingFile) {

                                if (getView() != null) {
                                    RequestBody requestFile =
                                            RequestBody.create(MediaType.parse("image/jpg"), compressingFile);
                                    MultipartBody.Part photo =
                                            MultipartBody.Part.createFormData("file",
                                                    compressingFile.getName(), requestFile);

                                    photos.add(photo);
                                    // Parts are added in the order compressions finish. The upload
                                    // starts once their count reaches the number of paths; for
                                    // example, with 3 paths the third successful compression
                                    // triggers it. A failed compression adds no part, so the count
                                    // never reaches the number of paths.
                                    if (photos.size() >= imagePath.size()) {
                                        netWorkPicture(photos);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                DebugLog.e("PictureSelectPresenter", "图片压缩出错了", e);
                                // Compression errors are reported with type 1, unlike the type 0
                                // used for upload errors.
                                if (getView() != null) {
                                    ((IBasePictureSelectView) getView()).dismissUploadingTip();
                                    getView().showErrorMessage(1, "图片压缩出错了");
                                }
                            }
                        })
                        .launch();
            }else {

                // Without compression, the original file is sent as image/jpg under the form field
                // "file".
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
                MultipartBody.Part photo =
                        MultipartBody.Part.createFormData("file", file.getName(), requestFile);

                photos.add(photo);
                // The parts are built synchronously, so the last index starts the upload with
                // every part present. An empty path list never reaches this call, so no upload
                // starts.
                if (i == imagePath.size()-1){
                    netWorkPicture(photos);
                }
            }
        }
    }
}

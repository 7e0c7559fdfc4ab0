/*
 * Retrofit declaration of the file upload call, where both overloads post multipart data to the
 * same path, one with a single part and one with a list, and return an Observable of the wrapped
 * reply.
 */
package com.vellalor.lib_common.data;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.picture.bean.UploadFileResponseData;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UpLoadFileApi {

    @Multipart
    @POST("/app/file/addFile.do")
    Observable<BaseResponse<UploadFileResponseData>> addFile(@Part MultipartBody.Part file);

    @Multipart
    @POST("/app/file/addFile.do")
    Observable<BaseResponse<UploadFileResponseData>> addFile(@Part List<MultipartBody.Part> partList);

}

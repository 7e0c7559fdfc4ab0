package com.vellalor.lib_common.data;

import b.a.l;

import com.vellalor.lib_common.base.BaseResponse;
import com.vellalor.lib_common.base.picture.bean.UploadFileResponseData;

import d.w;

import java.util.List;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UpLoadFileApi {

    /**
     * Both overloads post to the same path. This one sends a single part.
     */
    @Multipart
    @POST("/app/file/addFile.do")
    l<BaseResponse<UploadFileResponseData>> addFile(@Part w.b_2 file);

    /**
     * This one sends every part of the list in one request.
     */
    @Multipart
    @POST("/app/file/addFile.do")
    l<BaseResponse<UploadFileResponseData>> addFile(@Part List<w.b_2> partList);

}

/*
 * Retrofit endpoints that post multipart forms to the upload/once/form path. One sends a file part
 * plus four named text parts; the other sends only a zipPath part to the same path.
 */
package com.bj.winstar.forest.net.services;

import com.bj.winstar.forest.models.UploadFileBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FileService{

    /**
     * 上传文件
     *
     * @param file 文件
     * @return 上传后返回的信息
     */
    @Multipart
    @POST("upload/once/form")
    Observable<UploadFileBean> uploadFileData(@Part MultipartBody.Part file, @Part("refId") RequestBody refId, @Part("cid") RequestBody cid,@Part("sp") RequestBody description, @Part("unzip") RequestBody isUploadZip);

    /**
     * 文件解压
     */
    @Multipart
    @POST("upload/once/form")
    Observable<String> unZipPlatform(@Part("zipPath") RequestBody path);
}

package com.seltatia.api.upload;

import DODI1.DOoDD;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Upload API
 */
public interface ImageUploadApi {

    /**
     * Uploads the image
     *
     * @param imageMultiPart image part
     * @param signature      value of the prisma-image-sign header
     * @return Upload response
     */
    @POST("/upload/image")
    Call<Serializer> uploadImage(@retrofit2.http.Body DOoDD imageMultiPart, @Header("prisma-image-sign") String signature);
}

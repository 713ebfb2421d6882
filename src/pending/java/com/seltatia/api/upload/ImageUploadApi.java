package com.seltatia.api.upload;

import DODI1.DOoDD;

import QO01l.Do0lo;
import QO01l.OOID1.QIoIl;
import QO01l.OOID1.oODQ1;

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
    @oODQ1("/upload/image")
    Do0lo<Serializer> uploadImage(@QO01l.OOID1.Qooll DOoDD imageMultiPart, @QIoIl("prisma-image-sign") String signature);
}

/*
 * Lists the MIME types treated as images: JPEG, PNG, WebP, HEIC and a set of camera raw formats.
 */
package image.save;

public abstract class ImageMimeTypes {
    public static final String[] IMAGE_MIME_TYPES = {"image/jpeg", "image/png", "image/webp", "image/heic", "image/x-adobe-dng", "image/x-canon-cr2", "image/x-fuji-raf", "image/x-nikon-nef", "image/x-nikon-nrw", "image/x-panasonic-rw2", "image/x-panasonic-raw2", "image/x-pentax-pef", "image/x-sony-arw"};
}

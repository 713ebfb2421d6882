package app.coroutine;

/**
 * Base of the sources an image is decoded from (for example ByteArrayImageSource).
 */
public abstract class BaseImageSource {
}

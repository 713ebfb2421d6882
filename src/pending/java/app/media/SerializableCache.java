/*
 * Abstract cache base whose map and size fields are transient, so Java serialization leaves them
 * out.
 */
package app.media;

import java.io.Serializable;
import java.util.Map;

public abstract class SerializableCache extends BaseCache implements Serializable {
    public transient Map cache;
    public transient int cacheSize;
}

package engine;

import com.renrevo.beauty.config.TNetModel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for loading the native beauty library (System.loadLibrary("beauty-prisma") in AIBeauty's companion), which
 * has no build for this host; its functions are {@link ShadowBeautyEngine}.
 */
@Implements(className = "com.renrevo.beauty.AIBeauty", isInAndroidSdk = false)
public class ShadowBeautyLibrary {

    @Implementation
    protected static void __staticInitializer__() {
    }
}

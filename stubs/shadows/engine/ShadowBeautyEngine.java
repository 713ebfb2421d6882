/*
 * Engines live in a static map under handles counted up from 1. init, setOrigin, setConfig,
 * hasForeground and beauty look their handle up and dereference it, so they throw
 * NullPointerException after destroy or for an unknown handle; clearCache and release return
 * quietly instead. Styled results and rendered outputs are textures in ShadowGLES20's shared
 * store, and clearCache removes only the styled ones. hasForeground counts a pixel as foreground
 * when any of its red, green or blue channels differs from the border's by more than 32; alpha is
 * ignored.
 */
package engine;

import android.graphics.Bitmap;

import com.renrevo.beauty.StyleDelegate;
import com.renrevo.beauty.config.BeautyConfig;
import com.renrevo.beauty.config.DelegateStyleSpec;
import com.renrevo.beauty.config.StyleConfig;
import com.renrevo.beauty.config.TNetModel;
import com.renrevo.beauty.custom.LoadedTexture;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native beauty engine (libbeauty-prisma), the external functions of com/renrevo/beauty/AIBeautyKt.kt,
 * which Robolectric cannot load. Each engine keeps its style delegate, origin texture and config. A render copies the
 * origin's pixels into a new texture; with an online style (DelegateStyleSpec) it first has the delegate upload the
 * origin and apply the style, as the engine does, and mixes that result over the origin by the style's intensity.
 * Styled results are cached per style and quality until clearCache or a new origin. Models and shaders are taken and
 * not run. The foreground is what differs from the origin's border colour (its top-left pixel).
 */
@Implements(className = "com.renrevo.beauty.AIBeautyKtKt", isInAndroidSdk = false)
public class ShadowBeautyEngine {

    static final class Engine {
        StyleDelegate delegate;
        int origin;
        BeautyConfig config = new BeautyConfig();
        final Map<String, Integer> styled = new HashMap<>();
    }

    private static final Map<Long, Engine> engines = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);

    @Implementation
    protected static long nativeConstructor() {
        long handle = nextHandle.getAndIncrement();
        engines.put(handle, new Engine());
        return handle;
    }

    @Implementation
    protected static void init(long thiz, String cachePath, StyleDelegate styleDelegate) {
        engines.get(thiz).delegate = styleDelegate;
    }

    @Implementation
    protected static void destroy(long thiz) {
        engines.remove(thiz);
    }

    @Implementation
    protected static void release(long thiz) {
        clearCache(thiz);
    }

    @Implementation
    protected static void setOrigin(long thiz, int texID) {
        clearCache(thiz);
        engines.get(thiz).origin = texID;
    }

    @Implementation
    protected static void clearCache(long thiz) {
        Engine engine = engines.get(thiz);
        if (engine == null) return;
        for (int id : engine.styled.values()) ShadowGLES20.textures.remove(id);
        engine.styled.clear();
    }

    @Implementation
    protected static void setConfig(long thiz, BeautyConfig config) {
        engines.get(thiz).config = config;
    }

    @Implementation
    protected static boolean hasForeground(long thiz) {
        ShadowGLES20.Texture origin = ShadowGLES20.textures.get(engines.get(thiz).origin);
        if (origin == null) return false;
        int border = origin.pixels[0];
        for (int pixel : origin.pixels) {
            for (int shift = 0; shift < 24; shift += 8) {
                if (Math.abs(((pixel >> shift) & 0xff) - ((border >> shift) & 0xff)) > 32) return true;
            }
        }
        return false;
    }

    @Implementation
    protected static void releaseTexture(long thiz, LoadedTexture tex) {
        ShadowGLES20.textures.remove(tex.getId());
    }

    @Implementation
    protected static void loadShader(String name, byte[] shader) {
    }

    @Implementation
    protected static void registerModel(long thiz, TNetModel model) {
    }

    @Implementation
    protected static LoadedTexture beauty(long thiz) {
        Engine engine = engines.get(thiz);
        ShadowGLES20.Texture origin = ShadowGLES20.textures.get(engine.origin);
        if (origin == null) throw new IllegalStateException("no origin texture " + engine.origin);
        int[] pixels = origin.pixels.clone();
        StyleConfig style = engine.config.getStyle();
        if (style.getSpec() instanceof DelegateStyleSpec && !style.getId().isEmpty()) {
            String key = style.getId() + "/" + ((DelegateStyleSpec) style.getSpec()).getQuality();
            Integer styledId = engine.styled.get(key);
            if (styledId == null) {
                try {
                    styledId = engine.delegate.applyStyle(engine.delegate.upload(engine.origin), style.getId());
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                engine.styled.put(key, styledId);
            }
            ShadowGLES20.Texture result = ShadowGLES20.textures.get(styledId);
            Bitmap scaled = Bitmap.createScaledBitmap(result.toBitmap(), origin.width, origin.height, true);
            int[] styledPixels = new int[pixels.length];
            scaled.getPixels(styledPixels, 0, origin.width, 0, 0, origin.width, origin.height);
            float amount = Math.max(0f, Math.min(1f, style.getIntensity()));
            for (int i = 0; i < pixels.length; i++) pixels[i] = mix(pixels[i], styledPixels[i], amount);
        }
        Bitmap out = Bitmap.createBitmap(pixels, origin.width, origin.height, Bitmap.Config.ARGB_8888);
        return new LoadedTexture(ShadowGLES20.create(out), origin.width, origin.height);
    }

    private static int mix(int from, int to, float amount) {
        int result = 0xff000000;
        for (int shift = 0; shift < 24; shift += 8) {
            int a = (from >> shift) & 0xff;
            int b = (to >> shift) & 0xff;
            result |= Math.round(a + (b - a) * amount) << shift;
        }
        return result;
    }
}

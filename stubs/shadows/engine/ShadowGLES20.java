package engine;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the GPU behind android.opengl.GLES20, which Robolectric cannot run: textures are kept here by id with
 * their size and pixels (ARGB), uploads (GLUtils) store the bitmap's pixels, and glReadPixels of a framebuffer hands
 * back the pixels of the texture attached to it. Nothing is drawn. All GL contexts share one store.
 */
@Implements(GLES20.class)
public class ShadowGLES20 extends org.robolectric.shadows.ShadowGLES20 {

    /** A texture: size and pixels (ARGB, row by row, top row first). */
    public static final class Texture {
        public int width;
        public int height;
        public int[] pixels = new int[0];

        public Bitmap toBitmap() {
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        }
    }

    public static final Map<Integer, Texture> textures = new ConcurrentHashMap<>();
    private static final Map<Integer, Integer> framebufferTextures = new ConcurrentHashMap<>();
    private static final AtomicInteger nextTexture = new AtomicInteger(1);
    private static final AtomicInteger nextFramebuffer = new AtomicInteger(1);
    private static final ThreadLocal<Integer> boundTexture = ThreadLocal.withInitial(() -> 0);
    private static final ThreadLocal<Integer> boundFramebuffer = ThreadLocal.withInitial(() -> 0);

    /** A new texture holding [bitmap]'s pixels; returns its id. */
    public static int create(Bitmap bitmap) {
        int id = nextTexture.getAndIncrement();
        textures.put(id, store(new Texture(), bitmap));
        return id;
    }

    static Texture store(Texture texture, Bitmap bitmap) {
        texture.width = bitmap.getWidth();
        texture.height = bitmap.getHeight();
        texture.pixels = new int[texture.width * texture.height];
        bitmap.getPixels(texture.pixels, 0, texture.width, 0, 0, texture.width, texture.height);
        return texture;
    }

    static Texture bound() {
        return textures.get(boundTexture.get());
    }

    @Implementation
    protected static void glGenTextures(int n, int[] ids, int offset) {
        for (int i = 0; i < n; i++) {
            ids[offset + i] = nextTexture.getAndIncrement();
            textures.put(ids[offset + i], new Texture());
        }
    }

    @Implementation
    protected static void glBindTexture(int target, int texture) {
        boundTexture.set(texture);
    }

    @Implementation
    protected static boolean glIsTexture(int texture) {
        return textures.containsKey(texture);
    }

    @Implementation
    protected static void glDeleteTextures(int n, int[] ids, int offset) {
        for (int i = 0; i < n; i++) textures.remove(ids[offset + i]);
    }

    @Implementation
    protected static void glGenFramebuffers(int n, int[] ids, int offset) {
        for (int i = 0; i < n; i++) ids[offset + i] = nextFramebuffer.getAndIncrement();
    }

    @Implementation
    protected static void glBindFramebuffer(int target, int framebuffer) {
        boundFramebuffer.set(framebuffer);
    }

    @Implementation
    protected static void glFramebufferTexture2D(int target, int attachment, int textarget, int texture, int level) {
        framebufferTextures.put(boundFramebuffer.get(), texture);
    }

    @Implementation
    protected static void glDeleteFramebuffers(int n, int[] ids, int offset) {
        for (int i = 0; i < n; i++) framebufferTextures.remove(ids[offset + i]);
    }

    /**
     * Reads the pixels of the texture attached to the bound framebuffer, four bytes each, in the byte order of an
     * ARGB_8888 bitmap's memory (RGBA on a device), as Bitmap.copyPixelsFromBuffer takes them back.
     */
    @Implementation
    protected static void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
        Texture texture = textures.get(framebufferTextures.getOrDefault(boundFramebuffer.get(), 0));
        if (texture == null) return;
        Bitmap probe = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        probe.eraseColor(0xff030201);
        ByteBuffer order = ByteBuffer.allocate(4);
        probe.copyPixelsToBuffer(order);
        ByteBuffer out = (ByteBuffer) pixels;
        for (int row = y; row < y + height; row++) {
            for (int column = x; column < x + width; column++) {
                int argb = texture.pixels[row * texture.width + column];
                for (int i = 0; i < 4; i++) out.put((byte) (argb >>> (order.get(i) == (byte) 0xff ? 24 : (order.get(i) - 1) * 8)));
            }
        }
    }
}

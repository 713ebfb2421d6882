package engine;

import android.opengl.GLSurfaceView;

import java.lang.reflect.Proxy;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stands in for GLSurfaceView's GL thread and surface, which Robolectric cannot give: the renderer runs on a thread of
 * its own, gets onSurfaceCreated and onSurfaceChanged with the view's size once the view is laid out, and then runs
 * the queued events and onDrawFrame for each requested frame. Its GL calls go to {@link ShadowGLES20}; nothing is shown.
 */
@Implements(GLSurfaceView.class)
public class ShadowGLSurfaceView extends org.robolectric.shadows.ShadowGLSurfaceView {
    /** The GL handle handed to the renderer; its own calls do nothing (the code calls GLES20). */
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) ->
            method.getReturnType() == int.class ? (Object) 0 : method.getReturnType() == boolean.class ? (Object) false : null);
    @RealObject private GLSurfaceView view;
    private GLSurfaceView.Renderer renderer;
    private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    private boolean surfaceReady;
    private ExecutorService glThread;

    /**
     * Keeps the renderer for a GL thread of its own. As on a device, the surface comes with the view's first layout:
     * the renderer gets onSurfaceCreated, onSurfaceChanged and a frame, and the layout waits for them.
     */
    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        glThread = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "GLThread");
            thread.setDaemon(true);
            return thread;
        });
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (surfaceReady || right - left == 0 || bottom - top == 0) return;
            surfaceReady = true;
            try {
                glThread.submit(() -> {
                    renderer.onSurfaceCreated(GL, new EGLConfig() {});
                    renderer.onSurfaceChanged(GL, right - left, bottom - top);
                    renderer.onDrawFrame(GL);
                }).get();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Implementation
    protected void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    @Implementation
    protected int getRenderMode() {
        return renderMode;
    }

    @Implementation
    protected void queueEvent(Runnable event) {
        if (glThread != null) glThread.execute(event);
    }

    /** Draws a frame on the GL thread once the surface is there. */
    @Implementation
    protected void requestRender() {
        if (surfaceReady) glThread.execute(() -> renderer.onDrawFrame(GL));
    }
}

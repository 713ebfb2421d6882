/*
 * Implements the GLSurfaceView renderer that draws one textured quad through an OverlayRenderer.
 * Callers fill vertexBuffer and texCoordBuffer and may queue Runnables in pendingActions. Each
 * frame clears the screen, runs and removes every queued task on the GL thread, then draws
 * textureId with the two buffers. Surface size changes are reported to the optional onSizeChanged
 * callback before the viewport and the program's size fields are updated.
 */
package editor.render;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import app.render.OverlayRenderer;
import app.render.ViewSize;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class EditorRenderer implements GLSurfaceView.Renderer {
    public Function2 onSizeChanged;

    /**
     * Holds the texture coordinate pairs that TransformController.updateBuffers rewrites from its
     * textureCorners.
     */
    public final FloatBuffer texCoordBuffer;

    /**
     * Holds the four transformed quad corners as x,y pairs, rewritten by
     * TransformController.updateBuffers.
     */
    public final FloatBuffer vertexBuffer;

    /**
     * Stays -1 until a texture is assigned, and OverlayRenderer receives whatever value is here on
     * every draw.
     */
    public int textureId = -1;
    public final OverlayRenderer program = new OverlayRenderer();
    /**
     * Callers must lock on this list itself, as onDrawFrame does, when adding tasks for the GL
     * thread.
     */
    public final LinkedList pendingActions = new LinkedList();

    public EditorRenderer() {
        // 32 bytes hold 8 floats, enough for four x,y pairs. Direct allocation in native byte
        // order gives the layout GL reads from client memory.
        FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        Intrinsics.checkNotNullExpressionValue(asFloatBuffer, "asFloatBuffer(...)");
        this.vertexBuffer = asFloatBuffer;
        FloatBuffer asFloatBuffer2 = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        Intrinsics.checkNotNullExpressionValue(asFloatBuffer2, "asFloatBuffer(...)");
        this.texCoordBuffer = asFloatBuffer2;
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onDrawFrame(GL10 gl) {
        Intrinsics.checkNotNullParameter(gl, "gl");
        GLES20.glClear(16640);
        // The colour set after the clear applies to the next frame's clear. onSurfaceCreated sets
        // the same colour first, so the first frame matches.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        LinkedList linkedList = this.pendingActions;
        // Other threads that add under this lock block until the whole queue is drained. Tasks run
        // before the draw, so state they change shows in this same frame.
        synchronized (linkedList) {
            while (!linkedList.isEmpty()) {
                Runnable runnable = (Runnable) linkedList.poll();
                if (runnable != null) {
                    runnable.run();
                }
            }
        }
        OverlayRenderer overlayRenderer = this.program;
        FloatBuffer floatBuffer = this.vertexBuffer;
        FloatBuffer floatBuffer2 = this.texCoordBuffer;
        overlayRenderer.draw(this.textureId, floatBuffer, floatBuffer2);
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        Intrinsics.checkNotNullParameter(gl, "gl");
        // The callback sees the new size before the viewport and program sizes change.
        Function2 sizeChanged = this.onSizeChanged;
        if (sizeChanged != null) {
            sizeChanged.invoke(Integer.valueOf(width), Integer.valueOf(height));
        }
        GLES20.glViewport(0, 0, width, height);
        OverlayRenderer overlayRenderer = this.program;
        GLES20.glUseProgram(overlayRenderer.programId);
        overlayRenderer.width = width;
        overlayRenderer.height = height;
        // Both filter size holders receive the same surface size as the program.
        ViewSize viewSize = overlayRenderer.secondaryFilter;
        viewSize.width = width;
        viewSize.height = height;
        ViewSize viewSize2 = overlayRenderer.primaryFilter;
        viewSize2.width = width;
        viewSize2.height = height;
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onSurfaceCreated(GL10 unused, EGLConfig config) {
        Intrinsics.checkNotNullParameter(unused, "unused");
        Intrinsics.checkNotNullParameter(config, "config");
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glDisable(2929);
        OverlayRenderer overlayRenderer = this.program;
        // onSurfaceCreated also runs whenever the GL context is recreated, so this reset and the
        // initialized flag are reapplied on every new surface.
        overlayRenderer.release();
        overlayRenderer.initialized = true;
    }
}

/*
 * Renders at the width and height inherited from ViewSize. The overlay pass always uses the
 * class's own full-screen quad buffers, while the primary pass uses whatever coordinates the
 * caller passes in. Releasing this renderer releases both filters after the base class.
 */
package app.render;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

/**
 * Draws an optional overlay texture and then the given texture to the default framebuffer.
 */
public final class OverlayRenderer extends ViewSize {

  public final ViewSize primaryFilter;
  public final ViewSize secondaryFilter;
  public final FloatBuffer cubeBuffer;
  public final FloatBuffer textureBuffer;
  /**
   * Texture id of the overlay, and 0 or any negative value skips the overlay pass.
   */
  public int overlayTexturePredecessor = 0;

  public OverlayRenderer() {
    primaryFilter = new ViewSize();
    secondaryFilter = new ViewSize();

    // Eight floats of four bytes each hold the four x,y corners of the quad, in the native byte
    // order GL expects from a direct buffer.
    cubeBuffer = ByteBuffer.allocateDirect(8 * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer();
    // The buffer is rewound to position 0 after filling so GL reads from the first vertex.
    cubeBuffer.put(Arrays.copyOf(cubeVertices, cubeVertices.length)).position(0);

    textureBuffer = ByteBuffer.allocateDirect(8 * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer();
    textureBuffer.put(Arrays.copyOf(textureVertices, textureVertices.length)).position(0);

    FloatBuffer mirroredTextureBuffer = ByteBuffer.allocateDirect(8 * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer();
    mirroredTextureBuffer.put(Arrays.copyOf(textureVertices, textureVertices.length)).position(0);
  }
  @Override
  public final void draw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
    // Binding framebuffer 0 targets the default framebuffer, and the viewport then covers the full
    // view size.
    GLES20.glBindFramebuffer(36160, 0);
    GLES20.glViewport(0, 0, width, height);
    int overlayTexture = this.overlayTexturePredecessor;
    if(overlayTexture > 0) {
      this.secondaryFilter.draw(overlayTexture, this.cubeBuffer, this.textureBuffer);
    }

    // Runs after the overlay pass on the same target, so it is drawn second.
    this.primaryFilter.draw(textureId, cubeBuffer, textureBuffer);
  }

  @Override
  public final void release() {
    super.release();
    this.secondaryFilter.release();
    this.primaryFilter.release();
  }

  /**
   * Corners are bottom-left, bottom-right, top-left, top-right in clip space. They pair with the
   * texture coordinates below, so (-1,-1) maps to (0,0) and (1,1) maps to (1,1).
   */
  public static final float[] cubeVertices = {
      -1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F};
  public static final float[] textureVertices = {0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F};

}

/*
 * Pipeline step that swaps its override texture between two output textures each time it receives
 * input. setState stores the two texture ids, taken from the state's pair, in outputWidth and
 * outputHeight. It enables the step only when both are non-zero, and getState returns the same
 * pair. checkInput runs the base check first and then moves the override to the other texture.
 * destroy releases both textures.
 */
package com.seltatia.editor.pipeline.modification.filter;

import com.seltatia.editor.pipeline.GPUTexture;
import com.seltatia.editor.pipeline.modification.BaseGPUModification;
import com.seltatia.editor.pipeline.modification.GPUModification;
import com.seltatia.gl.util.GlResourceReleaser;

import java.nio.FloatBuffer;

import kotlin.TuplesKt;

public final class FlipBufferModification extends BaseGPUModification {
   private int outputWidth;
   private int outputHeight;
   private boolean flipped;

   public FlipBufferModification(FloatBuffer glCubeBuffer, FloatBuffer glTextureBuffer) {
      super(glCubeBuffer, glTextureBuffer);
      this.setEnabled(true);
   }

   // Alternates the override texture between the two buffers, falling back to the first one.
   private final void refreshFlipState() {
      Integer current = this.getOverrideTextureId();
      int next = this.outputWidth;
      Integer target;
      // Three cases: if the override is outputWidth it moves to outputHeight; if it is
      // outputHeight it moves to outputWidth; if it is null or neither id, it resets to
      // outputWidth. For example, ids 5 and 7 give the sequence null → 5 → 7 → 5.
      if (current == null || current != next) {
         if (current == null || current != this.outputHeight) {
            int fallback = this.outputWidth;
            target = Integer.valueOf(fallback);
            this.setOverrideTextureId(target);
            return;
         }

         next = this.outputWidth;
      } else {
         next = this.outputHeight;
      }

      target = Integer.valueOf(next);
      this.setOverrideTextureId(target);
   }

   @Override
   protected void checkInput(GPUTexture input) {
      super.checkInput(input);
      // The swap happens after the base check, so each input handed to this step moves the
      // override once.
      this.refreshFlipState();
   }

   @Override
   public void setState(GPUModification.State state) {
      if (state instanceof GPUModification.State.OutTextureFlipBuffer) {
         GPUModification.State.OutTextureFlipBuffer buffer = (GPUModification.State.OutTextureFlipBuffer)state;
         this.outputWidth = ((Number)buffer.getOutputTextures().getFirst()).intValue();
         this.outputHeight = ((Number)buffer.getOutputTextures().getSecond()).intValue();
         // A zero id counts as "not set", so the step stays disabled until setState has supplied
         // two real textures.
         this.setEnabled(this.outputWidth != 0 && this.outputHeight != 0);
      }

   }

   @Override
   public void destroy() {
      super.destroy();
      // The two stored ids are handed to the releaser as texture names.
      GlResourceReleaser.release(new int[]{this.outputWidth, this.outputHeight});
   }

   @Override
   public boolean isCacheEnabled() {
      return this.flipped;
   }

   @Override
   public GPUModification.State getState() {
      // Rebuilds the pair in the same order that setState reads it, so restoring a saved state
      // gives the same two fields.
      return new GPUModification.State.OutTextureFlipBuffer(
              TuplesKt.to(Integer.valueOf(this.outputWidth), Integer.valueOf(this.outputHeight)));
   }
}

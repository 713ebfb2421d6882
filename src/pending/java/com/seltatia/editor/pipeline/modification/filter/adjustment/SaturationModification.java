/*
 * GPU step that changes colour saturation. The fragment shader blends each pixel between its
 * luminance grey and its original colour by the saturation uniform. The uniform's location is
 * looked up once the program is initialised, and the value is uploaded each time the program is
 * bound. setState stores the value and turns the step off at the neutral value 1.0, and destroy
 * resets it to that value.
 */
package com.seltatia.editor.pipeline.modification.filter.adjustment;

import android.opengl.GLES20;

import com.seltatia.editor.pipeline.modification.BaseGPUModification;
import com.seltatia.editor.pipeline.modification.GPUModification;

import java.nio.FloatBuffer;

public final class SaturationModification extends BaseGPUModification {
   private final boolean enabled;
   private final int textureCount;
   private float saturation;
   private int saturationLocation;
   private final String fragmentShader;

   public SaturationModification(FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
      super(cubeBuffer, textureBuffer);
      this.saturation = 1.0F;
      this.enabled = true;
      this.textureCount = 1;
      // In the shader, mix(grey, colour, saturation) gives pure grey at 0.0 and the unchanged
      // colour at 1.0. Values above 1.0 push colours further from grey; for example, 2.0 gives
      // 2·colour − grey.
      this.fragmentShader = " varying highp vec2 textureCoordinate;\n \n uniform sampler2D inputImageTexture;\n uniform lowp float saturation;\n \n // Values from \"Graphics Shaders: Theory and Practice\" by Bailey and Cunningham\n const mediump vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n \n void main()\n {\n    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n    lowp float luminance = dot(textureColor.rgb, luminanceWeighting);\n    lowp vec3 greyScaleColor = vec3(luminance);\n    \n    gl_FragColor = vec4(mix(greyScaleColor, textureColor.rgb, saturation), textureColor.w);\n     \n }";
   }

   @Override
   public String getFragmentShader() {
      return this.fragmentShader;
   }

   @Override
   protected void onInitialized() {
      super.onInitialized();
      // The lookup needs the linked program id, so it has to run after the base initialisation.
      this.saturationLocation = GLES20.glGetUniformLocation(this.getProgramId(), "saturation");
   }

   @Override
   public int getInputCount() {
      return this.textureCount;
   }

   @Override
   public boolean isCacheEnabled() {
      // The flag is set to true in the constructor and never changes, so caching is on for every
      // instance.
      return this.enabled;
   }

   @Override
   public void setState(GPUModification.State state) {
      if (state instanceof GPUModification.State.Adjustment.Saturation) {
         GPUModification.State.Adjustment.Saturation saturationState = (GPUModification.State.Adjustment.Saturation)state;
         this.saturation = saturationState.getValue();
         boolean isDefault;
         // An exact 1.0 leaves the image unchanged, so the pass is skipped. Any other value, even
         // one very close to 1.0, keeps it enabled.
         if (saturationState.getValue() == 1.0F) {
            isDefault = true;
         } else {
            isDefault = false;
         }

         this.setEnabled(!isDefault);
      }

   }

   @Override
   public GPUModification.State getState() {
      return new GPUModification.State.Adjustment.Saturation(this.saturation);
   }

   @Override
   protected void onProgramBound() {
      super.onProgramBound();
      // Uploads the current value on every bind, so a change made through setState shows up on the
      // next draw without reinitialising.
      this.setFloat(this.saturationLocation, this.saturation);
   }

   @Override
   public void destroy() {
      super.destroy();
      // Returning to 1.0 matches the neutral value the constructor sets.
      this.saturation = 1.0F;
   }
}

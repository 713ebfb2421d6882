/*
 * Implements a single-pass GPU vibrance adjustment. A fragment shader moves each pixel's colour
 * channels toward or away from its largest channel, and a float uniform sets how far. setState
 * copies the value from a Vibrance state and turns the effect on only when that value is non-zero.
 * onInit looks up the uniform location, and uploadUniforms writes the current value to that
 * location. resetParams sets the value back to zero, and getState returns it as a new Vibrance
 * state.
 */
package com.seltatia.editor.pipeline.modification.filter.adjustment;

import android.opengl.GLES20;

import com.seltatia.editor.pipeline.modification.BaseModification;
import com.seltatia.editor.pipeline.modification.GPUModification;

import java.nio.FloatBuffer;

public final class VibranceModification extends BaseModification {
    private final boolean enabled;
    private final String fragmentShader;
    private final int passCount;
    /**
     * Uniform handle found in onInit and reused on every uploadUniforms call.
     */
    private int vibranceLocation;
    private float vibrance;

    public VibranceModification(FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        super(cubeBuffer, textureBuffer);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cubeBuffer, "cubeBuffer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textureBuffer, "textureBuffer");
        enabled = true;
        passCount = 1;
        // amt = (mx - average) * (-vibrance * 3.0), and mix moves each channel toward mx by amt.
        // Example: colour (0.8, 0.4, 0.3) has average 0.5 and mx 0.8. With vibrance 0.5, amt is
        // 0.3 * -1.5 = -0.45, so green becomes 0.22, blue becomes 0.075 and red stays 0.8. A
        // positive vibrance pushes the weaker channels away from the strongest one; a negative
        // vibrance pulls them toward it.
        fragmentShader = " varying highp vec2 textureCoordinate;\n" +
                " \n" +
                " uniform sampler2D inputImageTexture;\n" +
                " uniform lowp float vibrance;\n" +
                " \n" +
                " void main()\n" +
                " {\n" +
                "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
                "    mediump float average = (color.r + color.g + color.b) / 3.0;\n" +
                "    mediump float mx = max(color.r, max(color.g, color.b));\n" +
                "    mediump float amt = (mx - average) * (-vibrance * 3.0);\n" +
                "    color.rgb = mix(color.rgb, vec3(mx), amt);\n" +
                "    gl_FragColor = color;\n" +
                "     \n" +
                " }";
    }

    @Override
    protected void onInit() {
        super.onInit();
        vibranceLocation = GLES20.glGetUniformLocation(getProgram(), "vibrance");
    }

    @Override
    public void resetParams() {
       super.resetParams();
       // At zero, amt is 0 in the shader, so mix returns the input colour unchanged.
       vibrance = 0.0f;
    }

    @Override
    public void setState(GPUModification.State state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        // States of any other type are ignored and leave the current value in place.
        if (!(state instanceof GPUModification.State.Adjustment.Vibrance)) {
            return;
        }
        GPUModification.State.Adjustment.Vibrance vibranceState = (GPUModification.State.Adjustment.Vibrance)state;
        vibrance = vibranceState.getValue();
        // A value of zero leaves pixels unchanged, so the modification is marked inactive in that
        // case.
        setActive(vibranceState.getValue() != 0.0f);
    }

    @Override
    public int getPassCount() { return passCount; }

    @Override
    public boolean isEnabled() { return enabled; }

    @Override
    public GPUModification.State getState() { return new GPUModification.State.Adjustment.Vibrance(vibrance); }

    @Override
    public String getFragmentShader() { return fragmentShader; }

    @Override
    protected void uploadUniforms() {
        super.uploadUniforms();
        // Sends the latest value from setState or resetParams to the location looked up in onInit.
        setFloat(vibranceLocation, vibrance);
    }
}

/*
 * Wraps a pass-through GLES2 shader program. draw builds the program on first use, binds the given
 * texture to unit 0 and draws four vertices as a triangle strip. release deletes the program so
 * the next draw rebuilds it. programId being non-zero is what marks the program as built, and
 * every call must run on the thread whose GL context is current.
 */
package app.render;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * A GLES2 program that draws a texture unchanged onto the current framebuffer, over the viewport
 * width x height. The program is built on the GL thread at the first draw after a release.
 */
public class ViewSize {
    public static final String VERTEX_SHADER =
            "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";
    public static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    public int programId;
    public int width;
    public int height;
    public boolean initialized;
    private int positionAttribute;
    private int texCoordAttribute;
    private int textureUniform;

    /**
     * Compiles one shader and returns its handle. On failure it deletes the shader before
     * throwing, so the exception carries the driver's info log and the failed handle is not kept.
     */
    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new IllegalStateException("Shader compile failed: " + log);
        }
        return shader;
    }

    private void buildProgram() {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        // Attached shaders are only flagged for deletion and are freed together with the program,
        // so deleting them right after linking drops the extra handles without affecting the link.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // A failed link deletes the program and throws before programId is assigned, so programId
        // stays 0 and the next draw tries to build again.
        if (status[0] == 0) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new IllegalStateException("Program link failed: " + log);
        }
        programId = program;
        // Locations are looked up by the variable names in the shader sources above, so renaming a
        // shader variable means changing these strings too.
        positionAttribute = GLES20.glGetAttribLocation(program, "position");
        texCoordAttribute = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        textureUniform = GLES20.glGetUniformLocation(program, "inputImageTexture");
        initialized = true;
    }

    /**
     * Draws textureId as a triangle strip of four corners: cubeBuffer holds the (x, y) positions
     * and textureBuffer the (s, t) texture coordinates. A non-positive id draws nothing.
     */
    public void draw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (textureId <= 0) {
            return;
        }
        // programId, not initialized, decides whether to build; release resets both, so a new
        // context gets a fresh program.
        if (programId == 0) {
            buildProgram();
        }
        GLES20.glUseProgram(programId);
        // The Java binding reads a client buffer from its current position, so rewinding is
        // required; a buffer left advanced by an earlier write would shift every vertex.
        cubeBuffer.position(0);
        // Two floats per vertex with stride 0 means cubeBuffer needs at least eight floats. For
        // example, the corner pairs (-1,-1), (1,-1), (-1,1), (1,1) in that strip order cover the
        // whole viewport.
        GLES20.glVertexAttribPointer(positionAttribute, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(positionAttribute);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordAttribute, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(texCoordAttribute);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // The sampler is set to unit 0 to match the glActiveTexture(GL_TEXTURE0) call above; with
        // a different unit the shader would sample whatever texture is bound there.
        GLES20.glUniform1i(textureUniform, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Attribute arrays and the texture binding are reset after drawing so later GL code in the
        // same context does not inherit them.
        GLES20.glDisableVertexAttribArray(positionAttribute);
        GLES20.glDisableVertexAttribArray(texCoordAttribute);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** Deletes the program; the next draw builds it again (for a new EGL surface). */
    public void release() {
        // Deleting needs this object's GL context current on the calling thread. programId is
        // zeroed even when it was already 0, so calling release twice is harmless.
        if (programId != 0) {
            GLES20.glDeleteProgram(programId);
        }
        programId = 0;
        initialized = false;
    }
}

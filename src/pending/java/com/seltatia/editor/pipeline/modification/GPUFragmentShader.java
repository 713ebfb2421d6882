/*
 * Base for a GPU image modification that draws its input texture through a fragment shader into a
 * new texture. apply checks that the modification is enabled, looks in a small output cache, and
 * builds the GL program lazily on first use. It then renders off-screen and returns the result as
 * a new GPUTexture. Subclasses can replace the shader sources and hook into setup through
 * onInitialized, before each draw through onProgramBound, and after it through onPreRender. Every
 * GL call must run on the GL thread, and destroy releases the program and all cached textures.
 */
package com.seltatia.editor.pipeline.modification;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.seltatia.editor.pipeline.GPUTexture;
import com.seltatia.gl.GlErrorChecker;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class GPUFragmentShader implements GPUModification, ShaderLifecycle {
    /**
     * Stays zero until initProgram runs, and is deleted again in destroy.
     */
    private int programId;
    private boolean outputCached;
    private int width;
    private int height;
    private int imageUniform;
    /**
     * When null, each draw allocates a fresh output texture; when set, every draw renders into
     * that same texture id.
     */
    private Integer overrideTextureId;
    /**
     * Starts false, so apply passes inputs through unchanged until setEnabled(true) is called.
     */
    private boolean enabled;
    private int textureCoordAttrib;
    private int positionAttrib;
    private boolean initialized;
    private final FloatBuffer cubeBuffer;
    private final FloatBuffer textureBuffer;
    private final ShaderParameters parameters;
    private final String fragmentShaderSource;
    private final String vertexShaderSource;
    private final int inputCount;
    /**
     * Insertion-ordered, so the first element is always the oldest entry and is the one evicted.
     */
    private final LinkedHashSet<CacheEntry> cacheEntries;

    @Override
    public Object apply(GPUTexture texture, Continuation<? super GPUTexture> continuation) {
        int id;
        if (!this.isEnabled()) {
            return texture;
        } else {
            GPUFragmentShader.CacheEntry cache;
            if (this.isCacheEnabled()) {
                // A cached output is reused only when exactly one entry matches the input and current state.
                cache = null;
                boolean found = false;
                Iterator<CacheEntry> iterator = this.cacheEntries.iterator();
                while (iterator.hasNext()) {
                    CacheEntry entry = iterator.next();
                    if (Intrinsics.areEqual(entry.getInput(), texture) && Intrinsics.areEqual(
                            entry.getState(),
                            this.getState()
                    )) {
                        if (found) {
                            cache = null;
                            break;
                        }
                        found = true;
                        cache = entry;
                    }
                }

                if (cache != null) {
                    // Hands back a copy made through GPUTexture.copy$default rather than the
                    // stored entry object.
                    return GPUTexture.copy$default(cache.getOutput(), 0, 0, 0, null, false, true, 15, null);
                }
            }

            com.seltatia.gl.GlThreadChecker.checkGlThread();
            // Size is taken from the input before the program is built, so onInitialized and later
            // draws see the current dimensions.
            this.width = texture.getWidth();
            this.height = texture.getHeight();
            if (!this.initialized) {
                this.initProgram();
            }

            this.checkInput(texture);
            id = this.renderToTexture(texture.getId());
            // Runs only after the draw has finished, just before the output is wrapped.
            this.onPreRender();
            GPUTexture outTexture = new GPUTexture(id, texture.getWidth(), texture.getHeight(), texture.getQuality(), true, this.isCacheEnabled());
            if (this.isCacheEnabled()) {
                // With the default input count of 1, a single existing entry gives size 1 >= 1, so
                // it is evicted and its texture deleted before the new entry is added, keeping at
                // most one entry.
                while (this.cacheEntries.size() >= this.getInputCount()) {
                    cache = CollectionsKt.first(this.cacheEntries);
                    com.seltatia.gl.utils.GlResourceReleaser.deleteTextures(new int[]{cache.getOutput().getId()});
                    this.cacheEntries.remove(cache);
                }

                this.cacheEntries.add(new GPUFragmentShader.CacheEntry(texture, this.getState(), outTexture));
            }

            // An input that reports isModified and is not cached is deleted once it has been drawn
            // from, because only the returned output is passed on.
            if (texture.isModified() && !texture.isCached()) {
                com.seltatia.gl.utils.GlResourceReleaser.deleteTextures(new int[]{texture.getId()});
            }

            return outTexture;
        }
    }

    /**
     * Each setter stores its value in the shared ShaderParameters under the given id.
     */
    public void setFloat(int id, float value) {
        this.parameters.setFloat(id, value);
    }

    public void setInt(int id, int value) {
        this.parameters.setInt(id, value);
    }

    public void setPoint(int id, PointF point) {
        this.parameters.setPoint(id, point);
    }

    public void setFloatArray(int id, float[] value) {
        this.parameters.setFloatArray(id, value);
    }

    public void setVec2Array(int id, float[] value) {
        this.parameters.setVec2Array(id, value);
    }

    public void setVec3Array(int id, float[] value) {
        this.parameters.setVec3Array(id, value);
    }

    /**
     * Hook for subclasses to validate the input before drawing; the default accepts anything.
     */
    protected void checkInput(GPUTexture texture) {
    }

    protected final int getWidth() {
        return this.width;
    }

    protected final int getHeight() {
        return this.height;
    }

    protected final Integer getOverrideTextureId() {
        return this.overrideTextureId;
    }

    protected final void setOverrideTextureId(Integer textureId) {
        this.overrideTextureId = textureId;
    }

    protected final int getProgramId() {
        return this.programId;
    }

    /**
     * Returns -1 without drawing if the program is not built. apply always initializes first, so
     * this case occurs only when called from elsewhere.
     */
    private final int renderToTexture(int inputTextureId) {
        if (!this.initialized) {
            return -1;
        } else {
            int outputId;
            if (this.overrideTextureId == null) {
                outputId = com.seltatia.gl.utils.GlResourceReleaser.createTexture(this.width, this.height);
            } else {
                outputId = this.overrideTextureId.intValue();
            }

            // A temporary framebuffer is created for each call and deleted at the end; only the
            // output texture outlives it.
            int[] fb = new int[1];
            GLES20.glGenFramebuffers(fb.length, fb, 0);
            GlErrorChecker.DefaultImpls.checkGlError(GlErrorChecker.INSTANCE, "[onDraw] Buffer init 1", null, 2, null);
            GLES20.glBindFramebuffer(36160, fb[0]);
            GlErrorChecker.DefaultImpls.checkGlError(GlErrorChecker.INSTANCE, "[onDraw] Buffer init 2", null, 2, null);
            GLES20.glFramebufferTexture2D(36160, 36064, 3553, outputId, 0);
            GlErrorChecker.DefaultImpls.checkGlError(GlErrorChecker.INSTANCE, "[onDraw] Buffer init 3", null, 2, null);
            int position = GLES20.glCheckFramebufferStatus(36160);
            // If the status check does not return the expected value, this throws before anything
            // is drawn.
            if (position != 36053) {
                throw new IllegalStateException("GPUFragmentShader - frame buffer was not created");
            } else {
                GLES20.glDisable(2929);
                GLES20.glViewport(0, 0, this.width, this.height);
                GLES20.glUseProgram(this.programId);
                // Runs while the program is bound, so subclasses can upload their uniforms here.
                this.onProgramBound();
                ((Buffer) this.cubeBuffer).position(0);
                // Two components per vertex with four vertices drawn, so each buffer must hold at
                // least 8 floats.
                GLES20.glVertexAttribPointer(this.positionAttrib, 2, 5126, false, 0, (Buffer) this.cubeBuffer);
                GLES20.glEnableVertexAttribArray(this.positionAttrib);
                ((Buffer) this.textureBuffer).position(0);
                GLES20.glVertexAttribPointer(this.textureCoordAttrib, 2, 5126, false, 0, (Buffer) this.textureBuffer);
                GLES20.glEnableVertexAttribArray(this.textureCoordAttrib);
                // The input is bound to texture unit 0 and the sampler uniform points at that
                // unit; with -1, nothing is sampled.
                if (inputTextureId != -1) {
                    GLES20.glActiveTexture(33984);
                    GLES20.glBindTexture(3553, inputTextureId);
                    GLES20.glUniform1i(this.imageUniform, 0);
                }

                GLES20.glDrawArrays(5, 0, 4);
                GLES20.glDisableVertexAttribArray(this.positionAttrib);
                GLES20.glDisableVertexAttribArray(this.textureCoordAttrib);
                GlErrorChecker.DefaultImpls.checkGlError(GlErrorChecker.INSTANCE, "[onDraw] After draw", null, 2, null);
                GLES20.glFlush();
                GLES20.glUseProgram(0);
                // The output is detached and the bindings reset, so later GL work does not draw
                // into this texture.
                GLES20.glFramebufferTexture2D(36160, 36064, 3553, 0, 0);
                GLES20.glBindTexture(3553, 0);
                GLES20.glBindFramebuffer(36160, 0);
                GLES20.glDeleteFramebuffers(fb.length, fb, 0);
                return outputId;
            }
        }
    }

    private final void initProgram() {
        // Uses the overridable getters, so a subclass's own shader sources take effect. Both
        // sources must declare the attribute and uniform names looked up below.
        this.programId = com.seltatia.gl.utils.GlResourceReleaser.createProgram(this.getVertexShader(), this.getFragmentShader());
        this.positionAttrib = GLES20.glGetAttribLocation(this.programId, "position");
        this.imageUniform = GLES20.glGetUniformLocation(this.programId, "inputImageTexture");
        this.textureCoordAttrib = GLES20.glGetAttribLocation(this.programId, "inputTextureCoordinate");
        // The hook runs before initialized is set, so it still sees the object in its setup state.
        this.onInitialized();
        this.initialized = true;
    }

    // Called once after the program has been created and its locations looked up.
    protected void onInitialized() {
    }

    // Called right after the program is bound, before drawing.
    protected void onProgramBound() {
    }

    protected void onPreRender() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isCacheEnabled() {
        return this.outputCached;
    }

    public int getInputCount() {
        return this.inputCount;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Afterwards the object is disabled and uninitialized. A later setEnabled(true) followed by
     * apply rebuilds the program, and cached outputs are gone.
     */
    @Override
    public void destroy() {
        com.seltatia.gl.GlThreadChecker.checkGlThread();
        this.setEnabled(false);
        Iterator<CacheEntry> iterator = this.cacheEntries.iterator();

        while (iterator.hasNext()) {
            GPUFragmentShader.CacheEntry entry = iterator.next();
            int[] textures = new int[]{entry.getOutput().getId()};
            com.seltatia.gl.utils.GlResourceReleaser.deleteTextures(textures);
        }

        this.cacheEntries.clear();
        this.initialized = false;
        GLES20.glDeleteProgram(this.programId);
    }

    public String getVertexShader() {
        return this.vertexShaderSource;
    }

    public String getFragmentShader() {
        return this.fragmentShaderSource;
    }

    public GPUFragmentShader(FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        this.cubeBuffer = cubeBuffer;
        this.textureBuffer = textureBuffer;
        this.parameters = new ShaderParameters();
        // The default shader pair samples the input at each interpolated coordinate, copying the
        // image unchanged.
        this.fragmentShaderSource = "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}";
        this.vertexShaderSource = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}";
        this.inputCount = 1;
        this.cacheEntries = new LinkedHashSet<>();
    }

    /**
     * Records one render: the input texture, the modification state at that time, and the output
     * produced. Equality and hash cover all three fields, so the set merges identical entries.
     */
    private static final class CacheEntry {
        private final GPUTexture input;
        private final GPUModification.State state;
        private final GPUTexture output;

        public final GPUTexture getInput() {
            return this.input;
        }

        public final GPUModification.State getState() {
            return this.state;
        }

        public final GPUTexture getOutput() {
            return this.output;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof GPUFragmentShader.CacheEntry)) {
                    return false;
                }

                GPUFragmentShader.CacheEntry other = (GPUFragmentShader.CacheEntry) obj;
                if (!Intrinsics.areEqual(this.input, other.input)
                        || !Intrinsics.areEqual(this.state, other.state)
                        || !Intrinsics.areEqual(this.output, other.output)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Combines the three field hashes with multiplier 31, for example input 1, state 2 and
            // output 3 give (1*31+2)*31+3 = 1026. Any null field throws here.
            return (this.input.hashCode() * 31 + this.state.hashCode()) * 31 + this.output.hashCode();
        }

        @Override
        public String toString() {
            return "Cache(input=" + this.input + ", state=" + this.state + ", output=" + this.output + ")";
        }

        public CacheEntry(GPUTexture input, GPUModification.State state, GPUTexture output) {
            this.input = input;
            this.state = state;
            this.output = output;
        }
    }
}

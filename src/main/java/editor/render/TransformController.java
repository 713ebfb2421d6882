/*
 * Holds the image transform, an offset and scale with a rotation fixed at zero, all in normalized
 * device coordinates. It maps baseCorners through that transform into four quad corners and writes
 * them, with textureCorners, into EditorRenderer's buffers. After changing offset or scale,
 * callers run updateBuffers and request a render on glView, while animateTo moves there gradually
 * through a ValueAnimator and TransformAnimationListener. fitToBounds and resetZoom derive a
 * visible rectangle from view size, aspect and zoom. fitToBounds shifts the quad to cover that
 * rectangle, and resetZoom recentres on it at the zoom scale.
 */
package editor.render;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;


import kotlin.jvm.internal.Intrinsics;

import coroutine.context.ContextColors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import geometry.PointMath;

public final class TransformController {
    /**
     * Called inside updateBuffers after transformedCorners is recomputed and before the renderer
     * buffers are written.
     */
    public Function0 onUpdate;

    public final GLSurfaceView glView;

    public int imageWidth;

    public int imageHeight;

    /**
     * Passed as the aspect argument to rotatedX and rotatedY, where it weights the cross terms
     * between x and y. toImageSpace divides its tan terms by it as well.
     */
    public float baseScale;

    /**
     * Only one animation runs at a time, because animateTo and fitToBounds cancel the previous one
     * first.
     */
    public ValueAnimator animator;
    public Function1 onScaleChanged;
    public Function1 onRotationChanged;

    /**
     * Added to each rotated corner before scaling, so an offset of 0.1 at scale 2 moves the quad
     * by 0.2.
     */
    public PointF offset;
    public float scale;
    /**
     * Multiplies viewHeight in computeScale and computeVisibleRect to shrink the usable area's
     * height.
     */
    public float aspectRatio;

    /**
     * transformCorners reads indices 0 to 3, so this needs at least four points before
     * updateBuffers runs. It starts empty.
     */
    public PointF[] baseCorners;
    /**
     * The corners from the last updateBuffers. fitToBounds clamps against them, so they must be
     * current before it is called.
     */
    public PointF[] transformedCorners;

    public PointF[] textureCorners;

    public int viewHeight;
    /**
     * A value above zero replaces the image's width-to-height ratio. The default -1 means the
     * image size is used.
     */
    public float customAspect;

    public int viewWidth;

    public final EditorRenderer renderer;
    /**
     * The target scale for resetZoom and the divisor that turns scale into a visible-rect ratio.
     */
    public float zoom;

    /**
     * Corner order is bottom-left, bottom-right, top-left, top-right, the same order rectToCorners
     * produces.
     */
    public static final float[] QUAD_VERTICES = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};

    public static final float[] QUAD_TEX_COORDS = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};

    /**
     * Same corner order as QUAD_TEX_COORDS with v flipped, which mirrors the texture vertically.
     */
    public static final float[] QUAD_TEX_COORDS_ROTATED = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};

    public TransformController(EditorRenderer editorRenderer, GLSurfaceView gLSurfaceView) {
        Intrinsics.checkNotNullParameter(gLSurfaceView, "glSurfaceView");
        this.renderer = editorRenderer;
        this.glView = gLSurfaceView;
        this.baseScale = 1.0f;
        this.offset = new PointF();
        this.scale = 1.0f;
        this.aspectRatio = 1.0f;
        this.baseCorners = new PointF[0];
        this.transformedCorners = new PointF[0];
        this.textureCorners = new PointF[0];
        this.zoom = 1.0f;
        this.customAspect = -1.0f;
    }

    /**
     * Returns 1 - f2 when f is nonzero and f2 otherwise. For example, mirror(1, 0.25) is 0.75.
     */
    public static float mirror(float f, float f2) {
        return f != 0.0f ? 1 - f2 : f2;
    }

    /**
     * Mask bit 4 swaps in the controller's current offset and bit 8 its scale. fitToBounds passes
     * 60, which is 4+8+16+32, so both are used. Recursion starts from a zero shift at depth 0.
     */
    public static PointF clampToQuadDefault(TransformController transformController, PointF[] bounds, PointF[] corners, PointF offset, float scale, int mask) {
        if ((mask & 4) != 0) {
            offset = transformController.offset;
        }
        PointF startOffset = offset;
        if ((mask & 8) != 0) {
            scale = transformController.scale;
        }
        return transformController.clampToQuad(bounds, corners, startOffset, scale, new PointF(), 0);
    }

    // The rotation is fixed at zero degrees, normalized into [0, 360).
    public static float rotationDegrees() {
        float f = 360;
        return ((0.0f % f) + f) % f;
    }

    /**
     * Scale multiplies the offset along with the rotated point. Example: point (1,0), angle 0,
     * offset (0.2,0), scale 2 gives (2.4, 0).
     */
    public static PointF rotateAndScale(PointF point, float aspect, float degrees, PointF offset, float scale) {
        return new PointF((rotatedX(point, aspect, degrees) + offset.x) * scale, (rotatedY(point, aspect, degrees) + offset.y) * scale);
    }

    /**
     * Degrees become radians. The aspect divides the y term here and multiplies the x term in
     * rotatedY, so a rotation keeps its shape when x and y units differ. At angle 0 this returns
     * point.x unchanged.
     */
    public static float rotatedX(PointF point, float aspect, float degrees) {
        return (point.x * ((float) Math.cos((degrees * 3.1415927f) / 180))) - ((point.y * ((float) Math.sin((degrees * 3.1415927f) / 180))) / aspect);
    }

    public static float rotatedY(PointF point, float aspect, float degrees) {
        return (point.x * ((float) Math.sin((degrees * 3.1415927f) / 180)) * aspect) + (point.y * ((float) Math.cos((degrees * 3.1415927f) / 180)));
    }

    public final void animateTo(PointF pointF, float f, long j, Function0 animationEndCallback) {
        // Start values are captured before the running animation is cancelled, so a new animation
        // continues from wherever the old one stopped.
        PointF startOffset = this.offset;
        float startScale = this.scale;
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(j);
        ValueAnimator valueAnimator2 = this.animator;
        if (valueAnimator2 != null) {
            valueAnimator2.addUpdateListener(new TransformAnimationListener(this, startOffset, pointF, startScale, f));
        }
        ValueAnimator valueAnimator3 = this.animator;
        if (valueAnimator3 != null) {
            // ValueAnimator also calls onAnimationEnd after cancel, so this callback still fires
            // when a later animateTo or fitToBounds cancels this animation.
            valueAnimator3.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (animationEndCallback != null) {
                        animationEndCallback.invoke();
                    }
                }
            });
        }
        ValueAnimator valueAnimator4 = this.animator;
        if (valueAnimator4 != null) {
            valueAnimator4.start();
        }
    }

    public final PointF[] transformCorners(float f, PointF pointF) {
        float rotation = rotationDegrees();
        // Working on copies keeps rotateAndScale from touching baseCorners. Only the first four
        // entries are mapped, and any extra ones are dropped.
        PointF[] copies = new PointF[this.baseCorners.length];
        int count = this.baseCorners.length;
        for (int i = 0; i < count; i++) {
            copies[i] = new PointF();
        }
        int length = this.baseCorners.length;
        for (int i = 0; i < length; i++) {
            PointF target = copies[i];
            PointF source = this.baseCorners[i];
            target.x = source.x;
            target.y = source.y;
        }
        return new PointF[]{rotateAndScale(copies[0], this.baseScale, rotation, pointF, f), rotateAndScale(copies[1], this.baseScale, rotation, pointF, f), rotateAndScale(copies[2], this.baseScale, rotation, pointF, f), rotateAndScale(copies[3], this.baseScale, rotation, pointF, f)};
    }

    public final PointF[] rectToCorners(RectF rectF) {
        // The rectangle's bottom edge forms the first pair because toNormalized flips y. On a 1000
        // x 1000 view, rect (0,0,1000,1000) gives (-1,-1), (1,-1), (-1,1), (1,1).
        return new PointF[]{toNormalized(new PointF(rectF.left, rectF.bottom)), toNormalized(new PointF(rectF.right, rectF.bottom)), toNormalized(new PointF(rectF.left, rectF.top)), toNormalized(new PointF(rectF.right, rectF.top))};
    }

    /**
     * Fits the image, or a 1 by 1/customAspect box, into the view and rounds the fitted height to
     * whole pixels. It returns the usable height viewHeight*aspectRatio over that height, capped
     * at 1. Example: view 1000 x 2000, image 500 x 1000 gives fit factor 2 and height 2000, so
     * aspectRatio 0.5 returns 0.5.
     */
    public final float computeScale() {
        float width;
        float height = this.customAspect;
        if (height > 0.0f) {
            width = 1.0f;
            height = 1.0f / height;
        } else {
            width = this.imageWidth;
            height = this.imageHeight;
        }
        return Math.min(this.viewHeight * this.aspectRatio / ((float) Math.rint(Math.min(this.viewWidth / width, this.viewHeight / height) * height)), 1.0f) * 1.0f * 1.0f;
    }

    /**
     * Inverts rotateAndScale by dividing by scale, subtracting offset and undoing the rotation. At
     * the fixed angle 0, tan is 0 and cos is 1, so it reduces to p/scale - offset. Example: p
     * (0.6,0), scale 2, offset (0.1,0) gives (0.2,0).
     */
    public final PointF toImageSpace(PointF pointF) {
        PointF result = new PointF();
        float angle = (rotationDegrees() * 3.1415927f) / 180;
        float x = pointF.x;
        float currentScale = this.scale;
        float shiftedX = (x / currentScale) - this.offset.x;
        float y = pointF.y;
        float skewedX = shiftedX + ((((float) Math.tan(angle)) * y) / (currentScale * this.baseScale));
        PointF currentOffset = this.offset;
        result.x = (skewedX - ((currentOffset.y * ((float) Math.tan(angle))) / this.baseScale)) / (((float) Math.cos(angle)) + (((float) Math.tan(angle)) * ((float) Math.sin(angle))));
        result.y = (((y / this.scale) - currentOffset.y) + (((float) Math.tan(angle)) * this.offset.x * this.baseScale) - ((((float) Math.tan(angle)) * pointF.x * this.baseScale) / this.scale)) / (((float) Math.cos(angle)) + (((float) Math.tan(angle)) * ((float) Math.sin(angle))));
        return result;
    }

    /**
     * Maps pixels to -1..1 and flips y because pixel y grows downward. Example: width 1000 maps x
     * 250 to -0.5.
     */
    public final PointF toNormalized(PointF pointF) {
        return new PointF(((pointF.x / this.viewWidth) * 2) + (-1), ((1 - (pointF.y / this.viewHeight)) * 2) + (-1));
    }

    public final void fitToBounds(boolean animate, Function0 animationEndCallback) {
        // The shift is computed from the offset and corners as they stand, before any running
        // animation is cancelled.
        PointF pointF = clampToQuadDefault(this, rectToCorners(computeVisibleRect(this.scale)), this.transformedCorners, null, 0.0f, 60);
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // The animated path takes 200 ms. The immediate path applies the shift, rebuilds the
        // buffers and requests a render.
        if (animate) {
            animateTo(PointMath.plus(this.offset, pointF), this.scale, 200L, animationEndCallback);
            return;
        }
        this.offset = PointMath.plus(this.offset, pointF);
        updateBuffers();
        this.glView.requestRender();
    }

    // Accumulates the shift that moves the corners back over the bounds, recursing at most four times.
    public final PointF clampToQuad(PointF[] bounds, PointF[] corners, PointF offset, float f, PointF accumulated, int depth) {
        // Bounds follow rectToCorners order: 0 is bottom-left, 1 bottom-right, 2 top-left, 3
        // top-right.
        PointF bound0 = bounds[0];
        PointF bound1 = bounds[1];
        PointF bound2 = bounds[2];
        PointF bound3 = bounds[3];
        PointF lowest = corners[0];
        PointF rightmost = corners[1];
        PointF leftmost = corners[2];
        PointF highest = corners[3];
        // Picks the lowest corner (ties to smaller x), rightmost (ties to lower y), leftmost (ties
        // to higher y) and highest (ties to larger x). At rotation 0 these are bottom-left,
        // bottom-right, top-left and top-right, matching the bounds order. Starting from
        // corners[0..3] requires four corners.
        for (PointF corner : corners) {
            float cornerY = corner.y;
            float lowestY = lowest.y;
            if (cornerY < lowestY) {
                lowest = corner;
            } else if (cornerY == lowestY && corner.x < lowest.x) {
                lowest = corner;
            }
            float cornerX = corner.x;
            float rightmostX = rightmost.x;
            if (cornerX > rightmostX) {
                rightmost = corner;
            } else if (cornerX == rightmostX && cornerY < rightmost.y) {
                rightmost = corner;
            }
            float leftmostX = leftmost.x;
            if (cornerX < leftmostX) {
                leftmost = corner;
            } else if (cornerX == leftmostX) {
                float leftmostY = leftmost.y;
                if (cornerY > leftmostY) {
                    leftmost = corner;
                }
            }
            float highestY = highest.y;
            if (cornerY > highestY) {
                highest = corner;
            } else if (cornerY == highestY) {
                float highestX = highest.x;
                if (cornerX > highestX) {
                    highest = corner;
                }
            }
        }
        PointF[] extremes = {lowest, rightmost, leftmost, highest};
        // Only the first failing test on each axis sets a correction. The gap is divided by f
        // because rotateAndScale multiplies the offset by the scale. Example: bound0.x -1,
        // lowest.x -0.8, f 2 gives -0.1, which moves the corners by -0.2 on screen.
        PointF correction = new PointF();
        PointF firstX = extremes[0];
        float x0 = firstX.x;
        if (x0 > bound0.x) {
            correction.x = (bound0.x - x0) / f;
        } else {
            PointF secondX = extremes[1];
            float x1 = secondX.x;
            float boundX1 = bound1.x;
            if (x1 < boundX1) {
                correction.x = (boundX1 - x1) / f;
            } else {
                PointF thirdX = extremes[2];
                float x2 = thirdX.x;
                float boundX2 = bound2.x;
                if (x2 > boundX2) {
                    correction.x = (boundX2 - x2) / f;
                } else {
                    PointF fourthX = extremes[3];
                    float x3 = fourthX.x;
                    float boundX3 = bound3.x;
                    if (x3 < boundX3) {
                        correction.x = (boundX3 - x3) / f;
                    }
                }
            }
        }
        // A lowest or rightmost corner above its bound moves the quad down. A leftmost or highest
        // corner below its bound moves it up.
        PointF firstY = extremes[0];
        float y0 = firstY.y;
        float boundY0 = bound0.y;
        if (y0 > boundY0) {
            correction.y = (boundY0 - y0) / f;
        } else {
            PointF secondY = extremes[1];
            float y1 = secondY.y;
            float boundY1 = bound1.y;
            if (y1 > boundY1) {
                correction.y = (boundY1 - y1) / f;
            } else {
                PointF thirdY = extremes[2];
                float y2 = thirdY.y;
                float boundY2 = bound2.y;
                if (y2 < boundY2) {
                    correction.y = (boundY2 - y2) / f;
                } else {
                    PointF fourthY = extremes[3];
                    float y3 = fourthY.y;
                    float boundY3 = bound3.y;
                    if (y3 < boundY3) {
                        correction.y = (boundY3 - y3) / f;
                    }
                }
            }
        }
        // Gaps under 1e-5 are zeroed so float noise cannot keep the recursion going.
        if (Math.abs(correction.x) < 1.0E-5d) {
            correction.x = 0.0f;
        }
        if (Math.abs(correction.y) < 1.0E-5d) {
            correction.y = 0.0f;
        }
        // Corners are rebuilt from the original offset plus the total shift and checked again.
        // Recursion stops at zero correction or at depth 4, whose correction is not added.
        if (!correction.equals(0.0f, 0.0f) && depth < 4) {
            PointF next = PointMath.plus(accumulated, correction);
            return clampToQuad(bounds, transformCorners(f, PointMath.plus(offset, next)), offset, f, next, depth + 1);
        }
        return accumulated;
    }

    public final RectF computeVisibleRect(float f) {
        // The usable area is the view width by viewHeight*aspectRatio.
        RectF rectF = new RectF(0.0f, 0.0f, this.viewWidth, this.viewHeight * this.aspectRatio);
        float aspect = this.customAspect;
        // The negated test also sends NaN to the image ratio.
        if (!(aspect > 0.0f)) {
            aspect = (float) this.imageWidth / this.imageHeight;
        }
        // A box of the chosen aspect is fitted to the area, scaled by f/zoom, centred and clipped.
        // Example: area 1000 x 1000, aspect 2, f equal to zoom gives (0,250,1000,750). Doubling f
        // grows the box to 2000 x 1000, clipped to the full area.
        float ratio = f / this.zoom;
        float width;
        float height;
        if (aspect > rectF.width() / rectF.height()) {
            width = rectF.width() * ratio;
            height = width / aspect;
        } else {
            height = ratio * rectF.height();
            width = height * aspect;
        }
        float halfWidth = width / 2;
        float halfHeight = height / 2;
        return new RectF(Math.max(rectF.left, rectF.centerX() - halfWidth), Math.max(rectF.top, rectF.centerY() - halfHeight), Math.min(rectF.right, rectF.centerX() + halfWidth), Math.min(rectF.bottom, rectF.centerY() + halfHeight));
    }

    public final void resetZoom(boolean animate, Function0 animationEndCallback) {
        float rotation = rotationDegrees();
        PointF[] pointFArrRectToCorners = rectToCorners(computeVisibleRect(this.scale));
        // The centre is the midpoint of the bottom-left and top-right corners. It is divided by
        // zoom because scale becomes zoom and multiplies the offset. Example: aspectRatio 0.8 on a
        // 1000 px tall view centres at y 0.2, so zoom 2 gives 0.1.
        PointF sum = PointMath.plus(pointFArrRectToCorners[0], pointFArrRectToCorners[3]);
        PointF center = new PointF(sum.x / 2.0f, sum.y / 2.0f);
        PointF target = new PointF();
        target.x = (center.x / this.zoom) - rotatedX(new PointF(0.0f, 0.0f), this.baseScale, rotation);
        target.y = (center.y / this.zoom) - rotatedY(new PointF(0.0f, 0.0f), this.baseScale, rotation);
        if (animate) {
            animateTo(target, this.zoom, 300L, animationEndCallback);
            return;
        }
        // Only this immediate path calls onScaleChanged here. The animated path runs over 300 ms
        // through animateTo.
        this.offset = target;
        float f = this.zoom;
        this.scale = f;
        Function1 scaleChanged = this.onScaleChanged;
        if (scaleChanged != null) {
            scaleChanged.invoke(Float.valueOf(f));
        }
        updateBuffers();
        this.glView.requestRender();
    }

    public final void updateBuffers() {
        // Corners always come from the current scale and offset, so they must be set first.
        // Nothing here requests a render.
        this.transformedCorners = transformCorners(this.scale, this.offset);
        Function0 update = this.onUpdate;
        if (update != null) {
            update.invoke();
        }
        float[] vertices = ContextColors.toFloatArray(this.transformedCorners);
        float[] texCoords = ContextColors.toFloatArray(this.textureCorners);
        EditorRenderer editorRenderer = this.renderer;
        // clear() resets position and limit before the put, and position(0) rewinds for the draw.
        // Arrays longer than 8 floats overflow these 32-byte buffers, so textureCorners must hold
        // at most four points.
        editorRenderer.vertexBuffer.clear();
        editorRenderer.vertexBuffer.put(vertices).position(0);
        editorRenderer.texCoordBuffer.clear();
        editorRenderer.texCoordBuffer.put(texCoords).position(0);
    }
}

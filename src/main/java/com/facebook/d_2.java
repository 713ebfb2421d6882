package com.facebook;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import S3.ActivityEditorBinding;

/**
 * Animations of the editor screen (an own class of the editor, not part of the Facebook SDK).
 * Each running AnimatorSet is kept in j under its key; f(key) cancels it but keeps the key, so a
 * later set under that key starts from where the views are.
 */
public final class d_2 {
    /** Application context. */
    public final Context h;
    /** The screen's ActivityEditorBinding, set once the activity has inflated it. */
    public Object i;
    public final Map<String, AnimatorSet> j = new LinkedHashMap<>();
    public final DecelerateInterpolator k = new DecelerateInterpolator();
    /** True while the style list is shown, false once it has been hidden. */
    public boolean stylesShown = true;

    public d_2(Context context) {
        this.h = context;
    }

    public static void a(d_2 animator, boolean stylesShown) {
        animator.stylesShown = stylesShown;
    }

    private ActivityEditorBinding binding() {
        if (i == null) {
            throw new kotlin.UninitializedPropertyAccessException("lateinit property binding has not been initialized");
        }
        return (ActivityEditorBinding) i;
    }

    /** Cancels the set running under key, if any. */
    public void f(String key) {
        AnimatorSet set = j.get(key);
        if (set != null) {
            set.cancel();
        }
    }

    /** How far the style list and panel slide down when hidden: 128 dp. */
    public float h() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 128f, h.getResources().getDisplayMetrics());
    }

    /**
     * Slides the overlap tool and its icon row down out of sight over 400 ms, hides them, then
     * runs onHidden.
     */
    public void i(final Function0<Unit> onHidden) {
        final ActivityEditorBinding binding = binding();
        f("KEY_ANIM_OVERLAP_TOOL");
        final View tool = binding.vOverlapToolContainer;
        final View icons = binding.vOverlapToolIconsContainer;
        float offset = tool.getHeight() + icons.getHeight();
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(tool, "translationY", offset))
                .with(ObjectAnimator.ofFloat(icons, "translationY", offset));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tool.setVisibility(View.GONE);
                icons.setVisibility(View.GONE);
                onHidden.invoke();
            }
        });
        set.setDuration(400L);
        set.setInterpolator(k);
        j.put("KEY_ANIM_OVERLAP_TOOL", set);
        set.start();
    }

    /** Brings the top icons back to their place, fully opaque, over 400 ms. */
    public void q() {
        ActivityEditorBinding binding = binding();
        f("KEY_ANIM_TOP_ICONS");
        View topIcons = binding.vgTopIcons;
        topIcons.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(topIcons, "translationY", 0.0f))
                .with(ObjectAnimator.ofFloat(topIcons, "alpha", 1.0f));
        set.setDuration(400L);
        set.setInterpolator(k);
        j.put("KEY_ANIM_TOP_ICONS", set);
        set.start();
    }
}

/*
 * Bundles several helpers keyed on or beside one int type. startScreen opens an activity chosen by
 * type, get() builds one of two objects chosen by type, and accepts() rejects every object. The
 * static methods do not depend on type: they are index and range checks that throw on bad bounds,
 * an array growth rule, and a factory for an onboarding fragment.
 */
package app.network;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.beauty.ExceptionLogger;
import app.editor.actions.WishToActionMapper;
import app.onboarding2.ImageOnboardingFragment;

import com.seltatia.faq.FaqBackgroundActivity;
import com.seltatia.faq.FaqHowToStartActivity;
import com.seltatia.faq.FaqSaveActivity;
import com.seltatia.faq.feedback.FaqFeedbackBugActivity;

import filter.ItemFilter;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

import textutil.Strings;

public final class FaqNavigator implements Provider, ItemFilter {
    /**
     * Read by both startScreen and get(); it is public and mutable, so a later write changes what
     * both do.
     */
    public int type;

    public FaqNavigator(int type) {
        this.type = type;
    }

    // Only the listed types are kept; any other value falls back to 3.
    public FaqNavigator(int type, int variant) {
        this((type == 6 || type == 7 || type == 8 || type == 9 || type == 10 || type == 12 || type == 13 || type == 15 || type == 16 || type == 17 || type == 18 || type == 20 || type == 22 || type == 23 || type == 24 || type == 25 || type == 29) ? type : 3);
    }

    @Override // ItemFilter
    public final boolean accepts(Object obj) {
        return false;
    }

    /**
     * Types 6, 7 and 8 each open their own activity. Every other type, including 3 from the
     * fallback constructor, opens the feedback-bug screen.
     */
    public final void startScreen(Context context) {
        switch (this.type) {
            case 6:
                context.startActivity(new Intent(context, FaqBackgroundActivity.class));
                return;
            case 7:
                context.startActivity(new Intent(context, FaqHowToStartActivity.class));
                return;
            case 8:
                context.startActivity(new Intent(context, FaqSaveActivity.class));
                return;
            default:
                context.startActivity(new Intent(context, FaqFeedbackBugActivity.class));
                return;
        }
    }

    @Override // Provider
    public final Object get() {
        switch (this.type) {
            case 2:
                return new ExceptionLogger();
            default:
                return new WishToActionMapper();
        }
    }

    /**
     * Valid indices run from 0 to size - 1, so with size 4, index 4 throws; size 0 rejects every
     * index.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(Strings.concat("index: ", index, ", size: ", size));
        }
    }

    /**
     * Unlike checkElementIndex, an index equal to size passes, as for inserting at the end: with
     * size 4, index 4 passes and 5 throws.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(Strings.concat("index: ", index, ", size: ", size));
        }
    }

    /**
     * Bounds are tested before order. So -1 to -2 gives IndexOutOfBoundsException, while 3 to 2
     * with size 5 gives IllegalArgumentException; an empty range such as 2 to 2 passes.
     */
    public static void checkRangeBounds(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(Strings.concat("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
        }
    }

    /**
     * Grows by half again, or to minCapacity if that is larger: 10 and 11 give 15, while 10 and 20
     * give 20. Results above Integer.MAX_VALUE - 8 are capped there, unless minCapacity itself is
     * larger, which gives Integer.MAX_VALUE.
     */
    public static int growCapacity(int oldCapacity, int minCapacity) {
        int newCapacity = oldCapacity + (oldCapacity >> 1);
        // Written as a difference, so a sum that wrapped negative is still handled. For example,
        // old 2000000000 wraps to -1294967296, both differences wrap positive, and the result is
        // capped at 2147483639.
        if (newCapacity - minCapacity < 0) {
            newCapacity = minCapacity;
        }
        return newCapacity - 2147483639 > 0 ? minCapacity > 2147483639 ? Integer.MAX_VALUE : 2147483639 : newCapacity;
    }

    /**
     * The two images go into the arguments bundle under fixed keys. The variant and the three
     * callbacks are set on the fragment directly instead.
     */
    public static ImageOnboardingFragment newInstance(int variant, int imageBefore, int imageAfter, Function0 firstCallback, Function0 secondCallback, Function0 listener) {
        ImageOnboardingFragment fragment = new ImageOnboardingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ARGS_IMAGE_BEFORE", imageBefore);
        bundle.putInt("ARGS_IMAGE_AFTER", imageAfter);
        fragment.setThemeResId(variant);
        fragment.setPrimaryAction(firstCallback);
        fragment.setSecondaryAction(secondCallback);
        fragment.setCompletionCallback(listener);
        fragment.setArguments(bundle);
        return fragment;
    }
}

/*
 * Text watcher whose onTextChanged handles only one branch, the default, for every kind, and that
 * branch treats the target as a LibraryActivity. It compares the new text with the activity's
 * stored query. When the text goes from empty to non-empty, or from non-empty to empty, it fades
 * the search icon and animates its colour. It then stores the raw text as the new query and passes
 * a lower-cased copy to the activity's search.
 */
package app.ui.layout;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.TextInputLayout;
import com.seltatia.library.activity.LibraryActivity;

import analytics.events.LibraryActivityBinding;
import app.library.ui.SearchIconAnimator;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * Text watcher shared by several views; {@link #kind} selects which target it updates.
 *
 * @see TextWatcher
 */
public final class SearchTextWatcher implements TextWatcher {
    /**
     * The target is the LibraryActivity whose search it runs (the SearchView and TextInputLayout
     * watchers of the same shape belong to those library classes).
     */
    public final int kind;
    /**
     * Held as a KeyEvent.Callback so one field can carry whichever view or activity the kind
     * needs.
     */
    public final KeyEvent.Callback target;

    public SearchTextWatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes the kind at 3; since onTextChanged only has a default branch, this still reaches the
     * LibraryActivity path.
     */
    public SearchTextWatcher(LibraryActivity activity) {
        this.kind = 3;
        this.target = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Nothing to do after the edit; the search runs from onTextChanged.
    }

    /**
     * Left empty; the previous text is not needed because onTextChanged compares against the
     * activity's stored query instead.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * The locals tint, visibility and empty are declared here but are not read on the default
     * path.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        boolean empty;
        int tint = 0;
        int visibility = 8;
        Object obj = this.target;
        switch (this.kind) {
            default:
                // A null sequence is treated as the empty string, so clearing the field and a null
                // callback behave the same.
                String string = charSequence != null ? charSequence.toString() : "";
                LibraryActivity libraryActivity = (LibraryActivity) obj;
                // Repeated callbacks with unchanged text return without animating or searching, so
                // the search runs only once per distinct string.
                if (!Intrinsics.areEqual(string, libraryActivity.query)) {
                    // At most one of the two animation blocks runs per change. For example, query
                    // "" and new text "a" runs only this one; query "a" and new text "" runs only
                    // the next; "ab" to "abc" runs neither.
                    if (libraryActivity.query.length() == 0) {
                        LibraryActivityBinding libraryActivityBinding = libraryActivity.binding;
                        // Reading binding before it is set ends in the uninitialized-property
                        // exception; the throw null after it is never reached.
                        if (libraryActivityBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((AppCompatImageView) libraryActivityBinding.searchIcon).animate().alpha(1.0f).setInterpolator(new LinearInterpolator()).setDuration(350L).start();
                        // The colour animation runs from the first resource colour to the second
                        // over the same 350 ms as the fade, and each interpolated value goes to a
                        // SearchIconAnimator of variant 0.
                        Object[] colors = new Object[2];
                        int fromColor = ContextCompat.getColor(libraryActivity, 2131100545);
                        int toColor = ContextCompat.getColor(libraryActivity, 2131099819);
                        ArgbEvaluator evaluator = new ArgbEvaluator();
                        colors[0] = fromColor;
                        colors[1] = toColor;
                        ValueAnimator valueAnimatorOfObject = ValueAnimator.ofObject(evaluator, colors);
                        valueAnimatorOfObject.setDuration(350L);
                        valueAnimatorOfObject.addUpdateListener(new SearchIconAnimator(libraryActivity, 0));
                        valueAnimatorOfObject.start();
                    }
                    if (string.length() == 0) {
                        LibraryActivityBinding libraryActivityBinding2 = libraryActivity.binding;
                        if (libraryActivityBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((AppCompatImageView) libraryActivityBinding2.searchIcon).animate().alpha(0.0f).setInterpolator(new LinearInterpolator()).setDuration(350L).start();
                        Object[] colors2 = new Object[2];
                        int fromColor2 = ContextCompat.getColor(libraryActivity, 2131099819);
                        int toColor2 = ContextCompat.getColor(libraryActivity, 2131100545);
                        ArgbEvaluator evaluator2 = new ArgbEvaluator();
                        colors2[0] = fromColor2;
                        colors2[1] = toColor2;
                        ValueAnimator valueAnimatorOfObject2 = ValueAnimator.ofObject(evaluator2, colors2);
                        valueAnimatorOfObject2.setDuration(350L);
                        valueAnimatorOfObject2.addUpdateListener(new SearchIconAnimator(libraryActivity, 1));
                        valueAnimatorOfObject2.start();
                    }
                    // The activity keeps the text exactly as typed, so the next comparison is
                    // case-sensitive. For "Abc", query becomes "Abc" and search receives "abc".
                    String string2 = charSequence != null ? charSequence.toString() : "";
                    libraryActivity.query = string2;
                    // Locale.ROOT keeps the lower-casing the same whatever the device locale is,
                    // for example for the Turkish dotted and dotless i.
                    String lowerCase = string2.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    libraryActivity.search(lowerCase);
                }
                break;
        }
    }
}

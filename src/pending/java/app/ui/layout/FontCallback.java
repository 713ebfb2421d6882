/*
 * Receives the outcome of an asynchronous font load. On success it optionally rebuilds the
 * typeface at a fixed weight, stores it in the shared FontHolder, and applies it to the text view
 * if that view still exists. On failure it does nothing.
 */
package app.ui.layout;

import android.graphics.Typeface;
import android.widget.TextView;

import app.coroutine.FontResultCallback;
import app.ui.ViewLayoutCompat;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Applies a retrieved typeface to the text view once font loading completes.
 */
public final class FontCallback extends FontResultCallback {
    public final FontHolder fontHolder;
    public final int fontStyle;
    public final int fontWeight;
    /**
     * The view is held weakly, so a view that has been collected before the font arrives is simply
     * skipped.
     */
    public final WeakReference viewRef;

    public FontCallback(FontHolder fontHolder, int fontWeight, int fontStyle, WeakReference weakReference) {
        this.fontHolder = fontHolder;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.viewRef = weakReference;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        int weight = this.fontWeight;
        // A weight of -1 keeps the typeface as loaded. Otherwise italic comes from bit 2 of
        // fontStyle; for example, a style of 3 (bold italic) gives italic true.
        if (weight != -1) {
            typeface = WeightedTypeface.create(typeface, weight, (this.fontStyle & 2) != 0);
        }
        FontHolder fontHolder = this.fontHolder;
        // Nothing is stored or applied unless the holder still has requested set.
        if (fontHolder.requested) {
            fontHolder.typeface = typeface;
            TextView textView = (TextView) this.viewRef.get();
            if (textView != null) {
                // A laid-out view receives the typeface through a DispatchTask posted to the
                // view's queue, while a view not yet laid out gets it set immediately; both use
                // the holder's text style.
                if (ViewLayoutCompat.isLaidOut(textView)) {
                    textView.post(new DispatchTask(fontHolder, textView, typeface, fontHolder.textStyle));
                } else {
                    textView.setTypeface(typeface, fontHolder.textStyle);
                }
            }
        }
    }
}

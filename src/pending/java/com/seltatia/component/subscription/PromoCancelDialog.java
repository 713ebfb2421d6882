/*
 * Shows the dialog_promo_cancel layout with two clickable text views, vNegative and vPositive,
 * each bound to a caller-supplied callback. Companion.show creates the instance, stores both
 * callbacks through the static setters, and only then passes it to IQOIQ with the fragment manager
 * and a fixed tag. When lDOQo runs, it styles the window and attaches click listeners to views
 * found through findCachedView, which caches lookups by id in a lazily created map that o01DO
 * empties. The callbacks live only in instance fields, and a null callback is skipped, so the
 * click still calls Q01Q1.
 */
package com.seltatia.component.subscription;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.QIoIl;

import com.renrevo.R;
import com.seltatia.ext.DialogFragmentExt;

import java.util.HashMap;

/**
 * Promo cancel dialog with a negative and a positive action; each action runs its callback
 * and then dismisses the dialog.
 */
public final class PromoCancelDialog extends androidx.fragment.app.Q11D1 {

    /**
     * Set before showing by Companion.show and read only when a click happens, so a later
     * setOnNegative changes what the next click runs.
     */
    private kotlin.jvm.functions.Function0<Unit> onNegative;
    private kotlin.jvm.functions.Function0<Unit> onPositive;

    /**
     * Maps a view id to the View found under Q0OIQ(); it stays null until the first findCachedView
     * call.
     */
    private HashMap _$_findViewCache;

    /*
     * ----------------------------------------------------------------
     * STATIC
     * ----------------------------------------------------------------
     */

    public static final Companion Companion = new Companion(null);

    /*
     * ----------------------------------------------------------------
     * OVERRIDE METHOD
     * ----------------------------------------------------------------
     */

    @Override
    public View IQOIQ(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the container only supplies layout params and the inflated
        // view is returned without being added to it.
        return inflater.inflate(R.layout.dialog_promo_cancel, container, false);
    }

    @Override
    public void lDOQo(Bundle savedInstanceState) {
        super.lDOQo(savedInstanceState);
        // Passes the background_elevated color, resolved against the context from l0Q1O(), to
        // applyWindowStyle along with the fixed arguments 0, 1 and null.
        DialogFragmentExt.applyWindowStyle(this, 0, ContextCompat.getColor(l0Q1O(), R.color.background_elevated), 1, null);

        // Precondition: Q0OIQ() must already return the inflated root here, since findCachedView
        // returns null when it does not.
        TextView vNegative = (TextView) this.findCachedView(com.seltatia.R.id.vNegative);
        vNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                kotlin.jvm.functions.Function0<Unit> callback = PromoCancelDialog.this.onNegative;
                if (callback != null) {
                    callback.invoke();
                }

                // Q01Q1 runs after the callback returns, and also when no callback is set.
                PromoCancelDialog.this.Q01Q1();
            }
        });


        TextView vPositive = (TextView) this.findCachedView(com.seltatia.R.id.vPositive);
        vPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                kotlin.jvm.functions.Function0<Unit> callback = PromoCancelDialog.this.onPositive;
                if (callback != null) {
                    callback.invoke();
                }

                // Same order as the negative button: the callback first, then Q01Q1.
                PromoCancelDialog.this.Q01Q1();
            }
        });
    }

    @Override
    public void o01DO() {
        super.o01DO();
        // Emptied after super, so the next findCachedView looks views up again in whatever root
        // Q0OIQ() returns then, instead of reusing earlier ones.
        this.clearViewCache();
    }

    /*
     * ----------------------------------------------------------------
     * PUBLIC METHOD
     * ----------------------------------------------------------------
     */

    /**
     * Clear view cache
     */
    public void clearViewCache() {
        // Keeps the map object itself; before the first lookup the map is null and there is
        // nothing to clear.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // The id is boxed as an Integer key; a missing entry and a cached null both read as null,
        // so an id with no view is looked up again on each call.
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View rootView = this.Q0OIQ();
            // With no root yet it returns null and caches nothing, so a later call can still
            // succeed.
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            // The result is cached even when findViewById returned null.
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    /*
     * ----------------------------------------------------------------
     * HELPER CLASS
     * ----------------------------------------------------------------
     */

    /**
     * Factory for showing the dialog.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Creates the dialog and shows it.
         *
         * @param fm fragment manager.
         * @param onNegative callback to execute when the negative button is clicked.
         * @param onPositive callback to execute when the positive button is clicked.
         */
        public final void show(QIoIl fm, kotlin.jvm.functions.Function0<Unit> onNegative, kotlin.jvm.functions.Function0<Unit> onPositive) {
            // All three arguments must be non-null; Intrinsics throws otherwise.
            Intrinsics.checkNotNullParameter(fm, "fm");
            Intrinsics.checkNotNullParameter(onNegative, "onNegative");
            Intrinsics.checkNotNullParameter(onPositive, "onPositive");
            PromoCancelDialog dialog = new PromoCancelDialog();
            PromoCancelDialog.setOnNegative(dialog, onNegative);
            PromoCancelDialog.setOnPositive(dialog, onPositive);
            // The callbacks are stored before IQOIQ is called, so they are in place before any
            // view exists; the tag is the fixed string "PromoCancelDialog".
            dialog.IQOIQ(fm, "PromoCancelDialog");
        }
    }

    /**
     * Static accessors that take the dialog as an explicit argument; show uses the two setters.
     */
    public static final kotlin.jvm.functions.Function0 getOnNegative(PromoCancelDialog $this) {
        return $this.onNegative;
    }

    public static final void setOnNegative(PromoCancelDialog $this, kotlin.jvm.functions.Function0 callback) {
        $this.onNegative = callback;
    }

    public static final kotlin.jvm.functions.Function0 getOnPositive(PromoCancelDialog $this) {
        return $this.onPositive;
    }

    public static final void setOnPositive(PromoCancelDialog $this, kotlin.jvm.functions.Function0 callback) {
        $this.onPositive = callback;
    }
}

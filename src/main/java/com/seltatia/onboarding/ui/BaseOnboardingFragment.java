/*
 * Provides a base fragment for onboarding screens: each subclass builds its view in createView,
 * and onCreateView passes it a plain inflater or, when themeResId is set, one themed with that
 * style. The screen position is kept in the fragment arguments under ARG_INDEX. Result and cancel
 * callbacks are plain fields for subclasses to set and fire. The activity's back-press dispatcher
 * is fetched lazily on first use, which needs the fragment to be attached at that moment.
 */
package com.seltatia.onboarding.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class BaseOnboardingFragment extends Fragment {
    static final KProperty[] delegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseOnboardingFragment.class), "onBackPressedDispatcher", "getOnBackPressedDispatcher()Landroidx/activity/OnBackPressedDispatcher;"))};
    /**
     * Cleared by clearCache whenever the view is destroyed, so no entry outlives the view
     * hierarchy it came from.
     */
    private HashMap _$_findViewCache;
    /**
     * Held only in a field, not in the arguments, so a fragment that the framework recreates
     * starts with this null until it is set again.
     */
    private Function0<Unit> cancelCallback;
    private final Lazy onBackPressedDispatcherDelegate = LazyKt.lazy(new OnBackPressedDispatcherInit());
    private Function0<Unit> resultCallback;
    /**
     * Zero means no theme override; any other value is applied by onCreateView.
     */
    private int themeResId;

    static {
        new Companion(null);
    }

    public abstract View createView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    protected final Function0<Unit> getCancelCallback() {
        return this.cancelCallback;
    }

    protected final void setCancelCallback(Function0<Unit> function0) {
        this.cancelCallback = function0;
    }

    public final int getThemeResId() {
        return this.themeResId;
    }

    public final void setThemeResId(int i) {
        this.themeResId = i;
    }

    protected final Function0<Unit> getResultCallback() {
        return this.resultCallback;
    }

    protected final void setResultCallback(Function0<Unit> function0) {
        this.resultCallback = function0;
    }

    /**
     * Falls back to 0 both when there are no arguments and when ARG_INDEX was never put, so index
     * 0 and "unset" look the same.
     */
    public final int getArgIndex() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getInt("ARG_INDEX", 0);
        }
        return 0;
    }

    /**
     * Creates the arguments bundle on first use, so callers need not supply one before setting the
     * index.
     */
    public final void setArgIndex(int i) {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putInt("ARG_INDEX", i);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // With no theme set, the caller's inflater is used unchanged.
        if (this.themeResId == 0) {
            return createView(layoutInflater, viewGroup);
        }
        Context requireContext = requireContext();
        // The inflater is cloned rather than changed, so only this fragment's views pick up
        // attributes from themeResId layered over the fragment's context.
        LayoutInflater cloneInContext = layoutInflater.cloneInContext(new ContextThemeWrapper(requireContext, this.themeResId));
        Intrinsics.checkNotNullExpressionValue(cloneInContext, "localInflater");
        return createView(cloneInContext, viewGroup);
    }

    /**
     * The first call runs OnBackPressedDispatcherInit and caches its result, so later calls return
     * the same dispatcher even after detach.
     */
    protected final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        Lazy lazy = this.onBackPressedDispatcherDelegate;
        KProperty kProperty = delegates[0];
        return (OnBackPressedDispatcher) lazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown so a later onCreateView starts with an empty cache.
        clearCache();
    }

    public void clearCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    private final class OnBackPressedDispatcherInit extends Lambda<OnBackPressedDispatcher> implements Function0<OnBackPressedDispatcher> {
        OnBackPressedDispatcherInit() {
            super(0);
        }

        @Override
        public final OnBackPressedDispatcher invoke() {
            // requireActivity throws IllegalStateException if the fragment is not attached when
            // the dispatcher is first requested.
            ComponentActivity requireActivity = BaseOnboardingFragment.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            return requireActivity.getOnBackPressedDispatcher();
        }
    }

    /**
     * Has no members; the static block builds one instance and discards it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

/*
 * Supplies the values a Popup.Style needs: one fixed grace-period icon drawable and four paddings.
 * Everything is computed once in the constructor and only read back by the getters.
 */
package com.seltatia.subscription.ui.popup.graceperiod;

import android.content.Context;

import com.renrevo.R;
import com.seltatia.ext.ext.ContextDimensionsKt;
import com.seltatia.widgets.popup.Popup;

import kotlin.jvm.internal.Intrinsics;

public final class GracePeriodPopupStyle implements Popup.Style {
    private final int iconRes;
    private final int paddingStart;
    private final int paddingTop;
    private final int paddingEnd;
    private final int paddingBottom;

    /**
     * The context is used only here, to convert dp to pixels. The style keeps no reference to it
     * afterwards.
     */
    public GracePeriodPopupStyle(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.iconRes = R.drawable.ic_grace_period;
        // Each side is converted from 0 dp through dpToPx. To give one side space, change only its
        // dp argument.
        this.paddingStart = ContextDimensionsKt.dpToPx(context, 0);
        this.paddingTop = ContextDimensionsKt.dpToPx(context, 0);
        this.paddingEnd = ContextDimensionsKt.dpToPx(context, 0);
        this.paddingBottom = ContextDimensionsKt.dpToPx(context, 0);
    }

    @Override // com.seltatia.widgets.popup.Popup.Style
    public int getPaddingStart() {
        return this.paddingStart;
    }

    @Override // com.seltatia.widgets.popup.Popup.Style
    public int getPaddingTop() {
        return this.paddingTop;
    }

    @Override // com.seltatia.widgets.popup.Popup.Style
    public int getPaddingEnd() {
        return this.paddingEnd;
    }

    @Override // com.seltatia.widgets.popup.Popup.Style
    public int getPaddingBottom() {
        return this.paddingBottom;
    }

    /**
     * Returns a drawable resource id fixed in the constructor, not the drawable itself.
     */
    @Override // com.seltatia.widgets.popup.Popup.Style
    public int getIconRes() {
        return this.iconRes;
    }
}

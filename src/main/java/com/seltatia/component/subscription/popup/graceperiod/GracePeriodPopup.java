/*
 * Supplies a grace-period popup through the PopupContent interface: a title, a days-count
 * description with the days phrase colored, an icon style and a BillingIssueConfig action. The
 * constructor resolves the title and builds the style and the action once, so the later getters
 * return those same instances. Only getMessage reads resources again on every call. The popup is
 * always visible and always uses the DEFAULT placement, while dismissibility comes from the
 * caller.
 */
package com.seltatia.component.subscription.popup.graceperiod;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.renrevo.R;
import app.popup.PopupContent;
import com.seltatia.subscription.ui.popup.graceperiod.GracePeriodPopupStyle;
import com.seltatia.widgets.popup.Popup;
import popup.PopupStyle;

/**
 * Popup content shown while the subscription is in its billing grace period.
 * The number of remaining days is highlighted in the description.
 */
public final class GracePeriodPopup implements PopupContent {

    private final String title;
    private final Context context;
    private final int days;
    private final boolean dismissible;
    private final boolean enabled;
    private final PopupStyle placement;
    private final Popup.Style actionButton;
    private final BillingIssueConfig billingConfig;

    /**
     * days is the plural quantity, the displayed number and the value passed to
     * BillingIssueConfig. enabled is always true and placement always DEFAULT.
     */
    public GracePeriodPopup(Context context, String sku, String appPackage, int days, boolean dismissible) {
        super();

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(appPackage, "appPackage");

        this.enabled = true;
        this.placement = PopupStyle.DEFAULT;

        this.context = context;
        this.days = days;
        this.dismissible = dismissible;

        String title = context.getString(R.string.grace_period_active_title);
        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri…race_period_active_title)");
        this.title = title;
        this.actionButton = new GracePeriodPopupStyle(context);
        // Fixed source value passed to BillingIssueConfig along with sku, appPackage and days.
        String source = "billing_issue";
        BillingIssueConfig billingIssueConfig = new BillingIssueConfig(context, sku, appPackage, source, days);
        this.billingConfig = billingIssueConfig;
    }

    @Override
    public BillingIssueConfig getAction() {
        return this.billingConfig;
    }

    @Override
    public CharSequence getMessage() {
        Resources resources = this.context.getResources();
        int daysCount = this.days;
        // Full description: days picks the plural form and is also the number inserted into the
        // text.
        String cStr = resources.getQuantityString(R.plurals.plural_grace_period_active_description,
                daysCount, String.valueOf(daysCount));
        Intrinsics.checkNotNullExpressionValue(cStr, "context.resources.getQua….toString()\n            )");
        Resources reDays = this.context.getResources();
        int inDays = this.days;
        // The days phrase alone, built the same way from the same count; it is then searched for
        // inside the full description.
        String cDayStr = reDays.getQuantityString(R.plurals.plural_grace_period_active_description_days,
                inDays, String.valueOf(inDays));
        Intrinsics.checkNotNullExpressionValue(cDayStr, "context.resources.getQua….toString()\n            )");
        // position of the days phrase inside the full description
        int colorInx = kotlin.text.StringsKt.indexOf((CharSequence) cStr, cDayStr, 0, false);
        SpannableString spannable = new SpannableString(cStr);
        // Only a match after the first character is colored, so a phrase at index 0 or one not
        // found (-1) leaves the text plain. For example, in "Renew within 3 days" the phrase "3
        // days" starts at 13, so the span covers 13 to 19.
        if (colorInx > 0) {
           int colorIdx = ContextCompat.getColor(context, R.color.red_6);
           // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
           // span does not take the color.
           spannable.setSpan(new ForegroundColorSpan(colorIdx), colorInx, cDayStr.length() + colorInx, 33);
        }

        return spannable;
    }

    @Override
    public boolean isVisible() {
        return this.enabled;
    }

    @Override
    public PopupStyle getStyle() {
        return this.placement;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public Popup.Style getIcon() {
        return this.actionButton;
    }

    @Override
    public boolean isDismissible() {
        return this.dismissible;
    }

}

package com.seltatia.component.subscription.popup.graceperiod;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.FrameLayout;

import com.renrevo.R;

import app.util.Helpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;

/**
 * The action of a billing-issue popup: a button that opens the store's subscription page of the
 * product, where the user fixes the payment, and then hides the popup. The source and the days
 * left are what the popup was made with; the page needs neither.
 */
public final class BillingIssueConfig extends Helpers {
    private final Context context;
    private final String sku;
    private final String appPackage;

    public BillingIssueConfig(Context context, String sku, String appPackage, String source, int days) {
        this.context = context;
        this.sku = sku;
        this.appPackage = appPackage;
    }

    @Override
    public void bindLayout(FrameLayout layout, Function0<Unit> delegate) {
        Button button = new Button(context);
        button.setText(R.string.grace_period_active_action);
        button.setOnClickListener(v -> {
            Uri page = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + sku + "&package=" + appPackage);
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, page));
            } catch (ActivityNotFoundException e) {
                Timber.e(e);
            }
            delegate.invoke();
        });
        layout.addView(button);
    }
}

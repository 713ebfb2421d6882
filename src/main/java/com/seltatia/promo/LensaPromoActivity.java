/*
 * Shows a promo screen with a close button and a get-app button. Close and the back key both end
 * the screen. Get-app opens the link stored in a string resource through a VIEW intent. Showing
 * the screen and each tap are reported to PromoEvents.
 */
package com.seltatia.promo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrevo.R;
import com.seltatia.base.BaseActivity;

import com.seltatia.promo.analytics.PromoEvents;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class LensaPromoActivity extends BaseActivity {
    /**
     * The close listener calls this. It records the tap before finish(), so the event is still
     * sent while the activity is valid.
     */
    private static final void onCloseClicked(LensaPromoActivity lensaPromoActivity, View view) {
        Intrinsics.checkNotNullParameter(lensaPromoActivity, "this$0");
        PromoEvents.INSTANCE.trackCloseTap();
        lensaPromoActivity.finish();
    }

    private static final void onGetAppClicked(LensaPromoActivity lensaPromoActivity, View view) {
        Intrinsics.checkNotNullParameter(lensaPromoActivity, "this$0");
        PromoEvents.INSTANCE.trackGetTap();
        try {
            // If starting the intent throws, for example because no installed app handles the
            // link, the exception is only logged and the screen stays open.
            lensaPromoActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(lensaPromoActivity.getString(R.string.lensa_link))));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void onBackPressed() {
        // A back press counts as a close tap too. It is recorded after super has started finishing
        // the activity.
        super.onBackPressed();
        PromoEvents.INSTANCE.trackCloseTap();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.lensa_promo_activity);
        final LensaPromoActivity lensaPromoActivity = this;
        ((ImageView) findViewById(R.id.vClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LensaPromoActivity.onCloseClicked(lensaPromoActivity, view);
            }
        });
        ((TextView) findViewById(R.id.vGetApp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LensaPromoActivity.onGetAppClicked(lensaPromoActivity, view);
            }
        });
        // This runs on every onCreate, so an activity that is recreated records another show
        // event.
        PromoEvents.INSTANCE.trackViewShow();
    }
}

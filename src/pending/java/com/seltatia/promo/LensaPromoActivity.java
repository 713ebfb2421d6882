package com.seltatia.promo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrevo.R;
import com.seltatia.R$id;
import com.seltatia.base.BaseActivity;

import oDO1D.IOQl0.QQ0l0.oOolO;

public final class LensaPromoActivity extends BaseActivity {
    /**
     * Records the close before finishing. The back button records the same event separately.
     */
    private static final void onCloseClicked(LensaPromoActivity lensaPromoActivity, View view) {
        oOolO.IIoOD(lensaPromoActivity, "this$0");
        com.seltatia.promo.analytics.LensaPromoAnalytics.INSTANCE.trackClosed();
        lensaPromoActivity.finish();
    }

    private static final void onGetAppClicked(LensaPromoActivity lensaPromoActivity, View view) {
        oOolO.IIoOD(lensaPromoActivity, "this$0");
        com.seltatia.promo.analytics.LensaPromoAnalytics.INSTANCE.trackGetAppClicked();
        try {
            // startActivity throws if no app can handle the link. The catch keeps the tap from
            // crashing, and the screen stays open.
            lensaPromoActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(lensaPromoActivity.getString(R.string.lensa_link))));
        } catch (Exception e) {
            OQl11.I0DD0.IQoOQ.IO0OQ(e);
        }
    }

    @Override
    public void onBackPressed() {
        // The close is recorded after super, so it is still tracked once finishing has been
        // requested.
        super.onBackPressed();
        com.seltatia.promo.analytics.LensaPromoAnalytics.INSTANCE.trackClosed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.lensa_promo_activity);
        final LensaPromoActivity lensaPromoActivity = this;
        ((ImageView) findViewById(R$id.vClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LensaPromoActivity.onCloseClicked(lensaPromoActivity, view);
            }
        });
        ((TextView) findViewById(R$id.vGetApp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LensaPromoActivity.onGetAppClicked(lensaPromoActivity, view);
            }
        });
        // onCreate also runs when the activity is recreated, so "shown" is tracked each time.
        com.seltatia.promo.analytics.LensaPromoAnalytics.INSTANCE.trackShown();
    }
}

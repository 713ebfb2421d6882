/*
 * Binds BasePlugin's progress view from the activity's view and clears it on unbind; the
 * constructor fails if progress_layout is absent or is not a SubscriptionProgressView.
 */
package com.seltatia.styles.ads;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;
import com.seltatia.styles.progress.SubscriptionProgressView;

public class BasePlugin_ViewBinding implements Unbinder {
    private BasePlugin target;

    public BasePlugin_ViewBinding(BasePlugin basePlugin, View view) {
        this.target = basePlugin;
        basePlugin.progressLayout = Utils.findRequiredViewAsType(view, R.id.progress_layout, "field 'progressLayout'", SubscriptionProgressView.class);
    }

    @Override
    public void unbind() {
        BasePlugin basePlugin = this.target;
        if (basePlugin != null) {
            // Clearing target makes a second unbind throw "Bindings already cleared."
            this.target = null;
            basePlugin.progressLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

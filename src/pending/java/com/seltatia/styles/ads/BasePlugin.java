/*
 * Base for ad plugins on StylesActivity. It binds the activity's progress_layout and routes plugin
 * callbacks to protected hooks that subclasses override. Toggling on calls onActivated and
 * toggling off takes the HD path, while an ad result goes to onAdShown or onAdFailed. The default
 * HD path prepares HD processing on the activity, sends a QualityEvent and then starts processing.
 */
package com.seltatia.styles.ads;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltatia.analytics.styles.QualityEvent;
import com.seltatia.library.model.Style;
import com.seltatia.styles.progress.SubscriptionProgressView;
import com.seltatia.styles.ui.StylesActivity;

public abstract class BasePlugin implements AdPlugin {
    protected boolean active = false;
    protected StylesActivity activity;
    protected boolean dismissed = false;
    @BindView(com.seltatia.R.id.progress_layout)
    protected SubscriptionProgressView progressLayout;

    public BasePlugin(StylesActivity stylesActivity) {
        this.activity = stylesActivity;
        // Binding in the constructor means the activity's layout must already contain
        // progress_layout, or ButterKnife throws.
        ButterKnife.bind(this, stylesActivity);
        // Nothing in this class sets active to true.
        this.active = false;
    }

    protected void onActivated() {
    }

    protected void onAdShown(Style style, int i) {
    }

    @Override
    public void onToggled(boolean z) {
        if (z) {
            onActivated();
        } else {
            onHdSelected();
        }
    }

    @Override
    public void onAdResult(boolean z, Style style, int i) {
        if (z) {
            onAdShown(style, i);
        } else {
            onAdFailed(style, i);
        }
    }

    protected void onHdSelected() {
        this.activity.prepareHdProcessing();
        new QualityEvent(QualityEvent.Quality.HD).send();
        this.activity.startHdProcessing();
    }

    protected void onAdFailed(Style style, int i) {
    }

    @Override
    public void setLoading(boolean z) {
        if (z) {
            startProgress();
        } else {
            showProgress();
        }
    }

    @Override
    public void onEnabledChanged(boolean z) {
    }

    @Override
    public boolean isProgressShowing() {
        return this.progressLayout.isShowing();
    }

    @Override
    public void hideProgress() {
        SubscriptionProgressView subscriptionProgressView = this.progressLayout;
        // A null layout, as after unbinding, makes this call do nothing.
        if (subscriptionProgressView != null) {
            subscriptionProgressView.hide();
        }
    }

    protected void showProgress() {
        this.progressLayout.show();
    }

    protected void startProgress() {
        this.progressLayout.show();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    @Override
    public void reset() {
        // Only dismissed is cleared; active keeps its value.
        this.dismissed = false;
    }
}

/*
 * Builds StyleItemViewModel instances. Four injected services are shared by every model it
 * creates, and each call adds the per-item style, the selected and locked flags and three
 * BlockStyle callbacks.
 */
package com.seltatia.styles.ui;

import QI0Qo.QI0Qo.IlQ0D.D1oIO;

import com.seltatia.callback.Callback;
import com.seltatia.network.NetworkObserver;
import com.seltatia.library.model.BlockStyle;
import com.seltatia.styles.image.ProcessImageService;
import com.seltatia.subscription.service.SubscriptionService;

import javax.inject.Inject;

public final class StyleItemViewModelFactory {
    private final NetworkObserver connectivityDetector;
    private final D1oIO imageLoader;
    private final ProcessImageService processImageService;
    private final SubscriptionService subscriptionService;

    @Inject
    public StyleItemViewModelFactory(D1oIO imageLoader, NetworkObserver connectivityDetector, ProcessImageService processImageService, SubscriptionService subscriptionService) {
        this.imageLoader = imageLoader;
        this.connectivityDetector = connectivityDetector;
        this.processImageService = processImageService;
        this.subscriptionService = subscriptionService;
    }

    /**
     * Each call creates a new model; the service instances are the same across calls, so only the
     * per-item arguments differ.
     */
    public final StyleItemViewModel createViewModel(BlockStyle style, boolean selected, boolean locked, Callback<BlockStyle> lockedStyleAction, Callback<BlockStyle> styleSelectedAction, Callback<BlockStyle> onlineSelectedAction) {
        // Arguments follow the StyleItemViewModel constructor's order. The three callbacks share
        // one type, so swapping lockedStyleAction, styleSelectedAction or onlineSelectedAction
        // would still compile but send events to the wrong handler.
        return new StyleItemViewModel(this.imageLoader, this.connectivityDetector, this.processImageService, this.subscriptionService, style, selected, locked, lockedStyleAction, styleSelectedAction, onlineSelectedAction);
    }
}

/*
 * Copies a PublishRelay of share events into a ShareBroadCastReceiver's provider field, taking the
 * relay either from the stored Provider or straight from a caller that already holds one.
 */
package com.seltatia.styles;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShareBroadCastReceiverInjector implements MembersInjector<ShareBroadCastReceiver> {
    private final Provider<PublishRelay<ShareEvent>> providerProvider;

    public ShareBroadCastReceiverInjector(Provider<PublishRelay<ShareEvent>> providerProvider) {
        this.providerProvider = providerProvider;
    }

    @Override
    public void injectMembers(ShareBroadCastReceiver instance) {
        // Each call asks the Provider for a relay again, so the receiver keeps whatever get()
        // returns at that moment.
        injectProvider(instance, providerProvider.get());
    }

    /**
     * Assigns the receiver's provider field directly; injectReceiver checks that provider is not
     * null before calling this.
     */
    public static void injectProvider(ShareBroadCastReceiver shareBroadCastReceiver, PublishRelay<ShareEvent> provider) {
        shareBroadCastReceiver.provider = provider;
    }
}

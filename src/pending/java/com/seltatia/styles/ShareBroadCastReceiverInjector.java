package com.seltatia.styles;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.MembersInjector;

public final class ShareBroadCastReceiverInjector implements MembersInjector<ShareBroadCastReceiver> {
    /**
     * Assigns the receiver's provider field directly; injectReceiver checks that provider is not
     * null before calling this.
     */
    public static void injectProvider(ShareBroadCastReceiver shareBroadCastReceiver, PublishRelay<ShareEvent> provider) {
        shareBroadCastReceiver.provider = provider;
    }
}

package com.seltatia.styles;

import QI0Qo.oDDlo.OollO.ooIll;

import dagger.MembersInjector;

public final class ShareBroadCastReceiverInjector implements MembersInjector<ShareBroadCastReceiver> {
    /**
     * Assigns the receiver's provider field directly; injectReceiver checks that provider is not
     * null before calling this.
     */
    public static void injectProvider(ShareBroadCastReceiver shareBroadCastReceiver, ooIll<ShareEvent> provider) {
        shareBroadCastReceiver.provider = provider;
    }
}

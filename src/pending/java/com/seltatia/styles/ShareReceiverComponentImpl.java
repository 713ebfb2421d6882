/*
 * A Dagger-style component that injects a ShareBroadCastReceiver with the ShareEvent relay held by
 * AppComponent. Callers must get a builder from builder(), pass a non-null AppComponent and then
 * call build. Each call to inject fetches the relay from AppComponent again and hands it to
 * ShareBroadCastReceiverInjector.
 */
package com.seltatia.styles;

import com.jakewharton.rxrelay2.PublishRelay;

import com.seltatia.AppComponent;

import dagger.internal.Preconditions;

public final class ShareReceiverComponentImpl implements ShareReceiverComponent {
    private AppComponent appComponent;

    public static final class ShareReceiverComponentBuilder {
        private AppComponent appComponent;

        public ShareReceiverComponent build() {
            // build fails fast here instead of producing a component whose inject would
            // dereference a null appComponent.
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ShareReceiverComponentImpl(this);
        }

        private ShareReceiverComponentBuilder() {
        }

        public ShareReceiverComponentBuilder appComponent(AppComponent appComponent) {
            // Null is rejected immediately, so the check in build only fires when appComponent was
            // never called.
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }
    }

    public static ShareReceiverComponentBuilder builder() {
        return new ShareReceiverComponentBuilder();
    }

    private ShareReceiverComponentImpl(ShareReceiverComponentBuilder shareReceiverComponentBuilder) {
        initialize(shareReceiverComponentBuilder);
    }

    private void initialize(ShareReceiverComponentBuilder shareReceiverComponentBuilder) {
        this.appComponent = shareReceiverComponentBuilder.appComponent;
    }

    private ShareBroadCastReceiver injectReceiver(ShareBroadCastReceiver shareBroadCastReceiver) {
        PublishRelay<ShareEvent> provider = this.appComponent.shareEvents();
        // If shareEvents returns null, this fails with a NullPointerException instead of injecting
        // null into the receiver.
        Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
        ShareBroadCastReceiverInjector.injectProvider(shareBroadCastReceiver, provider);
        return shareBroadCastReceiver;
    }

    @Override
    public void inject(ShareBroadCastReceiver shareBroadCastReceiver) {
        injectReceiver(shareBroadCastReceiver);
    }
}

/*
 * Dagger module that supplies the relays and subjects carrying TrialState, StyleChange, StyleEvent
 * and CombinedStyles values. No provider is scoped, so each injection receives a new instance.
 */
package com.seltatia.di;

import QI0Qo.oDDlo.OollO.Q11D1;
import com.jakewharton.rxrelay2.PublishRelay;

import com.seltatia.component.trial.TrialState;
import com.seltatia.styles.StyleEvent;
import com.seltatia.styles.combined.CombinedStyles;
import com.seltatia.styles.image.StyleChange;

import dagger.Module;
import dagger.Provides;

import kotlinx.coroutines.Q0QQ0.oODQ1;

@Module
public final class RelayModule {

    @Provides
    public final oODQ1<TrialState> provideEventSubject() {
        return new oODQ1<>();
    }

    @Provides
    public final Q11D1<StyleChange> provideStyleChangeRelay() {
        Q11D1<StyleChange> relay = QI0Qo.oDDlo.OollO.Q11D1.QoD1o();
        return relay;
    }

    @Provides
    public final PublishRelay<StyleEvent> providePublishRelay() {
        // PublishRelay passes items only to subscribers present at emission and never emits errors
        // or completion.
        PublishRelay<StyleEvent> relay = PublishRelay.create();
        return relay;
    }

    @Provides
    public final Q11D1<CombinedStyles> provideStylesRelay() {
        Q11D1<CombinedStyles> relay = QI0Qo.oDDlo.OollO.Q11D1.QoD1o();
        return relay;
    }
}

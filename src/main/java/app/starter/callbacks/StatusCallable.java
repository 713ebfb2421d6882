/*
 * Makes one blocking call to the save-photos API and maps the reply to a result; ConsentManager
 * runs it through Observable.fromCallable on the io scheduler. kind picks the call: 0 checks the
 * status, 1 allows and any other value rejects. Each branch reads the token from tokenStore,
 * executes the request synchronously and looks only at the body, so an IOException from execute
 * reaches the Observable's error path.
 */
package app.starter.callbacks;

import com.seltatia.api.consent.StatusDTO;

import kotlin.jvm.internal.Intrinsics;

import consent.ConsentResult;
import com.seltatia.injection.access.AccessState;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class StatusCallable implements Callable {
    public final int kind;
    public final ConsentManager consent;

    public StatusCallable(ConsentManager consent, int kind) {
        this.kind = kind;
        this.consent = consent;
    }

    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0:
                ConsentManager consent = this.consent;
                Intrinsics.checkNotNullParameter(consent, "this$0");
                String token = consent.tokenStore.getToken();
                StatusDTO b = (StatusDTO) consent.api.checkSavePhotos(token).execute().body();
                Boolean allowed = null;
                if (b != null) {
                    allowed = b.isAllowed();
                }
                // A null body and a null isAllowed flag both give UNKNOWN; only TRUE gives ALLOWED
                // and only FALSE gives REJECTED.
                return Intrinsics.areEqual(allowed, Boolean.TRUE) ? AccessState.ALLOWED
                        : (Intrinsics.areEqual(allowed, Boolean.FALSE) ? AccessState.REJECTED : AccessState.UNKNOWN);
            case 1:
                ConsentManager consent2 = this.consent;
                Intrinsics.checkNotNullParameter(consent2, "this$0");
                // The local status is stored as ALLOWED before the request runs, so it stays
                // ALLOWED even when the call returns FAILURE or throws.
                consent2.prefs.putString("PREFS_CURRENT_STATUS", AccessState.ALLOWED.name());
                String token2 = consent2.tokenStore.getToken();
                StatusDTO b2 = (StatusDTO) consent2.api.allowSavePhotos(token2).execute().body();
                // Only a body whose status equals "ok" counts as SUCCESS; a null body or any other
                // status gives FAILURE.
                return Intrinsics.areEqual(b2 != null ? b2.getStatus() : null, "ok") ? ConsentResult.SUCCESS : ConsentResult.FAILURE;
            // updateConsent uses kind 2, which arrives here.
            default:
                ConsentManager consent3 = this.consent;
                Intrinsics.checkNotNullParameter(consent3, "this$0");
                String token3 = consent3.tokenStore.getToken();
                // Unlike kind 1, no status is written to prefs on this path.
                StatusDTO b3 = (StatusDTO) consent3.api.rejectSavePhotos(token3).execute().body();
                return Intrinsics.areEqual(b3 != null ? b3.getStatus() : null, "ok") ? ConsentResult.SUCCESS : ConsentResult.FAILURE;
        }
    }
}

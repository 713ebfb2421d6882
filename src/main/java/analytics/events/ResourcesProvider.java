/*
 * Serves two unrelated values from one Provider class, chosen by the kind fixed at construction.
 * Neither result is cached here, so any caching is left to the caller, as AppComponent does for
 * kind 0.
 */
package analytics.events;

import android.content.res.Resources;

import app.bottomsheet.BottomSheetModel;

import javax.inject.Provider;

public final class ResourcesProvider implements Provider {
    public final int kind;
    public final AppHolder owner;

    public ResourcesProvider(AppHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Throws if the holder's application is unset or if getResources returns null.
     */
    public static Resources resourcesOf(AppHolder owner) {
        Resources resources = owner.application.getResources();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        return resources;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        AppHolder owner = this.owner;
        // kind 0 supplies a new model, every other kind the application's resources
        switch (kind) {
            case 0:
                owner.getClass();
                return new BottomSheetModel();
            default:
                return resourcesOf(owner);
        }
    }
}

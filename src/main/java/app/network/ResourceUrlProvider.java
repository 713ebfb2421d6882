/*
 * Supplies the API base URL from one of two string resources, chosen by variant. The only
 * constructor sets variant to 0, so getApiUrl returns the first resource.
 */
package app.network;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceUrlProvider implements ApiUrlProvider {
    public final int variant;
    public final Resources resources;

    public final String getApiUrl() {
        Resources resources = this.resources;
        switch (this.variant) {
            case 0:
                String string = resources.getString(2131886681);
                // Throws if getString returns null, so callers always receive a non-null URL.
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            default:
                String string2 = resources.getString(2131886871);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                return string2;
        }
    }

    public ResourceUrlProvider(Resources resources) {
        this.variant = 0;
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.resources = resources;
    }
}

/*
 * Immutable value holding title and description resource ids and a duration, with equality,
 * hashing and text built from those three fields. The icon id appears only as a constant in
 * hashCode and toString.
 */
package app.viewconfig;

import com.google.android.gms.internal.firebase_perf.F_2;


public final class ViewConfig {
    public final int titleResId;
    public final int descResId;
    public final long durationMillis;

    public ViewConfig(int titleResId, int descResId, long durationMillis) {
        this.titleResId = titleResId;
        this.descResId = descResId;
        this.durationMillis = durationMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewConfig)) {
            return false;
        }
        ViewConfig viewConfig = (ViewConfig) obj;
        viewConfig.getClass();
        // Two configs are equal exactly when all three fields match; the constant icon id plays no
        // part here.
        return this.titleResId == viewConfig.titleResId && this.descResId == viewConfig.descResId && this.durationMillis == viewConfig.durationMillis;
    }

    @Override
    public final int hashCode() {
        // Starts from the fixed icon id, then folds in title, then description, and adds the
        // duration's hash last, matching the field order shown by toString.
        int iconHash = Integer.hashCode(2131231072) * 31;
        int titleHash = F_2.y(this.titleResId, iconHash, 31);
        int descHash = F_2.y(this.descResId, titleHash, 31);
        return Long.hashCode(this.durationMillis) + descHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ViewConfig(iconResId=2131231072, titleResId=");
        sb.append(this.titleResId);
        sb.append(", descResId=");
        sb.append(this.descResId);
        sb.append(", durationMillis=");
        return sb.append(this.durationMillis).append(")").toString();
    }

    /**
     * Defaults durationMillis to 1300, so new ViewConfig(a, b) equals new ViewConfig(a, b, 1300L).
     */
    public ViewConfig(int titleResId, int descResId) {
        this(titleResId, descResId, 1300L);
    }
}

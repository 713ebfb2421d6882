/*
 * Immutable three-part version number. Equality, hashing and the printed form all use major, minor
 * and patch.
 */
package app.feed;

import com.google.android.gms.internal.firebase_perf.F_2;

public final class AppVersion
{
    public final int major;
    public final int minor;
    public final int patch;

    public AppVersion(final int major, final int minor, final int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppVersion)) {
            return false;
        }
        final AppVersion appVersion = (AppVersion)o;
        return this.major == appVersion.major && this.minor == appVersion.minor && this.patch == appVersion.patch;
    }

    @Override
    public final int hashCode() {
        // Major and minor are combined through a helper with multiplier 31, and patch is added on
        // top. Only the three compared fields feed the hash, so versions that are equal always
        // hash alike.
        return Integer.hashCode(this.patch) + F_2.y(this.minor, Integer.hashCode(this.major) * 31, 31);
    }

    @Override
    public final String toString() {
        // For major 1, minor 2, patch 3 this prints AppVersion(major=1, minor=2, patch=3).
        final StringBuilder sb = new StringBuilder("AppVersion(major=");
        sb.append(this.major);
        sb.append(", minor=");
        sb.append(this.minor);
        sb.append(", patch=");
        return sb.append(this.patch).append(")").toString();
    }
}

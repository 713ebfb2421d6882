/*
 * Immutable value that pairs a share status with a channel name and is compared by both fields.
 * The no-argument form stands for an unknown channel with an empty name.
 */
package app.styles.sharing;

import kotlin.jvm.internal.Intrinsics;

import textutil.Strings;

public final class SharedStatus {
    public final String channel;
    public final ShareStatus status;

    public SharedStatus() {
        this(ShareStatus.UNKNOWN_CHANNEL, "");
    }

    public SharedStatus(ShareStatus shareStatus, String str) {
        Intrinsics.checkNotNullParameter(str, "channel");
        this.status = shareStatus;
        this.channel = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SharedStatus)) {
            return false;
        }
        SharedStatus sharedStatus = (SharedStatus) obj;
        // Status is compared by reference and channel by value, so equal channel text with a
        // different status object is unequal.
        if (this.status != sharedStatus.status || !Intrinsics.areEqual(this.channel, sharedStatus.channel)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Mixes the parts as 31 times the status hash plus the channel hash, so instances that are
        // equal give equal codes.
        return this.channel.hashCode() + (this.status.hashCode() * 31);
    }

    public final String toString() {
        return Strings.finish(new StringBuilder("SharedStatus(status=").append(this.status).append(", channel="), this.channel, ")");
    }
}

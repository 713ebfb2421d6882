/*
 * Immutable value that pairs a network type with a mobile subtype, either of which may be null.
 * equals, hashCode and toString cover both fields.
 */
package transport.logging;

public final class NetworkConnectionInfoData extends NetworkConnectionInfo {
    public final NetworkType networkType;
    public final MobileSubtype mobileSubtype;

    public NetworkConnectionInfoData(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof NetworkConnectionInfo) {
            NetworkConnectionInfo networkConnectionInfo = (NetworkConnectionInfo) obj;
            // networkType is compared first, then mobileSubtype, and two nulls count as equal.
            if (this.networkType == null ? ((NetworkConnectionInfoData) networkConnectionInfo).networkType == null : this.networkType.equals(((NetworkConnectionInfoData) networkConnectionInfo).networkType)) {
                if (this.mobileSubtype == null ? ((NetworkConnectionInfoData) networkConnectionInfo).mobileSubtype == null : this.mobileSubtype.equals(((NetworkConnectionInfoData) networkConnectionInfo).mobileSubtype)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The result is ((1000003 ^ h(networkType)) * 1000003) ^ h(mobileSubtype), with null
        // hashing to 0. When both fields are null this is 1000003 * 1000003 wrapped to an int,
        // which is -721379959.
        return ((this.mobileSubtype != null ? this.mobileSubtype.hashCode() : 0) ^ ((1000003 ^ (this.networkType == null ? 0 : this.networkType.hashCode())) * 1000003));
    }

    @Override
    public String toString() {
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }
}

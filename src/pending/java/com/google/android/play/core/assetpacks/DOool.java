/*
 * Holds a total byte count together with a string-keyed map of DDoQ1 states. It compares equal to
 * any lI0Do that reports the same count and map through its accessors.
 */
package com.google.android.play.core.assetpacks;

import java.util.Map;

final class DOool extends lI0Do {
    private final Map<String, DDoQ1> OII0D;
    private final long IQlll;

    DOool(long totalBytes, Map<String, DDoQ1> packStates) {
        this.IQlll = totalBytes;
        this.OII0D = packStates;
    }

    @Override
    public final Map<String, DDoQ1> IQlll() {
        return this.OII0D;
    }

    @Override
    public final long OII0D() {
        return this.IQlll;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof lI0Do) {
            lI0Do other = (lI0Do) obj;
            // The comparison goes through the other object's accessors, not its fields, so other
            // lI0Do subclasses with equal values also match.
            if (this.IQlll == other.OII0D() && this.OII0D.equals(other.IQlll())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long bytes = this.IQlll;
        // The long is folded to an int by XOR-ing its high and low halves, then mixed with the map
        // hash using the multiplier 1000003.
        return this.OII0D.hashCode() ^ (((int) (bytes ^ (bytes >>> 32))) ^ 1000003) * 1000003;
    }

    @Override
    public final String toString() {
        long bytes = this.IQlll;
        String states = String.valueOf(this.OII0D);
        // The extra 61 covers the fixed text (27 + 13 + 1 = 41 chars) plus up to 20 chars for the
        // long.
        StringBuilder sb = new StringBuilder(states.length() + 61);
        sb.append("AssetPackStates{totalBytes=");
        sb.append(bytes);
        sb.append(", packStates=");
        sb.append(states);
        sb.append("}");
        return sb.toString();
    }
}

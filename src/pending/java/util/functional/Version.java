/*
 * Represents version 1.major.minor. Each part is checked to lie in 0..255 and packed into one int
 * code, which drives comparison, equality and hashing.
 */
package util.functional;

import kotlin.jvm.internal.Intrinsics;

import ranges.IntRange;

public final class Version implements Comparable {
    public static final Version CURRENT = new Version(9, 25);
    public final int code;
    public final int major;
    public final int minor;

    public Version(int i, int i2) {
        this.major = i;
        this.minor = i2;
        // The fixed leading 1 is checked too; a major or minor of 256 or -1 throws
        // IllegalArgumentException.
        if (!new IntRange(0, 255, 1).contains(1) || !new IntRange(0, 255, 1).contains(i) || !new IntRange(0, 255, 1).contains(i2)) {
            throw new IllegalArgumentException(("Version components are out of range: 1." + i + '.' + i2).toString());
        }
        // Packs as 1<<16 plus major<<8 plus minor; CURRENT 9.25 gives 65536 + 2304 + 25 = 67865.
        this.code = (1 << 16) + (i << 8) + i2;
    }

    @Override
    public final int compareTo(Object obj) {
        Version version = (Version) obj;
        Intrinsics.checkNotNullParameter(version, "other");
        // The subtraction cannot overflow, since every code lies between 0x10000 and 0x1FFFF.
        return this.code - version.code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Version)) {
            return false;
        }
        if (this.code == ((Version) obj).code) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.code;
    }

    @Override
    public final String toString() {
        return "1." + this.major + '.' + this.minor;
    }
}

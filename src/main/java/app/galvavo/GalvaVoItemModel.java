/*
 * Immutable model that GalvaVoAdapter lists and GalvaVoItemView draws, with value equality over
 * all three fields.
 */
package app.galvavo;

import com.google.android.gms.internal.firebase_perf.F_2;

import kotlin.jvm.internal.Intrinsics;
import text.Strings;

/**
 * Value type. before and after are image resource ids shown by GalvaVoItemView, and title is its
 * label.
 */
public final class GalvaVoItemModel {
    public final int before;
    public final int after;
    public final String title;

    /**
     * The constructor takes the title first, which differs from the field order used by toString.
     */
    public GalvaVoItemModel(String title, int before, int after) {
        this.before = before;
        this.after = after;
        this.title = title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GalvaVoItemModel)) {
            return false;
        }
        GalvaVoItemModel other = (GalvaVoItemModel) obj;
        if (this.before != other.before) {
            return false;
        }
        if (this.after != other.after) {
            return false;
        }
        return Intrinsics.areEqual(this.title, other.title);
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares.
        return this.title.hashCode() + F_2.y(this.after, Integer.hashCode(this.before) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GalvaVoItemModel(before=");
        sb.append(this.before);
        sb.append(", after=");
        sb.append(this.after);
        sb.append(", title=");
        return Strings.appendToString(sb, this.title, ")");
    }
}

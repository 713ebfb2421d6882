/*
 * Effect carrying the data an editor starts with: a background bitmap, two bind percentages, a
 * daily style, the style list, and flags for network and online-processing permission. equals,
 * hashCode and toString give it value semantics over all seven fields, taken in declaration order.
 */
package app.editor.actions;

import android.graphics.Bitmap;
import com.seltatia.library.model.LibraryStyle;
import java.util.List;

public final class Initialized extends EditorEffect {
    public final Bitmap backgroundImage;
    public final float styleImageBindPercent;
    public final float bottomPanelImageBindPercent;
    public final LibraryStyle dailyStyle;
    public final List styles;
    public final boolean isNetworkAvailable;
    public final boolean isOnlineProcessPermissionGranted;

    public Initialized(Bitmap bitmap, float styleImageBindPercent, float bottomPanelImageBindPercent, LibraryStyle libraryStyle, List styles, boolean isNetworkAvailable, boolean isOnlineProcessPermissionGranted) {
        // Only the style list is null-checked; the bitmap and the daily style may be null, which
        // equals handles through areEqual and hashCode handles by using 0.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(styles, "styles");
        this.backgroundImage = bitmap;
        this.styleImageBindPercent = styleImageBindPercent;
        this.bottomPanelImageBindPercent = bottomPanelImageBindPercent;
        this.dailyStyle = libraryStyle;
        this.styles = styles;
        this.isNetworkAvailable = isNetworkAvailable;
        this.isOnlineProcessPermissionGranted = isOnlineProcessPermissionGranted;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Initialized)) {
            return false;
        }
        Initialized initialized = (Initialized) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.backgroundImage, initialized.backgroundImage)) {
            return false;
        }
        // Float.compare, unlike ==, treats NaN as equal to itself and 0.0f as unequal to -0.0f,
        // which matches Float.hashCode, so equal objects share a hash.
        if (Float.compare(this.styleImageBindPercent, initialized.styleImageBindPercent) != 0) {
            return false;
        }
        if (Float.compare(this.bottomPanelImageBindPercent, initialized.bottomPanelImageBindPercent) != 0) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dailyStyle, initialized.dailyStyle)) {
            return false;
        }
        // List equality goes element by element in order, so the same styles in another order make
        // the objects unequal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.styles, initialized.styles)) {
            return false;
        }
        if (this.isNetworkAvailable != initialized.isNetworkAvailable) {
            return false;
        }
        return this.isOnlineProcessPermissionGranted == initialized.isOnlineProcessPermissionGranted;
    }

    @Override
    public final int hashCode() {
        Bitmap bitmap = this.backgroundImage;
        int i;
        int i2 = 0;
        if (bitmap == null) {
            i = 0;
        } else {
            i = bitmap.hashCode();
        }
        int hashCode = Float.hashCode(this.styleImageBindPercent);
        int hashCode2 = Float.hashCode(this.bottomPanelImageBindPercent);
        LibraryStyle libraryStyle = this.dailyStyle;
        if (libraryStyle != null) {
            i2 = libraryStyle.hashCode();
        }
        // Folds the fields with multiplier 31 as ((((((bitmap*31 + styleBind)*31 + panelBind)*31 +
        // daily)*31 + styles)*31 + network)*31 + permission. For example, a null bitmap, both
        // percents at 0.0f, a null daily style, an empty list (hash 1) and both flags false (1237
        // each) give (1*31 + 1237)*31 + 1237 = 40545.
        return Boolean.hashCode(this.isOnlineProcessPermissionGranted) + ((Boolean.hashCode(this.isNetworkAvailable) + ((this.styles.hashCode() + ((i2 + ((hashCode2 + ((hashCode + (i * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // A null bitmap or daily style prints as null in the text.
        return "Initialized(backgroundImage=" + this.backgroundImage + ", styleImageBindPercent=" + this.styleImageBindPercent + ", bottomPanelImageBindPercent=" + this.bottomPanelImageBindPercent + ", dailyStyle=" + this.dailyStyle + ", styles=" + this.styles + ", isNetworkAvailable=" + this.isNetworkAvailable + ", isOnlineProcessPermissionGranted=" + this.isOnlineProcessPermissionGranted + ")";
    }
}

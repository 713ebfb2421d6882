/*
 * Immutable style-tool state made of seven fields: an ArrayList of styles, a flag for showing only
 * the close icon, four ButtonState values for the HD, frame, background and adjustments icons, and
 * a Pair for the mask mode icon. Equality, hashing and toString cover all seven fields in
 * declaration order.
 */
package app.editor.actions2;

import app.coroutine.EditorState;
import com.seltatia.editor.domain.EditorFeature;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import java.util.ArrayList;

/**
 * Style tool state: the available styles, whether only the close icon is visible,
 * and the HD, mask mode, frame, background and adjustments icons.
 */
public final class StyleState extends EditorState {
    /**
     * The constructor keeps the given list without copying it, so later changes to that list
     * change this state's equality and hash.
     */
    public final ArrayList styles;
    public final boolean isOnlyCloseIconVisible;
    public final EditorFeature.State.ButtonState hdIcon;
    /**
     * Compared with areEqual, so two distinct Pair objects with equal parts match.
     */
    public final Pair maskModeIcon;
    public final EditorFeature.State.ButtonState frameIcon;
    public final EditorFeature.State.ButtonState backgroundIcon;
    public final EditorFeature.State.ButtonState adjustmentsIcon;

    public StyleState(ArrayList styles, boolean isOnlyCloseIconVisible, EditorFeature.State.ButtonState hdIcon, Pair maskModeIcon, EditorFeature.State.ButtonState frameIcon, EditorFeature.State.ButtonState backgroundIcon, EditorFeature.State.ButtonState adjustmentsIcon) {
        this.styles = styles;
        this.isOnlyCloseIconVisible = isOnlyCloseIconVisible;
        this.hdIcon = hdIcon;
        this.maskModeIcon = maskModeIcon;
        this.frameIcon = frameIcon;
        this.backgroundIcon = backgroundIcon;
        this.adjustmentsIcon = adjustmentsIcon;
    }

    @Override
    public String toString() {
        return "Style(styles=" + this.styles + ", isOnlyCloseIconVisible=" + this.isOnlyCloseIconVisible + ", hdIcon=" + this.hdIcon + ", maskModeIcon=" + this.maskModeIcon + ", frameIcon=" + this.frameIcon + ", backgroundIcon=" + this.backgroundIcon + ", adjustmentsIcon=" + this.adjustmentsIcon + ")";
    }

    @Override
    public int hashCode() {
        // Folds the seven hashes with multiplier 31. adjustmentsIcon is added last with no
        // multiplier, so two states that differ only there have hashes that differ by exactly the
        // difference of those icons' hashes.
        return (((((((((((this.styles.hashCode() * 31) + Boolean.hashCode(this.isOnlyCloseIconVisible)) * 31) + this.hdIcon.hashCode()) * 31) + this.maskModeIcon.hashCode()) * 31) + this.frameIcon.hashCode()) * 31) + this.backgroundIcon.hashCode()) * 31) + this.adjustmentsIcon.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StyleState)) {
            return false;
        }
        StyleState otherState = (StyleState) other;
        // List equality is elementwise and ordered, so the same styles in a different order make
        // the states unequal.
        if (!Intrinsics.areEqual(this.styles, otherState.styles)) {
            return false;
        }
        if (this.isOnlyCloseIconVisible != otherState.isOnlyCloseIconVisible) {
            return false;
        }
        // The four ButtonState fields are compared with !=, that is, by identity.
        if (this.hdIcon != otherState.hdIcon) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maskModeIcon, otherState.maskModeIcon)) {
            return false;
        }
        if (this.frameIcon != otherState.frameIcon) {
            return false;
        }
        if (this.backgroundIcon != otherState.backgroundIcon) {
            return false;
        }
        if (this.adjustmentsIcon != otherState.adjustmentsIcon) {
            return false;
        }
        return true;
    }
}

/*
 * Editor action value holding two flags, with equality, hashing and text all derived from both
 * fields.
 */
package app.editor.actions;

public final class SaveEvent extends EditorAction2 {
  public final boolean hasStorageWritePermission;
  public final boolean isTriggeredByUserTap;

  public SaveEvent(boolean hasStorageWritePermission, boolean isTriggeredByUserTap) {
    this.hasStorageWritePermission = hasStorageWritePermission;
    this.isTriggeredByUserTap = isTriggeredByUserTap;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof SaveEvent) {
        SaveEvent saveEvent = (SaveEvent) obj;
        return this.hasStorageWritePermission == saveEvent.hasStorageWritePermission && this.isTriggeredByUserTap == saveEvent.isTriggeredByUserTap;
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Computes 31 * hash(permission) + hash(tap); with permission true and tap false, 31 * 1231 +
    // 1237 = 39398.
    return Boolean.hashCode(this.isTriggeredByUserTap) + (Boolean.hashCode(this.hasStorageWritePermission) * 31);
  }

  @Override
  public final String toString() {
    return "Save(hasStorageWritePermission=" + this.hasStorageWritePermission + ", isTriggeredByUserTap=" + this.isTriggeredByUserTap + ')';
  }
}

/*
 * Request subtype carrying a shared status; the constructor throws on null, so the field is always
 * set.
 */
package app.editor.actions;

import app.styles.sharing.SharedStatus;

import kotlin.jvm.internal.Intrinsics;

public final class StatusEvent extends RequestBuilder {
  public final SharedStatus status;

  public StatusEvent(SharedStatus sharedStatus) {
    Intrinsics.checkNotNullParameter(sharedStatus, "status");
    this.status = sharedStatus;
  }
}

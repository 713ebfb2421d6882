package app.coroutines;

/**
 * A state without a list: getList always returns null and isActive reports active.
 */
public final class EmptyState implements kotlinx.coroutines.Incomplete {
  public final boolean active;

  public EmptyState(boolean active) {
    this.active = active;
  }

  @Override
  public final boolean isActive() {
    return this.active;
  }

  @Override
  public final kotlinx.coroutines.NodeList getList() {
    return null;
  }

  @Override
  public final String toString() {
    return new StringBuilder("Empty{").append(this.active ? "Active" : "New").append('}').toString();
  }
}

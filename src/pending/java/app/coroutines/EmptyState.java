package app.coroutines;

/**
 * A state without a list: g always returns null and b reports active.
 */
public final class EmptyState implements U_2 {
  public final boolean active;

  public EmptyState(boolean active) {
    this.active = active;
  }

  @Override
  public final boolean b() {
    return this.active;
  }

  @Override
  public final j0_2 g() {
    return null;
  }

  @Override
  public final String toString() {
    return new StringBuilder("Empty{").append(this.active ? "Active" : "New").append('}').toString();
  }
}

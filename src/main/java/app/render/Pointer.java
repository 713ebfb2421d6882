/*
 * Pairs a pointer id with its last known position. Equality and hashing use all three fields, so
 * once a pointer's position changes it no longer equals its earlier state and its hash changes.
 */
package app.render;

/**
 * A pointer.
 */
public final class Pointer {

  public final int pointerId;

  public float previousX;

  public float previousY;

  public Pointer(int pointerId, float previousX, float previousY) {
    this.pointerId = pointerId;
    this.previousX = previousX;
    this.previousY = previousY;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Pointer)) {
      return false;
    }
    Pointer other = (Pointer) obj;
    // Float.compare treats NaN as equal to itself and keeps 0.0 apart from -0.0, unlike ==.
    return pointerId == other.pointerId
        && Float.compare(previousX, other.previousX) == 0
        && Float.compare(previousY, other.previousY) == 0;
  }

  @Override
  public final int hashCode() {
    int result = Integer.hashCode(pointerId);
    result = 31 * result + Float.hashCode(previousX);
    result = 31 * result + Float.hashCode(previousY);
    return result;
  }

  @Override
  public final String toString() {
    return "Pointer(id=" + pointerId + ", previousX=" + previousX + ", previousY=" + previousY + ")";
  }
}

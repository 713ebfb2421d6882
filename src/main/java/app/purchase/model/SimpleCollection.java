/*
 * Minimal collection contract: clear, membership test, emptiness check and taking a next element.
 */
package app.purchase.model;

public interface SimpleCollection {
  public void clear();

  public boolean contains(Object value);

  public boolean isEmpty();

  public Object next();
}

package app.purchase.model;

import disposables.Disposable;

/**
 * Adds a size count and disposal to the SimpleCollection contract.
 */
public interface SizedCollection extends Disposable, SimpleCollection {
  public int size();
}

/*
 * Collection contract that adds an element count and RxJava's Disposable to the basic operations.
 */
package app.purchase.model;

import io.reactivex.disposables.Disposable;

public interface SizedCollection extends Disposable, SimpleCollection {
  public int size();
}

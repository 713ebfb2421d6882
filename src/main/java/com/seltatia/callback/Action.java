/*
 * Declares a single callback method that takes no arguments and returns nothing.
 */
package com.seltatia.callback;

public interface Action {
    void call();
}

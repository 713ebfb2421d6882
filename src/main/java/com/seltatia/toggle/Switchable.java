/*
 * Contract for something that reports whether it is enabled and can be reset.
 */
package com.seltatia.toggle;

public interface Switchable {

    boolean isEnabled();

    void reset();
}

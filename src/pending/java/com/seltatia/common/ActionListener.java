package com.seltatia.common;

/**
 * A callback without arguments, e.g. a tap on a row or a pull-to-refresh.
 */
public interface ActionListener {
    void onAction();
}

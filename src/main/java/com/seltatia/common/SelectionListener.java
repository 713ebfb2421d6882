package com.seltatia.common;

/** Told which of the offered choices the user picked. */
public interface SelectionListener<T> {
    void onSelected(T selection);
}

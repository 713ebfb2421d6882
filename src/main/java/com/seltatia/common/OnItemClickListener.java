package com.seltatia.common;

/** Told which item of a list the user tapped. */
public interface OnItemClickListener<T> {
    void onItemClick(T item);
}

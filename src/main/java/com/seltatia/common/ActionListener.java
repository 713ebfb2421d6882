package com.seltatia.common;

/** Told when the user asks for an action (retry, refresh, load more...). */
public interface ActionListener {
    void onAction();
}

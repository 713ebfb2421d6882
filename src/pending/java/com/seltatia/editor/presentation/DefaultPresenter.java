/*
 * Provides a concrete presenter that passes null to its base constructor and adds no behaviour of
 * its own.
 */
package com.seltatia.editor.presentation;

public final class DefaultPresenter extends BasePresenter {
    public DefaultPresenter() {
        super(null);
    }
}

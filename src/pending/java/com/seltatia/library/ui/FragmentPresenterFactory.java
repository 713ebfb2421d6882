/*
 * Builds a new FragmentPresenter for each Fragment passed in, and the injectable empty constructor
 * lets the factory itself be injected.
 */
package com.seltatia.library.ui;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

public final class FragmentPresenterFactory {
    @Inject
    public FragmentPresenterFactory() {
    }

    public final FragmentPresenter create(Fragment fragment) {
        return new FragmentPresenter(fragment);
    }
}

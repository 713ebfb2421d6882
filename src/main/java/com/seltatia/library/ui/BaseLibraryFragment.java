/*
 * Base for library fragments built on RxFragment: it records when the view has been created and
 * clears an optional cache on view destruction, while subclasses supply bindContent.
 */
package com.seltatia.library.ui;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

public abstract class BaseLibraryFragment extends com.trello.rxlifecycle3.components.support.RxFragment {

    private HashMap cache;
    private boolean viewCreated;

    public abstract void bindContent();

    public final boolean getViewCreated() {
        return this.viewCreated;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before calling super; it is never reset afterwards.
        this.viewCreated = true;
        super.onViewCreated(view, savedInstanceState);
    }

    public void clearCache() {
        HashMap map = this.cache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

}

/*
 * Passes ToolbarNavigationBase a click listener that finishes the given activity, so a click
 * closes the current screen.
 */
package com.seltatia.widgets.DODI1;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class CloseActivityToolbar extends ToolbarNavigationBase {
    public CloseActivityToolbar(final AppCompatActivity activity, Toolbar toolbar) {
        super(activity, toolbar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
    }
}

/*
 * A frame layout that inflates its message and action text views from a layout; setActionListener
 * forwards clicks on the action to the given listener and replaces any earlier one.
 */
package com.seltatia.widgets.snackbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renrevo.R;

public class NestedSnackbar extends FrameLayout {
    final TextView messageView;
    final TextView actionView;

    public NestedSnackbar(Context context) {
        super(context);
        // With attachToRoot true, the inflated views become children of this layout, so the
        // lookups below search within them.
        View view = LayoutInflater.from(context).inflate(R.layout.nested_snackbar, this, true);
        messageView = (TextView) view.findViewById(R.id.nested_snackbar_text);
        actionView = (TextView) view.findViewById(R.id.nested_snackbar_action);
    }

    void setActionListener(View.OnClickListener listener) {
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
    }
}

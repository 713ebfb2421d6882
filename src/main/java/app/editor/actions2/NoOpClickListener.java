/*
 * Click listener that ignores every click, because onClick has an empty body.
 */
package app.editor.actions2;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }
}

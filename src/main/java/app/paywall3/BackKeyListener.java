/*
 * Consumes back presses on a dialog: for every kind, onKey returns true only for KEYCODE_BACK, so
 * the dialog ignores back while every other key gets default handling.
 */
package app.paywall3;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final int kind;

    public BackKeyListener(int kind) {
        this.kind = kind;
    }

    // Every kind consumes the back key and lets all other keys through.
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled;
        switch(this.kind) {
            case 0:
                // The key action isn't checked, so both the down and the up event of a back press
                // are consumed.
                handled = keyCode == KeyEvent.KEYCODE_BACK;
                break;
            case 1:
                handled = keyCode == KeyEvent.KEYCODE_BACK;
                break;
            case 2:
                handled = keyCode == KeyEvent.KEYCODE_BACK;
                break;
            default:
                handled = keyCode == KeyEvent.KEYCODE_BACK;
        }

        return handled;
    }
}

/*
 * A clickable text span that, when clicked, performs a stored accessibility action on a node and
 * passes its own span id in a Bundle, so whoever handles the action can tell which span fired.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {

    public final int action;

    public final AccessibilityNodeInfoCompat host;

    public final int spanId;

    public AccessibilityClickableSpan(
            final int spanId,
            final AccessibilityNodeInfoCompat host,
            final int action
    ) {
        this.spanId = spanId;
        this.host = host;
        this.action = action;
    }

    @Override
    public final void onClick(View widget) {
        // The clicked widget is ignored; only the stored node, action and id decide what happens.
        Bundle arguments = new Bundle();

        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);

        this.host.performAction(this.action, arguments);
    }

}

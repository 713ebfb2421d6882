/*
 * Runnable that can carry one of two deferred jobs, chosen by kind. Kind 0 comes from the
 * FontHolder constructor and applies a typeface and style to a TextView. Kind 1 comes from the
 * MeasurementService constructor and, depending on the service helper, logs completion and passes
 * the intent on.
 */
package app.ui.layout;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import app.support.MeasurementService;
import com.google.android.gms.measurement.internal.l1_2;
import com.google.android.gms.measurement.internal.y2_2;

public final class DispatchTask implements Runnable {
    // 0 applies a typeface to a text view; any other value finishes a measurement service start.
    public final int kind;
    /**
     * The slot meaning depends on kind. For kind 0, first holds the TextView, second the Typeface,
     * intent the FontHolder and startId the text style. For kind 1, first holds the service,
     * second the callbacks, intent the Intent and startId the start id.
     */
    public final Object first;
    public final Object intent;
    public final Object second;
    public final int startId;

    public DispatchTask(FontHolder fontHolder, TextView textView, Typeface typeface, int style) {
        this.kind = 0;
        this.intent = fontHolder;
        this.first = textView;
        this.second = typeface;
        this.startId = style;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((TextView) this.first).setTypeface((Typeface) this.second, this.startId);
                return;
            default:
                MeasurementService measurementService = (MeasurementService) this.first;
                l1_2 serviceCallbacks = (l1_2) this.second;
                Intent intent = (Intent) this.intent;
                y2_2 serviceHelper = (y2_2) measurementService.helper;
                // The log messages and the b(intent) call happen only when the helper's a check on
                // this start id returns true; otherwise the task ends without doing anything.
                if (serviceHelper.a(this.startId)) {
                    serviceCallbacks.n.c(this.startId, "Local AppMeasurementService processed last upload request. StartId");
                    measurementService.getLogger().n.d("Completed wakeful intent.");
                    serviceHelper.b(intent);
                    return;
                }
                return;
        }
    }

    public DispatchTask(MeasurementService measurementService, int startId, l1_2 serviceCallbacks, Intent intent) {
        this.kind = 1;
        this.first = measurementService;
        this.startId = startId;
        this.second = serviceCallbacks;
        this.intent = intent;
    }
}

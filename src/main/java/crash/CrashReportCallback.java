package crash;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.errorreport.ErrorReportData;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Callback invoked when an upload attempt of crash report(s) completes.
 *
 * <p>On a successful response the callback deletes the submitted local report files.
 */
public final class CrashReportCallback implements GraphRequest.Callback {
    /**
     * kind selects how payload is read: 0 is a list of InstrumentData, 1 a list of ErrorReportData,
     * any other value a single InstrumentData.
     */
    public final int kind;
    public final Object payload;

    public CrashReportCallback(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        switch (kind) {
            case 0:
                try {
                    // A non-null error means the request failed; no file is deleted and the reports
                    // stay on disk.
                    if (response.getError() != null) {
                        break;
                    }

                    // Files are removed only when the body reports success; a JSON error is
                    // swallowed and leaves them in place.
                    if (response.getJSONObject().getBoolean("success")) {
                        for (int i = 0; ((ArrayList) payload).size() > i; i++) {
                            ((InstrumentData)((ArrayList) payload).get(i)).clear();
                        }
                    }
                } catch (JSONException e) {
                }
                break;
            case 1:
                try {
                    if (response.getError() != null) {
                        break;
                    }

                    if (response.getJSONObject().getBoolean("success")) {
                        for (int i = 0; ((ArrayList) payload).size() > i; i++) {
                            ((ErrorReportData)((ArrayList) payload).get(i)).clear();
                        }
                    }
                } catch (JSONException e) {
                }
                break;
            default:
                try {
                    if (response.getError() != null) {
                        break;
                    }

                    if (response.getJSONObject().getBoolean("success")) {
                        ((InstrumentData) payload).clear();
                    }
                } catch (JSONException e) {
                }
        }
    }
}

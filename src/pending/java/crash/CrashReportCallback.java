package crash;

import com.facebook.m_2;
import com.facebook.s_2;

import crashdata.CrashData;

import errordata.ErrorData;

import instrument.InstrumentFiles;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Callback invoked when an upload attempt of crash report(s) completes.
 *
 * <p>On a successful response the callback deletes the submitted local report files.
 */
public final class CrashReportCallback implements m_2 {
    /**
     * kind selects how payload is read: 0 is a list of CrashData, 1 a list of ErrorData, any other
     * value a single CrashData.
     */
    public final int kind;
    public final Object payload;

    public CrashReportCallback(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void a(s_2 response) {
        switch (kind) {
            case 0:
                try {
                    // A non-null c means the request failed; no file is deleted and the reports
                    // stay on disk.
                    if (response.c != null) {
                        break;
                    }

                    // Files are removed only when the body reports success; a JSON error is
                    // swallowed and leaves them in place.
                    if (response.b.getBoolean("success")) {
                        for (int i = 0; ((ArrayList) payload).size() > i; i++) {
                            InstrumentFiles.deleteFile(((CrashData)((ArrayList) payload).get(i)).fileName);
                        }
                    }
                } catch (JSONException e) {
                }
                break;
            case 1:
                try {
                    if (response.c != null) {
                        break;
                    }

                    if (response.b.getBoolean("success")) {
                        for (int i = 0; ((ArrayList) payload).size() > i; i++) {
                            InstrumentFiles.deleteFile(((ErrorData)((ArrayList) payload).get(i)).fileName);
                        }
                    }
                } catch (JSONException e) {
                }
                break;
            default:
                try {
                    if (response.c != null) {
                        break;
                    }

                    if (response.b.getBoolean("success")) {
                        InstrumentFiles.deleteFile(((CrashData) payload).fileName);
                    }
                } catch (JSONException e) {
                }
        }
    }
}

package app.coroutine;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Path;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.inputmethod.InputConnection;

import com.facebook.Profile;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

import app.analytics.AnalyticsState;
import app.analytics.Feature;
import app.analytics.FeatureCallback;
import app.analytics.FeatureChecks;
import app.analytics.ReportFileFilter;
import buffers.BufferFiles;
import crash.CrashReportCallback;
import errors.ErrorReport;
import gif.AnimatedDrawable;
import gifdecode.StandardDecoder;
import imageload.DataEncoder;
import imageload.EncodeOptions;
import imageload.ResultEncoder;
import listeners.ChangeListener;
import media.RetrieverInitializer;
import moduleresult.ModuleSelection;
import modules.ModulePolicy;
import modules.ModuleVersions;
import hashing.FloatInterpolator;
import provided.ProvidedValues;
import providers.ValueProvider;
import reports.ReportFiles;
import resources.StoredResource;
import sinks.ObjectSink;
import sorting.ReportComparator;
import support.FeatureHandler;

/**
 * One class backing many callback interfaces; kind selects the behavior in encode and onCompleted.
 */
public class AppHelper implements DataEncoder, RetrieverInitializer, ResultEncoder, ObjectSink, ChangeListener,
        FeatureCallback, ValueProvider, ModulePolicy, com.google.protobuf.e_2 {
    public static AppHelper instance;
    public int kind;

    public AppHelper() {
        this.kind = 7;
    }

    public AppHelper(int kind) {
        this.kind = kind;
    }

    /**
     * The Object and FloatInterpolator constructors ignore their argument and set kind 11 or 26.
     */
    public AppHelper(Object obj) {
        this(11);
    }

    public AppHelper(FloatInterpolator floatInterpolator) {
        this(26);
    }

    /**
     * Lazily creates the shared kind-0 instance. It is synchronized so concurrent first callers
     * get one object.
     */
    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new AppHelper(0);
        }
    }

    @Override
    public final void accept(Object obj) {

    }

    @Override
    public final Object get() {
        return ProvidedValues.VALUE;
    }

    public void onVisibilityChanged(boolean visible) {

    }

    public boolean isEnabled() {
        return false;
    }

    public void onEnabledChanged(boolean enabled) {

    }

    public void onReset() {

    }

    /**
     * Selection is 1 when a remote version exists (non-zero) and 0 otherwise; the remote version
     * is kept either way.
     */
    @Override
    public final ModuleSelection selectModule(Context context, String str, ModuleVersions versions) {
        ModuleSelection result = new ModuleSelection();
        int remoteVersion = versions.getRemoteVersion(context, str, false);
        result.remoteVersion = remoteVersion;
        result.selection = remoteVersion != 0 ? 1 : 0;
        return result;
    }

    @Override
    public final int getEncodeStrategy(EncodeOptions options) {
        return 1;
    }

    /**
     * Returns a new array of size bytes starting at offset. Out-of-range values throw from
     * System.arraycopy.
     */
    @Override
    public final byte[] a(byte[] bytes, int offset, int size) {
        byte[] copy = new byte[size];
        System.arraycopy(bytes, offset, copy, 0, size);
        return copy;
    }

    /**
     * obj must be an AssetFileDescriptor. Passing its offset and length limits reading to that
     * asset's slice of the file.
     */
    @Override
    public final void initialize(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    public static Path buildLinePath(float f, float f2, float f3, float f4) {
        Path path = new Path();
        path.moveTo(f, f2);
        path.lineTo(f3, f4);
        return path;
    }

    /**
     * Deletes around a collapsed cursor and widens the range to cover every emoji span it touches,
     * so an emoji is not cut apart. Returns true only when something was deleted. Null input,
     * negative lengths or a non-empty selection return false.
     */
    public static boolean deleteEmojiAround(InputConnection inputConnection, Editable editable, int beforeLength,
            int afterLength, boolean inCodePoints) {
        Object emojiState = androidx.emoji2.text.j_2.i;
        if (editable != null) {
            if (inputConnection != null) {
                if (beforeLength >= 0 && afterLength >= 0) {
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                        // In code-point mode, a surrogate pair counts as one unit.
                        if (inCodePoints) {
                            // step back by code points; a broken surrogate pair gives -1
                            int deleteStart = selectionStart;
                            int remainingBefore = Math.max(beforeLength, 0);
                            if (deleteStart < 0 || editable.length() < deleteStart || remainingBefore < 0) {
                                deleteStart = -1;
                            } else {
                                // Example: in "a😀" with the cursor at 3 and beforeLength 1, index
                                // 2 is a low surrogate and index 1 its high one, so deleteStart
                                // becomes 1.
                                boolean expectingHigh = false;
                                while (remainingBefore != 0) {
                                    deleteStart--;
                                    if (deleteStart < 0) {
                                        // Reaching the start in the middle of a pair gives -1;
                                        // reaching it cleanly stops at 0.
                                        deleteStart = expectingHigh ? -1 : 0;
                                        break;
                                    }
                                    char charAt = editable.charAt(deleteStart);
                                    if (expectingHigh) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            deleteStart = -1;
                                            break;
                                        }
                                        remainingBefore--;
                                        expectingHigh = false;
                                    } else if (!Character.isSurrogate(charAt)) {
                                        remainingBefore--;
                                    } else if (Character.isHighSurrogate(charAt)) {
                                        deleteStart = -1;
                                        break;
                                    } else {
                                        expectingHigh = true;
                                    }
                                }
                            }

                            // step forward by code points; a broken surrogate pair gives -1
                            int deleteEnd = selectionEnd;
                            int remainingAfter = Math.max(afterLength, 0);
                            int textLength = editable.length();
                            if (deleteEnd < 0 || textLength < deleteEnd || remainingAfter < 0) {
                                deleteEnd = -1;
                            } else {
                                boolean expectingLow = false;
                                while (remainingAfter != 0) {
                                    if (deleteEnd >= textLength) {
                                        // Reaching the end in the middle of a pair gives -1;
                                        // reaching it cleanly stops at the text length.
                                        deleteEnd = expectingLow ? -1 : textLength;
                                        break;
                                    }
                                    char charAt = editable.charAt(deleteEnd);
                                    if (expectingLow) {
                                        if (!Character.isLowSurrogate(charAt)) {
                                            deleteEnd = -1;
                                            break;
                                        }
                                        remainingAfter--;
                                        deleteEnd++;
                                        expectingLow = false;
                                    } else if (!Character.isSurrogate(charAt)) {
                                        remainingAfter--;
                                        deleteEnd++;
                                    } else if (Character.isLowSurrogate(charAt)) {
                                        deleteEnd = -1;
                                        break;
                                    } else {
                                        deleteEnd++;
                                        expectingLow = true;
                                    }
                                }
                            }

                            // A -1 from either walk abandons the deletion.
                            if (deleteStart != -1) {
                                if (deleteEnd != -1) {
                                    androidx.emoji2.text.x_2[] emojiSpans = editable.getSpans(deleteStart, deleteEnd, androidx.emoji2.text.x_2.class);
                                    // Without emoji spans in range, nothing is deleted and false
                                    // is returned.
                                    if (emojiSpans != null && emojiSpans.length > 0) {
                                        for (androidx.emoji2.text.x_2 span : emojiSpans) {
                                            int spanStart = editable.getSpanStart(span);
                                            int spanEnd = editable.getSpanEnd(span);
                                            deleteStart = Math.min(spanStart, deleteStart);
                                            deleteEnd = Math.max(spanEnd, deleteEnd);
                                        }

                                        int rangeStart = Math.max(deleteStart, 0);
                                        int rangeEnd = Math.min(deleteEnd, editable.length());
                                        // The batch edit makes the deletion a single update for
                                        // the input connection.
                                        inputConnection.beginBatchEdit();
                                        editable.delete(rangeStart, rangeEnd);
                                        inputConnection.endBatchEdit();
                                        return true;
                                    }

                                    return false;
                                }
                                return false;
                            }

                            return false;
                        } else {
                            // In char mode, the range is clamped to the text bounds before spans
                            // are looked up.
                            int rangeStart = Math.max(selectionStart - beforeLength, 0);
                            int rangeEnd = Math.min(selectionEnd + afterLength, editable.length());
                            androidx.emoji2.text.x_2[] emojiSpans2 = editable.getSpans(rangeStart, rangeEnd, androidx.emoji2.text.x_2.class);
                            if (emojiSpans2 == null || emojiSpans2.length <= 0) {
                                return false;
                            }

                            for (androidx.emoji2.text.x_2 span : emojiSpans2) {
                                int spanStart = editable.getSpanStart(span);
                                int spanEnd2 = editable.getSpanEnd(span);
                                rangeStart = Math.min(spanStart, rangeStart);
                                rangeEnd = Math.max(spanEnd2, rangeEnd);
                            }

                            int deleteFrom = Math.max(rangeStart, 0);
                            int deleteTo = Math.min(rangeEnd, editable.length());
                            inputConnection.beginBatchEdit();
                            editable.delete(deleteFrom, deleteTo);
                            inputConnection.endBatchEdit();
                            return true;
                        }
                    }

                    return false;
                }

                return false;
            }

            return false;
        }

        return false;
    }

    /**
     * On API 29+ this registers activity lifecycle callbacks. The tagged fragment is added only
     * once per activity.
     */
    public static void initLifecycleDispatcher(Activity activity) {
        if (Build.VERSION.SDK_INT >= 29) {
            activity.registerActivityLifecycleCallbacks(new androidx.lifecycle.G_2());
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction().add(new androidx.lifecycle.H_2(0), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            // Runs the pending add at once, so the fragment is attached before this returns.
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Only activities of type r_2 whose lifecycle is a t_2 receive the event; others are ignored.
     */
    public static void dispatchLifecycleEvent(Activity activity, androidx.lifecycle.l_2 event) {
        if (activity instanceof androidx.lifecycle.r_2) {
            androidx.lifecycle.t_2 lifecycle = ((androidx.lifecycle.r_2) activity).e();
            if (lifecycle instanceof androidx.lifecycle.t_2) {
                lifecycle.e(event);
            }

        }
    }

    /**
     * Builds a Profile from the response fields. The link, when present, is parsed into a Uri.
     */
    public static void createProfileFromJson(JSONObject jSONObject) {
        String id = jSONObject.optString("id");
        if (id == null) {
            Log.w("Profile", "No user ID returned on Me request");
            return;
        }

        String link = jSONObject.optString("link");
        Profile profile = new Profile(id, jSONObject.optString("first_name"), jSONObject.optString("middle_name"), jSONObject.optString("last_name"), jSONObject.optString("name"), link != null ? Uri.parse(link) : null);
        com.facebook.v_2.x().I(profile, true);
    }

    @Override
    public final boolean encode(Object obj, File file, EncodeOptions options) {
        // Kind 10 writes a ByteBuffer. Every other kind expects a StoredResource holding an
        // AnimatedDrawable.
        switch (this.kind) {
            case 10:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                try {
                    BufferFiles.writeToFile(byteBuffer, file);
                    return true;
                } catch (IOException e) {
                    // Write failures are logged only when the tag allows that level, and they are
                    // reported as false rather than thrown.
                    if (Log.isLoggable("ByteBufferEncoder", 3)) {
                        Log.d("ByteBufferEncoder", "Failed to write data", e);
                    }
                    return false;
                }
            default:
                AnimatedDrawable drawable = (AnimatedDrawable) ((StoredResource) obj).get();
                try {
                    // asReadOnlyBuffer has its own position, so writing does not move the
                    // decoder's buffer.
                    BufferFiles.writeToFile(((StandardDecoder) drawable.state.frameLoader.decoder).rawData.asReadOnlyBuffer(), file);
                    return true;
                } catch (IOException e2) {
                    if (Log.isLoggable("GifEncoder", 5)) {
                        Log.w("GifEncoder", "Failed to encode GIF drawable data", e2);
                    }
                    return false;
                }
        }
    }

    @Override
    public final void onCompleted(boolean z) {
        switch (this.kind) {
            // Kind 15 checks the crash-report and error-report features with their handlers.
            case 15:
                if (z) {
                    HashSet hashSet = com.facebook.i_2.a;
                    if (com.facebook.y_2.c()) {
                        Feature crashFeature = Feature.CrashReport;
                        FeatureChecks.checkFeature(new FeatureHandler(17), crashFeature);
                        Feature errorFeature = Feature.ErrorReport;
                        FeatureChecks.checkFeature(new AppHelper(17), errorFeature);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (z) {
                    HashSet hashSet2 = com.facebook.i_2.a;
                    if (com.facebook.y_2.c() && !AnalyticsState.isRestricted()) {
                        File crashes = ReportFiles.getReportsDirectory();
                        // A missing reports directory yields an empty list, and an empty array is
                        // still sent.
                        File[] reportFiles = crashes == null ? new File[0] : crashes.listFiles(new ReportFileFilter(3));
                        ArrayList arrayList = new ArrayList();
                        for (File file : reportFiles) {
                            ErrorReport report = new ErrorReport();
                            report.filename = file.getName();
                            JSONObject reportJson = ReportFiles.readReport(report.filename);
                            if (reportJson != null) {
                                report.timestamp = Long.valueOf(reportJson.optLong("timestamp", 0L));
                                report.errorMessage = reportJson.optString("error_message", null);
                            }

                            // Reports without readable JSON or an error message are dropped. The
                            // timestamp defaults to 0 when its key is absent.
                            if (report.errorMessage != null && report.timestamp != null) {
                                arrayList.add(report);
                            }
                        }
                        Collections.sort(arrayList, new ReportComparator(4));
                        JSONArray reportArray = new JSONArray();
                        // At most 1000 reports are sent, in sorted order.
                        for (int i = 0; i < arrayList.size() && i < 1000; i++) {
                            reportArray.put(arrayList.get(i));
                        }

                        // The callback receives the full list, not only the part that was sent.
                        ReportFiles.sendReports("error_reports", reportArray, new CrashReportCallback(arrayList, 1));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

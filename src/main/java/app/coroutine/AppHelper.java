/*
 * Adapts one class to several library callback interfaces (Glide encoders, an RxJava consumer, a
 * feature-manager callback and a module version policy) and adds static helpers for emoji
 * deletion, lifecycle events, profile parsing and line paths. The int field kind is set once by
 * the chosen constructor and is the only state that encode and onCompleted read to pick their
 * branch. The static instance is shared and is created lazily by ensureInstance. None of the
 * static helpers touches instance or kind, so they can be called without constructing anything.
 */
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

import org.json.JSONObject;

import androidx.emoji2.text.EmojiSpan;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;
import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.android.gms.dynamite.DynamiteModule;
import hashing.FloatInterpolator;
import io.reactivex.functions.Consumer;

public class AppHelper implements Encoder, ResourceEncoder, Consumer, FeatureManager.Callback,
        DynamiteModule.VersionPolicy {
    /**
     * Holds the shared object; ensureInstance is the only method here that assigns it, and it
     * always creates it with kind 0.
     */
    public static AppHelper instance;
    /**
     * Selects behaviour: encode treats 10 as raw ByteBuffer data and every other value as a GIF
     * resource, and onCompleted treats 15 as the instrumentation branch and every other value as
     * the error-report branch.
     */
    public int kind;

    /**
     * Kind 7 matches neither 10 nor 15, so an object built this way takes the default branch in
     * both encode and onCompleted.
     */
    public AppHelper() {
        this.kind = 7;
    }

    public AppHelper(int kind) {
        this.kind = kind;
    }

    /**
     * The argument is ignored; this overload exists only to produce kind 11.
     */
    public AppHelper(Object obj) {
        this(11);
    }

    /**
     * The interpolator is ignored; this overload only produces kind 26.
     */
    public AppHelper(FloatInterpolator floatInterpolator) {
        this(26);
    }

    /**
     * Synchronized so that two threads calling this first cannot both see null and create two
     * objects; later calls keep the existing instance.
     */
    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new AppHelper(0);
        }
    }

    /**
     * Accepted values are dropped without any effect.
     */
    @Override
    public final void accept(Object obj) {

    }

    public void onVisibilityChanged(boolean visible) {

    }

    /**
     * Always reports disabled, whatever onEnabledChanged was given.
     */
    public boolean isEnabled() {
        return false;
    }

    public void onEnabledChanged(boolean enabled) {

    }

    public void onReset() {

    }

    /**
     * The remote version is looked up with the boolean false and stored in the result; a nonzero
     * version gives selection 1 and zero gives selection 0. The local version is never queried, so
     * that part of the result is left unset.
     */
    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String str, DynamiteModule.VersionPolicy.IVersions versions) {
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
        int remoteVersion = versions.getRemoteVersion(context, str, false);
        result.remoteVersion = remoteVersion;
        result.selection = remoteVersion != 0 ? 1 : 0;
        return result;
    }

    /**
     * SOURCE makes Glide cache the incoming data unchanged, which matches both encode branches
     * writing raw buffers.
     */
    @Override
    public final EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.SOURCE;
    }

    /**
     * Copies size bytes starting at offset into a new array, e.g. bytes {1,2,3,4}, offset 1, size
     * 2 gives {2,3}. A negative size or a range past the end of bytes throws instead of
     * truncating.
     */
    public final byte[] a(byte[] bytes, int offset, int size) {
        byte[] copy = new byte[size];
        System.arraycopy(bytes, offset, copy, 0, size);
        return copy;
    }

    /**
     * obj must be an AssetFileDescriptor or the cast throws; passing its start offset and length
     * limits the retriever to that asset's region of the underlying file.
     */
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
     * Widens a deletion of beforeLength units before and afterLength units after the cursor so
     * that every EmojiSpan it touches is removed whole. It returns true only when such a span was
     * found and the text was deleted. Null arguments, negative lengths, a missing or non-collapsed
     * selection, broken surrogate pairs and ranges with no emoji all return false and leave the
     * text unchanged.
     */
    public static boolean deleteEmojiAround(InputConnection inputConnection, Editable editable, int beforeLength,
            int afterLength, boolean inCodePoints) {
        if (editable != null) {
            if (inputConnection != null) {
                if (beforeLength >= 0 && afterLength >= 0) {
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    // Only a collapsed cursor is handled; a real selection range falls through to
                    // return false.
                    if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                        if (inCodePoints) {
                            // step back by code points; a broken surrogate pair gives -1
                            int deleteStart = selectionStart;
                            // remainingBefore counts code points still to step over; beforeLength
                            // was already checked non-negative, so the max keeps its value.
                            int remainingBefore = Math.max(beforeLength, 0);
                            if (deleteStart < 0 || editable.length() < deleteStart || remainingBefore < 0) {
                                deleteStart = -1;
                            } else {
                                // Walking backwards, a low surrogate is seen first, so
                                // expectingHigh records that the next char must be its high half.
                                // Example: in "a😀" with the cursor at 3 and beforeLength 1, index
                                // 2 is low, index 1 is high, so deleteStart ends at 1.
                                boolean expectingHigh = false;
                                while (remainingBefore != 0) {
                                    deleteStart--;
                                    if (deleteStart < 0) {
                                        // Running past the start stops at 0, unless a pair was
                                        // left half-read, which marks the range invalid.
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
                                // The forward scan mirrors the backward one: a high surrogate
                                // advances and sets expectingLow, and only a following low
                                // surrogate completes the code point.
                                boolean expectingLow = false;
                                while (remainingAfter != 0) {
                                    if (deleteEnd >= textLength) {
                                        // Reaching the end clamps to the text length unless a high
                                        // surrogate is still waiting for its low half.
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

                            // An invalid end on either side returns false without deleting
                            // anything.
                            if (deleteStart != -1) {
                                if (deleteEnd != -1) {
                                    // getSpans returns every EmojiSpan overlapping the range; the
                                    // loop grows the range to cover each one fully. Example: range
                                    // [3,4) touching a span at [2,4) becomes [2,4).
                                    EmojiSpan[] emojiSpans = editable.getSpans(deleteStart, deleteEnd, EmojiSpan.class);
                                    if (emojiSpans != null && emojiSpans.length > 0) {
                                        for (EmojiSpan span : emojiSpans) {
                                            int spanStart = editable.getSpanStart(span);
                                            int spanEnd = editable.getSpanEnd(span);
                                            deleteStart = Math.min(spanStart, deleteStart);
                                            deleteEnd = Math.max(spanEnd, deleteEnd);
                                        }

                                        // Clamps the widened range to the text bounds before
                                        // deleting.
                                        int rangeStart = Math.max(deleteStart, 0);
                                        int rangeEnd = Math.min(deleteEnd, editable.length());
                                        // Wrapping the delete in a batch edit makes the input
                                        // method receive one combined change.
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
                            // Without code-point counting the lengths are plain char offsets
                            // clamped to the text, e.g. cursor 5, before 2, after 1 and length 6
                            // give [3,6).
                            int rangeStart = Math.max(selectionStart - beforeLength, 0);
                            int rangeEnd = Math.min(selectionEnd + afterLength, editable.length());
                            EmojiSpan[] emojiSpans2 = editable.getSpans(rangeStart, rangeEnd, EmojiSpan.class);
                            // With no emoji in range, nothing is deleted and false is returned.
                            if (emojiSpans2 == null || emojiSpans2.length <= 0) {
                                return false;
                            }

                            for (EmojiSpan span : emojiSpans2) {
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
     * Hands the activity to ReportFragment, which installs the reporting that feeds lifecycle
     * events from that activity.
     */
    public static void initLifecycleDispatcher(Activity activity) {
        ReportFragment.injectIfNeededIn(activity);
    }

    /**
     * Only lifecycle owners whose lifecycle is a registry receive the event; others are ignored.
     */
    public static void dispatchLifecycleEvent(Activity activity, Lifecycle.Event event) {
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }

        }
    }

    /**
     * A missing "id" yields the null fallback; a warning is logged and the current profile is left
     * as it was.
     */
    public static void createProfileFromJson(JSONObject jSONObject) {
        String id = jSONObject.optString("id", null);
        if (id == null) {
            Log.w("Profile", "No user ID returned on Me request");
            return;
        }

        // The remaining fields are read with optString and no fallback, so a missing name does not
        // stop the profile from being built.
        String link = jSONObject.optString("link");
        Profile profile = new Profile(id, jSONObject.optString("first_name"), jSONObject.optString("middle_name"), jSONObject.optString("last_name"), jSONObject.optString("name"), link != null ? Uri.parse(link) : null);
        // Replaces whatever profile the SDK held as current with this parsed one.
        Profile.setCurrentProfile(profile);
    }

    /**
     * Returns true once the buffer is written to file and false on IOException. A wrong input type
     * is not caught: the casts throw ClassCastException.
     */
    @Override
    public final boolean encode(Object obj, File file, Options options) {
        // Kind 10 writes a ByteBuffer. Every other kind expects a Resource holding a
        // GifDrawable.
        switch (this.kind) {
            case 10:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                try {
                    ByteBufferUtil.toFile(byteBuffer, file);
                    return true;
                } catch (IOException e) {
                    // The failure is logged only when the tag is loggable at that level; false is
                    // returned either way.
                    if (Log.isLoggable("ByteBufferEncoder", 3)) {
                        Log.d("ByteBufferEncoder", "Failed to write data", e);
                    }
                    return false;
                }
            default:
                // obj must be a Glide Resource whose get() yields a GifDrawable; the drawable's
                // backing buffer is written out as it stands.
                GifDrawable drawable = (GifDrawable) ((Resource) obj).get();
                try {
                    ByteBufferUtil.toFile(drawable.getBuffer(), file);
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
        // z is the enabled flag from the feature check, and both branches do nothing when it is
        // false.
        switch (this.kind) {
            // Kind 15 starts the SDK's crash and error reporting.
            case 15:
                if (z) {
                    InstrumentManager.start();
                }
                return;
            // Sends the stored error reports when automatic event logging is on.
            default:
                // Both the enabled flag and the SDK's automatic event logging setting must be
                // true.
                if (z && FacebookSdk.getAutoLogAppEventsEnabled()) {
                    ErrorReportHandler.enable();
                }
                return;
        }
    }
}

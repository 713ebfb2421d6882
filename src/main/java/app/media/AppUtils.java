/*
 * Static helpers for reading and writing Bundle values, changing View visibility and alpha,
 * padding a root ViewGroup by the system-bar insets, and two analytics hooks. invokeOnLogThread
 * hands the default locale's country to a callback, on the Amplitude client's log thread when
 * reflection can reach it and on the calling thread otherwise. initAuthGateway starts an
 * IdentifyUserProperties job in the background and returns at once. The methods share no state, so
 * they can be called in any order.
 */
package app.media;

import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import analytics.destinations.IdentifyUserProperties;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import app.signin.AuthGateway;
import com.amplitude.api.AmplitudeClient;
import device.DeviceInformationProvider;
import launcher.CoroutineLauncher;
import prefs.PreferenceCache;
import textutil.Strings;

import java.lang.reflect.Method;
import java.util.Locale;

public abstract class AppUtils {
    public static void createWakeLockTag(PowerManager.WakeLock wakeLock, String str) {
        String format = String.valueOf((long) android.os.Process.myPid() << 32 | System.identityHashCode(wakeLock));
        String suffix = true == TextUtils.isEmpty(str) ? "" : str;
        String.valueOf(format).concat(String.valueOf(suffix));
    }

    /**
     * Returns obj when the key is absent or maps to null, and the stored value when its class is
     * cls or a subtype. Any other type throws IllegalStateException naming the key and both
     * canonical class names; e.g. a Long read with cls String reports expected [java.lang.String]
     * but was [java.lang.Long].
     */
    public static Object getBundleValue(Bundle bundle, String str, Class cls, Object obj) {
        Object obj2 = bundle.get(str);
        if (obj2 == null) {
            return obj;
        }
        if (cls.isAssignableFrom(obj2.getClass())) {
            return obj2;
        }
        String canonicalName = cls.getCanonicalName();
        String canonicalName2 = obj2.getClass().getCanonicalName();
        throw new IllegalStateException(Strings.concat(Strings.concatAll("Invalid conditional user property field type. '", str, "' expected [", canonicalName, "] but was ["), canonicalName2, "]"));
    }

    /**
     * Double and Long keep their types; any other value is stored as its toString(), so an Integer
     * 5 becomes the string "5". A null obj fails both instanceof tests and throws
     * NullPointerException at toString().
     */
    public static void putBundleValue(Bundle bundle, Object obj) {
        if (obj instanceof Double) {
            bundle.putDouble("value", ((Double) obj).doubleValue());
        } else if (obj instanceof Long) {
            bundle.putLong("value", ((Long) obj).longValue());
        } else {
            bundle.putString("value", obj.toString());
        }
    }

    public static final void setGone(final View view) {
        view.setVisibility(View.GONE);
    }

    public static final void setInvisible(final View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * false maps to GONE rather than INVISIBLE, so the view also gives up its layout space.
     */
    public static final void setVisible(final View view, final boolean z) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        if (!z) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visibility 0 is View.VISIBLE: a visible view takes alpha f, while a GONE or INVISIBLE view
     * is reset to 1.0.
     */
    public static final void setAlphaIfVisible(final View view, final float f) {
        view.setAlpha(true != (view.getVisibility() == 0) ? 1.0f : f);
    }

    public static final void configureGroup(final ViewGroup viewGroup) {
        // Pads the root by the system bars, so the content stays clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(viewGroup, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // Returning the insets unconsumed lets them keep dispatching to the children.
            return insets;
        });
    }

    public static final void showView(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setVisibility(View.VISIBLE);
    }

    public static final void invokeOnLogThread(AmplitudeClient amplitudeClient, Function1 defaultValue) {
        try {
            // getDeclaredMethod searches only the runtime class, not its superclasses;
            // setAccessible is needed because the method need not be public, and any failure here
            // falls through to the catch.
            Method declaredMethod = amplitudeClient.getClass().getDeclaredMethod("runOnLogThread", Runnable.class);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(amplitudeClient, (Runnable) () -> defaultValue.invoke(Locale.getDefault().getCountry()));
        } catch (Throwable unused) {
            // For any Throwable the callback runs on the calling thread instead, with the same
            // country value.
            String country = Locale.getDefault().getCountry();
            Intrinsics.checkNotNullExpressionValue(country, "getCountry(...)");
            defaultValue.invoke(country);
        }
    }

    public static final void initAuthGateway(final AmplitudeClient amplitudeClient, final DeviceInformationProvider deviceInformationProvider, final PreferenceCache preferenceCache, final AuthGateway authGateway) {
        Intrinsics.checkNotNullParameter(deviceInformationProvider, "deviceInformationProvider");
        Intrinsics.checkNotNullParameter(preferenceCache, "preferenceCache");
        Intrinsics.checkNotNullParameter(authGateway, "authGateway");
        // Only the last three parameters are null-checked. The job runs on GlobalScope with the IO
        // dispatcher, so it outlives any caller lifecycle and this method does not wait for it.
        CoroutineLauncher.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), new IdentifyUserProperties(amplitudeClient, deviceInformationProvider, authGateway, preferenceCache, null), 2);
    }
}

/*
 * Static helpers for themed UI values and small formatting tasks. Theme attributes are resolved to
 * a colour when they hold a resource reference and to the raw data otherwise. The other helpers
 * compute colour lightness, scale and composite alpha, adjust font weight for the system
 * configuration, word a list's size, complete a task from a Status and fill "%s" templates
 * leniently. No method relies on another's state except the thread-local array that isColorLight
 * borrows.
 */
package app.coroutine;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import com.google.android.gms.common.api.Status;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import colors.ColorUtils;
import coroutine.context.ContextColors;
import compat.ResourceLock;
import mathutil.ResultUtils;
import support.AppState;
import tasks.TaskResultSource;
import text.Strings;
import themes.DensityUtils;

public abstract class AppUtils {
    public static AppState instance;

    /**
     * A resource reference is resolved to that resource's colour and an inline value is used
     * directly; an unresolved attribute returns fallback.
     */
    public static int getThemeInt(int attrId, int fallback, Context context) {
        Integer res = null;
        TypedValue value = DensityUtils.resolveAttribute(context, attrId);
        if (value != null) {
            if (value.resourceId != 0) {
                Object lock = ResourceLock.LOCK;
                res = ContextColors.getColor(context, value.resourceId);
            } else {
                res = value.data;
            }
        }

        return res != null ? res : fallback;
    }

    public static int getViewThemeValue(View createdView, int attrId) {
        // Unlike getThemeInt there is no fallback here; the view's canonical class name is handed
        // to the resolver along with the attribute.
        TypedValue typedValue = DensityUtils.resolveRequiredAttribute(createdView.getContext(), attrId, createdView.getClass().getCanonicalName());
        int result = 0;
        if (typedValue.resourceId != 0) {
            Object lock = ResourceLock.LOCK;
            result = ContextColors.getColor(createdView.getContext(), typedValue.resourceId);
        } else {
            result = typedValue.data;
        }

        return result;
    }

    /**
     * Zero returns false at once. Other colours are converted from sRGB to CIE XYZ, and only Y
     * decides the result. Example: white gives Y 100, so true; grey 128 linearises to about 0.216,
     * giving Y 21.6, so false. Alpha is not considered.
     */
    public static boolean isColorLight(int color) {
        if (color == 0) {
            return false;
        }
        ThreadLocal<double[]> threadLocalTemporaryDouble = ColorUtils.TEMP_ARRAY;
        // The array is per thread and reused, so concurrent callers never share it and repeated
        // calls avoid allocation.
        double[] asc = threadLocalTemporaryDouble.get();
        if (asc == null) {
            asc = new double[3];
            threadLocalTemporaryDouble.set(asc);
        }

        if (asc.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double d = Color.red(color) / 255.0;
        // Standard sRGB linearisation: small channel values are scaled linearly, and larger ones
        // go through the 2.4 power curve.
        d = d < 0.04045 ? d / 12.92 : Math.pow((d + 0.055) / 1.055, 2.4);
        double d2 = Color.green(color) / 255.0;
        d2 = d2 < 0.04045 ? d2 / 12.92 : Math.pow((d2 + 0.055) / 1.055, 2.4);
        double d3 = Color.blue(color) / 255.0;
        d3 = d3 < 0.04045 ? d3 / 12.92 : Math.pow((d3 + 0.055) / 1.055, 2.4);
        asc[0] = ((0.4124 * d) + (0.3576 * d2) + (0.1805 * d3)) * 100.0;
        asc[1] = ((0.2126 * d) + (0.7152 * d2) + (0.0722 * d3)) * 100.0;
        asc[2] = ((d3 * 0.9505) + ((d2 * 0.1192) + (d * 0.0193))) * 100.0;
        // light when the luminance (Y) is above half
        return (asc[1] / 100.0 > 0.5);

    }

    /**
     * Scales colorIn's own alpha by f and composites the result over backgroundColor, e.g. alpha
     * 200 with f 0.5 becomes 100 before compositing.
     */
    public static int withAlpha(int backgroundColor, int colorIn, float f) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(colorIn, Math.round(Color.alpha(colorIn) * f)), backgroundColor);
    }

    /**
     * Returns null below API 31, when the adjustment is MAX_VALUE or 0, or when fontData is null.
     * Otherwise the weight is shifted and clamped to 1..1000, e.g. 400 plus 300 gives 700, and 900
     * plus 300 gives 1000.
     */
    public static Typeface createAdjustedTypeface(Configuration configuration, Typeface fontData) {
        if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment != Integer.MAX_VALUE
                && configuration.fontWeightAdjustment != 0) {
            if (fontData != null) {
                int newWeight = ResultUtils.clamp(fontData.getWeight() + configuration.fontWeightAdjustment, 1, 1000);
                return Typeface.create(fontData, newWeight, fontData.isItalic());
            }
        }
        return null;
    }

    public static final String describeSize(List<?> list) {
        // A size of 0 gives "no", 1 gives "one" and anything larger gives "many".
        return (list.size() == 1) ? "one" : (list.size() > 1 ? "many" : "no");
    }

    /**
     * Success puts result on the callback's task; any other status is turned into an exception by
     * com.bumptech.glide.d_2.c, which is then set on the callback.
     */
    public static void dispatchResult(Status status, Object result, TaskResultSource callback) {
        if (status.isSuccess()) {
            callback.task.setResult(result);
        } else {
            callback.setException(com.bumptech.glide.d_2.c(status));
        }
    }

    /**
     * The first pass overwrites each slot of args with its string form, so an array passed
     * directly is changed. Null becomes "null", and a throwing toString is logged and replaced by
     * "<Class@hash threw ExceptionClass>".
     */
    public static String lenientFormat(String template, Object... args) {
        int i = 0;
        while (i < args.length) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String objectToString = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                    "Exception during lenientFormat for ".concat(objectToString), e);
                    arg = Strings.builderOf("<", objectToString, " threw ").append(e.getClass().getName()).append(">").toString();
                }
            }
            args[i] = arg;
            i++;
        }

        // Reserves room for the template plus roughly 16 chars per argument to limit buffer
        // growth.
        int generateCount = template.length() + 16 * args.length;
        StringBuilder stringBuilder = new StringBuilder(generateCount);
        int i2 = 0;
        for (i = 0; i < args.length; i++) {
            // Each "%s" receives the next argument in order; the loop stops early once no
            // placeholder remains.
            int indexStart = template.indexOf("%s", i2);
            if (indexStart == -1) {
                break;
            }
            stringBuilder.append(template, i2, indexStart);
            stringBuilder.append(args[i]);
            i2 = indexStart + 2;
        }

        stringBuilder.append(template, i2, template.length());
        // Arguments without a placeholder are appended in brackets, e.g. ("a %s b", 1, 2) gives "a
        // 1 b [2]". Surplus placeholders stay literal, e.g. ("%s %s", 1) gives "1 %s".
        if (i < args.length) {
            stringBuilder.append(" [");
            stringBuilder.append(args[i++]);
            while (i < args.length) {
                stringBuilder.append(", ");
                stringBuilder.append(args[i++]);
            }
            stringBuilder.append(']');
        }

        return stringBuilder.toString();
    }
}

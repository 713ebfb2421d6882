package app.media

import android.content.Context
import android.util.Log
import android.view.View
import analytics.events.AppComponent
import com.seltatia.PrismaApplication
import java.lang.reflect.Field

/**
 * Reaches the app component from a context, holds it for a screen's injection, and sets a view's
 * visibility flags directly.
 */
class ImageDataFactory(var mode: Int) {

    constructor() : this(19)

    /** The app component a screen's injection reads its providers from; the module is not used. */
    var appComponent: AppComponent? = null

    constructor(appComponent: AppComponent, module: Any?) : this(0) {
        this.appComponent = appComponent
    }

    companion object {
        @JvmField
        var instance: ImageDataFactory? = null

        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsFetched = false

        /**
         * Being synchronized, concurrent callers create only one shared instance. That instance
         * has mode 0.
         */
        @JvmStatic
        @Synchronized
        fun ensureInstance() {
            if (instance == null) {
                instance = ImageDataFactory(0)
            }
        }

        @JvmStatic
        fun getAppComponent(appContext: Context): AppComponent {
            // This assumes the application context is a PrismaApplication. Any other application
            // class makes the cast throw ClassCastException.
            return (appContext.applicationContext as PrismaApplication).appComponent
        }

    }

    fun setViewFlags(view: View, mask: Int) {
        // The reflective lookup runs once only. The fetched flag is set even when the field is
        // missing, so later calls return at the null check and do not retry.
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags").apply {
                    isAccessible = true
                }
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        val field = viewFlagsField ?: return

        try {
            val flags = field.getInt(view)
            // Bits 0xC are cleared before the mask is ORed in; mask bits outside 0xC are added
            // without clearing first. For example, flags 0b1110 with mask 0b0100 give 0b0110.
            field.setInt(view, mask or (flags and 0xC.inv()))
        } catch (ignored: IllegalAccessException) {
            // The field was made accessible when it was fetched.
        }
    }
}

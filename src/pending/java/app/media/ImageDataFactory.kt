package app.media

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import analytics.events.AppComponent
import app.analytics.AnalyticsHooks
import app.analytics.EventScheduler
import app.analytics.ExceptionGuard
import app.analytics.InstallListener
import app.analytics.ListenerRegistry
import app.analytics.ListenerTracker
import app.coroutine.SdkInitializer
import app.media.cache.ImageSourceCache
import app.media.cache.ThreadSafeCache
import app.media.decoder.ModelDecoder
import app.media.descriptor.FileDescriptorHandler
import app.media.encoder.ResourceEncoder
import app.media.holder.ArrayHolder
import app.media.holder.ByteBufferWrapper
import app.media.holder.ResourceHolder
import app.media.holder.ResourceWrapper
import app.media.key.Key
import app.media.loader.ResourceDataSource
import app.media.options.Options
import app.media.pool.PoolFactory
import app.media.resource.CacheWriter
import app.media.resource.Resource
import app.media.source.ByteArraySource
import app.media.source.ByteBufferSource
import app.media.status.LoadStatus
import app.media.stream.StreamLoader
import app.media.value.ContextValueSource
import app.media.value.ValueFactory
import com.google.android.gms.internal.play_billing.S0_2
import com.seltatia.PrismaApplication
import hashing.LifecycleHelper
import java.io.File
import java.lang.reflect.Field
import java.nio.ByteBuffer

/**
 * The mode field decides how getLoadStatus builds its result: mode 20 uses only the local value,
 * and every other mode also compares it with the remote flags. getMode hands mode back unchanged.
 */
class ImageDataFactory(var mode: Int) :
    ResourceDataSource,
    ResourceEncoder,
    StreamLoader,
    ModelDecoder,
    FileDescriptorHandler,
    ImageSourceCache,
    AnalyticsHooks,
    PoolFactory,
    ValueFactory,
    ContextValueSource {

    constructor() : this(19)

    /**
     * Both arguments are ignored, so an instance built this way always has mode 0.
     */
    constructor(first: Int, second: Int) : this(0)

    override fun getResourceClass(): Class<ParcelFileDescriptor> {
        return ParcelFileDescriptor::class.java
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

        @JvmStatic
        fun getAppConfig(appContext: Context): LifecycleHelper {
            return (appContext.applicationContext as PrismaApplication).lifecycleHelper
        }

        @JvmStatic
        fun setInstallReferrer(referrer: String) {
            val task = EventScheduler.executor
            // When EventScheduler is in the disabled set, nothing is written and no failure is
            // reported.
            if (ExceptionGuard.disabledClasses.contains(EventScheduler::class.java)) {
                return
            }
            try {
                com.facebook.i_2.a.also {
                    // Initialization has to run before the preferences are opened. The edit is
                    // applied asynchronously, and any throwable is reported instead of propagated.
                    SdkInitializer.initialize()
                    val sharedPreferences = com.facebook.i_2.h.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    sharedPreferences.edit().putString("install_referrer", referrer).apply()
                }
            } catch (t: Throwable) {
                ExceptionGuard.reportFailure(EventScheduler::class.java, t)
            }
        }

        @JvmStatic
        fun mergeOptions(src1: Any, src2: Any): S0_2 {
            var merged = src1 as S0_2
            // When src2 is empty, src1 is returned as it was passed in, and neither h() nor b() is
            // called.
            if ((src2 as S0_2).isEmpty()) return merged

            // When c is false, h() and putAll act on the result of b() and not on src1.
            if (merged.c) {
                merged.h()
            } else {
                merged = merged.b()
                merged.h()
            }
            if (!src2.isEmpty()) {
                merged.putAll(src2)
            }

            return merged
        }
    }

    override fun encode(subject: Key, destination: CacheWriter) {
    }

    override fun setDataSource(retriever: MediaMetadataRetriever, byteBuffer: Any) {
        retriever.setDataSource(ByteBufferSource(byteBuffer as ByteBuffer))
    }

    override fun getFlags(activity: Context, name: String, yesOnly: Boolean): Int {
        return 0
    }

    override fun getCacheFile(model: Key): File? {
        return null
    }

    override fun getMode(activity: Context, permission: String): Int {
        return mode
    }

    override fun createList(): Any {
        return ArrayList<Any>()
    }

    override fun createHolder(): Any {
        return ResourceHolder(1)
    }

    override fun openDescriptor(file: File): Any {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun transform(resource: Resource<*>, options: Options): Resource<*> {
        val buffer = (((resource.get() as ResourceWrapper).state.frameLoader.decoder) as ByteBufferWrapper)
            .buffer.asReadOnlyBuffer()

        val bufferRef = ThreadSafeCache.bufferRef
        // Only a writable heap buffer exposes its backing array directly.
        val holder: ArrayHolder? = if (!buffer.isReadOnly && buffer.hasArray()) {
            val array = buffer.array()
            val arrayOffset = buffer.arrayOffset()
            val limit = buffer.limit()
            ArrayHolder().apply {
                this.array = array
                this.offset = arrayOffset
                this.limit = limit
            }
        } else {
            null
        }
        // The backing array is reused only when it spans exactly the buffer's contents, meaning
        // offset 0 and a limit equal to the array length. In every other case the bytes are
        // copied.
        val bytes : ByteArray = if (holder != null && holder.offset == 0 && (holder.limit == (holder.array as ByteArray).size)) {
            buffer.array();
        } else {
            // The copy goes through a separate view, so the shared buffer's position is never
            // moved. Reading starts at 0, so a limit of 1024 always gives a 1024-byte array,
            // whatever the current position.
            val asReadOnlyBuffer = buffer.asReadOnlyBuffer()
            val bArr = ByteArray(asReadOnlyBuffer.limit())
            asReadOnlyBuffer.position(0)
            asReadOnlyBuffer.get(bArr)
            bArr
        }
        return ByteArraySource(bytes)
    }

    override fun getLoadStatus(
        context: Context,
        permission: String,
        valueSource: ContextValueSource
    ): LoadStatus {
        when (mode) {
            20 -> {
                return LoadStatus().apply {
                    val source = valueSource.getMode(context, permission)
                    localValue = source
                    // In mode 20 any nonzero local value selects -1, and 0 selects 0.
                    selection = if (source != 0) {
                        -1
                    } else {
                        0
                    }
                }

            }

            else -> {
                return LoadStatus().apply {
                    val source = valueSource.getMode(context, permission).also { localValue = it }
                    val remoteStatus = valueSource.getFlags(context, permission, true).also { remoteValue = it }
                    // If both values are 0 the result is 0. If local is lower than remote it is 1,
                    // so local 2 and remote 5 give 1. Anything else is -1, so local 3 and remote 3
                    // give -1.
                    selection = if (source == 0 && remoteStatus == 0) {
                        0
                    } else if (source < remoteStatus) {
                        1
                    } else {
                        -1
                    }
                }
            }
        }

    }

    override fun close(byteBuffer: Any) {
        (byteBuffer as ParcelFileDescriptor).close()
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

    override fun registerListener(z: Boolean) {
        // Registration happens only when z is true and ListenerTracker is not disabled. A failure
        // while adding or dispatching is reported, not thrown.
        if (z && !ExceptionGuard.disabledClasses.contains(ListenerTracker::class.java)) {
            try {
                val listener = InstallListener()
                ListenerRegistry.listeners.add(listener)
                ListenerRegistry.dispatch()
            } catch (th: Throwable) {
                ExceptionGuard.reportFailure(ListenerTracker::class.java, th)
            }
        }
    }
}

// Parts of src/main/java/app/media/ImageDataFactory.kt left out of the build, in their first-commit text (not compiled).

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

    companion object {
        /**
         * Throws ClassCastException if the application object is not a PrismaApplication.
         */
        @JvmStatic
        fun getAppConfig(appContext: Context): LifecycleHelper {
            return (appContext.applicationContext as PrismaApplication).lifecycleHelper
        }

        /**
         * Returns early when EventScheduler is in the disabled set; otherwise it runs
         * SdkInitializer.initialize() and stores the referrer under install_referrer with mode 0,
         * written asynchronously by apply(). Any Throwable goes to ExceptionGuard instead of
         * propagating.
         */
        @JvmStatic
        fun setInstallReferrer(referrer: String) {
            val task = EventScheduler.executor
            if (ExceptionGuard.disabledClasses.contains(EventScheduler::class.java)) {
                return
            }
            try {
                com.facebook.i_2.a.also {
                    SdkInitializer.initialize()
                    val sharedPreferences = com.facebook.i_2.h.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    sharedPreferences.edit().putString("install_referrer", referrer).apply()
                }
            } catch (t: Throwable) {
                ExceptionGuard.reportFailure(EventScheduler::class.java, t)
            }
        }

        /**
         * Returns src1 unchanged when src2 is empty. Otherwise, when c is false, merged is first
         * replaced by b(). h() is called in either case, then src2's entries are put into merged.
         */
        @JvmStatic
        fun mergeOptions(src1: Any, src2: Any): S0_2 {
            var merged = src1 as S0_2
            if ((src2 as S0_2).isEmpty()) return merged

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

    /**
     * Fixed at 0, so getLoadStatus with this object as its value source always sees a remote value
     * of 0.
     */
    override fun getFlags(activity: Context, name: String, yesOnly: Boolean): Int {
        return 0
    }

    override fun getCacheFile(model: Key): File? {
        return null
    }

    /**
     * Returns the constructor's mode whatever the arguments; with this object as the source in
     * mode 20, getLoadStatus sees 20 and selects -1.
     */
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
        // Opens read-only; ParcelFileDescriptor.open throws FileNotFoundException when the file
        // cannot be opened.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun transform(resource: Resource<*>, options: Options): Resource<*> {
        // Each cast throws ClassCastException if the resource is not built from these types.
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
        // The backing array is reused only when it spans the whole buffer: offset 0, limit 100 and
        // array size 100 reuse it, while limit 80 copies.
        val bytes : ByteArray = if (holder != null && holder.offset == 0 && (holder.limit == (holder.array as ByteArray).size)) {
            buffer.array();
        } else {
            // The copy reads from a separate view with its own position, so the source buffer's
            // position is untouched; a limit of 1024 yields a 1024-byte array.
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
        // Mode 20 compares only the local value: nonzero selects -1, zero selects 0, and
        // remoteValue is left unset.
        when (mode) {
            20 -> {
                return LoadStatus().apply {
                    val source = valueSource.getMode(context, permission)
                    localValue = source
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
                    // Both zero gives 0; local 2 with remote 5 gives 1; local 5 with remote 2, or
                    // equal nonzero values such as 3 and 3, give -1.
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

    /**
     * Pairs with openDescriptor; an argument that is not a ParcelFileDescriptor throws
     * ClassCastException.
     */
    override fun close(byteBuffer: Any) {
        (byteBuffer as ParcelFileDescriptor).close()
    }

    /**
     * Each call with z true adds a new InstallListener before dispatching, so repeated calls
     * accumulate listeners; failures are reported to ExceptionGuard.
     */
    override fun registerListener(z: Boolean) {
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

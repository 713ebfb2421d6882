// Parts of src/main/java/app/support/ComponentHolder.kt left out of the build, in their first-commit text (not compiled).

            // Graph role: fourth maps each node to its list of edges, which dfs reads.
            2 -> {
                first = PoolCache(10, 1)
                fourth = SimpleArrayMap<Any?, Any?>()
                third = ArrayList<Any?>()
                second = HashSet<Any?>()
            }
            8 -> {
                first = SparseMap()
                second = SparseArray<Any?>()
                third = ReferenceMap()
                fourth = SparseMap()
            }

    constructor(scopeHolder: CoroutineScopeHolder, actionHandler: ActionHandler, stateReader: StateReaderLambda) {
        val jobCancelHandler = DataStoreCancelHandler.INSTANCE
        type = 3
        first = scopeHolder
        second = stateReader
        third = ChannelFactory.create(Int.MAX_VALUE, 0, 6)
        fourth = AtomicInteger(0)
        // The completion callback is only registered when the scope's context carries a Job.
        val job = (first as CoroutineScopeHolder).coroutineContext.get(JobKey.INSTANCE) as Job?
        if (job != null) {
            val callback = AnalyticsCallback(actionHandler, this, jobCancelHandler, 0)
            (job as JobSupport).invokeOnCompletion(false, true, callback)
        }
    }

    /**
     * The caller supplies the tag and all four slots. get() reads tags 13 and 14 this way, with
     * providers in second to fourth.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, type: Int) {

    constructor(typeface: Typeface, metadataList: MetadataList) {
        type = 5
        fourth = typeface
        first = metadataList
        third = androidx.emoji2.text.u_2(1024)
        val list = first as MetadataList
        // An offset of 0 means the vector field is absent, so it counts as empty.
        val listOffset = list.offset(6)
        val length: Int
        if (listOffset != 0) {
            val vectorStart = listOffset + list.position
            // The int at vectorStart is a relative offset to the vector, and the vector's first
            // int is its element count.
            val vector = list.buffer.getInt(vectorStart) + vectorStart
            length = list.buffer.getInt(vector)
        } else {
            length = 0
        }
        // Two chars per entry fit any code point, including one that needs a surrogate pair. For
        // example, entry 3 writes chars 6 and 7.
        second = CharArray(length * 2)
        // Reads the same vector again, so count equals length and every index * 2 + 1 stays inside
        // second.
        val countList = first as MetadataList
        val countOffset = countList.offset(6)
        val count: Int
        if (countOffset != 0) {
            val vectorStart = countOffset + countList.position
            val vector = countList.buffer.getInt(vectorStart) + vectorStart
            count = countList.buffer.getInt(vector)
        } else {
            count = 0
        }
        for (index in 0 until count) {
            val metadata = androidx.emoji2.text.n_2(this, index)
            val item = metadata.c()
            val codepointOffset = item.offset(4)
            Character.toChars(
                if (codepointOffset != 0) item.buffer.getInt(codepointOffset + item.position) else 0,
                second as CharArray,
                index * 2
            )
            // b() must be positive because b() - 1 is used as the end index for the insert below.
            com.bumptech.glide.c_2.b("invalid metadata codepoint length", metadata.b() > 0)
            (third as androidx.emoji2.text.u_2).a(metadata, 0, metadata.b() - 1)
        }
    }

    constructor(module: AppModule, cacheModule: CacheModule, component: AppComponent) {

        // fourth refers back to this holder.
        fourth = this
        first = component
        second = module
        third = cacheModule
    }

    constructor(block: SuspendFunction2<*, *, *>, flow: T_2<*>, stateHandler: StateHandler, viewComponent: ViewComponent) {
        type = 23
        first = block
        second = flow
        third = stateHandler
        fourth = viewComponent
    }

    /**
     * Action mode adapter: third caches mode wrappers and fourth caches menu wrappers, so
     * callbacks see the same wrapper objects across calls.
     */
    constructor(context: Context, callback: ActionMode.Callback) {
        type = 0
        second = context
        first = callback
        third = ArrayList<Any?>()
        fourth = SimpleArrayMap<Any?, Any?>()
    }

    constructor(view: View, container: ViewGroup, animationInfo: androidx.fragment.app.f_2, controller: androidx.fragment.app.h_2) {
        type = 6
        fourth = controller
        first = view
        second = container
        third = animationInfo
    }

    override fun onPrepareActionMode(mode: SupportActionMode, menu: MenuBuilder): Boolean {
        return (first as ActionMode.Callback).onPrepareActionMode(getActionModeWrapper(mode), getMenuWrapper(menu))
    }

    /**
     * Role 6 only. endViewTransition lets the container finish removing a view whose removal was
     * held back for its transition.
     */
    override fun onCancel() {
        (first as View).clearAnimation()
        (second as ViewGroup).endViewTransition(first as View)
        (third as androidx.fragment.app.f_2).b()
    }

    override fun onActionItemClicked(mode: SupportActionMode, item: MenuItem): Boolean {
        return (first as ActionMode.Callback).onActionItemClicked(
            getActionModeWrapper(mode),
            MenuItemWrapper(second as Context, item as SupportMenuItem)
        )
    }

    /**
     * Wraps the helper built by the delegate factory in fourth, using the same config and the
     * version from the config callback.
     */
    override fun createOpenHelper(config: OpenHelperConfig): OpenHelper {
        return CopyOpenHelper(
            config.context,
            first as String,
            second as File,
            third as Callable<InputStream>,
            config.callback.version,
            (fourth as OpenHelperFactory).createOpenHelper(config)
        )
    }

    override fun onDestroyActionMode(mode: SupportActionMode) {
        (first as ActionMode.Callback).onDestroyActionMode(getActionModeWrapper(mode))
    }

    override fun onCreateActionMode(mode: SupportActionMode, menu: MenuBuilder): Boolean {
        return (first as ActionMode.Callback).onCreateActionMode(getActionModeWrapper(mode), getMenuWrapper(menu))
    }

    /**
     * Role 22: all dependencies come from the AppComponent in first.
     */
    fun createProcessingUseCase(): ProcessingUseCase {
        val imageRepository = (first as AppComponent).imageRepository()
        Preconditions.checkNotNullFromComponent(imageRepository)
        val remoteConfigProvider = (first as AppComponent).remoteConfigProvider()
        val remoteConfigReader = RemoteConfigReader(remoteConfigProvider)
        val flow = (first as AppComponent).flowProvider.get() as H_2<*>
        Preconditions.checkNotNullFromComponent(flow)
        return ProcessingUseCase(imageRepository, remoteConfigReader, flow)
    }

    /**
     * Tag 13 builds a ConfigRepository and tag 14 an AuthRepository, each new on every call. Any
     * other tag returns the shared SubscriptionCache.
     */
    override fun get(): Any? {
        return when (type) {
            13 -> {
                val remoteConfigProvider = (second as Provider<*>).get() as RemoteConfigProvider
                val preferenceCache = (third as Provider<*>).get() as PreferenceCache
                val deviceInformationProvider = (fourth as Provider<*>).get() as DeviceInformationProvider
                ConfigRepository(remoteConfigProvider, preferenceCache, deviceInformationProvider)
            }
            14 -> {
                val authGateway = (second as Provider<*>).get() as AuthGateway
                val authApi = (third as Provider<*>).get() as AuthApi
                val deviceInformationProvider = (fourth as Provider<*>).get() as DeviceInformationProvider
                AuthRepository(authGateway, authApi, deviceInformationProvider)
            }
            else -> {
                val context = (second as Provider<*>).get() as Context
                val moshi = (third as Provider<*>).get() as Moshi
                val singletonFactory = (fourth as Provider<*>).get() as SingletonFactory
                // Built on every call, but only invoked when the cache has no entry yet.
                val initializer = CacheFactory(context, 10, moshi)
                // Reuses the cached instance, creating and registering it on first use
                val instance: Any?
                if (singletonFactory.instances.containsKey("subscription_cache")) {
                    instance = singletonFactory.instances.get("subscription_cache") as SubscriptionCache
                } else {
                    instance = initializer.invoke()
                    // Stored under the key so later calls return this same instance.
                    singletonFactory.instances.put("subscription_cache", instance)
                }
                instance as SubscriptionCache?
            }
        }

    /** Depth-first visit that appends [node] after everything it depends on. */
    fun dfs(node: Any?, result: ArrayList<Any?>, tmpMarked: HashSet<Any?>) {
        // Nodes already emitted are skipped, so a shared dependency appears once.
        if (result.contains(node)) {
            return
        }
        // A node still on the current path means the walk has looped back to it.
        if (tmpMarked.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        tmpMarked.add(node)
        // A node without an entry has no dependencies.
        val edges = (fourth as SimpleArrayMap<Any?, Any?>).getOrDefault(node, null) as ArrayList<*>?
        if (edges != null) {
            val size = edges.size
            for (index in 0 until size) {
                dfs(edges.get(index), result, tmpMarked)
            }
        }
        // Unmarked after its subtree, so a node reached by two paths is not reported as a cycle.
        // For example, a->b, a->c, b->c yields c, b, a.
        tmpMarked.remove(node)
        result.add(node)
    }

     * Matches by identity, so one mode always maps to one wrapper.
     */
    fun getActionModeWrapper(mode: SupportActionMode): SupportActionModeWrapper {
        val size = (third as ArrayList<*>).size
        for (index in 0 until size) {
            val wrapper = (third as ArrayList<*>).get(index) as SupportActionModeWrapper?
            if (wrapper != null && wrapper.wrappedMode === mode) {
                return wrapper
            }
        }
        val wrapper = SupportActionModeWrapper(second as Context, mode)
        (third as ArrayList<Any?>).add(wrapper)
        return wrapper
    }

    fun getMenuWrapper(menu: MenuBuilder): Menu {
        var wrapper = (fourth as SimpleArrayMap<Any?, Any?>).getOrDefault(menu, null) as Menu?
        if (wrapper == null) {
            wrapper = MenuWrapper(second as Context, menu)
            (fourth as SimpleArrayMap<Any?, Any?>).put(menu, wrapper)
        }
        return wrapper
    }

    /**
     * Every tag returns first.

            15 -> first as LinearLayout
            17 -> first as LinearLayout
            else -> first as LinearLayout
        }
    }

    /**
     * The processing settings come from createProcessingSettings, which checks its own flow.
     */
    fun createPhotoManager(): d_2 {
        val analytics = (first as AppComponent).analytics()
        Preconditions.checkNotNullFromComponent(analytics)
        val imageRepository = (first as AppComponent).imageRepository()
        Preconditions.checkNotNullFromComponent(imageRepository)
        val galleryRepository = (first as AppComponent).galleryRepository()
        Preconditions.checkNotNullFromComponent(galleryRepository)
        val fileRepository = (first as AppComponent).fileRepository()
        Preconditions.checkNotNullFromComponent(fileRepository)
        val settings = createProcessingSettings()
        return d_2(analytics, imageRepository, galleryRepository, fileRepository, settings)
    }

    fun offer(message: PhotoEvent) {
        val result = (third as SendChannel).trySend(message)
        // A closed channel rethrows its close cause, or ClosedSendChannelException when it closed
        // without one.
        if (result is ClosedResult) {
            throw result.cause ?: ClosedSendChannelException("Channel was closed normally")
        }
        // Any other failed send ends in IllegalStateException.
        check(result !is FailedResult)
        // Only the first pending message starts the consumer loop
        if ((fourth as AtomicInteger).getAndIncrement() == 0) {
            CoroutineBuilders.launch(first as CoroutineScopeHolder, null, RetryLoopLambda(this, null), 3)

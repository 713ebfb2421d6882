// Parts of src/main/java/app/analytics/ObjectHolder.kt left out of the build, in their first-commit text (not compiled).

  /**
   * Kind 14 holds a request. secondary is the url, quaternary the method, tertiary the headers,
   * quinary the N_2 value and primary the tags. senary is left for the cached cache control.
   */
  public constructor(i3: B_2?, k: String, j: z_2?, l: N_2?, h1: Map<*, *>?) {
    kind = 14
    secondary = i3
    quaternary = k
    tertiary = j
    quinary = l
    primary = h1
  }

  constructor(h1: MotionLayout?) {
    kind = 2
    secondary = ArrayList<Any>()
    quaternary = "ViewTransitionController"
    senary = ArrayList<Any>()
    primary = h1
  }

  /** Parses the request's cache control from its headers once and caches it. */
  fun cacheControl(): i_2 {
    // The parsed value is cached in senary, so only the first call reads the headers in tertiary.
    var cacheControl = senary as i_2?
    if (cacheControl == null) {
      cacheControl = k6.g_2.h(tertiary as z_2)
      senary = cacheControl
    }
    return cacheControl!!
  }

  fun getTintList(context: Context, resId: Int): ColorStateList? {
    if (resId == 2131230780) {
      return B.f_2.b(context, 2131099669)
    }
    if (resId == 2131230826) {
      return B.f_2.b(context, 2131099672)
    }
    if (resId == 2131230825) {
      // ColorStateList uses the first state set that matches, so the order of these three entries
      // sets their priority.
      val states = arrayOfNulls<IntArray>(3)
      val colors = IntArray(3)
      val thumbColors: ColorStateList? = e1_2.d(context, 2130968889)
      // A stateful thumb color list supplies its own per-state color and default. Otherwise the
      // attribute is resolved to plain colors.
      if (thumbColors != null && thumbColors.isStateful) {
        states[0] = e1_2.b
        colors[0] = thumbColors.getColorForState(states[0], 0)
        states[1] = e1_2.e
        colors[1] = e1_2.c(context, 2130968837)
        states[2] = e1_2.f
        colors[2] = thumbColors.defaultColor
      }
      else {
        states[0] = e1_2.b
        colors[0] = e1_2.b(context, 2130968889)
        states[1] = e1_2.e
        colors[1] = e1_2.c(context, 2130968837)
        states[2] = e1_2.f
        colors[2] = e1_2.c(context, 2130968889)
      }
      return ColorStateList(states, colors)
    }
    if (resId == 2131230768) {
      return createTintList(context, e1_2.c(context, 2130968835))
    }
    if (resId == 2131230762) {
      return createTintList(context, 0)
    }
    if (resId == 2131230767) {
      return createTintList(context, e1_2.c(context, 2130968833))
    }
    // Ids 2131230821 and 2131230822 share one color list. Any other id is looked up in the tables
    // from the no-argument constructor, and null is returned when nothing matches.
    if (resId != 2131230821 && resId != 2131230822) {
      if (containsId(secondary as IntArray, resId)) {
        return e1_2.d(context, 2130968839)
      }
      if (containsId(quinary as IntArray, resId)) {
        return B.f_2.b(context, 2131099668)
      }
      if (containsId(senary as IntArray, resId)) {
        return B.f_2.b(context, 2131099667)
      }
      if (resId == 2131230818) {
        return B.f_2.b(context, 2131099670)
      }
      return null
    }
    return B.f_2.b(context, 2131099671)
  }

  /**
   * Kind 7 builds an IntercomRepository and kind 11 an EditorFeature. Every other kind builds an
   * EditorViewModel. Each slot must then hold an f6.a_2 provider of the matching type, or the cast
   * fails.
   */
  public override fun get(): Any {
    return when (kind) {
      7 -> {
        val module = primary as IntercomModule?
        val intercomApi = (secondary as f6.a_2<*>).get() as IntercomApi
        val preferenceCache = (tertiary as f6.a_2<*>).get() as PreferenceCache
        val intercomLikeDao = (quaternary as f6.a_2<*>).get() as IntercomLikeDao
        val installStatusGateway = (quinary as f6.a_2<*>).get() as InstallStatusGateway
        val remoteConfigProvider = (senary as f6.a_2<*>).get() as RemoteConfigProvider
        // Throws NullPointerException when no module was supplied.
        module!!
        IntercomRepository(intercomApi, preferenceCache, intercomLikeDao, installStatusGateway, remoteConfigProvider)
      }
      11 -> {
        val module = primary as EditorModule?
        val newsPublisher = (secondary as f6.a_2<*>).get() as EditorNewsPublisher
        val reducer = (tertiary as f6.a_2<*>).get() as EditorStateReducer
        val postProcessor = (quaternary as f6.a_2<*>).get() as EditorPostProcessor
        val mainActor = (quinary as f6.a_2<*>).get() as EditorActor
        val bootStrapper = (senary as f6.a_2<*>).get() as EditorBootstrapper
        EditorFeature(module!!.initialState, mainActor, newsPublisher, reducer, postProcessor, bootStrapper)
      }
      else -> {
        val context = (primary as f6.a_2<*>).get() as Context
        val editorRepository = (secondary as f6.a_2<*>).get() as EditorRepository
        val preferenceCache = (tertiary as f6.a_2<*>).get() as PreferenceCache
        val libraryRepository = (quaternary as f6.a_2<*>).get() as LibraryRepository
        val paywallConfig = (quinary as f6.a_2<*>).get() as PaywallConfig
        val exportCacheCleaner = (senary as f6.a_2<*>).get() as ExportCacheCleaner
        EditorViewModel(context, editorRepository, preferenceCache, libraryRepository, paywallConfig, exportCacheCleaner)
      }
    }
  }

    }
  }

  public fun buildRequest(): K_2 {
    val builder = K_2(0)
    builder.e = LinkedHashMap<Class<*>, Any>()
    builder.a = secondary as B_2?
    builder.b = quaternary as String
    builder.d = quinary as N_2?
    builder.e = if ((primary as Map<Class<*>, Any>).isEmpty()) LinkedHashMap<Class<*>, Any>()
    else (primary as Map<Class<*>, Any>).toMutableMap()
    builder.c = (tertiary as z_2).h()
    return builder
  }

  public override fun toString(): String {
    return when (kind) {
      // Example: Request{method=GET, url=u, headers=[a:1, b:2], tags={...}}. The headers and tags
      // parts are left out when they are empty.
      14 -> buildString {
        append("Request{method=")
        append(quaternary as String)
        append(", url=")
        append(secondary as B_2?)
        val headers = tertiary as z_2
        if (headers.size != 0) {
          append(", headers=[")
          headers.forEachIndexed { index, (name, value) ->
            if (index > 0) append(", ")
            append(name)
            append(':')
            append(value)
          }
          append(']')
        }
        val metadata = primary as Map<*, *>
        if (metadata.isNotEmpty()) {
          append(", tags=")
          append(metadata)
        }
        append('}')
      }
      else -> super.toString()

    @JvmStatic
    fun containsId(materialDesignStyleResourceIds: IntArray, t: Int): Boolean {
      for (id in materialDesignStyleResourceIds) {
        if (id == t) {
          return true
        }
      }
      return false
    }

    @JvmStatic
    fun createTintList(context: Context, color: Int): ColorStateList {
      // The four state sets and colors pair by index, and the first match wins. Entries 1 and 2
      // both blend the given color with the same attribute color. The last entry uses the color
      // unchanged.
      val colors = IntArray(4)
      val disabledColorResource: Int = e1_2.c(context, 2130968838)
      val resolvedColorResource: Int = e1_2.b(context, 2130968835)
      val focusColorResource: IntArray = e1_2.b
      colors[0] = resolvedColorResource
      val secondState: IntArray = e1_2.d
      colors[1] = D.a_2.b(disabledColorResource, color)
      val thirdState: IntArray = e1_2.c_4
      colors[2] = D.a_2.b(disabledColorResource, color)
      val value = arrayOf(focusColorResource, secondState, thirdState, e1_2.f)
      colors[3] = color
      return ColorStateList(value, colors)
    }

    @JvmStatic
    @Synchronized
    public fun disallowAddNoteField(): ObjectHolder {
      // Synchronized, so concurrent first calls share one instance.
      if (instance == null) {
        val first = k1.f_2(2)
        val second = k1.f_2(3)
        instance = ObjectHolder(null, first, second, null, null, null, 0)
      }
      return instance!!
    }

    /**
     * Creates a layered progress drawable.
     *
     * @param resourceManager the source of the layer drawables
     * @param context the Context
     * @param dimenResId the background, primary progress, and the secondary progress drawable will grow
     *     to this size.
     *
     * @return a LayerDrawable with the background, the secondary progress drawable and a horizontally
     *     tiled copy of the background as progress.
     */
    @JvmStatic
    fun createInternalDrawable(
      resourceManager: L0_2,
      context: Context,
      dimenResId: Int
    ): LayerDrawable {
      val dimension: Int = context.resources.getDimensionPixelSize(dimenResId)
      val background = resourceManager.e(context, 2131230823)
      val progress = resourceManager.e(context, 2131230824)
      var backgroundBitmap: BitmapDrawable
      var backgroundScaledBitmap: BitmapDrawable
      // A bitmap already at the target size is reused. Anything else is drawn into a square
      // ARGB_8888 bitmap that is dimension pixels wide.
      if ((background is BitmapDrawable) && (background.intrinsicWidth == dimension) && (background.intrinsicHeight == dimension)
      ) {
        backgroundBitmap = background
        // This is a separate drawable over the same bitmap, so the repeat tile mode below affects
        // only the progress layer.
        backgroundScaledBitmap = BitmapDrawable(backgroundBitmap.bitmap)
      }
      else {
        val backgroundDrawableBitmap: Bitmap = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888)
        val canvas: Canvas = Canvas(backgroundDrawableBitmap)
        background.setBounds(0, 0, dimension, dimension)
        background.draw(canvas)
        backgroundBitmap = BitmapDrawable(backgroundDrawableBitmap)
        backgroundScaledBitmap = BitmapDrawable(backgroundDrawableBitmap)
      }
      // Tiles the background sideways. With a 16 px dimension, a 160 px wide layer shows it 10
      // times.
      backgroundScaledBitmap.setTileModeX(Shader.TileMode.REPEAT)
      var progressScaledBitmap: BitmapDrawable
      if ((progress is BitmapDrawable) && (progress.intrinsicWidth == dimension) && (progress.intrinsicHeight == dimension)
      ) {
        progressScaledBitmap = progress
      }
      else {
        val progressDrawableBitmap: Bitmap =
          Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888)
        val canvas: Canvas = Canvas(progressDrawableBitmap)
        progress.setBounds(0, 0, dimension, dimension)
        progress.draw(canvas)
        progressScaledBitmap = BitmapDrawable(progressDrawableBitmap)
      }
      return LayerDrawable(
        arrayOf<Drawable>(
          backgroundBitmap,
          progressScaledBitmap,
          backgroundScaledBitmap
        )
      )
        .apply {
          // ProgressBar looks layers up by these ids, so each id must stay on its matching layer
          // index.
          setId(0, android.R.id.background)
          setId(1, android.R.id.secondaryProgress)
          setId(2, android.R.id.progress)
        }
    }

    /** Registers a shared-values listener under the transition's shared value id. */
    @JvmStatic
    fun addSharedValuesListener(k: v.z_2) {
      val sharedValues = ConstraintLayout.getSharedValues()
      val typeId: Int = k.u
      val newValue = v1.a_2()
      val listeners = sharedValues.a
      var currentKeys = listeners.get(typeId)
      if (currentKeys == null) {
        currentKeys = HashSet()
        listeners.put(typeId, currentKeys)
      }
      // Listeners are held weakly, so this set does not keep them alive.
      currentKeys.add(WeakReference(newValue))
    }

    @JvmStatic
    fun tintDrawableAllModes(drawable: Drawable, color: Int, mode: PorterDuff.Mode?) {
      // mutate() keeps the color filter off other drawables that share this one's state.
      val mutated = drawable.mutate()
      // A null mode falls back to v_2.b.
      val tintMode: PorterDuff.Mode = mode ?: v_2.b
      val filter = synchronized(v_2::class.java) {
        L0_2.g(color, tintMode)
      }
      mutated.colorFilter = filter

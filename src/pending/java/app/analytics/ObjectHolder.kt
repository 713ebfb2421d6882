package app.analytics

import J6.B_2
import J6.K_2
import J6.N_2
import J6.i_2
import J6.z_2
import analytics.AppAnalytics
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.Log
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import api.IntercomApi
import com.seltatia.debug.DebugEvent
import com.seltatia.editor.domain.EditorActor
import com.seltatia.editor.domain.EditorFeature
import com.seltatia.editor.domain.EditorNewsPublisher
import com.seltatia.editor.domain.EditorStateReducer
import config.RemoteConfigProvider
import device.DeviceInformationProvider
import device.InstallStatusGateway
import di.IntercomModule
import editor.EditorBootstrapper
import editor.EditorPostProcessor
import editor.EditorRepository
import app.editor.actions.EditorViewModel
import editordi.EditorModule
import analytics.events.DependencyProvider as AnalyticsEvent
import app.editor.actions.ExportCacheCleaner
import app.ui.layout.L0_2
import app.ui.layout.e1_2
import app.ui.layout.v_2
import intercom.IntercomLikeDao
import app.feed.IntercomRepository
import app.library.sync.LibraryRepository
import paywall.PaywallConfig
import prefs.PreferenceCache
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * Multi-purpose holder; [kind] selects which role the instance plays and how the six slots are read.
 */
public class ObjectHolder : javax.inject.Provider<Any> {
    var kind: Int = 0
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null
    var quaternary: Any? = null
    var quinary: Any? = null
    var senary: Any? = null

  constructor() {
    kind = 1
    primary = intArrayOf(2131230836, 2131230834, 2131230760)
    secondary = intArrayOf(2131230784, 2131230819, 2131230791, 2131230786, 2131230787, 2131230790, 2131230789)
    tertiary = intArrayOf(2131230833, 2131230835, 2131230777, 2131230829, 2131230830, 2131230831, 2131230832)
    quaternary = intArrayOf(2131230809, 2131230775, 2131230808)
    quinary = intArrayOf(2131230827, 2131230837)
    senary = intArrayOf(2131230763, 2131230769, 2131230764, 2131230770)
  }

  constructor(kind: Int) {
    this.kind = kind
  }

  constructor(
    primary: Any?,
    secondary: Any?,
    tertiary: Any?,
    quaternary: Any?,
    quinary: Any?,
    senary: Any?,
    kind: Int,
  ) {
    this.kind = kind
    this.primary = primary
    this.secondary = secondary
    this.tertiary = tertiary
    this.quaternary = quaternary
    this.quinary = quinary
    this.senary = senary
  }

  /**
   * Kind 8 holds an analytics event. quaternary is the name, primary the params, secondary the
   * analytics list and tertiary the flags handed to each destination. quinary (tag) and senary
   * (parameter) stay null here.
   */
  constructor(
    event: String,
    h1: Map<String, Any> = HashMap(),
    destinations: List<String> = emptyList(),
    j: List<String> = emptyList(),
  ) {
    kind = 8
    quaternary = event
    primary = h1
    secondary = destinations
    tertiary = j
  }

  /** Kind 8 as Java calls it: mask bit 2 defaults the params, bit 4 the list; the flags stay empty. */
  constructor(event: String, h1: Map<String, Any>?, destinations: List<String>?, mask: Int) :
    this(event, if (h1 == null || (mask and 2) != 0) HashMap() else h1, if (destinations == null || (mask and 4) != 0) emptyList() else destinations)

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
   * EditorViewModel. Each slot must then hold a javax.inject.Provider of the matching type, or the cast
   * fails.
   */
  public override fun get(): Any {
    return when (kind) {
      7 -> {
        val module = primary as IntercomModule?
        val intercomApi = (secondary as javax.inject.Provider<*>).get() as IntercomApi
        val preferenceCache = (tertiary as javax.inject.Provider<*>).get() as PreferenceCache
        val intercomLikeDao = (quaternary as javax.inject.Provider<*>).get() as IntercomLikeDao
        val installStatusGateway = (quinary as javax.inject.Provider<*>).get() as InstallStatusGateway
        val remoteConfigProvider = (senary as javax.inject.Provider<*>).get() as RemoteConfigProvider
        // Throws NullPointerException when no module was supplied.
        module!!
        IntercomRepository(intercomApi, preferenceCache, intercomLikeDao, installStatusGateway, remoteConfigProvider)
      }
      11 -> {
        val module = primary as EditorModule?
        val newsPublisher = (secondary as javax.inject.Provider<*>).get() as EditorNewsPublisher
        val reducer = (tertiary as javax.inject.Provider<*>).get() as EditorStateReducer
        val postProcessor = (quaternary as javax.inject.Provider<*>).get() as EditorPostProcessor
        val mainActor = (quinary as javax.inject.Provider<*>).get() as EditorActor
        val bootStrapper = (senary as javax.inject.Provider<*>).get() as EditorBootstrapper
        EditorFeature(module!!.initialState, mainActor, newsPublisher, reducer, postProcessor, bootStrapper)
      }
      else -> {
        val context = (primary as javax.inject.Provider<*>).get() as Context
        val editorRepository = (secondary as javax.inject.Provider<*>).get() as EditorRepository
        val preferenceCache = (tertiary as javax.inject.Provider<*>).get() as PreferenceCache
        val libraryRepository = (quaternary as javax.inject.Provider<*>).get() as LibraryRepository
        val paywallConfig = (quinary as javax.inject.Provider<*>).get() as PaywallConfig
        val exportCacheCleaner = (senary as javax.inject.Provider<*>).get() as ExportCacheCleaner
        EditorViewModel(context, editorRepository, preferenceCache, libraryRepository, paywallConfig, exportCacheCleaner)
      }
    }
  }

  /** Builds the analytics event with its params and common device data, then logs or dispatches it. */
  fun sendAnalyticsEvent() {
    val tags = LinkedHashMap<String, String>()
    val parameter = senary as String?
    tags["parameter"] = parameter ?: ""
    val tag = quinary as String?
    tags["tag"] = tag ?: ""
    val eventName = quaternary as String
    val appAnalytics = AppAnalytics.instance
      ?: throw RuntimeException("AppAnalytics.initialize was not called")
    val event = AnalyticsEvent(eventName, secondary as List<String>)
    val params = event.third as ConcurrentHashMap<String, Any>
    // Numbers, booleans and dates keep their type. Strings go through putString. Any other type is
    // logged and sent as its toString().
    for ((key, value) in primary as Map<String, Any>) {
      when (value) {
        is Int -> params[key] = value
        is Long -> params[key] = value
        is Double -> params[key] = value
        is Boolean -> params[key] = value
        is java.util.Date -> params[key] = value
        is String -> event.putString(key, value)
        else -> {
          g7.b_2.e("Unsupported event param type: ${value::class}")
          event.putString(key, value.toString())
        }
      }
    }
    for ((key, value) in tags) {
      event.putString(key, value)
    }
    val flags = tertiary as List<*>
    val commonParams = appAnalytics.commonParams
    // A fresh uuid and timestamp are made on every call, so sending the same holder twice gives
    // two distinct events.
    event.putString("uuid", UUID.randomUUID().toString())
    params["recorded_at"] = System.currentTimeMillis()
    val deviceInfo = commonParams.deviceInfo
    event.putString("device_name", DeviceInformationProvider.getDeviceName())
    event.putString("os_version", Build.VERSION.RELEASE)
    event.putString("app_version", "4.6.6.637")
    event.putString("app_id", deviceInfo.context.applicationContext.packageName)
    event.putString("os_name", "Android")
    event.putString("cpu", Build.CPU_ABI)
    event.putString("language", deviceInfo.getLanguage())
    event.putString("country", deviceInfo.context.resources.configuration.locale.country)
    // In debug mode the event is only logged and stored, newest first, and no destination receives
    // it.
    if (appAnalytics.isDebug) {
      Log.d("Analytics_DEBUG", event.serialize())
      val debugEvents = appAnalytics.debugEvents
      val nanoTime = System.nanoTime()
      val payload = event.serialize()
      debugEvents.debugLoggerCache.items.add(0, DebugEvent(nanoTime, payload))
    }
    else {
      val eventAnalytics = event.second as List<String>
      // An event without its own analytics list goes to the default ones
      val targets = if (eventAnalytics.isEmpty()) appAnalytics.defaultAnalytics else eventAnalytics
      // A destination receives the event only if its name is in targets.
      for (destination in appAnalytics.destinations) {
        if (targets.contains(destination.name)) {
          destination.track(event, flags)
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
    }
  }

  companion object {
    @JvmField
    var instance: ObjectHolder? = null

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
    fun parseCodes(json: JSONObject): HashMap<Int, HashSet<Int>?>? {
      val itemsArray: JSONArray? = json.optJSONArray("items")

      if (itemsArray == null || itemsArray.length() == 0) {
        return null
      }

      val codeSubcodeMap: HashMap<Int, HashSet<Int>?> = HashMap()

      for (i: Int in 0 until itemsArray.length()) {
        val itemObj: JSONObject? = itemsArray.optJSONObject(i)

        if (itemObj == null) {
          continue
        }
        val code: Int = itemObj.optInt("code")

        if (code == 0) {
          continue
        }
        val subcodesArray: JSONArray? = itemObj.optJSONArray("subcodes")
        // Stays null when "subcodes" is absent or empty. It becomes an empty set when every
        // subcode is 0.
        var subcodesSet: HashSet<Int>? = null

        if ((subcodesArray != null) && (subcodesArray.length() > 0)) {
          subcodesSet = HashSet()

          for (j: Int in 0 until subcodesArray.length()) {
            val subcodeVal: Int = subcodesArray.optInt(j)

            if (subcodeVal != 0) {
              subcodesSet.add(subcodeVal)
            }
          }
        }
        codeSubcodeMap[code] = subcodesSet
      }
      return codeSubcodeMap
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
    }
  }
}

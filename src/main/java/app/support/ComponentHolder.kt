package app.support

import analytics.destinations.AppModule
import analytics.events.AppComponent
import android.content.Context
import android.widget.LinearLayout
import app.parcel.OnlineProcessingSettings
import app.signin.AppActions as AuthModule
import dagger.internal.Preconditions
import image.save.ImageFileStorage
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * One object serves several unrelated roles. The constructor fixes type and what primary to quaternary
 * hold, and each method casts the slots to the types its role expects, so calling a method meant
 * for another role throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class ComponentHolder {
    /** Role tag; selects what the four slots below hold. */
    @JvmField
    var type: Int = 0

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    @JvmField
    var quaternary: Any? = null

    constructor(type: Int) {
        this.type = type
        when (type) {
            10 -> {
                primary = null
                secondary = ArrayList<Any?>()
                tertiary = null
                quaternary = ""
            }
            // Tag 12 leaves all four slots null.
            12 -> {
            }
            else -> throw IllegalArgumentException("No holder layout of type $type")
        }
    }

    /**
     * marker is ignored, so this builds the same type 22 holder as the three-argument constructor.
     */
    constructor(module: AppModule, cacheModule: Any?, component: Any?, marker: Int) : this(module, cacheModule, component)

    /**
     * The caller supplies the tag and all four slots; view bindings keep their root view in
     * primary and child views in the others.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, quaternary: Any?, type: Int) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
    }

    constructor(context: Context, module: AuthModule, storage: ImageFileStorage, flow: MutableSharedFlow<*>) {
        type = 24
        secondary = context
        primary = module
        tertiary = storage
        quaternary = flow
    }

    /** Type 24, the gallery's image saver: its context, the file namer and the flow told of each saved image. */
    val context: Context get() = secondary as Context
    val fileStorage: ImageFileStorage get() = tertiary as ImageFileStorage
    val savedEvents: MutableSharedFlow<Unit> get() = quaternary as MutableSharedFlow<Unit>

    constructor(module: AppModule, cacheModule: Any?, component: Any?) {
        type = 22
        // quaternary refers back to this holder.
        quaternary = this
        primary = component
        secondary = module
        tertiary = cacheModule
    }

    fun createProcessingSettings(): OnlineProcessingSettings {
        val preferenceCache = (primary as AppComponent).preferenceCache()
        val flow = (primary as AppComponent).flow()
        Preconditions.checkNotNullFromComponent(flow)
        return OnlineProcessingSettings(preferenceCache, flow)
    }

    /**
     * Every tag returns primary.
     */
    fun getRoot(): LinearLayout {
        return when (type) {
            15 -> primary as LinearLayout
            17 -> primary as LinearLayout
            else -> primary as LinearLayout
        }
    }
}

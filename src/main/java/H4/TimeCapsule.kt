package H4

import android.os.Bundle
import android.os.Parcelable

/**
 * TimeCapsule over the activity's saved-instance Bundle. The activity writes every supplier's
 * state in onSaveInstanceState; keys are the string form of the registered key.
 */
class TimeCapsule(private val savedState: Bundle?) : mvi.TimeCapsule<Parcelable> {
    val savers = LinkedHashMap<String, () -> Parcelable>()

    override fun get(key: Any): Parcelable? = savedState?.getParcelable(key.toString())

    override fun register(key: Any, stateSupplier: () -> Parcelable) {
        savers[key.toString()] = stateSupplier
    }
}

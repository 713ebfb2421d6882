package mvi

import android.os.Parcelable

/**
 * Keeps state across a process restart: each owner registers a supplier of its Parcelable state
 * under a key and reads back what was saved under that key.
 */
interface TimeCapsule<S : Parcelable> {
    fun get(key: Any): Parcelable?

    fun register(key: Any, stateSupplier: () -> S)
}

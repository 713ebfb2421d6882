/*
 * Runs a texture through an ordered chain of GPU modifications on a GL handler thread, and saves
 * or restores which modifications are present. Modifications sit in a skip-list set sorted by the
 * injected comparator, so iteration order is apply order. The constructor collects the editor's GL
 * environment, which supplies the handler and adds a flip-buffer modification. processAsync posts
 * the chain, optionally narrowed by a ModificationFilter, and resumes with the last output;
 * recycle cancels the scope and releases each modification on the handler thread before dropping
 * it.
 */
package com.seltatia.editor.pipeline

import android.os.Parcel
import android.os.Parcelable

import androidx.core.looQ0.IQoOQ
import com.seltatia.common.lifecycle.Recyclable
import com.seltatia.editor.domain.EditorConfig
import com.seltatia.editor.pipeline.modification.GPUModification
import com.seltatia.editor.pipeline.modification.ModificationComparator
import com.seltatia.editor.pipeline.modification.ModificationFactory
import com.seltatia.editor.pipeline.modification.flip.FlipBufferModification
import com.seltatia.opengl.GLHandler

import java.util.concurrent.ConcurrentSkipListSet

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.OooOI
import kotlinx.coroutines.Qo0Qo
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

class GPUPipeline @Inject constructor(private val modificationFactory: ModificationFactory, private val modificationComparator: ModificationComparator, glEnvironment: EditorConfig) : IQoOQ<GPUPipeline.State>, Recyclable, CoroutineScope {

    private val scope: CoroutineScope = CoroutineScope(Qo0Qo.I1OlI() + OooOI.I1OlI())
    /**
     * The comparator decides both order and duplicates, so two modifications it ranks equal count
     * as one entry.
     */
    private val modifications: ConcurrentSkipListSet<GPUModification> = ConcurrentSkipListSet(modificationComparator)
    /**
     * Null until the environment flow emits; while null, processAsync hands back its input
     * unchanged and recycle skips waiting for release.
     */
    private var glHandler: GLHandler? = null

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    init {
        launch {
            // Each emission replaces the handler and offers a flip-buffer modification, which
            // addModification skips if an equal one is already held.
            glEnvironment.observeEnvironment().collect { onEnvironmentReady(it) }
        }
    }

    private fun getOrderedTypes(): LinkedHashSet<Class<out GPUModification>> {
        return modificationComparator.orderedTypes()
    }

    private fun onEnvironmentReady(environment: EditorConfig.GLEnvironment) {
        glHandler = environment.glHandler
        addModification(GPUModification.State.OutTextureFlipBuffer(environment.flipBuffer))
    }

    private fun applyFilter(modifications: Set<GPUModification>, filter: ModificationFilter?): Set<GPUModification> {
        if (filter == null) return modifications
        return when (filter) {
            is ModificationFilter.WishList -> modifications.filter { filter.modifications.contains(it::class.java) }.toSet()
            is ModificationFilter.IgnoreList -> modifications.filterNot { filter.modifications.contains(it::class.java) }.toSet()
            is ModificationFilter.Until -> {
                // With type order [A, B, C] and stop class B, exclusive mode keeps A and inclusive
                // mode keeps A and B; a stop class missing from the order gives -1, so exclusive
                // keeps nothing and inclusive keeps only unlisted types.
                val pos = getOrderedTypes().indexOf(filter.modification)
                modifications.filter {
                    // When the flag is set, the flip buffer survives regardless of its position in
                    // the order.
                    if (it::class.java == FlipBufferModification::class.java && filter.isResultAsOutputTexture) {
                        return@filter true
                    }
                    val ignoredPos = getOrderedTypes().indexOf(it::class.java)
                    if (filter.isInclusive) {
                        return@filter ignoredPos <= pos // true means that modification will left in apply-loop
                    }
                    ignoredPos < pos
                }.toSet()
            }
        }
    }

    suspend fun processAsync(texture: GPUTexture, filter: ModificationFilter?): Deferred<GPUTexture> {
        return async {
            // A set holding a single modification is treated as nothing to run, so the input
            // returns at once without touching the GL thread.
            if (modifications.size == 1) return@async texture

            suspendCancellableCoroutine<GPUTexture> { cont ->
                if (glHandler == null) {
                    cont.resume(texture)
                } else {
                    // The whole chain runs in one posted task; runBlocking holds the handler
                    // thread for each suspend apply, and each output becomes the next input.
                    glHandler?.post {
                        try {
                            var inputTexture = texture
                            applyFilter(modifications, filter).forEach { modification ->
                                inputTexture = runBlocking { modification.apply(inputTexture) }
                                // A cancelled caller stops the chain between steps; the resulting
                                // CancellationException is caught below and passed to the
                                // continuation.
                                ensureActive()
                            }
                            cont.resume(inputTexture)
                        } catch (throwable: Throwable) {
                            cont.resumeWithException(throwable)
                        }
                    }
                }
            }
        }
    }

    override fun IO0OQ(state: State) {
        // The previous modifications are dropped without being recycled, then each saved state is
        // rebuilt through the factory.
        modifications.clear()
        for (modificationState in state.modifications) {
            addModification(modificationState)
        }
    }

    override fun recycle() {
        // Cancelling first stops the environment collector before release begins.
        scope.cancel()
        runBlocking {
            for (modification in modifications) {
                // Each release waits for its posted task, so modifications are recycled one at a
                // time, in set order, on the GL thread.
                suspendCoroutine<Unit> { cont ->
                    val handler = glHandler
                    if (handler == null) {
                        // No GL thread to release on, so don't wait for a callback that never comes
                        cont.resume(Unit)
                    } else {
                        handler.post {
                            modification.recycle()
                            cont.resume(Unit)
                        }
                    }
                }
            }
        }
        glHandler = null
        modifications.clear()
    }

    fun addModification(modificationState: GPUModification.State) {
        val modification = modificationFactory.create(modificationState)
        // Membership uses the comparator, so an equal modification already present is kept and the
        // new one is discarded.
        if (!modifications.contains(modification)) {
            modifications.add(modification)
        }
    }

    /**
     * Only enabled modifications are captured, so restoring this state leaves out disabled ones.
     */
    val state: State
        get() = State(modifications.filter { it.isEnabled }.map { it.state }.toHashSet())

    data class State(val modifications: Set<GPUModification.State>) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel): State {
                    // Reads the count that writeToParcel writes first; the LinkedHashSet keeps the
                    // order in which entries were written.
                    val size = parcel.readInt()
                    val modifications = LinkedHashSet<GPUModification.State>(size)
                    repeat(size) {
                        // A null entry in the parcel throws here instead of producing a partial
                        // state.
                        modifications.add(parcel.readParcelable(State::class.java.classLoader)!!)
                    }
                    return State(modifications)
                }
                override fun newArray(i: Int): Array<State?> {
                    return arrayOfNulls(i)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, i: Int) {
            out.writeInt(modifications.size)
            for (parcelable in modifications) {
                out.writeParcelable(parcelable, i)
            }
        }
    }

    sealed class ModificationFilter {

        /**
         * Only the listed [modifications] are applied
         */
        data class WishList(val modifications: Set<Class<out GPUModification>>) : ModificationFilter()

        /**
         * All modifications except the listed [modifications] are applied
         */
        data class IgnoreList(val modifications: Set<Class<out GPUModification>>) : ModificationFilter()

        /**
         * @param modification - stop class
         * @param isInclusive - whether [modification] itself is applied as well
         * @param isResultAsOutputTexture - always apply the flip-buffer modification, whatever its position
         */
        data class Until(val modification: Class<out GPUModification>, val isInclusive: Boolean, val isResultAsOutputTexture: Boolean) : ModificationFilter()
    }
}

/*
 * Maps each value by caseIndex before forwarding it to upstream. Case 0 unwraps a state and throws
 * on status, error or unset states. Cases 1 to 3 and 5 forward one field. Case 4 passes on only
 * styles that have a model. Any other index treats the value as a flow and collects it into
 * upstream.
 */
package app.lambdas

import com.seltatia.config.ConfigService
import com.seltatia.library.model.LibraryStyle
import com.seltatia.styles.storage.StylesGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// caseIndex picks which mapping is applied before a value is passed on to upstream
class StateMapCollector(val upstream: FlowCollector<Any?>, val caseIndex: Int) : FlowCollector<Any?> {
    /**
     * Used by the else branch. Every item of the flow reaches upstream unchanged.
     */
    suspend fun collectUpstream(flow: Flow<Any?>) {
        flow.collect(upstream)
    }

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // A value of another type throws ClassCastException here.
                val it = value as ModelsEmitState
                // Both status and error states carry a throwable in result, which is rethrown to
                // whoever collects.
                if (it is StatusEmitState) throw it.result
                if (it is ErrorEmitState) throw it.result
                // Only a CallbackWrapper reaches the emit below. Any other state that is not unset
                // throws the second exception.
                if (it !is CallbackWrapper) {
                    if (it is UnsetEmitState) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw androidx.fragment.app.q_2(0)
                }
                upstream.emit(it.result)
            }

            1 -> {
                val it = (value as ConfigService.Config).enabled
                upstream.emit(it)
            }

            2 -> {
                val it = (value as StylesGateway.State).favorite
                upstream.emit(it)
            }

            3 -> {
                val it = (value as StylesGateway.State).library
                upstream.emit(it)
            }

            4 -> {
                val it = (value as LibraryStyle).tfliteModel
                // The whole LibraryStyle is forwarded, not tfliteModel. Styles with a null model
                // are dropped.
                if (it != null) {
                    upstream.emit(value)
                }
            }

            5 -> {
                val it = (value as StylesGateway.State).favorite
                upstream.emit(it)
            }

            else -> @Suppress("UNCHECKED_CAST") collectUpstream(value as Flow<Any?>)
        }
    }
}

/*
 * Exposes FlowCollector.emit as a plain suspend function value that takes the collector first and
 * the item second.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

val EmitFunctionReference: suspend (FlowCollector<Any?>, Any?) -> Unit = FlowCollector<Any?>::emit

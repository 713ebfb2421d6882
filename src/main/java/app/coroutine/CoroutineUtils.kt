@file:JvmName("CoroutineUtilsKt")
@file:JvmMultifileClass

package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** A scope on the main thread whose children fail independently; its owner cancels it when it goes away. */
fun createDefaultScope(): CoroutineScope = MainScope()

/*
 * No-argument callback that sets the given FlagStore flag to false each time it runs.
 */
package com.seltatia.styles.ui

import com.seltatia.flags.FlagStore

class FalseFlagAction(private val target: FlagStore.Flag) : () -> Unit {
    override fun invoke() {
        FlagStore.setFlag(target, false)
    }
}

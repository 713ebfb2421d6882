/*
 * Boolean callback that writes each value it receives to the given FlagStore flag through
 * applyFlag.
 */
package com.seltatia.styles.ui

import com.seltatia.flags.FlagStore

class BooleanFlagAction(private val target: FlagStore.Flag) : (Boolean) -> Unit {
    override fun invoke(option: Boolean) {
        applyFlag(option)
    }

    fun applyFlag(flag: Boolean) {
        FlagStore.setFlag(target, flag)
    }
}

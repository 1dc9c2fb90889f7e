// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.mi

import com.moengage.mi.listener.MiPushEventListener
import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the listeners of Mi Push's tokens. */
class MoEMiPushHelper private constructor() {
    internal val listeners = CopyOnWriteArrayList<MiPushEventListener>()

    fun addEventListener(listener: MiPushEventListener) {
        listeners.add(listener)
    }

    companion object {
        private val instance = MoEMiPushHelper()
        fun getInstance(): MoEMiPushHelper = instance
    }
}

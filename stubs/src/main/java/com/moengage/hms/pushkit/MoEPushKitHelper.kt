// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.hms.pushkit

import com.moengage.hms.pushkit.listener.PushKitEventListener
import com.moengage.pushbase.internal.PushTokenKeeper

/** Push Kit's tokens. */
class MoEPushKitHelper private constructor() :
    PushTokenKeeper<PushKitEventListener>({ onTokenAvailable(it) }) {

    companion object {
        private val instance = MoEPushKitHelper()
        fun getInstance(): MoEPushKitHelper = instance
    }
}

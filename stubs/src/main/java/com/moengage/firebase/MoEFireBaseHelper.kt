// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.firebase

import android.content.Context
import com.moengage.firebase.listener.FirebaseEventListener
import com.moengage.pushbase.MoEPushHelper
import com.moengage.pushbase.internal.PushTokenKeeper

/** FCM's tokens, and its payloads posted as notifications. */
class MoEFireBaseHelper private constructor() :
    PushTokenKeeper<FirebaseEventListener>({ onTokenAvailable(it) }) {

    fun passPushPayload(context: Context, payload: Map<String, String>) {
        MoEPushHelper.getInstance().postNotification(context, payload)
    }

    companion object {
        private val instance = MoEFireBaseHelper()
        fun getInstance(): MoEFireBaseHelper = instance
    }
}

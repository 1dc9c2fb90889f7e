// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.core

import android.content.Context
import com.moengage.core.internal.instance
import com.moengage.core.listeners.UserDeletionListener

/** Deletes or logs out an instance's user. */
object MoECoreHelper {
    fun deleteUser(context: Context, appId: String, listener: UserDeletionListener) {
        val instance = instance(appId)
        if (instance.isSdkEnabled) {
            instance.events.clear()
            instance.clearUser()
        }
        listener.onResult(instance.isSdkEnabled)
    }

    fun logoutUser(context: Context, appId: String) {
        instance(appId).clearUser()
    }
}

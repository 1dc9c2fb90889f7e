// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.pushbase.internal

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Keeps one push service's token per appId and tells that service's listeners. */
open class PushTokenKeeper<L : Any>(private val onToken: L.(String) -> Unit) {
    private val listeners = CopyOnWriteArrayList<L>()
    internal val tokens = ConcurrentHashMap<String, String>()

    fun addEventListener(listener: L) {
        listeners.add(listener)
    }

    fun passPushToken(context: Context, token: String, appId: String) {
        tokens[appId] = token
        listeners.forEach { it.onToken(token) }
    }
}

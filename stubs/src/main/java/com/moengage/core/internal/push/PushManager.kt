// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.core.internal.push

/** The stand-in's push modules are all present. */
object PushManager {
    fun getInstance(): PushManager = this
    fun hasPushBaseModule(): Boolean = true
    fun hasMiPushModule(): Boolean = true
    fun hasPushKitModule(): Boolean = true
    fun hasFcmModule(): Boolean = true
}

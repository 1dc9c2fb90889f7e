// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.core.internal.inapp

/** The stand-in's in-app module is always present. */
object InAppManager {
    fun getInstance(): InAppManager = this
    fun hasModule(): Boolean = true
}

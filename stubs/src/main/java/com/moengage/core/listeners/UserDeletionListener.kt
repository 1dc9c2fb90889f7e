// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.core.listeners

/** Told whether a user deletion succeeded. */
fun interface UserDeletionListener {
    fun onResult(isSuccess: Boolean)
}

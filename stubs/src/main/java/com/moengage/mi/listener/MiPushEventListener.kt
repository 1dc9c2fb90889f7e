// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.mi.listener

open class MiPushEventListener {
    open fun onTokenAvailable(token: String) {}
}

// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.hms.pushkit.listener

open class PushKitEventListener {
    open fun onTokenAvailable(token: String) {}
}

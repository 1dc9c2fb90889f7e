// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.firebase.listener

open class FirebaseEventListener {
    open fun onTokenAvailable(token: String) {}
}

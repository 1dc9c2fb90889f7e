// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.pushbase.push

import android.app.Activity
import android.content.Context
import android.os.Bundle

/** Told of push clicks. */
open class PushMessageListener {
    open fun onHandleRedirection(activity: Activity, payload: Bundle) {}
    open fun handleCustomAction(context: Context?, payload: String) {}
}

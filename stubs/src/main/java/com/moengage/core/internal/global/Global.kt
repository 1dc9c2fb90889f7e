// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.core.internal.global

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object GlobalResources {
    val executor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    val mainThread: Handler by lazy { Handler(Looper.getMainLooper()) }
}

object GlobalState {
    var isLoggingEnabled = true
    var isDebugBuild = false
}

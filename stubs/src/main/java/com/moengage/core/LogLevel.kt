// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.core

/** Log levels, passed as Int to each LogAdapter. */
object LogLevel {
    const val ERROR = 1
    const val INFO = 3
    const val VERBOSE = 5
}

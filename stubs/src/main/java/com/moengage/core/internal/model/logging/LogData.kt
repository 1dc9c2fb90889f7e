// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.core.internal.model.logging

/** Extra data of a log line. */
class LogData(val key: String, val value: Any?)

// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.core.internal.logger

import android.util.Log
import com.moengage.core.LogLevel
import com.moengage.core.internal.global.GlobalState
import com.moengage.core.internal.model.logging.LogData
import java.util.concurrent.CopyOnWriteArrayList

/** Writes one log line of a part. */
interface LogAdapter {
    fun isLoggable(logLevel: Int): Boolean
    fun log(
        logLevel: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<LogData>,
        throwable: Throwable?
    )
}

/** A tagged logger: each line goes to every adapter that takes its level. */
class Logger private constructor(private val tag: String, private val subTag: String) {
    private val adapters = CopyOnWriteArrayList<LogAdapter>()

    fun addAdapter(adapter: LogAdapter) {
        adapters.add(adapter)
    }

    fun log(logLevel: Int = LogLevel.INFO, throwable: Throwable? = null, message: () -> String) {
        val loggable = adapters.filter { it.isLoggable(logLevel) }
        if (loggable.isEmpty()) return
        val text = message()
        loggable.forEach { it.log(logLevel, tag, subTag, text, emptyList(), throwable) }
    }

    companion object {
        fun with(tag: String, subTag: String): Logger = Logger(tag, subTag)

        fun print(logLevel: Int = LogLevel.INFO, throwable: Throwable? = null, message: () -> String) {
            if (GlobalState.isLoggingEnabled) logMessage(logLevel, "MoEngage", "", message(), throwable)
        }

        fun v(message: String) = print(LogLevel.VERBOSE) { message }

        fun e(message: String, throwable: Throwable?) = print(LogLevel.ERROR, throwable) { message }
    }
}

/** The stand-in's Builder takes no log setting, so release builds keep their logs off. */
fun isLoggingEnabledForReleaseBuilds(): Boolean = false

/** Writes a line to Android's log. */
fun logMessage(logLevel: Int, tag: String, subTag: String, message: String, throwable: Throwable?) {
    val text = "$subTag $message"
    when (logLevel) {
        LogLevel.ERROR -> Log.e(tag, text, throwable)
        LogLevel.VERBOSE -> Log.v(tag, text, throwable)
        else -> Log.i(tag, text, throwable)
    }
}

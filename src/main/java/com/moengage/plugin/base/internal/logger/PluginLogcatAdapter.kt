/*
 * Sends SDK log lines to logMessage when global logging is on and either the build is debug or
 * release logging is allowed.
 */
package com.moengage.plugin.base.internal.logger

import com.moengage.core.internal.global.GlobalState
import com.moengage.core.internal.logger.LogAdapter
import com.moengage.core.internal.logger.isLoggingEnabledForReleaseBuilds
import com.moengage.core.internal.logger.logMessage
import com.moengage.core.internal.model.logging.LogData

internal class PluginLogcatAdapter : LogAdapter {

    override fun isLoggable(logLevel: Int): Boolean {
        // logLevel is ignored here, so only the global flags decide whether anything is logged.
        return GlobalState.isLoggingEnabled && (GlobalState.isDebugBuild || isLoggingEnabledForReleaseBuilds())
    }

    override fun log(
        logLevel: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<LogData>,
        throwable: Throwable?
    ) {
        try {
            // logData is not passed on, and any Throwable here is swallowed.
            logMessage(logLevel, tag, subTag, message, throwable)
        } catch (ignored: Throwable) {
        }
    }
}

/*
 * Builds loggers that write through PluginLogcatAdapter; the shared default logger is created on
 * the first getLogger() call.
 */
package com.moengage.plugin.base.internal.logger

import com.moengage.core.internal.logger.Logger

private val logger by lazy { getLogger("MoEPluginBase_5.1.0-SNAPSHOT_", "") }

internal fun getLogger() = logger

internal fun getLogger(tag: String, subtag: String): Logger {
    return Logger.with(tag, subtag, setOf(PluginLogcatAdapter()))
}

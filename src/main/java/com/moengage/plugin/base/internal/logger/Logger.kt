/*
 * Supplies loggers that also write through a logcat adapter; the shared one is built once, on
 * first use.
 */
package com.moengage.plugin.base.internal.logger

import com.moengage.core.internal.logger.Logger

@get:JvmName("logger")
internal val logger: Logger by lazy {
    getLogger("MoEPluginBase_5.3.2_", "")
}

fun getLogger(): Logger = logger

fun getLogger(tag: String, subtag: String): Logger = Logger.with(tag, subtag).apply {
    addAdapter(PluginLogcatAdapter())
}

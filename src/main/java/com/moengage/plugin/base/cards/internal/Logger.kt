/*
 * Holds one cards-plugin logger, created lazily on first access and shared by every caller.
 */
package com.moengage.plugin.base.cards.internal

import com.moengage.core.internal.logger.Logger
import com.moengage.plugin.base.internal.logger.getLogger

@get:JvmName("logger")
internal val logger: Logger by lazy { getLogger("MoECardsPlugin4.1.0-SNAPSHOT_", "") }

internal fun getLogger(): Logger = logger

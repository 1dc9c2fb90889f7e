/*
 * Provides the module's shared logger, created on first use with the module tag.
 */
package com.moengage.plugin.base.inbox.internal

import com.moengage.core.internal.logger.Logger
import com.moengage.plugin.base.internal.logger.getLogger

internal val logger: Logger by lazy { getLogger(MODULE_TAG, "") }

/*
 * Holds inbox plugin constants, including the prefix that per-class log tags are built on.
 */
package com.moengage.plugin.base.inbox.internal

internal const val MODULE_TAG = "MoEInboxPlugin_5.4.0-SNAPSHOT_"

internal const val ARGUMENT_MESSAGES = "messages"

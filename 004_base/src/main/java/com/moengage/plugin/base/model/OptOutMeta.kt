package com.moengage.plugin.base.model

/**
 * The state flag is paired with one opt-out type per instance.
 */
data class OptOutMeta(val optOutType: OptOutType, val state: Boolean)

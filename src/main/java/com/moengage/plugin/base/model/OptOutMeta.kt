/*
 * Module-internal record pairing an opt-out type with its Boolean state.
 */
package com.moengage.plugin.base.model

import com.moengage.plugin.base.internal.model.OptOutType

internal data class OptOutMeta(val optOutType: OptOutType, val state: Boolean)

/*
 * Opt-out categories; DATA is the only one.
 */
package com.moengage.plugin.base.internal.model

internal enum class OptOutType {
    DATA,
}

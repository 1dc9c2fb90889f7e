/*
 * Enumerates the attribute kinds: general, timestamp or location.
 */
package com.moengage.plugin.base.internal.model

internal enum class AttributeType {
    GENERAL,
    TIMESTAMP,
    LOCATION
}

/*
 * Pairs an attribute name and untyped value with its declared type and target instance.
 */
package com.moengage.plugin.base.internal.model

internal data class UserAttribute(
    val instanceMeta: InstanceMeta,
    val name: String,
    val value: Any,
    val type: AttributeType,
)
